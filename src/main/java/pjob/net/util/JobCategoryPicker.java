/*
 * Shows a full-screen popup for picking a job category and writes the choice into a target
 * TextView, putting display text in its text and the code in its tag. With displayType 2 it loads
 * a two-level tree from BasicDao into parallel group and child lists for an expandable list, using
 * either all categories or those matching a search keyword. Any other displayType shows a flat
 * list built from two fixed arrays. Callers set the target view and an optional keyword, then call
 * showPopup. Click listeners, a Handler and a dismiss listener in this package read the picker's
 * fields and clear popupWindow when the popup closes.
 */
package pjob.net.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import pjob.net.R;
import pjob.net.bean.BasicInfoBean;
import pjob.net.database.BasicDao;

public class JobCategoryPicker {
	
	Context context;
	/**
	 * Non-null only while a popup built by showPopup is open; dismissPopup, the cancel layout and
	 * the dismiss listener all reset it to null.
	 */
	PopupWindow popupWindow;
	/**
	 * Set only in tree mode, and read by the confirm button to collect the selections.
	 */
	BasicInfoAdapter treeAdapter;
	TextView targetView;
	TextView secondaryTargetView;
	private TextView cancelButton;
	private TextView confirmButton;
	private boolean multiSelect;
	/**
	 * 1 adds an "any" row to the flat list; 2 makes a tree selection also go to SearchPrefs.
	 */
	int selectMode = 0;
	private String searchKeyword;
	private ArrayList basicInfos;
	/**
	 * 2 selects the tree built from the database; any other value uses the flat list.
	 */
	private int displayType = 1;
	@SuppressWarnings("rawtypes")
	private List groupNames = new ArrayList();
	@SuppressWarnings("rawtypes")
	private List childItems = new ArrayList();
	@SuppressWarnings("rawtypes")
	List reversedChildren = new ArrayList();
	/**
	 * Row maps with ItemTitle and ItemValue keys; list positions index it directly.
	 */
	ArrayList menuItems;
	
	/**
	 * categoryNames[i] pairs with categoryCodes[i], so both arrays must keep the same length and
	 * order.
	 */
	private String[] categoryNames = {"旅游","医药",
			"化工","电力","照明","机械","模具","食品","金融","外贸","传媒",
			"美容","服装","纸业","物流","教育","影楼","工控","IT","保险","环境"
	};	
	private String[] categoryCodes = {
			"tourjob","eyjob","hgjob",
			"epjob","36zm","mecjob","mouldjob","36food","jrjob",
			"8job","36cm","36mr","efjob","36zy","56zp","211","photojob",
			"36gk","it","bxjob","36ae"
	};
	
	/**
	 * When true, each group's child list starts with the group itself, so the group can be picked
	 * too.
	 */
	private boolean includeParent = true;
	
	private View.OnClickListener clickListener = new PickerClickListener(this);
	@SuppressWarnings("deprecation")
	private Handler messageHandler = new PickerHandler(this);
	
	/**
	 * Leaves context null, so every loading or showing method needs one of the other constructors.
	 */
	public JobCategoryPicker(){}
	
	public JobCategoryPicker(Context context,int displayType,
			boolean multiSelect,int selectMode){
		this.context = context;
		this.displayType = displayType;
		this.multiSelect = multiSelect;
		this.selectMode = selectMode;
	}
	
	/**
	 * selectMode stays 0, so no "any" row is added and SearchPrefs is not written.
	 */
	public JobCategoryPicker(Context context,int displayType,
			boolean multiSelect){
		this.context = context;
		this.displayType = displayType;
		this.multiSelect = multiSelect;
	}
	
	public JobCategoryPicker(Context context,int displayType,
			boolean multiSelect,boolean includeParent){
		this.context = context;
		this.displayType = displayType;
		this.multiSelect = multiSelect;
		this.includeParent = includeParent;
	}
	
