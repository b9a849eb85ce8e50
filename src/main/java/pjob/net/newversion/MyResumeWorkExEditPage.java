/*
 * Provides the form for adding a new work-experience record or editing one that was passed in.
 * onCreate builds the views, wires every clickable field to one shared listener, and fills the
 * form when the intent's "flag" extra is true. Date and company-type choices come back through
 * onActivityResult under request codes 1 to 3, and only result code 1000 is handled. Saving
 * validates the fields in a fixed order and hands the values to SaveWorkThread. Pressing back
 * compares the form with its starting values and either closes the screen or asks before leaving.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.search.SearchPrefs;
import pjob.net.util.DateUtils;
import pjob.net.util.IndustryPicker;
import pjob.net.util.JobCategoryPicker;
import pjob.net.util.ToastUtil;

/**
 * 填写工作经历的activity
 */
public class MyResumeWorkExEditPage extends Activity {
	// ================== 界面控件 ==================
	private Button backButton;
	private Button saveButton;
	private TextView titleView;
	/**
	 * Both date views start out holding the "yyyy-MM" text shown to the user; their current text
	 * is passed to the date picker and read again on submit.
	 */
	private TextView beginDateView;
	private TextView endDateView;
	private EditText companyNameInput;
	private TextView companyTypeView;
	private TextView callingView;
	private TextView jobFunctionView;
	private EditText otherPositionInput;
	private EditText descriptionInput;
	private EditText leftReasonInput;
	private Button deleteButton;

	/**
	 * Set to this activity in onCreate.
	 */
	Context context;
	/**
	 * Created and shown only when submitForm passes every check, just before the save thread
	 * starts.
	 */
	MessageDialog progressDialog;
	// ================== 状态与标识 ==================
	String recordId = "";
	private View.OnClickListener formClickListener;
	// ================== 退出确认对话框 ==================
	Dialog exitDialog;
	/**
	 * Index into typeNames, so it must stay between 0 and 14 while it is shown; 0 is "不限" and is
	 * the value the form starts with.
	 */
	private int typeIndex = 0;
	private String[] typeNames = {"不限", "国有企业", "外资企业", "合资企业", "私营企业", "民营企业", "股份制企业",
			"集体企业", "集体事业", "乡镇企业", "行政机关", "社会团体", "事业单位", "跨国公司(集团)", "其他"};
	String draftText = "";
	/**
	 * Year and month in unpadded form, for example "2015-3", used for the date-range checks and
	 * not for display.
	 */
	String endYearMonth;
	String beginYearMonth;

	/**
	 * Request codes 1 and 2 match the cases in onActivityResult, which route the result to the
	 * begin or end handler; any other pickerType starts nothing.
	 */
	void showDatePicker(int pickerType) {
		Intent datePickerIntent = new Intent(getApplicationContext(),
				MyDatePickDialogActivity.class);
		switch (pickerType) {
			case 1 :
				datePickerIntent.putExtra("requestTypeTime", 1);
				datePickerIntent.putExtra("birthday",
						beginDateView.getText().toString().trim());
				startActivityForResult(datePickerIntent, 1);
				break;
			case 2 :
				datePickerIntent.putExtra("requestTypeTime", 2);
				datePickerIntent.putExtra("birthday",
						endDateView.getText().toString().trim());
				startActivityForResult(datePickerIntent, 2);
				break;
		}
	}

