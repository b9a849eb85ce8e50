/*
 * Shows a list screen for the resume center. onCreate runs initViews first, which also calls
 * loadData, and then bindListeners, so every listener is attached to views already found. loadData
 * fills a ListView through a SimpleAdapter with ten generated rows, and an empty-state label
 * appears when the adapter holds no rows. Item clicks, long clicks and the back, manage and action
 * buttons go to separate listener objects that each receive this activity. setChildVisibility lets
 * callers switch per-row check boxes, delete buttons and time labels.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import pjob.net.R;

public class MyResumeCenterWhoseePage extends Activity{

	ListView listView;

	SimpleAdapter adapter;
	ArrayList items;
	Button actionButton;
	boolean selectMode = false;
	boolean deleteMode = false;	
	Button manageButton;
	
	private Button backButton;
	private TextView titleText;

	private TextView emptyView;

	// type 0: select boxes, type 1: hide delete buttons, type 2: time labels
	final void setChildVisibility(ListView lv,int type,boolean selectMode){
		if (type == 0){
			// Only rows that are currently laid out are visited, because getChildCount counts
			// child views rather than adapter items; rows outside the visible window are left as
			// they are.
			for(int i=0;i<lv.getChildCount();i++){
				if (selectMode){
					CheckBox cb = (CheckBox) lv.getChildAt(i).findViewById(R.id.cb_whosee);
					cb.setVisibility(View.VISIBLE);
				}else{
					CheckBox cb = (CheckBox) lv.getChildAt(i).findViewById(R.id.cb_whosee);
					cb.setVisibility(View.GONE);
					
				}
			}
		}else if(type==1){
			// This branch ignores selectMode and only ever hides: a row's delete button is set to
			// GONE only when it is currently visible.
			for(int i=0;i<lv.getChildCount();i++){
				Button deleteButton = (Button) lv.getChildAt(i).findViewById(R.id.delete_whosee);
				if (((Button) lv.getChildAt(i).findViewById(R.id.delete_whosee)).getVisibility() == View.VISIBLE){
					deleteButton.setVisibility(View.GONE);
				}
			}
		
		}else if(type==2){	
			for(int i=0;i<lv.getChildCount();i++){
				if (selectMode){
					TextView timeView = (TextView) lv.getChildAt(i).findViewById(R.id.tv_interview_item_time);
					timeView.setVisibility(View.VISIBLE);
				}else{
					TextView timeView = (TextView) lv.getChildAt(i).findViewById(R.id.tv_interview_item_time);
					timeView.setVisibility(View.GONE);
				}
			}
		}
	}
	
	final void refresh(){
		
	}
	
	private void initViews() {
		setContentView(R.layout.resume_center_newversion_whosee);
		backButton = (Button) findViewById(R.id.back);

        manageButton = (Button) findViewById(R.id.resume_center_manage);
		titleText = (TextView) findViewById(R.id.title_view);
        actionButton = (Button) findViewById(R.id.resume_center_actions);
        listView = (ListView) findViewById(R.id.resume_center_whosee_list);
		listView.setDividerHeight(0);
		// Runs before emptyView is looked up; the ListView has no laid-out children yet during
		// onCreate, so the empty check below uses the item count rather than the child count.
		loadData();

		if(manageButton != null){
			manageButton.setText(R.string.resume_center_onItem3Select);
		}
		if (titleText != null)
			titleText.setText(R.string.resume_center_onItem3Select_name);

		// The empty label is shown only here, when the adapter count is zero; nothing in this
		// class hides it again.
		emptyView = (TextView) findViewById(R.id.resume_center_whosee_empty_text);
		if (listView.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	private void bindListeners() {
		OnItemLongClickListener longClickListener = new ResumeCenterLongClickListener(this);
		OnItemClickListener itemClickListener = new ResumeCenterItemClickListener(this);
		listView.setOnItemLongClickListener(longClickListener);
		listView.setOnItemClickListener(itemClickListener);
		
        // A single listener instance serves all three buttons, and each button is attached only if
        // the layout contains it.
        clickListener = new ResumeCenterActionListener(this);
        if (backButton != null) {
			backButton.setOnClickListener(clickListener);
		}
		if (manageButton != null) {
			manageButton.setOnClickListener(clickListener);
		}
		if (actionButton != null) {
			actionButton.setOnClickListener(clickListener);
		}
	}
	private View.OnClickListener clickListener;

	public void loadData() {
		items = new ArrayList();
		// The ten rows share the same area, company and date, and only the work title is numbered;
		// for example, i = 3 gives "3android工程师".
		for (int i = 0; i < 10; i++) {
			HashMap item = new HashMap();
			item.put("tv_interview_item_work", i +"android工程师");
			item.put("tv_interview_item_area", "广东深圳");
			item.put("tv_interview_item_company", "示例网络集团");
			item.put("tv_interview_time", "2010.11.06");
			items.add(item);
		}
		// params and controls are matched by index, so the fourth key, "tv_interview_time", fills
		// R.id.tv_interview_item_time; both arrays must keep the same length and order.
		String[] params = {"tv_interview_item_work", "tv_interview_item_area", "tv_interview_item_company","tv_interview_time"};
		int[] controls = {R.id.tv_interview_item_work, R.id.tv_interview_item_area, 
				R.id.tv_interview_item_company,R.id.tv_interview_item_time };
		// Each call builds a new item list and adapter and replaces the ListView's adapter.
		adapter = new SimpleAdapter(this, items, R.layout.resume_center_item,
				params, controls);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		bindListeners();
	}
	
}