	/**
	 * Fills the three parallel lists from the root rows and each root's children. Example: root A
	 * with children B and C, with includeParent on, gives groupNames [(A.id, A.name)], childItems
	 * [[(A.id, A.name), (B.id, B.name), (C.id, C.name)]] and reversedChildren with each pair
	 * swapped.
	 */
	public void loadAllCategories(){
		groupNames.clear();
		childItems.clear();
		reversedChildren.clear();
		BasicDao dao = new BasicDao(context);
		basicInfos = dao.getRootRegions();
		dao.closeDatabase("basic.db");
		for(int i=0;i<basicInfos.size();i++){
			@SuppressWarnings("unchecked")
			NameValuePair groupNameValuePair = new BasicNameValuePair(((BasicInfoBean)basicInfos.get(i)).getSelfId(),((BasicInfoBean)basicInfos.get(i)).getSelfName());
			// These lists are cleared on entry, so calling it again rebuilds the groups.
			groupNames.add(groupNameValuePair);
			// A separate DAO is opened for each root and closed right after its child query.
			BasicDao childrenDao = new BasicDao(context);
			ArrayList children = childrenDao.getChildRegions(((BasicInfoBean)basicInfos.get(i)).getSelfId());
			childrenDao.closeDatabase("basic.db");
			List inChildItems = new ArrayList();
			List inReversedChildren = new ArrayList();
			if(includeParent){
				@SuppressWarnings("unchecked")
				NameValuePair itemNameValuePair = new BasicNameValuePair(((BasicInfoBean)basicInfos.get(i)).getSelfId(),((BasicInfoBean)basicInfos.get(i)).getSelfName());
				inChildItems.add(itemNameValuePair);
				@SuppressWarnings("unchecked")
				NameValuePair reversedPair = new BasicNameValuePair(((BasicInfoBean)basicInfos.get(i)).getSelfName(),((BasicInfoBean)basicInfos.get(i)).getSelfId());
				inReversedChildren.add(reversedPair);
			}
			// With no children, a group keeps only its own entry, or an empty list when
			// includeParent is off.
			if(children != null){
				for(int j=0;j<children.size();j++){
					@SuppressWarnings("unchecked")
					NameValuePair childValuePair = new BasicNameValuePair(((BasicInfoBean)children.get(j)).getSelfId(),((BasicInfoBean)children.get(j)).getSelfName());
					inChildItems.add(childValuePair);
					@SuppressWarnings("unchecked")
					NameValuePair childReverse = new BasicNameValuePair(((BasicInfoBean)children.get(j)).getSelfName(),((BasicInfoBean)children.get(j)).getSelfId());
					inReversedChildren.add(childReverse);
				}
			}
			childItems.add(inChildItems);
			reversedChildren.add(inReversedChildren);
		}
	}
	
	@SuppressLint("InflateParams")
	public void showPopup(View parent,int layout){
		
		// Type 1 loads nothing and falls through to the flat list below.
		if(displayType == 1){
		}
		else if(displayType == 2){
			// Both keyword branches make the same call; a non-empty keyword searches, and a null
			// or empty one loads everything.
			if(searchKeyword != null && !searchKeyword.equals("") && this.multiSelect){
				loadCategoriesByKeyword(searchKeyword);
			}
			else if(searchKeyword != null && !searchKeyword.equals("") && !this.multiSelect){
				loadCategoriesByKeyword(searchKeyword);
			}
			else{
				loadAllCategories();
			}
		}
		// Only builds while no popup exists; after the data load above, a call while one is
		// showing still reloads the lists.
		if (popupWindow == null)
		{
			DisplayMetrics metrics;
			View jobCategoryView = LayoutInflater.from(context).inflate(layout,null);
			cancelButton = (TextView)jobCategoryView.findViewById(R.id.category_cancel);
			confirmButton  = (TextView) jobCategoryView.findViewById(R.id.category_confirm);
			LinearLayout parentLinearLayout = (LinearLayout)jobCategoryView.findViewById(R.id.category_dialog);
			// Tapping the outer layout dismisses the popup.
			parentLinearLayout.setOnClickListener(new PickerCancelListener(this));
			// In single-select mode the confirm button is hidden and a tap goes to the Handler,
			// which writes the target and closes the popup.
			if(displayType==2 && !multiSelect){
				confirmButton.setVisibility(View.GONE);
				cancelButton.setOnClickListener(clickListener);
				treeAdapter = new BasicInfoAdapter(context,
						groupNames,childItems,multiSelect);
				treeAdapter.setHandler(messageHandler);
				ExpandableListView expandableListView = (ExpandableListView)jobCategoryView.
						findViewById(R.id.category_tree);
				expandableListView.setAdapter(treeAdapter);
				expandableListView.setGroupIndicator(null);
			}
			else if(displayType==2 && multiSelect){
				cancelButton.setOnClickListener(clickListener);
				confirmButton.setOnClickListener(clickListener);
				treeAdapter = new BasicInfoAdapter(context,
						groupNames,childItems,multiSelect);
				ExpandableListView expandableListView = (ExpandableListView)jobCategoryView.
						findViewById(R.id.category_tree);
				expandableListView.setAdapter(treeAdapter);
				expandableListView.setGroupIndicator(null);
			}
			else{
				confirmButton.setVisibility(View.GONE);
				cancelButton.setOnClickListener(clickListener);
				ListView listView = (ListView)jobCategoryView.
						findViewById(R.id.category_list);
				// selectMode 1 adds the "any" row and records choices through
				// RecordItemClickListener; otherwise the plain list is used.
				if(selectMode == 1)
					fillCategoryListWithAny(listView);
				else
					fillCategoryList(listView);
			}
			
			metrics = context.getResources().
					getDisplayMetrics();
			// The popup is sized to the full display in pixels.
			popupWindow = new PopupWindow(jobCategoryView,metrics.widthPixels,metrics.heightPixels);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setAnimationStyle(R.style.picker_popup_animation);
			popupWindow.setFocusable(true);
			// Clearing popupWindow on dismissal lets the next showPopup build a fresh popup.
			popupWindow.setOnDismissListener(new PickerDismissListener(this));
			popupWindow.showAtLocation(parent, Gravity.TOP|Gravity.LEFT,0,0);
		}
		
		
	}
	
