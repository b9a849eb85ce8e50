/*
 * Shows a full-screen popup that lists a fixed set of industry names and writes the chosen one
 * into a caller-supplied TextView. showListPopupWindow inflates the caller's layout, fills its
 * ListView through initHyListData, and shows the popup at the top-left corner. Tapping a row sets
 * the TextView's text to the name and its tag to the code at the same index, then dismisses the
 * popup. Every dismissal path resets the shared popupWindow field to null, which lets the next
 * show call build a new window.
 */
package pjob.net.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import pjob.net.R;

/**
 * 行业PopWindow
 * 
 */
public class HyPopupWindowUtil {

	/**
	 * Stays null when the no-arg constructor is used, so showListPopupWindow would fail inflating
	 * with it.
	 */
	private Context context;

	private PopupWindow popupWindow;
	private TextView back;
	private TextView save;
	private ArrayList<HashMap<String, String>> items;
	private TextView content_text;

	/**
	 * hy_array and hy_tag_array are parallel, with 35 entries each: index 0 pairs "食品业" with
	 * "4400". Editing one without the other shifts every later pairing. A shorter hy_tag_array
	 * makes initHyListData throw ArrayIndexOutOfBoundsException.
	 */
	private static final String[] hy_array = new String[] { "食品业", "快速消费品（食品、饮料、粮油、化妆品、烟酒…）",
		"生物工程、制药、环保", "医疗、保健、卫生服务", "机械制造、机电设备、重工业", "汽车、摩托车",
		"金融业（投资、保险、证券、银行、基金）", "纺织品业（服饰、鞋类、家纺用品、皮具…）", "艺术、文化传播、媒体、影视制作、新闻出版",
		"印刷、包装、造纸", "运输、物流、快递", "互联网、电子商务",
		"计算机业（软件、数据库、系统集成）", "计算机业（硬件、网络设备）",
		"电子、微电子技术", "通讯、电信业", "石油、化工业", "仪器仪表、电工设备",
		"建筑、房地产、物业管理、装潢", "旅游、酒店、餐饮、娱乐", "家电业",
		"批发零售(百货、超市、购物中心、专卖店…)", "贸易、商务、进出口", "电气",
		"电力、能源、矿产业", "广告、公关、设计", "咨询业（顾问、会计师、审计师、法律）",
		"办公设备、文化体育休闲用品、家居用品", "生产、制造、加工",
		"教育、培训、科研院所", "人才交流、中介",
		"协会、社团、政府公用事业、社区服务",
		"农、林、牧、副、渔业", "法律", "其他" };

	private static final String[] hy_tag_array = new String[] { "4400", "2700",
		"2100", "3800", "2200", "2300", "3000", "2800", "2600", "3500",
		"3200", "1000", "1100", "1200", "1300", "1400", "2000", "2400",
		"3100", "3300", "1500", "1600", "1700", "1800", "1900", "2500",
		"2900", "3400", "3600", "3700", "3900", "4000", "4100", "4200",
		"9900" };

	public HyPopupWindowUtil() {
		super();
	}
	
	public HyPopupWindowUtil(Context context) {
		this.context = context;
	}

	/**
	 * This only dismisses when the window is showing. A window that exists but is hidden keeps its
	 * reference, which blocks showListPopupWindow from building a new one.
	 */
	public void closePopupWindow() {
		if ((this.popupWindow != null) && (this.popupWindow.isShowing())) {
			this.popupWindow.dismiss();
			this.popupWindow = null;
		}
	}
	
	/**
	 * 显示列表pop弹框
	 * 
	 * @param view
	 */
	public void showListPopupWindow(View view,int layoutid) {
		// While a window reference exists, further calls do nothing, so repeated taps cannot stack
		// popups.
		if (popupWindow == null) {
			// 获取自定义布局文件的视图
			View contentview = LayoutInflater.from(context).inflate(layoutid,
					null);
			back = (TextView) contentview.findViewById(R.id.back);
			save = (TextView) contentview.findViewById(R.id.save);
			// Tapping the left area dismisses directly, without the isShowing check that
			// closePopupWindow makes.
			LinearLayout imgview = (LinearLayout) contentview.findViewById(R.id.left_layout);
			imgview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					popupWindow = null;
				}
			});
			// The save button is hidden; its case in myOnclickListener does nothing anyway.
			save.setVisibility(View.GONE);
			back.setOnClickListener(myOnclickListener);
			// 初始化行业列表控件
			ListView listview = (ListView) contentview
					.findViewById(R.id.popupwindow_listview);
			// 初始化行业列表数据
			initHyListData(listview);
			// 获取手机分辨率
			DisplayMetrics play = context.getResources().getDisplayMetrics();
			// Width and height come from the display metrics in pixels, so the popup covers the
			// whole screen.
			popupWindow = new PopupWindow(contentview, play.widthPixels,
					play.heightPixels);
			// 点击空白处时，隐藏掉选择框
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 动画效果
			popupWindow.setAnimationStyle(R.style.popup_horizontal_exit_enter);
			// 获得焦点
			popupWindow.setFocusable(true);
			// Nulling here covers dismissals that bypass closePopupWindow, such as the back key or
			// an outside touch, so the next show call rebuilds the window.
			popupWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						public void onDismiss() {
							popupWindow = null;
						}
					});
			// 在左上角显示PopupWindow
			popupWindow.showAtLocation(view,
					Gravity.LEFT | Gravity.TOP, 0, 0);
		}
	}
	
	/**
	 * 初始化行业列表数据
	 * 
	 * @param listview
	 */
	public void initHyListData(ListView listview) {
		// The list is rebuilt on each call. The click listener looks up rows by position in this
		// same list, so its order must match the adapter's.
		this.items = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < hy_array.length; i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("ItemTitle", hy_array[i]);
			item.put("ItemValue", hy_tag_array[i]);
			this.items.add(item);
		}
		String[] from = { "ItemTitle" };
		int[] to = { R.id.text1 };
		SimpleAdapter adapter = new SimpleAdapter(this.context,
				items, R.layout.simple_expandable_list_item_1,
				from, to);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// When no TextView has been set, taps are ignored and the popup stays open.
				if (HyPopupWindowUtil.this.content_text != null) {
					HyPopupWindowUtil.this.content_text.setText(HyPopupWindowUtil.this.items
							.get(position).get("ItemTitle").toString());
					HyPopupWindowUtil.this.content_text.setTag(HyPopupWindowUtil.this.items
							.get(position).get("ItemValue").toString());
					HyPopupWindowUtil.this.closePopupWindow();
				}
			}
		});
	}

	public TextView getContent_text() {
		return content_text;
	}

	public void setContent_text(TextView content_text) {
		this.content_text = content_text;
	}

	/**
	 * Back button click
	 */
	private View.OnClickListener myOnclickListener = new View.OnClickListener() {
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.save:
				break;
			case R.id.back:
				closePopupWindow();
				break;
			}
		}
	};

}
