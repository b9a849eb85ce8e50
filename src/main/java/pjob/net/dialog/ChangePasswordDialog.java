/*
 * Collects the old password and two copies of a new one, checks them locally, then submits the
 * change in the background. A confirm click reads the fields and runs validatePasswords against
 * the password read from SearchPrefs at construction. It then shows a loading dialog and starts a
 * PasswordChangeThread, which reads firstPasswordInput, posts it and reports back through handler.
 * The PasswordHandler hides the loading dialog and, on success, saves the new password, dismisses
 * this dialog and hides the keyboard.
 */
package pjob.net.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import pjob.net.R;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;

public class ChangePasswordDialog extends Dialog implements android.view.View.OnClickListener {
	private Button confirmButton;
	private Button cancelButton;
	Activity activity;
	private String firstPassword = "";
	private String secondPassword = "";
	/**
	 * Read once in initWindow; validatePasswords compares the typed old password with this
	 * snapshot.
	 */
	private String storedPassword = "";
	private TextView storedPasswordView;
	EditText firstPasswordInput;
	private EditText secondPasswordInput;
	String response = "";
	private MessageDialog loadingDialog;

	public ChangePasswordDialog(Activity act) {
		super(act, R.style.DialogTheme);
		this.activity = act;
		initWindow();
	}

	private void initWindow() {
		this.setContentView(R.layout.changepassworddialog);
		Window window = this.getWindow();
		WindowManager m = activity.getWindowManager();
		WindowManager.LayoutParams p = window.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		m.getDefaultDisplay().getMetrics(dm);
		// The width is 80% of the screen width, e.g. a 1080 px screen gives 864 px; alpha 0.8
		// makes the whole window slightly translucent.
		p.width = (int) (dm.widthPixels * 0.8);
		p.alpha = 0.8f;
		window.setAttributes(p);
		this.setCanceledOnTouchOutside(false);
		this.storedPassword = SearchPrefs.getPassword(null);
		// Must follow setContentView, because the views it looks up come from that layout.
		bindViews();
	}

	/**
	 * Instance initializers run before the constructor body, so handler exists before any click.
	 * Built without a Looper argument, it delivers the thread's messages on the thread that
	 * created this dialog.
	 */
	Handler handler = new PasswordHandler(this);

	private void startPasswordChange(String url) {
		// The loading dialog is shown before the thread starts, so hideLoading, which the handler
		// runs after onClick returns, finds it open.
		showLoading();
		new PasswordChangeThread(this, url).start();
	}

	/**
	 * Checks that the new password differs from the old one, that the old one
	 * matches the stored password and that both new entries are equal; shows
	 * a toast otherwise.
	 * 
	 * @param one the new password
	 * @param two the repeated new password
	 * @param password the old password
	 * @return true if the new password can be submitted
	 */
	private boolean validatePasswords(String one, String two, String password) {
		// Checks run in this order and stop at the first failure. With old "abc" typed and stored
		// and new "abc" twice, the result is "unchanged". A wrong old password hides any mismatch
		// between the two new entries.
		if (one.equals(password)) {
			// password is not modified
			Toast.makeText(activity, "密码没有改变", Toast.LENGTH_LONG).show();
			return false;
		} else if (!password.equals(storedPassword)) {
			// old password is not valid
			Toast.makeText(activity, "输入旧密码错误", Toast.LENGTH_LONG).show();
			System.out.println("输入的旧密码错误");
			return false;
		} else if (!one.equals(two)) {
			// new password typed in the first one is not equal to the second one
			Toast.makeText(activity, "输入的密码不一样", Toast.LENGTH_LONG).show();
			System.out.println("输入的密码不一样 ");
			return false;
		}
		return true;
	}

	private void bindViews() {
		this.confirmButton = (Button) this.findViewById(R.id.confirm);
		this.cancelButton = (Button) this.findViewById(R.id.cancel);
		this.storedPasswordView = (TextView) this.findViewById(R.id.password);
		
		this.firstPasswordInput = (EditText) this.findViewById(R.id.new_password);
		this.secondPasswordInput = (EditText) this.findViewById(R.id.confirm_new_password);

		this.confirmButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
	}

	private void showLoading() {
		loadingDialog = new MessageDialog(activity, "正在提交，请稍候");
		loadingDialog.show();
	}

	/**
	 * Clearing the reference makes a second call do nothing; the next showLoading builds a fresh
	 * MessageDialog.
	 */
	final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	final void saveNewPassword() {
		// Takes the new password from the input field at the moment of the call, not from
		// firstPassword.
		new SearchPrefs(8, firstPasswordInput.getText().toString());
	}

	final void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// If nothing in the activity has focus, getCurrentFocus returns null; the resulting
			// exception is caught and printed rather than thrown.
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			firstPassword = firstPasswordInput.getText().toString();
			secondPassword = this.secondPasswordInput.getText().toString();
			String oldPassword = this.storedPasswordView.getText().toString();

			// Any empty field ends the click silently, with no toast and no request.
			if ("".equals(oldPassword) || "".equals(firstPassword) || "".equals(secondPassword))
				break;
			boolean isValidated = validatePasswords(firstPassword,
					secondPassword, oldPassword);
			if (isValidated) {
				startPasswordChange(ApiUrls.editPasswordUrl);
			}

			break;
		case R.id.cancel:
			this.dismiss();
			hideKeyboard();
			break;
		}
	}
}