	/**
	 * Builds one row per fixed category, showing ItemTitle in item_text, so row p maps to
	 * categoryNames[p] and categoryCodes[p].
	 */
	public void fillCategoryList(ListView listView){
		
		menuItems = new ArrayList();
		for(int i=0;i<categoryNames.length;i++){
			@SuppressWarnings("rawtypes")
			HashMap map = new HashMap();
			map.put("ItemTitle", categoryNames[i]);
			map.put("ItemValue", categoryCodes[i]);
			menuItems.add(map);
		}
		String[] from = {"ItemTitle"};
		int[] resIds = {R.id.item_text};
		SimpleAdapter simpleAdapter = new SimpleAdapter(context,
				menuItems,R.layout.job_category_item,from,resIds);
		listView.setAdapter(simpleAdapter);
		listView.setOnItemClickListener(new SimpleItemClickListener(this));
		
	}
	
	public void setTargetView(TextView targetView){
		this.targetView = targetView;
	}
	
	@SuppressWarnings("unchecked")
	public void loadCategoriesByKeyword(String keyword) {
		groupNames.clear();
		childItems.clear();
		reversedChildren.clear();
		BasicDao dao = new BasicDao(context);
		basicInfos = dao.getTopPositions(keyword);
		dao.closeDatabase("basic.db");
		if(basicInfos != null){
			for(int i=0;i<basicInfos.size();i++){
				NameValuePair groupNameValuePair = new BasicNameValuePair(((BasicInfoBean)basicInfos.get(i)).getSelfId(),((BasicInfoBean)basicInfos.get(i)).getSelfName());
				groupNames.add(groupNameValuePair);
				BasicDao childrenDao = new BasicDao(context);
				ArrayList children = childrenDao.getPositions(((BasicInfoBean)basicInfos.get(i)).getSelfId(),keyword);
				childrenDao.closeDatabase("basic.db");
				List inChildItems = new ArrayList();
				List inReversedChildren = new ArrayList();
				NameValuePair itemNameValuePair = new BasicNameValuePair(((BasicInfoBean)basicInfos.get(i)).getSelfId(),((BasicInfoBean)basicInfos.get(i)).getSelfName());
				inChildItems.add(itemNameValuePair);
				NameValuePair reversedPair = new BasicNameValuePair(((BasicInfoBean)basicInfos.get(i)).getSelfName(),((BasicInfoBean)basicInfos.get(i)).getSelfId());
				inReversedChildren.add(reversedPair);
				if(children != null){
					for(int j=0;j<children.size();j++){
						NameValuePair childValuePair = new BasicNameValuePair(((BasicInfoBean)children.get(j)).getSelfId(),((BasicInfoBean)children.get(j)).getSelfName());
						inChildItems.add(childValuePair);
						NameValuePair childReverse = new BasicNameValuePair(((BasicInfoBean)children.get(j)).getSelfName(),((BasicInfoBean)children.get(j)).getSelfId());
						inReversedChildren.add(childReverse);
					}
				}
				childItems.add(inChildItems);
				reversedChildren.add(inReversedChildren);
			}
		}
	}
	
	/**
	 * Does nothing when no popup is showing. Otherwise it dismisses the popup and clears the
	 * field, which the dismiss listener also does.
	 */
	public void dismissPopup(){
		if(popupWindow!=null && popupWindow.isShowing()){
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	
	/**
	 * When selectMode is 1, an "any" row with value "-1" goes before the first category. The list
	 * then has 22 rows, and row p greater than 0 maps to category p-1.
	 */
	public void fillCategoryListWithAny(ListView listView){
		menuItems = new ArrayList();
		for(int i=0;i<categoryNames.length;i++){
			@SuppressWarnings("rawtypes")
			HashMap map;
			if(i==0 && selectMode == 1){
				map = new HashMap();
				map.put("ItemTitle", "不限");
				map.put("ItemValue", "-1");
				menuItems.add(map);
			}
			map = new HashMap();
			map.put("ItemTitle", categoryNames[i]);
			map.put("ItemValue", categoryCodes[i]);
			menuItems.add(map);
		}
		String[] from = {"ItemTitle"};
		int[] resIds = {R.id.item_text};
		SimpleAdapter simpleAdapter = new SimpleAdapter(context,
				menuItems,R.layout.job_category_item,from,resIds);
		listView.setAdapter(simpleAdapter);
		listView.setOnItemClickListener(new RecordItemClickListener(this));
	}
	
	/**
	 * Read by the next showPopup call when displayType is 2.
	 */
	public void setSearchKeyword(String keyword){
		this.searchKeyword = keyword;
	}
	
}
