/*
 * Shows a full-screen popup listing industries. When one is tapped, its display name goes into a
 * target TextView as text and its code as the view's tag. The listener classes in this package
 * read and clear the package-private fields itemPopupWindow, itemList and targetView directly. A
 * non-null itemPopupWindow means a popup exists, so show does nothing until a dismissal, by any
 * route, has cleared it.
 */
package pjob.net.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import pjob.net.R;

public class IndustryPicker{	
	/**
	 * Only the one-argument constructor sets this, and show needs it to inflate the layout and
	 * read the display size.
	 */
	private Context context;
	PopupWindow itemPopupWindow;		
	ArrayList itemList;
	TextView targetView;
	
	private TextView cancelView;
	private TextView confirmView;
	
	// display names and their server codes, matched by index
	private static final String[] industryNames={"食品业","快速消费品（食品、饮料、粮油、化妆品、烟酒…）",
		"生物工程、制药、环保","医疗、保健、卫生服务","机械制造、机电设备、重工业","汽车、摩托车",
		"金融业（投资、保险、证券、银行、基金）","纺织品业（服饰、鞋类、家纺用品、皮具…）",
		"艺术、文化传播、媒体、影视制作、新闻出版",
		"印刷、包装、造纸","运输、物流、快递",
		"互联网、电子商务","计算机业（软件、数据库、系统集成）",
		"计算机业（硬件、网络设备）","电子、微电子技术",
		"通讯、电信业","石油、化工业","仪器仪表、电工设备","建筑、房地产、物业管理、装潢",
		"旅游、酒店、餐饮、娱乐","家电业","批发零售(百货、超市、购物中心、专卖店…)",
		"贸易、商务、进出口","电气","电力、能源、矿产业",
		"广告、公关、设计","咨询业（顾问、会计师、审计师、法律）",
		"办公设备、文化体育休闲用品、家居用品","生产、制造、加工","教育、培训、科研院所",
		"人才交流、中介","协会、社团、政府公用事业、社区服务","农、林、牧、副、渔业",
		"法律","其他"	
	};
	/**
	 * Must keep the same length and order as industryNames, 35 entries each. Index 0 pairs the
	 * first name with "4400", and index 34 pairs "其他" with "9900".
	 */
	private static final String[]  industryCodes ={"4400","2700","2100","3800","2200","2300",
		"3000","2800","2600","3500","3200","1000","1100",
		"1200","1300","1400","2000","2400", "3100","3300","1500","1600",
		"1700","1800","1900","2500","2900","3400","3600",
		"3700","3900","4000","4100","4200","9900"};
		
	public IndustryPicker() {

	}
	
	public IndustryPicker(Context context){
		this.context = context;
	}
	
	public void dismiss(){
		if (itemPopupWindow!=null&& itemPopupWindow.isShowing()){
			itemPopupWindow.dismiss();
	    	itemPopupWindow = null;
		}    
	}
	
	/**
	 * The layout passed in must contain the datetimeCancel, datetimeOk, cancelLayout and item_list
	 * views used below. The anchor only supplies the window to attach to; the popup is placed at
	 * the top left.
	 */
	public void show(View ancharView,int pickerViewId){
		if(this.itemPopupWindow==null){
			LayoutInflater layoutInflater = LayoutInflater.from(context);		
			View itemListView = layoutInflater.inflate(pickerViewId, null);
			
			cancelView = (TextView)itemListView.findViewById(R.id.datetimeCancel);
			confirmView = (TextView)itemListView.findViewById(R.id.datetimeOk);
			LinearLayout container_layout = (LinearLayout)itemListView.findViewById(R.id.cancelLayout);
			container_layout.setOnClickListener(new PickerCloseListener(this));
			
			// The confirm button is hidden because tapping an item commits the choice at once.
			confirmView.setVisibility(View.GONE);
			
			cancelView.setOnClickListener(cancelListener);
					
			ListView listView = (ListView)itemListView.findViewById(R.id.item_list);
			populateList(listView);			
			DisplayMetrics dm = context.getResources().getDisplayMetrics();				
			// Width and height are the display's full pixel size, so the popup covers the whole
			// screen.
			itemPopupWindow = new PopupWindow(itemListView,dm.widthPixels,dm.heightPixels);	
			BitmapDrawable bm = new BitmapDrawable();
			itemPopupWindow.setBackgroundDrawable(bm);
			
			itemPopupWindow.setAnimationStyle(R.anim.map_item_slide_in);
			itemPopupWindow.setFocusable(true);
			// Registered so that closing by any path clears itemPopupWindow and lets the next show
			// build a fresh popup.
			itemPopupWindow.setOnDismissListener(new PickerDismissListener2(this));
			itemPopupWindow.showAtLocation(ancharView,Gravity.TOP|Gravity.LEFT,0,0);
		}
	}
	
	/**
	 * Rebuilds itemList on every call, with one map per index holding the name under ItemTitle and
	 * the code under ItemValue. Only the title is bound to the row's text1 view; the click
	 * listener reads both values back by position.
	 */
	public void populateList(ListView listView){
		itemList = new ArrayList();
		for(int i=0;i<industryNames.length;i++){
			HashMap map = new HashMap();
			map.put("ItemTitle", industryNames[i]);  
	        map.put("ItemValue", industryCodes[i]);	        
	        itemList.add(map);
		}
 
        SimpleAdapter mSimpleAdapter = new SimpleAdapter(context, itemList,
        	R.layout.select_dialog_item_no_tick, new String[] {"ItemTitle"},
        	new int[] { R.id.text1 });
		listView.setAdapter(mSimpleAdapter);		
	    listView.setOnItemClickListener(new PickerItemClickListener(this));
	}
	
	
	public void setTargetView(TextView targetView){
		this.targetView = targetView;
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists, with
	 * this picker as owner, before show attaches it.
	 */
	private View.OnClickListener cancelListener = new PickerCancelListener2(this);

}
