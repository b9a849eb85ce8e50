/*
 * Lets a third-party account either bind an existing email account or register a fresh one. Input
 * checks run on the UI thread, while the binding itself runs in EmailBindThread or
 * WeiboBindThread2. Those threads report back through handler, a BindEmailHandler that holds this
 * activity. A loading dialog covers the wait, and dismissLoading closes it.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.util.ToastUtil;
import pjob.net.utils.Util;

/**
 * 微博 / QQ / 微信账号第一次登录时：绑定已有的邮箱账号，或注册一个新账号并绑定。
 * extras: WeiboId, WeiboType（sina / qq）, from（登录方式，存入 33；没有时为 "0"）。
 */
public class MyWeiboBindEmailActivity extends Activity {

	String weiboId;
	String weiboType;
	String from;
	/**
	 * Created along with the activity, so worker-thread messages are handled against this
	 * instance's fields.
	 */
	Handler handler = new BindEmailHandler(this);
	private EditText emailInput;
	private EditText passwordInput;
	private MessageDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_weibo_bind_email);
		weiboId = getIntent().getStringExtra("WeiboId");
		weiboType = getIntent().getStringExtra("WeiboType");
		from = getIntent().getStringExtra("from");
		// Defaulted here so that later reads of from never see null.
		if (from == null) {
			from = "0";
		}
		((TextView) findViewById(R.id.title_text)).setText("绑定账号");
		emailInput = (EditText) findViewById(R.id.bind_email);
		passwordInput = (EditText) findViewById(R.id.bind_password);
		BindEmailClickListener listener = new BindEmailClickListener(this);
		findViewById(R.id.head_back_btn).setOnClickListener(listener);
		findViewById(R.id.exit_account).setOnClickListener(listener);
		findViewById(R.id.title_register).setOnClickListener(listener);
	}

	/** 绑定已有的邮箱账号 */
	final void checkInput() {
		String email = emailInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		if (!Util.isEmail(email)) {
			ToastUtil.showToast(this, "请输入正确的邮箱");
		} else if (password.equals("")) {
			ToastUtil.showToast(this, "密码不能为空！");
		} else {
			showLoading();
			new EmailBindThread(this, email, password).start();
		}
	}

	/** 注册一个新账号并绑定 */
	final void bindEmail() {
		showLoading();
		new WeiboBindThread2(this).start();
	}

	/**
	 * Each call creates a new dialog and overwrites loadingDialog, so dismissLoading can close
	 * only the latest one.
	 */
	private void showLoading() {
		loadingDialog = new MessageDialog(this, "请稍候");
		loadingDialog.show();
	}

	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			// Cleared so that a second call does nothing.
			loadingDialog = null;
		}
	}
}
