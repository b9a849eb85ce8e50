/*
 * Builds a full-screen popup that lists position categories and their sub-positions, read from the
 * local database, and hands the user's picks either back to the hosting Activity as a result or to
 * a TextView. showListPopupWindow clears the shared fatherList and childList and calls
 * loadPositionData with hy_tag, so setHy_tag should be called first. It then inflates the layout
 * and gives those lists to a new MyExAdapter. The save listener reads the adapter's chosen names
 * and ids. A null popupWindow means nothing is showing, and every dismiss path resets it to null
 * so the next show rebuilds everything.
 */
package pjob.net.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import pjob.net.R;
import pjob.net.bean.BasicInfoBean;
import pjob.net.db.DatabaseService;

/**
 * 职位或者行业选择
 */
public class MulPosPopupWindowUtil {
	private Activity activity;
	/*是否支持多选*/
	private boolean isMulChoice;
	/*选择信息展示的地方*/
	private TextView content_text;

	private PopupWindow popupWindow;

	private MyExAdapter mAdapter;
	private TextView back;
	private TextView save;

	/**
	 * Filter passed to both database queries in loadPositionData; it stays null unless setHy_tag
	 * is called.
	 */
	private String hy_tag;
	/*职位信息*/
	private ArrayList<BasicInfoBean> dataList;
	/*为true时选择结果显示在content_text上，不返回给Activity*/
	private boolean noNeedTrade = false;

	public MulPosPopupWindowUtil(){}

	/**
	 * Only the activity is kept, so isMulChoice keeps its default of false and the list works in
	 * single-choice mode.
	 */
	public MulPosPopupWindowUtil(Activity act,MyExAdapter mAdapter){
			activity = act;
	}

	public MulPosPopupWindowUtil(Activity act,boolean isMulChoice){
			activity = act;
			this.isMulChoice = isMulChoice;
	}

	public MulPosPopupWindowUtil(Activity act,TextView content_text,boolean isMulChoice,boolean dontNeedTrade){
			activity = act;
			this.content_text = content_text;
			this.isMulChoice = isMulChoice;
			this.noNeedTrade = dontNeedTrade;
	}

	/*父数据集合*/
	private List<BasicNameValuePair> fatherList = new ArrayList<BasicNameValuePair>();
	/*子数据集合*/
	private List<List<BasicNameValuePair>> childList = new ArrayList<List<BasicNameValuePair>>();
	/*子数据Id集合*/
	private List<List<BasicNameValuePair>> childListid = new ArrayList<List<BasicNameValuePair>>();

	/*
		加载数据
	 */
	public void loadPositionData(String expand) {
			//获取职位大类
			 DatabaseService db1 = new DatabaseService(activity);
			 // One query fetches the top-level rows, then one more query per row fetches its
			 // children, each through its own DatabaseService that is closed straight after.
			 dataList = db1.getInfozhiweiList(expand);
			 db1.closeDatabase("basic.db");

		if (dataList != null) {
			for(int i=0;i<dataList.size();i++){
				// Pairs are (id, name), so getName holds the id and getValue the display text;
				// MyExAdapter's getChooseId and getChooseResult depend on this order.
				fatherList.add(new BasicNameValuePair(dataList.get(i).getSelfId(),
						dataList.get(i).getSelfName()));
				//获取子菜单
				DatabaseService db2 = new DatabaseService(activity);
				ArrayList<BasicInfoBean> dataList1 = db2.getInfozhiweiList2(dataList.get(i).getSelfId(),expand);
				db2.closeDatabase("basic.db");
				List<BasicNameValuePair> cList = new ArrayList<BasicNameValuePair>();
				List<BasicNameValuePair> cListid = new ArrayList<BasicNameValuePair>();
				if (dataList1 != null) {
					for (int j = 0; j < dataList1
							.size(); j++) {
						cList.add(new BasicNameValuePair(
								dataList1.get(j).getSelfId(),
								dataList1.get(j)
										.getSelfName()));
						// Same rows with name and id swapped.
						cListid.add(new BasicNameValuePair(
								dataList1.get(j).getSelfName(),
								dataList1.get(j)
										.getSelfId()));
					}
				}
				// A list is added for every parent even when the child query returns null, so
				// childList stays index-aligned with fatherList; MyExAdapter sizes its selection
				// arrays from childList.get(i) for each parent.
				childList.add(cList);
				childListid.add(cListid);
			}
		}
	}

