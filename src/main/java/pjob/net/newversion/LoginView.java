/*
 * Login panel that inflates the login layout, wires every button to one SettingsClickListener and
 * starts the login flows. Account login checks the fields, clears two stored counters when the
 * account or password differs from the saved pair, shows a progress dialog and runs
 * ResumeLoginTask on a new thread. QQ, Sina and WeChat logins hand off to QQLoginManager,
 * ShareHelper callbacks and WeChatTokenTask, and Weibo uid checks run in WeiboBindThread. Fields,
 * context and dialogs are static so other classes can reach them, and release clears them.
 */
package pjob.net.newversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tauth.Tencent;

import pjob.net.R;
import pjob.net.qq.QQLoginManager;
import pjob.net.search.SearchPrefs;
import pjob.net.auth.ShareHelper;
import pjob.net.util.SettingsStore;
import pjob.net.util.ToastUtil;
import pjob.net.util.UiUtils;

public class LoginView extends LinearLayout {
	private Button loginButton;
	private Button registerButton;
	private TextView hintView;
	/**
	 * Static so other classes can refill or read them; fillSavedAccount does nothing with them
	 * until initViews has set them.
	 */
	public static AutoCompleteTextView accountField;
	public static EditText passwordField;
	private Button qqButton;
	private TextView helpView;
	private Button sinaButton;
	private Button weiboButton;
	private Button thirdPartyButton;
	public static CheckBox rememberBox;
	private OnClickListener clickListener;
	private View rootView;
	/**
	 * Set by the constructor and cleared by release; the static helpers depend on it, so they must
	 * run between those two calls.
	 */
	static Context appContext;
	private Tencent tencent;
	static pjob.net.dialog.MessageDialog waitDialog;
	/**
	 * Shared by showProgress and dismissProgress; dismissProgress also drops the reference.
	 */
	private static pjob.net.dialog.MessageDialog progressDialog;
	private static Handler uiHandler = new Handler();
	public static Handler sharedHandler = new SinaLoginHandler();
	Handler loginHandler = new WeiboBindHandler(this);
	/**
	 * Starts empty; verifyWeiboUid only goes ahead once this holds a non-empty value.
	 */
	String weiboUid = "";

	public LoginView(Context context, Tencent tencent) {
		super(context);
		appContext = context;
		this.tencent = tencent;
		rootView = LayoutInflater.from(context).inflate(
				R.layout.my_settings_login, this);
		initViews();
		bindListeners();
	}

	/**
	 * The account field gets the stored count value, falls back to getPerName when that value is
	 * empty, and is set to "" when it is null; the password is refilled from storage in every
	 * case.
	 */
	public static void fillSavedAccount() {
		if (accountField != null) {
			String phone = SearchPrefs.getCount(appContext);

			if (phone != null) {
				if (phone.equals(""))
					phone = SearchPrefs.getPerName(appContext);
			} else {
				phone = "";
			}

			accountField.setText(phone);
		}
		if (passwordField != null) {
			passwordField.setText(SearchPrefs.getPassword(appContext));
		}
	}

	private static void showProgress(String title) {
		progressDialog = new pjob.net.dialog.MessageDialog(appContext, title);
		if (progressDialog != null)
			progressDialog.show();
	}

	/**
	 * Shows a wait dialog, then fetches the WeChat token off the main thread in WeChatTokenTask;
	 * the dialog stays up until dismissProgress is called.
	 */
	static void getAccessTokenFromWX() {
		showProgress("请稍候");

		Thread thread = new Thread(new WeChatTokenTask());
		thread.start();
	}

	private void initViews() {
		if (this.rootView != null) {
			loginButton = ((Button) this.rootView
					.findViewById(R.id.btnLoginTitleRight));
			loginButton.setText(R.string.login);

			registerButton = ((Button) this.rootView
					.findViewById(R.id.btnMyResumeTitleLeft));
			// The layout's left title button is reused as the register button and restyled as
			// plain orange text.
			if (registerButton != null) {
				registerButton.setText(R.string.register);
				registerButton.setTextColor(getResources().getColor(R.color.orange));
				registerButton.setBackgroundDrawable(null);
				registerButton.setVisibility(View.VISIBLE);
			}

			hintView = ((TextView) this.rootView.findViewById(R.id.tv_my_title_index));
			if (hintView != null) {
				hintView.setText(R.string.my_title_idx);
			}

			accountField = ((AutoCompleteTextView) this.rootView
					.findViewById(R.id.resume_title));

			passwordField = ((EditText) this.rootView
					.findViewById(R.id.resume_pwd));

			qqButton = ((Button) this.rootView
					.findViewById(R.id.iv_login_by_qq));

			helpView = (TextView) this.rootView
					.findViewById(R.id.tvForgetLoginPwd);

			sinaButton = ((Button) this.rootView
					.findViewById(R.id.iv_login_by_sina));

			weiboButton = ((Button) this.rootView
					.findViewById(R.id.iv_login_by_netease));

			thirdPartyButton = ((Button) this.rootView
					.findViewById(R.id.iv_third_party_login));

			rememberBox = ((CheckBox) this.rootView
					.findViewById(R.id.cbResumeRemenberPwd));

			// Without auto login the box starts unchecked and the password field is emptied, so no
			// stored password is shown.
			if (rememberBox != null) {
				if (SearchPrefs.isAutoLogin(appContext))
					rememberBox.setChecked(true);
				else {
					rememberBox.setChecked(false);
					passwordField.setText("");
				}
				rememberBox.setOnCheckedChangeListener(new SinaCheckChangeListener(this));
			}
		}
	}

