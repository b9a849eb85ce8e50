/*
 * Lists the resume's education entries and lets each one be opened for editing, deleted or
 * selected. Each onResume reads the shared MyResumeActivity.resumeJson. When that JSON is present,
 * message 35 goes to the EduMainHandler; otherwise a progress dialog appears and a
 * PersonalInfoLoader2 is started. loadEducations rebuilds both the educations list and the row
 * views from the "educationList" array in one loop, so row i always matches entity i, and
 * bindItemListeners depends on that match to tag rows with entity ids. checkMode 1 makes each
 * rebuilt row show its check box.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.base.PrintApplication;
import pjob.net.R;
import pjob.net.bean.EducationEntity;
import pjob.net.dialog.MessageDialog;

public class MyResumeEduMain extends Activity {

	static MessageDialog progressDialog;
	private Button backButton;
	private TextView titleText;
	LinearLayout listLayout;
	ArrayList educations;
	JSONObject resumeJson;
	Context context;
	PrintApplication app;
	Button manageButton;
	Button addButton;
	Button cancelButton;
	boolean manageMode = false;
	int checkMode = 0;

	/**
	 * Copies the entity at position into the same extra keys that MyResumeEduEditPage.fillFields
	 * reads, with flag true so the edit page fills its fields from them.
	 */
	void openEditPage(int position) {
		try {
			Intent intent = new Intent(this, MyResumeEduEditPage.class);
			Bundle bundle = new Bundle();
			bundle.putString("beginDate", ((EducationEntity) educations.get(position)).getBeginDate());
			bundle.putString("id", ((EducationEntity) educations.get(position)).getId());
			bundle.putString("endDate", ((EducationEntity) educations.get(position)).getEndDate());
			bundle.putString("certificate", ((EducationEntity) educations.get(position)).getCertificate());
			bundle.putString("degreeID", ((EducationEntity) educations.get(position)).getDegreeID());
			bundle.putString("degreeName", ((EducationEntity) educations.get(position)).getDegreeName());
			bundle.putString("schoolName", ((EducationEntity) educations.get(position)).getSchoolName());
			bundle.putString("speciality", ((EducationEntity) educations.get(position)).getSpeciality());
			bundle.putBoolean("flag", true);
			intent.putExtras(bundle);
			startActivity(intent);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
			Log.e("MyResumeEduMain====>>", "数组索引越界异常......");
			MyResumeActivity.resumeJson = null;
			finish();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Stops at the first visible delete button; an empty layout returns false.
	 */
	boolean anyButtonVisible(LinearLayout listLayout) {
		boolean result = false;
		for (int i = 0; i < listLayout.getChildCount(); i++) {
			Button deleteButton = (Button) listLayout.getChildAt(i)
					.findViewById(R.id.bt_edu_item_delete);
			if (deleteButton.getVisibility() == View.VISIBLE) {
				result = true;
				break;
			}
		}
		return result;
	}

	final void hideButtons(LinearLayout listLayout) {
		for (int i = 0; i < listLayout.getChildCount(); i++) {
			Button deleteButton = (Button) listLayout.getChildAt(i)
					.findViewById(R.id.bt_edu_item_delete);
			deleteButton.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		setContentView(R.layout.new_resume_main_edu);
		backButton = (Button) findViewById(R.id.back);
		manageButton = (Button) findViewById(R.id.resume_center_manage);
		if (manageButton != null) {
			manageButton.setText(R.string.resume_center_onItem3Select);
			manageButton.setVisibility(View.VISIBLE);
		}
		
		titleText = (TextView) findViewById(R.id.title_view);
		if(titleText != null) {
			titleText.setText(R.string.resume_center_edu_title);
		}
		
		addButton = (Button) findViewById(R.id.bt_resume_center_item_add);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		listLayout = (LinearLayout) findViewById(R.id.educations_hasAdd);
	}

	private void bindItemListeners() {
		longClickListener = new EduMainLongClickListener(this);
		// Rows and educations are filled in the same loop, so index i names the same entry in
		// both. Each row is tagged with its entity id, and its delete button is tagged with the
		// row.
		for (int i = 0; i < listLayout.getChildCount(); i++) {
			RelativeLayout group = (RelativeLayout) listLayout.getChildAt(i);
			group.setTag(((EducationEntity) educations.get(i)).getId());
			Button deleteButton = (Button) group
					.findViewById(R.id.bt_edu_item_delete);
			deleteButton.setTag(group);
			deleteButton.setOnClickListener(new EduItemClickListener(this,group));
			CheckBox cb = (CheckBox) group.findViewById(R.id.edu_item_select);
			cb.setOnCheckedChangeListener(new EduItemCheckedListener(this,group));
			group.setOnClickListener(new EduMainClickListener(this));
			group.setOnLongClickListener(longClickListener);
		}
	}
	private void bindListeners() {
		clickListener = new EduMainActionListener(this);
		if (backButton != null) {
			backButton.setOnClickListener(clickListener);
		}
		if (addButton != null) {
			addButton.setOnClickListener(clickListener);
		}
		if (manageButton != null) {
			manageButton.setOnClickListener(clickListener);
		}
		if (cancelButton != null) {
			cancelButton.setOnClickListener(clickListener);
		}
	}
	private View.OnClickListener clickListener;
	private View.OnLongClickListener longClickListener;

	final void showLoading() {
		progressDialog = new MessageDialog(context, 180, 180,
				R.layout.custom_message_dialog_2, R.style.rotating_progress);
		progressDialog.show();
		TextView txt = (TextView) progressDialog.findViewById(R.id.textView1);
		txt.setText(R.string.load_txt);
		new PersonalInfoLoader2(this).start();
	}

	
	public void loadEducations() {
		try {
			// onResume already sets a new list, so this clear matters when loadEducations runs
			// again through refreshView.
			if (educations != null) {
				educations.clear();
			}
			if (listLayout != null) {
				listLayout.removeAllViews();
			}
			LayoutInflater inflater = LayoutInflater.from(this);
			if (resumeJson != null) {
				JSONArray array = resumeJson.getJSONArray("educationList");
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					EducationEntity entity = new EducationEntity();
					RelativeLayout eduItem = (RelativeLayout) inflater.inflate(R.layout.new_resume_main_edu_item,null);
					// Each row's view id is its index in the array, so the third entry gets id 2.
					eduItem.setId(i);
					TextView degreeText = (TextView) eduItem.findViewById(R.id.degreeName);
					TextView periodText = (TextView) eduItem.findViewById(R.id.period);
					TextView schoolText = (TextView) eduItem.findViewById(R.id.schoolName);
					TextView specialityText = (TextView) eduItem.findViewById(R.id.speciality);
					if (checkMode == 1) {
						CheckBox cb = (CheckBox) eduItem.findViewById(R.id.edu_item_select);
						cb.setVisibility(View.VISIBLE);
					}
					
					degreeText.setText(item.getString("degreeName"));
					periodText.setText(item.getString("beginDate")+"~"+item.getString("endDate"));
					schoolText.setText(item.getString("schoolName"));
					specialityText.setText(item.getString("speciality"));
					
					// The JSON id is read as an int and stored as text, so 17 becomes "17". A
					// missing key throws JSONException, which ends the loop and keeps the rows
					// already added.
					entity.setId(String.valueOf(item.getInt("id")));
					entity.setBeginDate(item.getString("beginDate"));
					entity.setEndDate(item.getString("endDate"));
					entity.setCertificate(item.getString("certificate"));
					entity.setDegreeID(item.getString("degreeID"));
					entity.setDegreeName(item.getString("degreeName"));
					entity.setSchoolName(item.getString("schoolName"));
					entity.setSpeciality(item.getString("speciality"));					
					educations.add(entity);
					listLayout.addView(eduItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// With no entries the page returns to its normal state: manage mode and check boxes off,
		// the add button shown and the cancel button hidden.
		if (educations.size() == 0) {
			manageMode  = false;
			checkMode  = 0;
			manageButton.setText("管理");
			addButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
		}
	}

    protected void deleteEducation(String id, final int mode) {
		new EduDeleteThread(this, id, mode).start();
	}

	
	/**
	 * Rows are rebuilt before their listeners are bound, because bindItemListeners walks the
	 * layout's current children.
	 */
	public void refreshView() {
		loadEducations();
		bindItemListeners();
		bindListeners();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		app = (PrintApplication) getApplication();
		initViews();
		bindListeners();
	}
	Handler handler = new EduMainHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeJson = MyResumeActivity.resumeJson;
		// A fresh list is made on every resume, before either the handler message or the loader
		// runs, so entries from an earlier visit are not carried over.
		educations = new ArrayList();
		if (resumeJson != null) {
			Message msg = handler.obtainMessage(35);
			handler.sendMessage(msg);
		} else {
			showLoading();
		}
	}
	
}
