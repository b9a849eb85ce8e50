/*
 * Shows a modal picker whose two-level expandable list is read from a local database, and writes
 * the chosen item's name and id into a caller-supplied TextView. createDilaog fills the group and
 * child lists through loadDate, builds the list through setDialogContent, sizes the window and
 * sets the title from returnTitle. Types 0, 1, 3 and 4 load area rows; types 2, 5 and 6 load
 * position rows filtered by expand. setBasicContent must be called before the user picks a child
 * or presses no-limit, because those handlers write to basicContent.
 */
package pjob.net.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import pjob.net.R;
import pjob.net.util.MyExAdapter;
import pjob.net.bean.BasicInfoBean;
import pjob.net.db.DatabaseService;

public class ExpandableListView_Dialog {
	/**
	 * Passed to the position queries for types 2, 5 and 6; the one-argument constructor leaves it
	 * null.
	 */
	private String expand;
	private Dialog dialog;
	private TextView basicContent;
	/**
	 * Per instance: while its dialog is open, createDilaog on this instance does nothing until a
	 * child click, cancel or no-limit resets it; a new screen's picker starts free.
	 */
	private boolean isCreat = false;
	private Context context;
	private LayoutInflater inflater;
	private static final String TAG = "ExpandableListView--->";
	/**
	 * Group display names, one per top-level row; the "city"+i keys are only labels and are never
	 * read back here.
	 */
	private List<BasicNameValuePair> fatherList = new ArrayList<BasicNameValuePair>();
	/**
	 * Child display names handed to the adapter, indexed the same as fatherList.
	 */
	private List<List<BasicNameValuePair>> childList = new ArrayList<List<BasicNameValuePair>>();
	/**
	 * Name-to-id pairs at the same group and child positions as childList, used to resolve a click
	 * into an id.
	 */
	private List<List<BasicNameValuePair>> childListid = new ArrayList<List<BasicNameValuePair>>();
	/**
	 * Replaced by each loadDate call with the top-level rows of the chosen category.
	 */
	private ArrayList<BasicInfoBean> dataList;

	public ExpandableListView_Dialog(Context ctx) {
		context = ctx;
		inflater = LayoutInflater.from(ctx);
		dataList = new ArrayList<BasicInfoBean>();
	}

	public ExpandableListView_Dialog(Context ctx, String expand) {
		context = ctx;
		inflater = LayoutInflater.from(ctx);
		dataList = new ArrayList<BasicInfoBean>();
		this.expand = expand;
	}

