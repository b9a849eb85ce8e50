/*
 * A screen for job application records: it sets the title, shows either an empty-state text or the
 * list, and makes the back button close the page through ApplyRecordsClickListener.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import pjob.net.R;

public class MyResumeCenterApplyRecords extends Activity {

	private Button backButton;
	private Button actionButton;
	private View.OnClickListener clickListener;
	private TextView titleView;
	private ListView recordList;
	private TextView emptyView;
	
	private void initViews() {
		setContentView(R.layout.newversion_resume_applyrecords);
		backButton = (Button) findViewById(R.id.backButton);
		actionButton = (Button) findViewById(R.id.rightButton);
		titleView = (TextView) findViewById(R.id.titleTextView);
		
		if (titleView != null) {
			titleView.setText(R.string.apply_show_position_records);
		}
		
		emptyView = (TextView) findViewById(R.id.mycustomer_empty);
		
		recordList = (ListView) findViewById(R.id.list_apply_records);
		
		// Only the list itself is required here, and the empty view is optional. INVISIBLE hides
		// the list but keeps its layout space. The right-hand button is shown only when there are
		// rows.
		if (recordList != null) {
			if (recordList.getCount() <= 0) {
				if (emptyView != null) {
					emptyView.setVisibility(View.VISIBLE);
				}
				recordList.setVisibility(View.INVISIBLE);
			} else {
				if (emptyView != null) {
					emptyView.setVisibility(View.GONE);
				}
				recordList.setVisibility(View.VISIBLE);
				
				if (actionButton != null) {
					actionButton.setText(R.string.newversion_apply_records_title);
					actionButton.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	private void initListeners() {
		clickListener = new ApplyRecordsClickListener(this);
		
		if (backButton != null)
			backButton.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews();
		initListeners();
	}
	
}
