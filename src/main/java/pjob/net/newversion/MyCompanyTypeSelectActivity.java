/*
 * Single-choice list of company type labels. The row given by the "typeIndex" extra is checked
 * when the screen opens, with 3 used when the extra is missing. Tapping a row sends its index back
 * under "typeIndex" with result code 1000 and closes the screen.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import pjob.net.R;
import pjob.net.adapter.CompanyTypeAdapter;

public class MyCompanyTypeSelectActivity extends Activity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	private ListView listView;

	/**
	 * The order of this array defines the index returned to the caller, starting at 0 for the
	 * first label.
	 */
	private String[] companyTypes = { "不限", "国有企业", "外资企业", "合资企业",
			"私营企业", "民营企业", "股份制企业", "集体企业", "集体事业", "乡镇企业", "行政机关",
			"社会团体", "事业单位", "跨国公司(集团)", "其他" };

	private void initView() {

		// Must come before setContentView, because Android rejects window feature requests made
		// after the content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_edu_email_item);

		int position = this.getIntent().getIntExtra("typeIndex", 3);

		listView = (ListView) this.findViewById(R.id.resume_new_email_lv);
		CompanyTypeAdapter adapter = new CompanyTypeAdapter(this, companyTypes);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemSelectedListener(this);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setItemChecked(position, true);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.putExtra("typeIndex", position);
		// The result code is 1000, not RESULT_OK, so the caller has to test for 1000.
		setResult(1000, intent);
		this.finish();
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
