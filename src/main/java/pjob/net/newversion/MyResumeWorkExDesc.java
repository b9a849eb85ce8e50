/*
 * Edits the work history: years, months and number of companies. onResume fills the three inputs
 * once from the intent extras "wYear", "wMonth" and "wCount", showing "0" for any that is empty.
 * saveWorkExp turns empty inputs into "0", stores them in the "WorkExDesc" UserPrefs and then
 * calls validateInput. validateInput checks the ranges and, if they pass, shows a progress dialog
 * and starts SaveWorkYearThread. The WorkExDescHandler in handler and dismissProgress are
 * package-visible for the same save flow.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.util.ToastUtil;
import pjob.net.util.UserPrefs;

/**
 * 个人资料==》工作年限
 */
public class MyResumeWorkExDesc extends Activity {
    /** 常用控件 */
    private Button backButton, saveButton;
    private TextView titleText;
    private EditText yearInput;
    private EditText monthInput;
    private EditText countInput;
    /** 监听实例 */
    private View.OnClickListener clickListener;
    private MessageDialog progressDialog;
    private UserPrefs workStore;
    /**
     * Set once the fields have been filled, or when the activity is restored, so onResume never
     * overwrites what the user typed or what was restored.
     */
    private boolean fieldsLoaded;

    /** 初始化控件 */
    private void initViews() {
	this.setContentView(R.layout.myresume_workexp);
	// Stored under the application context in a store named "WorkExDesc".
	workStore = new UserPrefs(getApplicationContext(), "WorkExDesc");
	backButton = (Button) this.findViewById(R.id.btn_back);
	saveButton = (Button) findViewById(R.id.btn_next);
	if (saveButton != null) {
	    saveButton.setText(R.string.myresume_save);
	    saveButton.setVisibility(View.VISIBLE);
	}
	titleText = (TextView) findViewById(R.id.tv_tb_title);
	if (titleText != null) {
	    titleText.setText(R.string.myresume_apply_workyear);
	}
	/** 输入框 */
	yearInput = (EditText) findViewById(R.id.et_year);
	monthInput = (EditText) findViewById(R.id.et_month);
	countInput = (EditText) findViewById(R.id.et_count);
    }

    /** 控件监听事件 */
    private void bindListeners() {
	/** 监听实例 */
	clickListener = new WorkExDescClickListener(this);
	/** 事件设置 */
	if (backButton != null) {
	    backButton.setOnClickListener(clickListener);
	}
	if (saveButton != null) {
	    saveButton.setOnClickListener(clickListener);
	}
    }

    /** 保存到本地偏好设置中 */
    final void saveWorkExp() {
	String year;
	String month;
	String count;
	// An empty box counts as 0, for each of the three fields.
	if (yearInput.getText().toString().equals("")) {
	    year = "0";
	} else {
	    year = yearInput.getText().toString();
	}
	if (monthInput.getText().toString().equals("")) {
	    month = "0";
	} else {
	    month = monthInput.getText().toString();
	}
	if (countInput.getText().toString().equals("")) {
	    count = "0";
	} else {
	    count = countInput.getText().toString();
	}
	// The values are stored locally before the range check, so out-of-range numbers are stored
	// even when nothing is sent.
	workStore.saveWorkExperience(year, month, count);
	validateInput();
    }

    private void showProgress() {
	progressDialog = new MessageDialog(MyResumeWorkExDesc.this, "正在保存，请稍候");
	progressDialog.show();
    }

    final void dismissProgress() {
	if (progressDialog != null && progressDialog.isShowing()) {
	    progressDialog.dismiss();
	}
    }

    Handler handler = new WorkExDescHandler(this);

    /** 验证输入的合法性 */
    private void validateInput() {
	String year;
	String month;
	String count;
	if (yearInput.getText().toString().equals("")) {
	    year = "0";
	} else {
	    year = yearInput.getText().toString();
	}
	if (monthInput.getText().toString().equals("")) {
	    month = "0";
	} else {
	    month = monthInput.getText().toString();
	}
	if (countInput.getText().toString().equals("")) {
	    count = "0";
	} else {
	    count = countInput.getText().toString();
	}
	// Allowed ranges are years 0–50, months 0–11 and companies 0–100, and only the first failure
	// is toasted. For example, year "12" with month "12" shows the month message and starts no
	// thread.
	if (Integer.parseInt(year) > 50 || Integer.parseInt(year) < 0) {
	    ToastUtil.showToast(getApplicationContext(), "输入的年限不合理");
	} else if (Integer.parseInt(month) > 11 || Integer.parseInt(month) < 0) {
	    ToastUtil.showToast(getApplicationContext(), "输入的月份不合理");
	} else if (Integer.parseInt(count) > 100 || Integer.parseInt(count) < 0) {
	    ToastUtil.showToast(getApplicationContext(), "输入的公司数不合理");
	} else {
	    showProgress();
	    // The thread gets the normalised strings, with an empty box already turned into "0".
	    SaveWorkYearThread thread = new SaveWorkYearThread(MyResumeWorkExDesc.this, year, month, count);
	    thread.start();
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	initViews();
	bindListeners();
	// On recreation the restored text is kept, because onResume then skips filling from the
	// intent.
	fieldsLoaded = savedInstanceState != null;
    }

    @Override
    protected void onResume() {
	super.onResume();
	// Later resumes, such as returning from another screen, keep the user's edits.
	if (fieldsLoaded) {
	    return;
	}
	fieldsLoaded = true;
	Intent intent = getIntent();
	String year = intent.getStringExtra("wYear");
	String month = intent.getStringExtra("wMonth");
	String count = intent.getStringExtra("wCount");
	// An empty extra is shown as "0", matching how the save path treats empty input.
	if (year.equals("")) {
	    year = "0";
	}
	if (month.equals("")) {
	    month = "0";
	}
	if (count.equals("")) {
	    count = "0";
	}
	if (yearInput != null) {
	    yearInput.setText(year);
	}
	if (monthInput != null) {
	    monthInput.setText(month);
	}
	if (countInput != null) {
	    countInput.setText(count);
	}
    }
}
