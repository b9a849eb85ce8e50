/*
 * Runs the password-recovery screen. onCreate inflates the layout, then both the back and submit
 * buttons get one shared FindPswClickListener built with this activity. validateAndFind reads the
 * email field and shows a progress dialog only when the address passes. It then hands the address
 * to a FindPswThread. dismissProgress is package-visible so code holding the activity can close
 * that dialog. The handler is a field initializer, so it already exists before onCreate and before
 * any thread is started.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import pjob.net.dialog.MessageDialog;
import pjob.net.utils.Util;
import pjob.net.util.ToastUtil;

//找回密码
public class MyResumeCenterFindPswPage extends Activity {

	private Button backButton;
	private TextView titleText;

	private EditText emailEdit;

	private Button submitButton;

	private View.OnClickListener clickListener;

	Context context = this;

	/**
	 * Built with a reference to this activity during construction, so it is ready before onCreate
	 * runs.
	 */
	Handler handler = new FindPswHandler(this);
	private MessageDialog progressDialog;


	private void initViews() {
		setContentView(R.layout.my_resume_center_find_psw_page);

		backButton = (Button) findViewById(R.id.button_back);

		titleText = (TextView) findViewById(R.id.text_top_bar_title);
		// The null check lets the same code run with a layout that has no top-bar title view.
		if (titleText != null) {
			titleText.setText(R.string.titp_text_title_findpsw);
		}

		emailEdit = (EditText) findViewById(R.id.et_email);
		submitButton = (Button)findViewById(R.id.bt_dismissProgress);
	}

	private void initListeners() {
		clickListener = new FindPswClickListener(this);
		if (backButton != null) {
			backButton.setOnClickListener(clickListener);
		}
		if(submitButton != null){
			submitButton.setOnClickListener(clickListener);
		}
	}

	private void showProgress() {
		// Each call builds a new dialog and overwrites the field, so dismissProgress can only
		// reach the most recent one.
		progressDialog = new MessageDialog(context,"正在提交，请稍候");
		progressDialog.show();
	}

	final void dismissProgress() {
		// Safe to call when nothing was ever shown or it was already closed: the null and
		// isShowing checks turn those cases into no-ops.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Checks run in order and stop at the first failure, each with its own toast; only a non-empty
	 * address that passes Util.isEmail starts the thread.
	 */
	final void validateAndFind() {
		String email = emailEdit.getText().toString();

		if (email == null) {
			ToastUtil.showToast(getApplicationContext(), "出现异常");
		} else if (email.equals("")) {
			ToastUtil.showToast(getApplicationContext(), "请输入邮箱");
		} else if (!Util.isEmail(email)) {
			ToastUtil.showToast(getApplicationContext(), "邮箱格式非法，请重新输入");
		} else {
			showProgress();

			// The thread gets the string already read and checked here, so edits made to the field
			// while it runs don't change what is sent.
			FindPswThread findPswThread = new FindPswThread(this, email);
			findPswThread.start();
		}
	}

	// *******************************************************************activity
	// lifecycle callbacks 以下

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