	/**
	 * Fills fatherList, childList and childListid in parallel; index i of fatherList matches index
	 * i of both child lists. The lists are cleared first, so a second call replaces the previous
	 * set of groups.
	 */
	private void loadDate(int type) {
		DatabaseService db;
		ArrayList<BasicInfoBean> dataList1;
		fatherList.clear();
		childList.clear();
		childListid.clear();
		// A type outside 0–6 leaves all three lists empty, so the dialog opens with no rows.
		switch (type) {
		case 0:// 出生地
		case 1:// 目标区域
		case 3:// 现工作区域
		case 4:// 意向工作区域
			// Each group's child query opens and closes its own DatabaseService, so loading N
			// groups opens the database N+1 times.
			db = new DatabaseService(context);
			dataList = db.getInfoList();
			Log.i(TAG, dataList.size()+"");
			db.closeDatabase("basic.db");

			for (int i = 0; i < dataList.size(); i++) {
				fatherList.add(new BasicNameValuePair("city"+i,dataList.get(i).getSelfName()));
				db = new DatabaseService(context);
				dataList1 = db.getInfoList2(dataList.get(i).getSelfId());
				db.closeDatabase("basic.db");
				List<BasicNameValuePair>  cList = new ArrayList<BasicNameValuePair>();
				List<BasicNameValuePair> cListid=new ArrayList<BasicNameValuePair>();
				// The group itself is inserted as child 0, so its first child selects the whole
				// group; a group with 3 subitems yields 4 children, and childPosition 2 maps to
				// subitem 1.
				cList.add(new BasicNameValuePair("city11",dataList.get(i).getSelfName()));
				cListid.add(new BasicNameValuePair(dataList.get(i).getSelfName(),dataList.get(i).getSelfId()));
				// When the subitem query returns null the group still has its self entry as its
				// only child.
				if (dataList1 != null) {
					for (int j = 0; j < dataList1.size(); j++) {
						cList.add(new BasicNameValuePair("city1"+j,dataList1.get(j).getSelfName()));
						cListid.add(new BasicNameValuePair(dataList1.get(j).getSelfName(),dataList1.get(j).getSelfId()));
					}
				}
				childList.add(cList);
				childListid.add(cListid);
			}
			break;
		case 2:// 查找简历类的期望职位
		case 5:// 意向工作
		case 6:// 求职意向里的工作分类
			db = new DatabaseService(context);
			dataList = db.getInfozhiweiList(expand);
			db.closeDatabase("basic.db");
			// A null top-level result here yields no groups at all.
			if (dataList != null) {
				for (int i = 0; i < dataList.size(); i++) {
					fatherList.add(new BasicNameValuePair("city"+i,dataList.get(i).getSelfName()));
					db = new DatabaseService(context);
					dataList1 = db.getInfozhiweiList2(dataList.get(i).getSelfId(), expand);
					db.closeDatabase("basic.db");
					List<BasicNameValuePair>  cList = new ArrayList<BasicNameValuePair>();
					List<BasicNameValuePair> cListid=new ArrayList<BasicNameValuePair>();
					cList.add(new BasicNameValuePair("city11",dataList.get(i).getSelfName()));
					cListid.add(new BasicNameValuePair(dataList.get(i).getSelfName(),dataList.get(i).getSelfId()));
					if (dataList1 != null) {
						for (int j = 0; j < dataList1.size(); j++) {
							cList.add(new BasicNameValuePair("city1"+j,dataList1.get(j).getSelfName()));
							cListid.add(new BasicNameValuePair(dataList1.get(j).getSelfName(),dataList1.get(j).getSelfId()));
						}
					}
					childList.add(cList);
					childListid.add(cListid);
				}
			}
			break;
		}
	}
	public void createDilaog(int type) {
		if (isCreat == false) {
			// Loading must come first so the lists already hold this type's rows when
			// setDialogContent builds the adapter from them.
			loadDate(type);
			View view = inflater.inflate(R.layout.expandablelistview, null);
			setDialogContent(view , type);
			dialog = new Dialog(context, R.style.dialog_ex);
			dialog.setContentView(view);

			Window dialogWindow = dialog.getWindow();
			// The cast requires an Activity context; any other Context type throws
			// ClassCastException here.
			WindowManager m = ((Activity) context).getWindowManager();
			Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
			WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			// For example, a 720-pixel-wide display gives a dialog width of 648.
			p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
			dialogWindow.setAttributes(p);
			
			TextView dialogtext = (TextView)view.findViewById(R.id.expand_dialog_title);
			dialogtext.setText(returnTitle(type));
			
			// Only types 1 and 2 give the no-limit button a listener; other types leave it without
			// one.
			if(type==1||type==2){
				Button nolimitbtn=(Button) view.findViewById(R.id.nolimit_btn);
				nolimitbtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						isCreat=false;
						basicContent.setText(R.string.no_condition2);
						// Stores "0" as the tag in place of a real id.
						basicContent.setTag("0");
						dialog.dismiss();
					}
				});
			}
			Button cancel_btn=(Button) view.findViewById(R.id.cancel_btn);
			cancel_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					isCreat=false;
					dialog.dismiss();
				}
			});
			isCreat = true;
			dialog.show();
			// With cancel disabled and the key listener consuming BACK and SEARCH, the dialog
			// closes only through its buttons or a child click, each of which resets isCreat.
			dialog.setCancelable(false);
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_SEARCH
							|| keyCode == KeyEvent.KEYCODE_BACK) {
						return true;
					} else {
						return false; // 默认返回 false
					}
				}
			});

		}
	}

	/**
	 * Returns the empty string for a type outside 0–6, so the title stays blank.
	 */
	private String returnTitle(int type) {
		String str = "";

		switch (type) {
		case 0:
			str = context.getResources().getString(R.string.choose_birth_location);
			break;
		case 1:
			str = context.getResources().getString(R.string.choose_search_aera);
			break;
		case 2:
			str = context.getResources().getString(R.string.choose_search_zw);
			break;
		case 3:
			str = context.getResources().getString(R.string.now_work_area);
			break;
		case 4:
			str = context.getResources().getString(R.string.select_intention_areas);
			break;
		case 5:
			str = context.getResources().getString(R.string.select_intention_jobs);
			break;
		case 6:
			str = context.getResources().getString(R.string.choose_job_classification);
			break;
		}
		return str;
	}

	private void setDialogContent(View view,int type) {
		ExpandableListView exList = (ExpandableListView) view.findViewById(R.id.ExpandableListView);
		// The adapter gets only the display lists; ids are looked up in childListid at the same
		// indices.
		exList.setAdapter(new MyExAdapter(context, fatherList, childList, false));
		exList.setGroupIndicator(null);
		exList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
				// Name and id come from childListid at the clicked position, which matches the
				// visible row because loadDate builds both lists in parallel.
				basicContent.setText(childListid.get(groupPosition).get(childPosition).getName());
				basicContent.setTag(childListid.get(groupPosition).get(childPosition).getValue());
				System.out.println("城市名========>"+basicContent.getText()+"城市ID值："+basicContent.getTag().toString());
				isCreat = false;
				dialog.dismiss();
				return false;
			}
		});

	}

	public void setBasicContent(TextView basicContent) {
		this.basicContent = basicContent;
	}

	public TextView getBasicContent() {
		return basicContent;
	}
}
