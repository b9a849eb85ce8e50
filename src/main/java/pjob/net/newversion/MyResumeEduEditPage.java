/*
 * Edits one education entry of a resume. onCreate finds the fields and attaches a shared click
 * listener; when the launching extras carry flag = true, it pre-fills every field and the record
 * id from those extras. Begin and end dates are picked in MyDatePickDialogActivity under request
 * codes 1000 and 1001, and the returned year and month are checked and written back in
 * onActivityResult. Saving needs school, speciality, degree and both dates, then shows a progress
 * dialog and hands the values and id to an EduSaveThread. On back press the fields are compared
 * with their starting values, and the user is asked before leaving if they differ.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.search.SearchPrefs;
import pjob.net.util.DateUtils;
import pjob.net.util.ToastUtil;

public class MyResumeEduEditPage extends Activity {

	/**
	 * Static, so all instances share it; onDestroy dismisses and clears it only while it is still
	 * showing.
	 */
	static MessageDialog progressDialog;
	protected Context context;
	private EditText schoolEdit;
	private EditText specialityEdit;
	EditText certificateEdit;
	TextView degreeText;
	private TextView beginDateText;
    private TextView endDateText;
	private TextView titleText;

    private Button backButton;
    private Button saveButton;

	Dialog dialog;
	Bundle extras;
	String beginDate;
	String endDate;

	/**
	 * degreeNames and degreeIds are parallel by index; for example, "本科" at index 5 pairs with
	 * "50".
	 */
	protected String[] degreeNames = { "初中", "高中", "中技", "中专", "大专", "本科",
			"硕士", "博士", "其他" };
	protected String[] degreeIds = { "10", "20", "25", "30", "40", "50", "60",
			"70", "80" };
	/**
	 * Stays empty for a new entry; fillFields replaces it with the edited record's id, which
	 * saveEducation passes to saveToServer.
	 */
	private String id = "";

	

	void openDatePicker(int code) {
		Intent intent =	 new Intent(getApplicationContext(),MyDatePickDialogActivity.class);
		// The current text of the matching date field goes out as the "birthday" extra; any other
		// code launches the picker with no extra, and onActivityResult acts only on 1000 and 1001.
		switch (code){
		case (1000):
			intent.putExtra("birthday", beginDateText.getText().toString().trim());
			break;
		case (1001):
			intent.putExtra("birthday", endDateText.getText().toString().trim());
			break;
		}
		startActivityForResult(intent, code);
	}
	
	private void initViews() {
		setContentView(R.layout.new_resume_edit_edu);
        backButton = (Button) findViewById(R.id.back);
        saveButton = (Button) findViewById(R.id.resume_center_manage);
		if (saveButton != null) {
			saveButton.setText(R.string.save_edit);
			saveButton.setVisibility(View.VISIBLE);
		}
		
		titleText = (TextView) findViewById(R.id.title_view);
		if(titleText != null) {
			titleText.setText(R.string.resume_center_edu_title);
		}

		schoolEdit = (EditText)  findViewById(R.id.schoolName_edit);
		specialityEdit = (EditText)  findViewById(R.id.speciality_edit);
		degreeText =  (TextView) findViewById(R.id.degreeName_text);
		certificateEdit = (EditText)  findViewById(R.id.certificate_edit);
        beginDateText =  (TextView) findViewById(R.id.beginDate_text);
        endDateText = (TextView)  findViewById(R.id.endDate_text);
    }

    private void bindListeners() {
		clickListener = new EduEditClickListener(this);
		if (backButton != null) {
			backButton.setOnClickListener(clickListener);
		}
		if (saveButton != null) {
			saveButton.setOnClickListener(clickListener);
		}
		if (beginDateText != null) {
			beginDateText.setOnClickListener(clickListener);
		}
		if (endDateText != null) {
			endDateText.setOnClickListener(clickListener);
		}
		if (degreeText != null) {
			degreeText.setOnClickListener(clickListener);
		}
    }

    private View.OnClickListener clickListener;
    
	final void saveEducation() {
		String schoolName = schoolEdit.getText().toString();
		String speciality = specialityEdit.getText().toString();
		String degreeName = degreeText.getText().toString();
		String certificate = certificateEdit.getText().toString();
		String beginDate = beginDateText.getText().toString();
		String endDate = endDateText.getText().toString();

		// The certificate is read but is not part of params, so it may stay empty without blocking
		// the save.
		String[] params = { schoolName, speciality, degreeName, beginDate,
				endDate };
		if (!allFilled(params)) {
			Toast.makeText(this, "信息填写不完整！", Toast.LENGTH_SHORT).show();
		} else {
			saveToServer(params, id);
		}

	}

	final void showExitDialog() {
		View v = View.inflate(this, R.layout.dialog_exit, null);
		dialog = new Dialog(this, R.style.dialogstyle);
		dialog.setContentView(v);
		Window dialogWindow = dialog.getWindow();
		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// The dialog takes 80% of the display width, e.g. 864 px on a 1080 px screen, at 0.9
		// alpha.
		p.width = (int) (d.getWidth() * 0.8);
		p.alpha = 0.9f;
		dialogWindow.setAttributes(p);
		dialog.show();
		Button yesButton = (Button) v.findViewById(R.id.yes);
		Button noButton = (Button) v.findViewById(R.id.no);
		yesButton.setOnClickListener(exitDialogListener);
		noButton.setOnClickListener(exitDialogListener);
	}
	

	View.OnClickListener exitDialogListener = new View.OnClickListener() {
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.yes:
				// Yes saves without dismissing the dialog, so if a field is empty only the toast
				// appears and the dialog stays open.
				saveEducation();
				break;
			case R.id.no:
				dialog.dismiss();
				new SearchPrefs(40, "0", context);
				finish();
				break;
			}
		}
	};

	/**
	 * Returns 1 when nothing changed and 0 otherwise. In edit mode each field must equal its extra
	 * exactly, so a missing extra counts as a change; in add mode every field must be empty.
	 */
	final int isUnchanged() {
		boolean result = true;
		if (extras.getBoolean("flag")) {
			result = (schoolEdit.getText().toString().equals(
					extras.getString("schoolName"))
					&& specialityEdit.getText().toString().equals(
							extras.getString("speciality"))
							&& degreeText.getText().toString().equals(
									extras.getString("degreeName"))
									&& certificateEdit.getText().toString().equals(
											extras.getString("certificate"))
											&& beginDateText.getText().toString().equals(
													extras.getString("beginDate"))
													&& endDateText.getText().toString().equals(
															extras.getString("endDate")));
		} else {
			result = (schoolEdit.getText().toString().equals("")
					&& specialityEdit.getText().toString().equals("")
					&& degreeText.getText().toString().equals("")
					&& certificateEdit.getText().toString().equals("")
					&& beginDateText.getText().toString().equals("") && endDateText
					.getText().toString().equals(""));
		}
		if (result)
			return 1;
		else
			return 0;
	}

	public void fillFields(Bundle bundle) {
		id = bundle.getString("id");
		schoolEdit.setText(bundle.getString("schoolName"));
		specialityEdit.setText(bundle.getString("speciality"));
		// The degree id is kept on the degree label's tag, while the label's text holds the name.
		degreeText.setTag(bundle.getString("degreeID"));
		degreeText.setText(bundle.getString("degreeName"));
		certificateEdit.setText(bundle.getString("certificate"));
		beginDateText.setText(bundle.getString("beginDate"));
		endDateText.setText(bundle.getString("endDate"));
	}

    protected void saveToServer(String[] params, final String id) {
		// The progress dialog is shown before the background thread starts, so it is visible for
		// the whole save.
		progressDialog = new MessageDialog(context, 180, 180,
				R.layout.custom_message_dialog_2, R.style.rotating_progress);
		progressDialog.show();
		TextView txt = (TextView) progressDialog.findViewById(R.id.textView1);
		txt.setText("正在保存...");
		new EduSaveThread(this, params, id).start();
	}

	/**
	 * A null array counts as all filled; otherwise the first null or empty entry returns false.
	 */
	public boolean allFilled(String[] params) {
		if (params != null) {
			for (String param : params) {
				if (param == null || param.equals("")) {
					return false;
				}
			}
			return true;
		}
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		try {
			// Extras arrive as strings. A result with no intent, such as a cancelled picker, or a
			// non-numeric value throws here, and the empty catch leaves both date fields
			// unchanged.
			int year = Integer.parseInt(intent.getStringExtra("year"));
			int month = Integer.parseInt(intent.getStringExtra("month"));
					int day = Integer.parseInt(intent.getStringExtra("day")); 
				if (requestCode == 1000) {
					if (beginDateText != null) {
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");   
						Date curDate = Calendar.getInstance().getTime();
						String sysDate = dateFormat.format(curDate);
						// The picker's month is zero-based, so month 2 of 2021 stores "2021-3"
						// here, while the field shows "2021-03" because months below 9 get a
						// leading zero.
						beginDate = year + "-" + (month+1);
						// The date is written only when DateUtils.isNotAfter accepts it against
						// the current year-month in yyyy-MM form; otherwise a toast asks for a
						// correct date.
						boolean isPass = DateUtils.isNotAfter(sysDate, beginDate);
						if (isPass) {
							if(month < 9){
								beginDateText.setText(year + "-" + "0" + (month + 1));
							}else{
								beginDateText.setText(year + "-" + (month + 1));
							}
						} else {
							ToastUtil.showToast(this, "请输入正确的日期");
						}
					}
				} else if (requestCode == 1001) {
					if (endDateText != null) {
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");   
						Date curDate = Calendar.getInstance().getTime();
						String sysDate = dateFormat.format(curDate);
						endDate = year + "-" + (month+1);
						boolean isPass = DateUtils.isNotAfter(sysDate, endDate);
						// The end date must also be no earlier than the shown begin date, when one
						// has been set.
						String shownBegin = beginDateText.getText().toString().trim();
						// isPass2 already contains isPass, so the end date is rejected when either
						// comparison fails.
						boolean isPass2 = isPass && (shownBegin.length() == 0
								|| DateUtils.isNotAfter(endDate, shownBegin));
						if (isPass && isPass2) {
							if(month < 9){
								endDateText.setText(year + "-" + "0" + (month + 1));
							}else{
								endDateText.setText(year + "-" + (month + 1));
							}
						} else {
							ToastUtil.showToast(this, "请输入正确的日期");
						}
					}
				}
		} catch (Exception e) {
		}
	}

	

	@Override
	public void onBackPressed() {
		// If nothing changed, the page leaves at once after a SearchPrefs call with 37; if
		// anything changed, the exit dialog is shown instead.
		if (isUnchanged() == 0) {
			showExitDialog();
		} else {
			new SearchPrefs(37, "0", context);
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		initViews();
		bindListeners();

		// Assumes the launching intent carries extras; flag true means an existing entry is being
		// edited.
		extras = getIntent().getExtras();
		if (extras.getBoolean("flag")) {
			fillFields(extras);
		}
	}

    /**
     * Created by a field initializer, so it exists before onCreate runs; it is given this
     * activity.
     */
    Handler handler = new EduEditHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		
	}

}
