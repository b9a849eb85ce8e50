/*
 * Shows a login form that must be passed before a job application, and checks the account and
 * password before any login work starts. initViews loads the layout and finds the widgets, then
 * bindListeners hands all three buttons to one shared click listener. attemptLogin validates the
 * input, opens a progress dialog and starts a LoginThread with the entered values, while
 * openRegisterPage starts registration instead. On each resume the fields are prefilled from
 * SearchPrefs when auto login is on.
 */
package pjob.net.search;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import pjob.net.R;
import pjob.net.newversion.MyResumeCenterRegisterPage;
import pjob.net.util.ToastUtil;

/**
 * 申请前登陆界面
 * 
 */
public class ApplyToLoginActivity extends Activity {

	private EditText passwordInput;
	private Button loginButton;
	private Button registerButton;
	private Button secondaryButton;

	Context context;
	
	Handler handler = new ApplyToLoginHandler(this);
	private ProgressDialog progressDialog;
	private AutoCompleteTextView accountInput;
	
	private View.OnClickListener clickListener;
	
	private void initViews() {
		// Android requires window features to be requested before setContentView, so this call
		// must stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		context = this;
		accountInput = (AutoCompleteTextView) findViewById(R.id.accountInput);
		passwordInput = (EditText) findViewById(R.id.passwordInput);
		loginButton = (Button) findViewById(R.id.loginButton);
		registerButton = (Button) findViewById(R.id.resgistButton);
		secondaryButton = (Button) findViewById(R.id.secondaryButton);
	}
	
	private void bindListeners() {
		// A single listener serves all three buttons. The null checks let a layout that lacks one
		// of these ids still bind the others.
		clickListener = new ApplyToLoginClickListener(this);
		if (loginButton != null){
			loginButton.setOnClickListener(clickListener);
		}
		if (registerButton != null) {
			registerButton.setOnClickListener(clickListener);
		}
		if (secondaryButton != null) {
			secondaryButton.setOnClickListener(clickListener);
		}
	}
	
	private void showProgress() {
		// Each call builds a new dialog and overwrites the stored reference, so only the latest
		// dialog can later be dismissed here.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getResources().getString(R.string.login_progress));
		progressDialog.show();
	}
	
	private void dismissProgress() {
		// The reference is cleared only when the dialog was showing. A dialog that was already
		// closed stays referenced.
		if (progressDialog != null){
			if (progressDialog.isShowing()){
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}

	/**
	 * Validates the account and password fields and starts the login thread.
	 * Invalid input is reported with a toast and no login attempt is made.
	 */
	final void attemptLogin() {

		// Before onCreate has run the widgets are unset, so nothing is validated and no toast is
		// shown.
		if (accountInput == null
				|| passwordInput == null) {
			return;
		}

		String email = accountInput.getText().toString();
		String password = passwordInput.getText().toString();

		if (email == null || password == null) {
			ToastUtil.showToast(context, "出现异常");
			return;
		}
		
		if (email.equals("")) {
			ToastUtil.showToast(context, "请输入邮箱/用户名");
			return;
		}
		if (password.equals("")) {
			ToastUtil.showToast(context, "请输入密码");
			return;
		}
		// The bounds are inclusive: 5 characters are rejected, 6 and 20 are accepted, and 21 is
		// rejected. Only input that passes every check reaches the progress dialog and the login
		// thread below.
		if (password.length() < 6 || password.length() > 20) {
			ToastUtil.showToast(context, "密码长度只能为6~20位字符");
			return;
		}
		
		// open progress
		showProgress();
		// do login
		new LoginThread(this, email, password).start();
	}
	
	final void openRegisterPage() {
		Intent intent = new Intent(this, MyResumeCenterRegisterPage.class);
		// The flag 1 under "applyRegist" is passed to the register page along with the intent.
		intent.putExtra("applyRegist",1);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closing the dialog here keeps it from outliving the destroyed activity's window.
		dismissProgress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// prefill the saved account and password
		if (SearchPrefs.isAutoLogin(context)) {
			// A saved count is preferred. When it is empty the per-name value is used, and when it
			// is null the field is set to an empty string.
			String identifier = SearchPrefs.getCount(context);
			if (identifier != null) {
				if (identifier.equals("")) {
					identifier = SearchPrefs.getPerName(context);
				}
			} else {
				identifier = "";
			}
			accountInput.setText(identifier);
			passwordInput.setText(SearchPrefs.getPassword(context));
		}
	}
}