	//关闭PopupWindows
	public void closePopupWindow() {
		// Resetting to null lets the next showListPopupWindow rebuild the data and the views.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	/**
	 * When no popup is showing, each call reloads the rows into freshly cleared fatherList and
	 * childList; otherwise nothing is loaded or built.
	 */
	public void showListPopupWindow(View view,int layoutid) {
		if (popupWindow == null) {
			/*加载数据*/
			fatherList.clear();
			// loadPositionData only appends, so without these clears each show would duplicate
			// every row.
			childList.clear();
			childListid.clear();
			loadPositionData(hy_tag);

			View contentview = LayoutInflater.from(activity)
					.inflate(layoutid, null);
			back = (TextView) contentview.findViewById(R.id.back);
			save = (TextView) contentview.findViewById(R.id.save);
			// Left strip 90 px wide with a -38 px top margin; tapping it dismisses the popup.
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(90, LinearLayout.LayoutParams.MATCH_PARENT);
			ll.topMargin = -38;
			LinearLayout imgview = (LinearLayout) contentview.findViewById(R.id.left_layout);
			imgview.setLayoutParams(ll);
			imgview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					popupWindow.dismiss();
					popupWindow = null;
				}
			});

			
			back.setOnClickListener(myOnclickListener);
			save.setOnClickListener(myOnclickListener);

			// The adapter holds these same list objects, and its selection arrays are sized from
			// them here.
			mAdapter = new MyExAdapter(activity, fatherList, childList,isMulChoice);
			ExpandableListView popupwindow_expandablelistview = (ExpandableListView) contentview
					.findViewById(R.id.popupwindow_expandablelistview);
			popupwindow_expandablelistview.setAdapter(mAdapter);
			popupwindow_expandablelistview.setGroupIndicator(null);

			DisplayMetrics play = activity.getResources().getDisplayMetrics();
			// Sized to the full display in pixels and shown 50 px from the left edge.
			popupWindow = new PopupWindow(contentview, play.widthPixels,
					play.heightPixels);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setAnimationStyle(R.style.popup_horizontal_exit_enter);
			popupWindow.setFocusable(true);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Covers dismissals not routed through closePopupWindow, so popupWindow is
					// null after any dismissal.
					popupWindow = null;
				}
			});
			popupWindow.showAtLocation(view, Gravity.TOP|Gravity.LEFT, 50, 0);
		}
	}

	private View.OnClickListener myOnclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Save does nothing unless an adapter exists, which happens only after a popup has
			// been built.
			if(arg0.getId() == R.id.save){
				if(mAdapter != null){
					if(!noNeedTrade) {
						Intent intent = activity.getIntent();
						intent.putExtra("position_expection",mAdapter.getChooseResult());
						intent.putExtra("position_id",mAdapter.getChooseId());
						// Result code 1000 carries the space-separated names and ids, then the
						// hosting activity finishes.
						activity.setResult(1000,intent);
						/*关闭当前界面*/
						activity.finish();
					}else{
						/*将选择结果显示在content_text上*/
						if(content_text != null) {
							// Text gets the names, each preceded by a space; the tag gets the ids
							// joined by single spaces.
							content_text.setText(mAdapter.getChooseResult());
							content_text.setTag(mAdapter.getChooseId());

						}
					}
					closePopupWindow();
				}
			}
			else if(arg0.getId() == R.id.back){
				closePopupWindow();
			}
		}
	};

	public String getHy_tag() {
		return hy_tag;
	}

	public void setHy_tag(String hy_tag) {
		this.hy_tag = hy_tag;
	}
}