	private void bindListeners() {
		this.clickListener = new SettingsClickListener(this);

		loginButton.setOnClickListener(this.clickListener);
		if (registerButton != null) {
			registerButton.setOnClickListener(this.clickListener);
		}
		if (qqButton != null) {
			qqButton.setOnClickListener(this.clickListener);
		}
		if (helpView != null) {
			helpView.setOnClickListener(this.clickListener);
		}
		if (sinaButton != null) {
			sinaButton.setOnClickListener(this.clickListener);
		}
		if (weiboButton != null) {
			weiboButton.setOnClickListener(this.clickListener);
		}
		this.thirdPartyButton.setOnClickListener(this.clickListener);
	}

	final void login() {
		if (validateInput()) {
			String phone = accountField.getText().toString().trim();
			String passwd = passwordField.getText().toString().trim();

			SharedPreferences sp = appContext.getSharedPreferences("search", Context.MODE_PRIVATE);
			String savedPhone = sp.getString("count", "");
			String savedPasswd = sp.getString("password", "");
			// A different account or password from the saved pair resets SearchPrefs entries 16
			// and 17 to "0" before login, so counters kept for the previous account start again
			// from zero.
			if ((!phone.equals(savedPhone)) || (!passwd.equals(savedPasswd))) {
				Log.d("service", "登录人 改变 面试条数 谁看过我的简历清零");
				new SearchPrefs(16, "0", appContext);
				new SearchPrefs(17, "0", appContext);
			}
			
			showProgress("正在登录");

			// The login runs on a new thread with the trimmed credentials, and the progress dialog
			// stays up until dismissProgress is called.
			Thread thread = new Thread(new ResumeLoginTask(this, phone, passwd));
			thread.start();
		}
	}

	final void startSinaLogin() {
		checkSinaToken();
	}

	final void startQqLogin() {
		QQLoginManager manager = new QQLoginManager(tencent);

		manager.login(appContext);
	}

	/**
	 * Does nothing when offline. With no stored Sina token it goes straight to authorization; with
	 * one, ShareHelper validates it first and SinaValidCallback decides what follows.
	 */
	private void checkSinaToken() {
		if (UiUtils.isNetworkAvailable(appContext)) {
			String token = SettingsStore.getInstance(appContext).getString(
					"SINA_ACCESS_TOKEN", "");

			if (TextUtils.isEmpty(token)) {
				authorizeSina();
			} else
				ShareHelper.getInstance(appContext).validateToken(new SinaValidCallback(this));
		}
	}

	final void authorizeSina() {
		ShareHelper.getInstance(appContext).authorize(new SinaAuthCallback(this));
	}

	/**
	 * Starts WeiboBindThread behind a progress dialog only when weiboUid is non-null and
	 * non-empty; otherwise it just shows a toast.
	 */
	final void verifyWeiboUid() {
		if ((this.weiboUid != null)
				&& ((this.weiboUid == null) || (!this.weiboUid.equals("")))) {
			showProgress("正在验证");
			
			WeiboBindThread thread = new WeiboBindThread(this);

			thread.start();
		} else {
			ToastUtil.showToast(appContext, "weibo Uid is empty");
		}
	}

	/**
	 * Does nothing unless a dialog is showing; otherwise it dismisses the dialog and clears the
	 * reference, so the next showProgress starts fresh.
	 */
	static void dismissProgress() {
		if ((progressDialog != null) && (progressDialog.isShowing())) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Clears the static references so they do not outlive this view; after this, login and
	 * validateInput must not be called, because they read the cleared fields.
	 */
	public void release() {
		appContext = null;
		rememberBox = null;
		accountField = null;
		passwordField = null;
		progressDialog = null;
	}

	public void showToast(String hint) {
		Toast.makeText(appContext, hint, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Checks the trimmed values, account first, so only one toast appears when both are empty;
	 * whitespace-only input counts as empty.
	 */
	public boolean validateInput() {
		String phone = accountField.getText().toString().trim();
		String passwd = passwordField.getText().toString().trim();

		if (phone.equals("")) {
			showToast("邮箱/用户名不能为空！");
			return false;
		}

		if (passwd.equals("")) {
			showToast("密码不能为空！");
			return false;
		}

		return true;
	}
}