	/**
	 * Parses the picker result; the month extra is zero-based, so month = 0 is January and
	 * month + 1 is shown. Any parse failure or missing extra leaves the view unchanged, with no
	 * message.
	 */
	private void applyPickedBeginDate(Intent data) {
		try {
			int year = Integer.parseInt(data.getStringExtra("year"));
			int month = Integer.parseInt(data.getStringExtra("month"));
			Integer.parseInt(data.getStringExtra("day"));
			if (beginDateView != null) {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
				String today = formatter.format(Calendar
						.getInstance().getTime());
				// Stored unpadded, e.g. year 2015 with month = 2 gives "2015-3", while the view shows
				// "2015-03"; the end-date check compares against this stored form.
				beginYearMonth = year + "-" + (month + 1);
				// The begin date is accepted only when DateUtils.isNotBefore(today,
				// beginYearMonth) is true; otherwise a toast is shown and the view keeps its old
				// text, although beginYearMonth has already changed.
				boolean isBefore = DateUtils.isNotBefore(today, beginYearMonth);
				if (isBefore) {
					// Zero-pads months 1 to 9: month = 8 gives "-09", month = 9 gives "-10".
					if (month < 9) {
						beginDateView.setText(year + "-" + "0" + (month + 1));
					} else {
						beginDateView.setText(year + "-" + (month + 1));
					}
				} else {
					ToastUtil.showToast(this, "请输入正确的日期");
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * A checked "until now" box skips the date checks and shows the fixed resource text.
	 * Unparseable extras fall back to 1980 with month = 1, which shows as "1980-02".
	 */
	private void applyPickedEndDate(Intent data) {
		if (endDateView != null) {
			if (data.getBooleanExtra("checked", false)) {
				endDateView.setText(R.string.peoplestar_resume_enddate_today);
			} else {
				int year;
				int month;
				try {
					year = Integer.parseInt(data.getStringExtra("year"));
					month = Integer.parseInt(data.getStringExtra("month"));
					Integer.parseInt(data.getStringExtra("day"));
				} catch (Exception e) {
					year = 1980;
					month = 1;
				}
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
				String today = formatter.format(Calendar
						.getInstance().getTime());
				endYearMonth = year + "-" + (month + 1);
				boolean isBefore = DateUtils.isNotBefore(today, endYearMonth);
				// beginYearMonth is set when a begin date is picked in this screen or when a record
				// is loaded for editing.
				boolean isAfter = DateUtils.isNotBefore(endYearMonth, beginYearMonth);
				if (isBefore && isAfter) {
					if (month < 9) {
						endDateView.setText(year + "-" + "0" + (month + 1));
					} else {
						endDateView.setText(year + "-" + (month + 1));
					}

				} else {
					ToastUtil.showToast(this, "请输入正确的日期");
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code, including a cancelled picker, leaves the form as it is.
		if (resultCode == 1000) {
			switch (requestCode) {
				case 1 :
					applyPickedBeginDate(data);
					break;
				case 2 :
					applyPickedEndDate(data);
					break;
				// Request 3 comes from openCompanyTypeSelector.
				case 3 :
					applyTypeResult(data);
					break;
			}
		}
	}

	Handler handler = new WorkExEditHandler(this);

	void save(String deleteId) {
		submitForm(deleteId);
	}

	/**
	 * Validates required fields and starts the thread that saves the experience record.
	 *
	 * @param deleteId passed on to the save thread
	 */
	private void submitForm(String deleteId) {
		String bDate = beginDateView.getText().toString().trim();
		String eDate = endDateView.getText().toString().trim();
		String cName = companyNameInput.getText().toString().trim();
		// 0 ("不限") is sent as "-1"; the field itself is changed, so a later submit also sends -1.
		if (typeIndex == 0) {
			typeIndex = -1;
		}
		String cType = Integer.toString(typeIndex);
		// Sends the code stored in the view's tag, not the shown name; fillFields sets that tag
		// from "memCalling". An empty shown name sends "".
		String cCalling = callingView.getText().toString().equals("") ? "" : callingView
				.getTag().toString();
		System.out.println("++++++++++++++++++提交时候的行业为=" + cCalling);
		String jobFunction;
		System.out.println("++++++++++++++++++++++岗位="
				+ jobFunctionView.getTag());
		// Same rule as the industry: the id comes from the tag and is sent only when the view
		// shows a name.
		jobFunction = jobFunctionView.getText().toString().equals("")
				? ""
				: jobFunctionView.getTag().toString();
		System.out.println("++++++++++++++++++提交时的岗位是=" + jobFunction);
		String positionDes = otherPositionInput.getText().toString().trim();
		String expDes = descriptionInput.getText().toString().trim();
		String leftReason = leftReasonInput.getText().toString().trim();
		// Checks run in this order, and only the first missing field gets a toast. Job function,
		// other position and leaving reason are optional.
		if (cName.equals("")) {
			ToastUtil.showToast(this,
					getString(R.string.peoplestar_resume_workex_validation_companyname));
		} else if (bDate.equals("")) {
			ToastUtil.showToast(this,
					getString(R.string.peoplestar_resume_workex_validation_begindate));
		} else if (eDate.equals("")) {
			ToastUtil.showToast(this,
					getString(R.string.peoplestar_resume_workex_validation_enddate));
		} else if (cType.equals("")) {
			ToastUtil.showToast(this,
					getString(R.string.peoplestar_resume_workex_validation_companytype));
		} else if (cCalling.equals("")) {
			ToastUtil.showToast(this,
					getString(R.string.peoplestar_resume_workex_validation_calling));
		} else if (expDes.equals("")) {
			ToastUtil.showToast(this,
					getString(R.string.peoplestar_resume_workex_validation_expdesc) );
		} else {
			progressDialog = new MessageDialog(this, "更新中,请稍候...");
			progressDialog.show();
			// deleteId is passed on unchanged; the save itself runs off the UI thread.
			new SaveWorkThread(this, bDate, eDate, cName, cType, cCalling,
					jobFunction, positionDes, expDes, leftReason, deleteId)
					.start();
		}
	}

	private void initViews() {
		setContentView(R.layout.myself_resume_work_experience);
		backButton = (Button) findViewById(R.id.header_left_btn);
		saveButton = (Button) findViewById(R.id.header_right_btn);
		if (saveButton != null) {
			saveButton.setText(R.string.peoplestar_resume_workex_save);
			saveButton.setVisibility(View.VISIBLE);
		}
		titleView = (TextView) findViewById(R.id.header_text_center);
		if (titleView != null) {
			titleView.setText(R.string.peoplestar_resume_workex_title);
		}
		beginDateView = (TextView) findViewById(R.id.peoplestar_workex_beginTime);
		endDateView = (TextView) findViewById(R.id.peoplestar_workex_endTime);
		companyNameInput = (EditText) findViewById(R.id.peoplestar_workex_compent_name);
		companyTypeView = (TextView) findViewById(R.id.peoplestar_workex_compent_type);
		if (companyTypeView != null) {
			// typeIndex is still 0 here, so the view starts with "不限".
			companyTypeView.setText(typeNames[typeIndex]);
		}
		callingView = (TextView) findViewById(R.id.peoplestar_workex_calling);
		jobFunctionView = (TextView) findViewById(R.id.peoplestar_workex_position);
		otherPositionInput = (EditText) findViewById(R.id.peoplestar_workex_other_position);
		descriptionInput = (EditText) findViewById(R.id.peoplestar_workex_describe);
		leftReasonInput = (EditText) findViewById(R.id.peoplestar_workex_leaveReason);
		deleteButton = (Button) findViewById(R.id.btn_workex_delete);
	}

	/**
	 * Applies the company type selected from the child activity.
	 */
	private void applyTypeResult(Intent data) {
		if (companyTypeView != null) {
			// A result without the extra falls back to index 3, "合资企业".
			int picked = data.getIntExtra("typeIndex", 3);
			companyTypeView.setText(typeNames[picked]);
			typeIndex = picked;
		}
	}

	private void bindListeners() {
		// One listener instance serves every control; it tells the controls apart itself.
		formClickListener = new WorkExEditClickListener(this);
		if (backButton != null) {
			backButton.setOnClickListener(formClickListener);
		}
		if (saveButton != null) {
			saveButton.setOnClickListener(formClickListener);
		}
		if (beginDateView != null) {
			beginDateView.setOnClickListener(formClickListener);
		}
		if (endDateView != null) {
			endDateView.setOnClickListener(formClickListener);
		}
		if (companyTypeView != null) {
			companyTypeView.setOnClickListener(formClickListener);
		}
		if (callingView != null) {
			callingView.setOnClickListener(formClickListener);
		}
		if (jobFunctionView != null) {
			jobFunctionView.setOnClickListener(formClickListener);
		}
		if (deleteButton != null) {
			deleteButton.setOnClickListener(formClickListener);
		}
	}

	final void openCompanyTypeSelector() {
		Intent typeIntent = new Intent(this, MyCompanyTypeSelectActivity.class);
		// The current index is passed so the selector receives it; the choice returns to
		// applyTypeResult under request 3.
		typeIntent.putExtra("typeIndex", typeIndex);
		startActivityForResult(typeIntent, 3);
	}

	final void openCallingPicker() {
		IndustryPicker picker = new IndustryPicker(this);
		picker.setTargetView(callingView);
		picker.show(callingView, R.layout.company_calling);
	}

	final void openJobFunctionPicker() {
		JobCategoryPicker picker = new JobCategoryPicker(this, 2, false);
		picker.setSearchKeyword("pjob");
		picker.setTargetView(jobFunctionView);
		picker.showPopup(jobFunctionView, R.layout.job_category_picker);
	}

	/**
	 * The dialog is 80% of the screen width, so a 1080-pixel-wide display gives 864, at 0.9 alpha.
	 * Its cancel and exit buttons both go to dialogClickListener.
	 */
	final void showExitDialog() {
		// 主内容 Start
		View dialogView = View.inflate(this,
				R.layout.common_tips_dialog_widgets, null);
		exitDialog = new Dialog(this, R.style.taidaz_common_style_dialog);
		// 关联对话框以及定义的内容 End
		exitDialog.setContentView(dialogView);

		// 调整对话框的大小 Start
		Window window = exitDialog.getWindow();
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		// 获取对话框当前的参数值
		WindowManager.LayoutParams p = window.getAttributes();
		// 宽度为屏幕宽度 * 0.8
		p.width = (int) (defaultDisplay.getWidth() * 0.8);
		// 设置对话框的透明度
		p.alpha = 0.9f;
		// 设置对话框的参数值
		window.setAttributes(p);
		// 调整对话框的大小 End
		exitDialog.show();

		Button cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
		Button exitButton = (Button) dialogView.findViewById(R.id.btn_exit);
		cancelButton.setOnClickListener(dialogClickListener);
		exitButton.setOnClickListener(dialogClickListener);
	}

	/**
	 * Field initialisers run in declaration order when the activity object is built, so this
	 * listener exists before showExitDialog can run.
	 */
	View.OnClickListener dialogClickListener = new WorkExEditDialogListener(this);

	/**
	 * Reads the keys written by MyResumeWorkExMain.showEditPage. beginYearMonth takes the stored
	 * begin date as-is, so the end-date check has something to compare with even if the begin date
	 * is never re-picked.
	 */
	public void fillFields(Bundle bundle) {
		recordId = bundle.getString("id");
		beginDateView.setText(bundle.getString("beginDate"));
		beginYearMonth = bundle.getString("beginDate");
		endDateView.setText(bundle.getString("endDate"));
		companyNameInput.setText(bundle.getString("memName"));
		companyTypeView.setText(bundle.getString("memType_Name"));
		callingView.setText(bundle.getString("memCalling_Name"));
		callingView.setTag(bundle.getString("memCalling"));
		jobFunctionView.setText(bundle.getString("jobFunctionID_Name"));
		// "memType" must be an integer string; otherwise Integer.valueOf throws
		// NumberFormatException.
		typeIndex = Integer.valueOf(bundle.getString("memType"));
		jobFunctionView.setTag(bundle.getString("jobFunctionID"));
		Log.e("MyResumeWorkExEditPage====>",
				"55555555:" + bundle.getString("jobFunctionID"));
		otherPositionInput.setText(bundle.getString("otherPosition"));
		descriptionInput.setText(bundle.getString("description"));
		leftReasonInput.setText(bundle.getString("leftReason"));
	}

	/**
	 * Stays 1 for a new record and becomes 0 when onCreate loads an existing one.
	 */
	int mode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		context = this;
		bindListeners();
		Bundle bundle = getIntent().getExtras();
		// A true "flag" marks an edit of an existing record; a new record leaves every field at
		// its layout default.
		if (bundle.getBoolean("flag")) {
			mode = 0;
			fillFields(bundle);
		}
	}

	/**
	 * For a new record, any input that differs from the defaults counts as a change. For an edit,
	 * the form counts as unchanged only when all nine trimmed fields equal the values passed in;
	 * company type and industry are compared by shown name, not by code.
	 */
	public boolean isModified() {
		Bundle bundle = getIntent().getExtras();
		boolean modified = true;
		if (bundle != null && !bundle.getBoolean("flag")) {
			modified = hasAnyInput();
		} else {
			if (bundle.getString("memName").equals(
					companyNameInput.getText().toString().trim())
					&& bundle.getString("beginDate").equals(
					beginDateView.getText().toString().trim())
					&& bundle.getString("endDate").equals(
					endDateView.getText().toString().trim())
					&& bundle.getString("memType_Name").equals(
					companyTypeView.getText().toString().trim())
					&& bundle.getString("memCalling_Name").equals(
					callingView.getText().toString().trim())
					&& bundle.getString("jobFunctionID_Name").equals(
					jobFunctionView.getText().toString().trim())
					&& bundle.getString("otherPosition").equals(
					otherPositionInput.getText().toString().trim())
					&& bundle.getString("description").equals(
					descriptionInput.getText().toString().trim())
					&& bundle.getString("leftReason").equals(
					leftReasonInput.getText().toString().trim())) {
				modified = false;
			}
		}
		return modified;
	}

	/**
	 * The defaults are empty text, "至今" for the end date and "不限" for the company type. For
	 * example, only choosing an industry already returns true.
	 */
	public boolean hasAnyInput() {
		return !companyNameInput.getText().toString().trim().equals("")
				|| !beginDateView.getText().toString().trim().equals("")
				|| !endDateView.getText().toString().trim().equals("至今")
				|| !companyTypeView.getText().toString().trim().equals("不限")
				|| !callingView.getText().toString().trim().equals("")
				|| !jobFunctionView.getText().toString().trim().equals("")
				|| !otherPositionInput.getText().toString().trim().equals("")
				|| !descriptionInput.getText().toString().trim().equals("")
				|| !leftReasonInput.getText().toString().trim().equals("");
	}

	@Override
	public void onBackPressed() {
		// A changed form asks for confirmation through showExitDialog; an unchanged one builds a
		// SearchPrefs with 37 and "0" and then closes.
		if (isModified()) {
			showExitDialog();
		} else {
			new SearchPrefs(37, "0", this);
			finish();
		}
	}

}
