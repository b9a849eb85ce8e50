/*
 * Shows a full-screen PopupWindow chooser and writes the pick into a caller-supplied TextView,
 * with the label as its text and an id or tag as its view tag. With ONE_LEVEL the window lists the
 * parallel industry arrays. With TWO_LEVEL it fills fatherList and childList from DatabaseService
 * and shows them in an expandable list through MyExAdapter. Single-choice two-level picks come
 * back as a Handler message, and multi-choice picks are read from the adapter when save is
 * pressed. The popupWindow field doubles as the open flag: it is nulled on dismiss, and
 * showListPopupWindow builds and reloads only while it is null.
 */
package pjob.net.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import pjob.net.R;
import pjob.net.bean.BasicInfoBean;
import pjob.net.db.DatabaseService;
import pjob.net.search.SharedPreferencesclass;

public class MyPopupWindowUtil {
	public final static int ONE_LEVEL = 1;
	public final static int TWO_LEVEL = 2;
	private PopupWindow popupWindow;
	private Context context;
	private ArrayList<BasicInfoBean> dataList;
	private MyExAdapter mAdapter;
	private TextView back, save, other_text;
	/**
	 * Selects the search variants. With 1 the flat list gains an unrestricted first entry and
	 * forwards picks to SharedPreferencesclass. With 2 the single-choice handler forwards its pick
	 * the same way. With 0 neither happens.
	 */
	private int FlagForSearch = 0;
	private ArrayList<HashMap<String, String>> items;
	/**
	 * Any value other than ONE_LEVEL or TWO_LEVEL skips data loading and falls through to the flat
	 * industry list in showListPopupWindow.
	 */
	private int levelNumber = ONE_LEVEL;
	/**
	 * fatherList holds one (id, name) pair per group. childList holds each group's (id, name)
	 * children in the same order for the adapter. childListid mirrors childList with name and
	 * value swapped, so getName() yields the label and getValue() the id.
	 */
	private List<BasicNameValuePair> fatherList = new ArrayList<BasicNameValuePair>();
	private List<List<BasicNameValuePair>> childList = new ArrayList<List<BasicNameValuePair>>();
	private List<List<BasicNameValuePair>> childListid = new ArrayList<List<BasicNameValuePair>>();
	/**
	 * Parallel arrays: the label at index i is shown and the tag at the same index becomes the
	 * view tag. For example, index 18 shows "IT" with tag "it".
	 */
	private String[] hy_array = new String[] { "旅游", "医药", "化工", "电力", "照明", "机械",
			"模具", "食品", "金融", "外贸", "传媒", "美容", "服装", "纸业", "物流", "教育", "影楼",
			"工控", "IT", "保险", "环境" }, hy_tag_array = new String[] { "tourjob",
			"eyjob", "hgjob", "epjob", "36zm", "mecjob", "mouldjob", "36food",
			"jrjob", "8job", "36cm", "36mr", "efjob", "36zy", "56zp", "211",
			"photojob", "36gk", "it", "bxjob", "36ae" };;
	/**
	 * When this is non-empty, two-level mode loads position data filtered by it instead of the
	 * general list. Set it before showListPopupWindow.
	 */
	private String hy_tag;
	/**
	 * isHave defaults to true and makes loadData put each group's own entry first in its child
	 * list. loadPositionData always does this.
	 */
	private boolean isMulChoice, isHave = true;
	private TextView content_text;
	/**
	 * Save copies the multi-choice adapter's combined result and ids into content_text, then
	 * closes; if no adapter exists, the window stays open. Back closes without writing anything.
	 */
	private View.OnClickListener myOnclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.save) {
				if (mAdapter != null) {
					if (content_text != null) {
						content_text.setText(mAdapter.getChooseResult());
						content_text.setTag(mAdapter.getChooseId());
					}
					closePopupWindow();
				}
			} else if (v.getId() == R.id.back) {
				closePopupWindow();
			}
		}
	};

	public MyPopupWindowUtil() {

	}

	public MyPopupWindowUtil(Context context, int levelNumber, boolean isMulChoice) {
		this.context = context;
		this.levelNumber = levelNumber;
		this.isMulChoice = isMulChoice;
	}
	
	public MyPopupWindowUtil(Context context, int levelNumber, boolean isMulChoice,int FlagForSearch) {
		this.context = context;
		this.levelNumber = levelNumber;
		this.isMulChoice = isMulChoice;
		this.FlagForSearch = FlagForSearch;
	}

	public MyPopupWindowUtil(Context context, int levelNumber, boolean isMulChoice,
			boolean isHave) {
		this.context = context;
		this.levelNumber = levelNumber;
		this.isMulChoice = isMulChoice;
		this.isHave = isHave;
	}

	public MyPopupWindowUtil(Context context, MyExAdapter mAdapter) {
		this();
		this.context = context;
	}

	/**
	 * Appends one group per row of getInfoList and one child list per group from
	 * getInfoList2(parentId), opening and closing a separate DatabaseService for each query. The
	 * lists are never cleared here, so callers must clear them first. For example, a parent with
	 * two sub-rows yields three children when isHave is true (parent first) and two otherwise.
	 */
	public void loadData() {
		DatabaseService db = new DatabaseService(context);
		dataList = db.getInfoList();
		db.closeDatabase("basic.db");

		for (int i = 0; i < dataList.size(); i++) {
			fatherList.add(new BasicNameValuePair(dataList.get(i).getSelfId(),
					dataList.get(i).getSelfName()));
			DatabaseService db1 = new DatabaseService(context);
			ArrayList<BasicInfoBean> dataList1 = db1.getInfoList2(dataList
					.get(i).getSelfId());
			db1.closeDatabase("basic.db");
			List<BasicNameValuePair> cList = new ArrayList<BasicNameValuePair>();
			List<BasicNameValuePair> cListid = new ArrayList<BasicNameValuePair>();
			if (isHave) {
				cList.add(new BasicNameValuePair(
						dataList.get(i).getSelfId(), dataList.get(i)
								.getSelfName()));
				cListid.add(new BasicNameValuePair(dataList.get(i)
						.getSelfName(), dataList.get(i).getSelfId()));
			}
			if (dataList1 != null) {
				for (int j = 0; j < dataList1.size(); j++) {
					cList.add(new BasicNameValuePair(dataList1.get(j)
							.getSelfId(), dataList1.get(j).getSelfName()));
					cListid.add(new BasicNameValuePair(dataList1.get(j)
							.getSelfName(), dataList1.get(j).getSelfId()));
				}
			}
			childList.add(cList);
			childListid.add(cListid);
		}

	}

	/**
	 * 加载职位数据
	 */
	public void loadPositionData(String expand) {
		// Uses the same grouping as loadData, but both queries are filtered by expand and the
		// parent always leads its child list. A null top-level result leaves the lists empty.
		DatabaseService db1 = new DatabaseService(context);
		dataList = db1.getInfozhiweiList(expand);
		db1.closeDatabase("basic.db");
		if (dataList != null) {
			for (int i = 0; i < dataList.size(); i++) {
				fatherList.add(new BasicNameValuePair(dataList.get(i)
						.getSelfId(), dataList.get(i).getSelfName()));
				DatabaseService db2 = new DatabaseService(context);
				ArrayList<BasicInfoBean> dataList1 = db2.getInfozhiweiList2(
						dataList.get(i).getSelfId(), expand);
				db2.closeDatabase("basic.db");
				List<BasicNameValuePair> cList = new ArrayList<BasicNameValuePair>();
				List<BasicNameValuePair> cListid = new ArrayList<BasicNameValuePair>();
				cList.add(new BasicNameValuePair(dataList.get(i).getSelfId(),
						dataList.get(i).getSelfName()));
				cListid.add(new BasicNameValuePair(dataList.get(i)
						.getSelfName(), dataList.get(i).getSelfId()));
				if (dataList1 != null) {
					for (int j = 0; j < dataList1.size(); j++) {
						cList.add(new BasicNameValuePair(dataList1.get(j)
								.getSelfId(), dataList1.get(j).getSelfName()));
						cListid.add(new BasicNameValuePair(dataList1.get(j)
								.getSelfName(), dataList1.get(j).getSelfId()));
					}
				}
				childList.add(cList);
				childListid.add(cListid);
			}
		}

	}

	/**
	 * Dismisses only a window that is showing. The dismiss listener also nulls the field, so the
	 * next showListPopupWindow builds a fresh window.
	 */
	public void closePopupWindow() {
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			}
		}
	}

	public void showListPopupWindow(View view, int layoutid) {
		// Data reloads only when a new window is built, starting from empty lists.
		if (levelNumber != ONE_LEVEL && popupWindow == null) {
			if (levelNumber == TWO_LEVEL) {
				// Both loaders append, so the lists are emptied first to avoid duplicating groups
				// on each reopen.
				fatherList.clear();
				childList.clear();
				childListid.clear();
				// In either choice mode, a non-empty hy_tag selects the position query. Only a
				// null or empty tag falls back to loadData.
				if (hy_tag != null && !hy_tag.equals("") && isMulChoice) {
					loadPositionData(hy_tag);
				} else if (hy_tag != null && !hy_tag.equals("") && !isMulChoice) {
					loadPositionData(hy_tag);
				} else {
					loadData();
				}
			}
		}
		// Calling again while a window is open does nothing.
		if (popupWindow == null) {
			View contentview = LayoutInflater.from(context).inflate(layoutid,
					null);
			back = (TextView) contentview.findViewById(R.id.back);
			save = (TextView) contentview.findViewById(R.id.save);
			LinearLayout imgview = (LinearLayout) contentview
					.findViewById(R.id.left_layout);
			// Tapping left_layout dismisses directly, and the field is nulled here as well as in
			// the dismiss listener.
			imgview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					popupWindow.dismiss();
					popupWindow = null;
				}
			});
			// Single choice: save is hidden and the pick is delivered through the handler, so only
			// back is wired.
			if (levelNumber == TWO_LEVEL && !isMulChoice) {
				save.setVisibility(View.GONE);
				back.setOnClickListener(myOnclickListener);
				mAdapter = new MyExAdapter(context, fatherList, childList,
						isMulChoice);
				// 单选时适配器通过handler回传所选子项的位置
				mAdapter.setHandler(handler);
				ExpandableListView popupwindow_expandablelistview = (ExpandableListView) contentview
						.findViewById(R.id.popupwindow_expandablelistview);
				// 为ExpandableListView设置适配器
				popupwindow_expandablelistview.setAdapter(mAdapter);
				popupwindow_expandablelistview.setGroupIndicator(null);
			} else if (levelNumber == TWO_LEVEL && isMulChoice) {
				// Multi choice: results are written only when save is pressed, through
				// myOnclickListener.
				back.setOnClickListener(myOnclickListener);
				save.setOnClickListener(myOnclickListener);
				mAdapter = new MyExAdapter(context, fatherList, childList,
						isMulChoice);
				ExpandableListView popupwindow_expandablelistview = (ExpandableListView) contentview
						.findViewById(R.id.popupwindow_expandablelistview);
				// 为ExpandableListView设置适配器
				popupwindow_expandablelistview.setAdapter(mAdapter);
				popupwindow_expandablelistview.setGroupIndicator(null);
			} else {
				save.setVisibility(View.GONE);
				back.setOnClickListener(myOnclickListener);
				ListView list = (ListView) contentview
						.findViewById(R.id.popupwindow_listview);
				// FlagForSearch 1 uses the list with the unrestricted first entry; any other value
				// uses the plain industry list.
				if (FlagForSearch==1) {
					initHyNewListData(list);
				}else {
					initHyListData(list);
				}
				
			}
			// 获得整个窗体，为设置宽和高做服务
			DisplayMetrics play = context.getResources().getDisplayMetrics();
			// 创建窗体，并设置宽和高
			popupWindow = new PopupWindow(contentview,
					play.widthPixels, play.heightPixels);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 要使用进入退出动画加上这一句
			popupWindow.setAnimationStyle(R.style.popup_horizontal_exit_enter);
			popupWindow.setFocusable(true);
			// 添加一个消失事件
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					popupWindow = null;
				}
			});
			// Anchored at the top-left with zero offsets, the screen-sized window covers the
			// display.
			popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, 0, 0);
		}
	}



	/**
	 * Builds one map per industry, with the label under ItemTitle (shown through text1) and the
	 * tag under ItemValue. A click writes both to content_text and closes. With no content_text
	 * set, clicks do nothing and the window stays open.
	 */
	public void initHyListData(ListView listview) {
		items = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < hy_array.length; i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("ItemTitle", hy_array[i]);
			item.put("ItemValue", hy_tag_array[i]);
			items.add(item);
		}
		String[] from_s = { "ItemTitle" };
		int[] to_i = { R.id.text1 };
		SimpleAdapter adapter = new SimpleAdapter(context,
				items, R.layout.simple_expandable_list_item_1,
				from_s, to_i);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (content_text != null) {
					content_text
							.setText(items.get(position).get(
									"ItemTitle").toString());
					content_text
							.setTag(items.get(position).get(
									"ItemValue").toString());
					closePopupWindow();
				}
			}
		});
	}

	/**
	 * Lists the same industries with one extra entry ahead of them, so positions shift by one.
	 * Position 0 is the unrestricted entry with value -1, and position 1 is hy_array[0].
	 */
	public void initHyNewListData(ListView listview) {
		items = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < hy_array.length; i++) {
			if (i == 0) {
				if (FlagForSearch==1) {
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("ItemTitle", "不限");
					item.put("ItemValue", "-1");
					items.add(item);
				}
			}
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("ItemTitle", hy_array[i]);
			item.put("ItemValue", hy_tag_array[i]);
			items.add(item);
		}
		String[] from_s = { "ItemTitle" };
		int[] to_i = { R.id.text1 };
		SimpleAdapter adapter = new SimpleAdapter(context,
				items, R.layout.simple_expandable_list_item_1,
				from_s, to_i);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (content_text != null) {
					content_text
							.setText(items.get(position).get(
									"ItemTitle").toString());
					content_text
							.setTag(items.get(position).get(
									"ItemValue").toString());
					// Choosing the unrestricted entry copies that label into other_text. Any other
					// industry resets other_text to the choose-position prompt, and a null
					// other_text also sends the unrestricted pick down that branch. Either way,
					// code 24 receives -1, and the chosen label and value then go to codes 25 and
					// 23.
					if (items.get(position).get("ItemTitle")
							.equals("不限") && other_text!=null) {
						other_text.setText("不限");
						new SharedPreferencesclass(26,"不限", context);
						new SharedPreferencesclass(24,"-1", context);
					}else {
						if (other_text!=null) {
							other_text.setText("-请选择职位-");
						}
						new SharedPreferencesclass(26,"-请选择职位-", context);
						new SharedPreferencesclass(24,"-1", context);
					}
					
					new SharedPreferencesclass(25,items.get(position).get(
					"ItemTitle").toString(), context);
					new SharedPreferencesclass(23,items.get(position).get(
					"ItemValue").toString(), context);
					closePopupWindow();
				}
			}
		});
	}

	/**
	 * Receives single-choice picks from MyExAdapter. Message 8 carries int[]{group, child}, which
	 * is looked up in childListid so the label becomes the text and the id the tag. For example,
	 * {2, 0} with isHave selects group 2's own entry. With FlagForSearch 2, the same pair also
	 * goes to SharedPreferencesclass under codes 26 and 24.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 8) {
				int[] indexarray = (int[]) msg.obj;
				closePopupWindow();
				// content_text must be set before a single-choice pick arrives, since it is used
				// here without a check.
				content_text.setText(childListid.get(indexarray[0])
						.get(indexarray[1]).getName());
				content_text.setTag(childListid.get(indexarray[0])
						.get(indexarray[1]).getValue());
				if (FlagForSearch==2) {
					new SharedPreferencesclass(26,childListid.get(indexarray[0])
							.get(indexarray[1]).getName(), context);
					new SharedPreferencesclass(24,childListid.get(indexarray[0])
							.get(indexarray[1]).getValue(), context);
				}
			}

		}
	};

	public String getHy_tag() {
		return hy_tag;
	}

	/**
	 * Takes effect on the next build of a two-level window; a window already open is not reloaded.
	 */
	public void setHy_tag(String hy_tag) {
		this.hy_tag = hy_tag;
	}

	public TextView getContent_text() {
		return content_text;
	}

	public TextView getOther_text() {
		return other_text;
	}

	public void setOther_text(TextView other_text) {
		this.other_text = other_text;
	}

	/**
	 * Target for every selection; list clicks are ignored until it is set.
	 */
	public void setContent_text(TextView content_text) {
		this.content_text = content_text;
	}

}
