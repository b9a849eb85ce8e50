/*
 * Shows the interview-notice list. initViews loads rows into a ListView through a SimpleAdapter,
 * sets button and title texts, and reveals a hint view when the list has no rows. initListeners
 * wires item clicks, long clicks and the back, extra and bottom buttons to listener classes built
 * with this activity. Those classes can reach the package-visible adapter, items, selectionMode
 * and deleteMode fields, and they can call setItemVisibility to toggle widgets inside each row.
 * The order inside initViews matters: loadItems sets the adapter before the empty check counts it.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyResumeCenterInterviewPage extends Activity {

	private Button backButton;

	private TextView titleText;
	private TextView emptyView;

	private View.OnClickListener clickListener;

	Button bottomButton;

	ListView interviewList;//面试通知列表

	Button extraButton;
	SimpleAdapter adapter;
	/**
	 * Package-visible flags, both false at start; nothing in this class changes them.
	 */
	boolean selectionMode = false;
	boolean deleteMode = false;

	ArrayList items;

	/**
	 * Touches only the row views the ListView holds as children, which are the rows currently on
	 * screen. doType 0 shows or hides each checkbox according to isCurrent. doType 1 hides every
	 * visible delete button and ignores isCurrent. doType 2 shows or hides the interview time. Any
	 * other value does nothing.
	 */
	final void setItemVisibility(ListView listView, int doType, boolean isCurrent) {
		//0是checkbox，1是delete按钮，2是面试时间
		if (doType == 0) {
			for (int i = 0; i < listView.getChildCount(); i++) {
				if (isCurrent) {
					((CheckBox) listView.getChildAt(i)
							.findViewById(
									R.id.cb_selection_item_is_selected))
							.setVisibility(View.VISIBLE);
				} else {
					((CheckBox) listView.getChildAt(i)
							.findViewById(
									R.id.cb_selection_item_is_selected))
							.setVisibility(View.GONE);
				}
			}
		}
		//隐藏已显示的删除按钮
		else if (doType == 1){
			for (int i = 0; i < listView.getChildCount(); i++) {
				Button btn = (Button) listView.getChildAt(i).findViewById(R.id.button_delete_slideview);
				if (((Button) listView.getChildAt(i).findViewById(R.id.button_delete_slideview))
						.getVisibility() == View.VISIBLE){
					btn.setVisibility(View.GONE);
				}
			}
		}
		//面试时间是否显示
		else if (doType == 2){
			for (int i = 0; i < listView.getChildCount(); i++){
				if (isCurrent){
					((TextView) listView.getChildAt(i)
							.findViewById(
									R.id.tv_interview_time))
							.setVisibility(View.VISIBLE);
				} else {
					((TextView) listView.getChildAt(i)
							.findViewById(
							R.id.tv_interview_time))
							.setVisibility(View.GONE);
				}
			}
		}

	}

	final void clearSelection() {
	}

	private void initViews() {
		setContentView(R.layout.my_resume_center_interview_page);

		backButton = (Button) findViewById(R.id.button_back);
		extraButton = (Button)findViewById(R.id.button_extra);

		titleText = (TextView) findViewById(R.id.text_top_bar_title);
		
		bottomButton = (Button) findViewById(R.id.button_bottom);

		interviewList = (ListView)findViewById(R.id.list_new);
		interviewList.setDividerHeight(0);
		loadItems();
		if (extraButton != null){
			extraButton.setText(R.string.top_bar_button_del_interview_notify);
		}
		
		if (titleText != null) {
			titleText.setText(R.string.top_bar_title_interview_notify);
		}
		
		//当列表中没有数据时，显示提示信息
		emptyView = (TextView)findViewById(R.id.titp_interview_notify_no_intereview);
		// getCount comes from the adapter that loadItems just installed; without it the count
		// would be 0.
		if(interviewList.getCount() == 0){
			emptyView.setVisibility(View.VISIBLE);
		}

	}
	
	private void initListeners() {
		
		interviewList.setOnItemLongClickListener(new InterviewLongClickListener(this));
		
		interviewList.setOnItemClickListener(new InterviewItemClickListener(this));
					
		clickListener = new InterviewClickListener(this);
		if (backButton != null) {
			backButton.setOnClickListener(clickListener);
		}
		if (extraButton != null) {
			extraButton.setOnClickListener(clickListener);
		}
		if (bottomButton != null) {
			bottomButton.setOnClickListener(clickListener);
		}
		
	}


	//获取面试通知
	public void loadItems(){
		// Replaces items and the adapter on every call, so calling it again resets all rows.
		items = new ArrayList();
		for(int i=0;i<10;i++)
		{
			// Each key matches an entry in from, and SimpleAdapter puts that key's value into the
			// view whose id sits at the same index in to. For example, row i=3 shows "3" joined to
			// the fixed job title in tv_interview_item_work.
			HashMap<String,Object> map = new HashMap<String ,Object>();
			map.put("tv_interview_item_work", i+"android工程师");
			map.put("tv_interview_item_area", "广东深圳");
			map.put("tv_interview_item_company", "样例企业集团");
			map.put("tv_interview_time", "2010.11.06");
			items.add(map);
		}
		String[] from ={"tv_interview_item_work","tv_interview_item_area","tv_interview_item_company","tv_interview_time" };
		int [] to={R.id.tv_interview_item_work,R.id.tv_interview_item_area,R.id.tv_interview_item_company,R.id.tv_interview_time};
		adapter=new SimpleAdapter(this,items, R.layout.my_resume_center_interview_item,from,to);
		this.interviewList.setAdapter(adapter);
	}

	// *******************************************************************activity
	// lifecycle callbacks 以下

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		initListeners();
	}
}
