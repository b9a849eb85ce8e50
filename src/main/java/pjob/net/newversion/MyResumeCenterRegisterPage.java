/*
 * Runs the account registration screen. It has email, password and confirm fields, each with
 * ok/error icons. Focus listeners on the three fields and one click listener for back and register
 * all get this activity, so they can reach the package-visible icons, edits and state fields.
 * validateInput checks the fields in order and then branches on mode. Mode 1 checks the email
 * format and starts an EmailCheckThread. Mode 0 registers only when canRegister is already true,
 * showing checkingDialog and starting a RegisterThread. onDestroy closes both dialogs, and
 * onTouchEvent hides the keyboard on touches outside views.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import pjob.net.dialog.MessageDialog;
import pjob.net.dialog.ResumeGuideDialog;
import pjob.net.utils.Util;
import pjob.net.util.ToastUtil;

//注册界面
public class MyResumeCenterRegisterPage extends Activity {

	Context context;

	private Button backButton;

	private TextView titleText;

	private Button registerButton;

	ImageView emailIconLeft;
	ImageView passwordIconLeft;
	ImageView emailIconRight;
	ImageView passwordIconRight;

	ImageView confirmOkIcon;
	ImageView confirmErrorIcon;

	EditText emailEdit;
	EditText passwordEdit;
	EditText confirmEdit;

	/**
	 * Read from the launching intent's applyRegist extra; 0 when the extra is absent.
	 */
	int fromApply;

	private ResumeGuideDialog guideDialog;
	MessageDialog checkingDialog;

	String pendingEmail = "";
	// 判断帐号是否能注册
	boolean canRegister = false;

	boolean validated = false;

	private View.OnClickListener clickListener;
	/**
	 * state starts at -1 and mode at 0; neither is assigned anywhere in this class.
	 */
	int state = -1;
	
	int mode = 0;

	Handler emailCheckHandler = new RegisterEmailHandler(this);

	Handler registerHandler = new RegisterResultHandler(this);

	final void startRegister(String username, String password) {
		RegisterThread registerThread = new RegisterThread(this, username,
				password);
		registerThread.start();
	}

	public void checkEmailExists(String email) {
		new Thread(new EmailCheckThread(this, email)).start();

	}

	private void initViews() {
		setContentView(R.layout.my_resume_center_register_page);

		fromApply = getIntent().getIntExtra("applyRegist", 0);

		backButton = (Button) findViewById(R.id.button_back);

		titleText = (TextView) findViewById(R.id.text_top_bar_title);
		if (titleText != null) {
			titleText.setText(R.string.top_bar_title_register);
		}
		registerButton = (Button) findViewById(R.id.button_register);

		emailEdit = (EditText) findViewById(R.id.et_register_email);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		confirmEdit = (EditText) findViewById(R.id.et_confirm_psw);

		emailIconRight = (ImageView) findViewById(R.id.iv_email_right);
		emailIconLeft = (ImageView) findViewById(R.id.iv_email_error);
		passwordIconRight = (ImageView) findViewById(R.id.iv_password_ok);
		passwordIconLeft = (ImageView) findViewById(R.id.iv_password_error);

		confirmOkIcon = (ImageView) findViewById(R.id.iv_confirm_ok);
		confirmErrorIcon = (ImageView) findViewById(R.id.iv_confirm_error);
	}

	private void initListeners() {
		clickListener = new RegisterClickListener(this);
		if (backButton != null) {
			backButton.setOnClickListener(clickListener);
		}
		if (registerButton != null) {
			registerButton.setOnClickListener(clickListener);
		}

		if (emailEdit != null) {
			emailEdit.setOnFocusChangeListener(new EmailFocusListener(this));
		}

		if (passwordEdit != null) {
			passwordEdit
					.setOnFocusChangeListener(new PasswordFocusListener(this));
		}

		if (confirmEdit != null) {
			confirmEdit.setOnFocusChangeListener(new ConfirmFocusListener(this));
		}

	}

	/**
	 * Stops at the first failing check, in this order: empty email, empty password, length,
	 * confirm mismatch. Length counts the trimmed password, so 5 characters fail, 6 and 20 pass,
	 * and 21 fails.
	 */
	final void validateInput() {
			if (emailEdit.getText().toString().trim().equals("")) {
				ToastUtil.showToast(context, this.getString(R.string.edt_intp_email));
			} else if (passwordEdit.getText().toString().trim().equals("")) {
				ToastUtil.showToast(context, this.getString(R.string.edt_intp_password));
			} else if (passwordEdit.getText().toString().trim().length() < 6
					|| passwordEdit.getText().toString().trim().length() > 20) {
				//密码长度不在6-20之间
				ToastUtil.showToast(context, "密码长度只能是6-20位字符");
			} else if (!confirmEdit.getText().toString().trim()
					.equals(passwordEdit.getText().toString().trim())) {
				//确认密码和密码不符
				confirmErrorIcon.setVisibility(View.VISIBLE);
				confirmOkIcon.setVisibility(View.GONE);
				ToastUtil
					.showToast(context, this.getString(R.string.edt_intp_password_mismatching));
			}
		
			//帐号是email
			else if(mode == 1){
				if(Util.isEmail(emailEdit.getText().toString())){
					System.out.println("++++++++++++++++++++++++1");
					ToastUtil.showToast(context, "正在检查邮箱");
					checkEmailExists(emailEdit.getText().toString());
				}else{
					ToastUtil.showToast(context, "邮箱格式非法");
					emailEdit.setFocusable(true);
				}
			}
			// 帐号不是email
			else if(mode == 0 && canRegister) {
				checkingDialog = new MessageDialog(this,"正在注册，请稍后");
				checkingDialog.show();
				startRegister(emailEdit.getText().toString(), passwordEdit
						.getText().toString());
			}

	}

	/**
	 * Nulling the field after dismissing makes a second call, such as the one in onDestroy, a
	 * no-op.
	 */
	final void dismissChecking() {
		if (checkingDialog != null && checkingDialog.isShowing()) {
			checkingDialog.dismiss();
			checkingDialog = null;
		}
	}

	final void showTipDialog() {
		guideDialog = new ResumeGuideDialog(MyResumeCenterRegisterPage.this);
		guideDialog.show();
	}

	protected void loadConfigData() {
		new Thread(new ConfigThread(this)).start();
	}

	// *******************************************************************activity
	// lifecycle callbacks 以下

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Toasts use this application context, but the dialogs are built with the activity itself
		// because a dialog needs a window.
		context = getApplicationContext();

		initViews();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		// Both dialogs are closed before super.onDestroy so neither is left showing over the
		// destroyed window.
		dismissChecking();
		if (null != guideDialog && guideDialog.isShowing()) {
			guideDialog.dismiss();
		}
		guideDialog = null;

		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Activity.onTouchEvent only receives touches no view consumed, so taps on the edit fields
		// never reach this. Only ACTION_DOWN hides the keyboard.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				if (inputManager != null) {
					inputManager.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.onTouchEvent(event);
	}

}
