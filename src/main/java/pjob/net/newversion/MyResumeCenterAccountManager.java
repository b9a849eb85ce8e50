/*
 * Lets the user view and change the account email and password held in the "search" shared
 * preferences. onCreate loads perName, password and userID into two text views and builds one edit
 * dialog per field, handing each dialog its view. onResume attaches a shared click listener that
 * opens the matching dialog or closes the screen. doneBtnAction compares the current view texts
 * with the loaded values. If either has changed, it calls submitInfo on a background thread and
 * posts 0 or 1 to the handler, which hides the progress dialog and reports the outcome.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.dialog.SaveAccoutDialog;
import pjob.net.dialog.SavePasswordDialog;
import pjob.net.search.SharedPreferencesclass;
import pjob.net.util.ToastUtil;
import pjob.net.util.HttpUtils;
import pjob.net.util.ApiUrls;

public class MyResumeCenterAccountManager extends Activity {

	private Button leftBtn;
	private TextView title;

	private SaveAccoutDialog dialog;
	private SavePasswordDialog savePasswordDialog;//密码修改对话框
	private View.OnClickListener myOnClickListener;

	private TextView modiftyEmail, modiftyPassword;
	/**
	 * accunt and password keep the values loaded at startup and are the baseline that decides
	 * which fields get submitted.
	 */
	private String accunt;
	private String password;
	private String newAccunt;
	private String newPassword;
	/**
	 * Sent as the userId parameter with every submission.
	 */
	private String userid;
	/**
	 * Written by submitInfo on the worker thread and read right after on that same thread.
	 */
	String result;
	private MessageDialog mDialog;// 提交资料时的提示框
	
	/**
	 * Runs on the main thread so the worker can report by message. Every message first hides the
	 * progress dialog. what 0 toasts success and closes the activity; what 1 toasts failure and
	 * leaves the screen open.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			HideProgress();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				ToastUtil.showToast(MyResumeCenterAccountManager.this, "修改成功");
				finish();
				break;
			case 1:
				Toast.makeText(MyResumeCenterAccountManager.this, "修改失败",
						Toast.LENGTH_LONG).show();
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initMainUI();
	}

	private void initMainUI() {
		setContentView(R.layout.qiuzhi_resume_account_manager);

		leftBtn = (Button) findViewById(R.id.top_bar_back_btn);
		title = (TextView) findViewById(R.id.activity_title);

		if (title != null) {
			title.setText(R.string.resume_title_account_manager);
		}
		modiftyEmail = (TextView) findViewById(R.id.account_edit_email);
		modiftyPassword = (TextView) findViewById(R.id.account_edit_password);
		SharedPreferences search = getSharedPreferences("search", Context.MODE_PRIVATE);
		accunt = search.getString("perName", "");
		password = search.getString("password", "");
		userid = search.getString("userID", "");
		modiftyEmail.setText(accunt);
		modiftyPassword.setText(password);

		// Each dialog is given the view it belongs to, and getNewAccout and getNewPassword read
		// the edited values back from those same views.
		dialog = new SaveAccoutDialog(this, modiftyEmail);
		savePasswordDialog = new SavePasswordDialog(this, modiftyPassword);
	}

	@Override
	protected void onResume() {
		super.onResume();
		modiftyPassword.setCursorVisible(false);//隐藏光标
		// Runs on every resume. setOnClickListener replaces any earlier listener, so each view
		// keeps only one listener.
		initMainUIListener();
	}

	private void initMainUIListener() {
		// One listener serves all three views and branches on the view id.
		myOnClickListener = new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				//返回
				if (v.getId() == R.id.top_bar_back_btn) {
					finish();
				}
				//邮箱修改
				if (v.getId() == R.id.account_edit_email) {
					dialog.createDialog(R.layout.user_accout_modify);
				}
				//密码修改  R.layout.user_possword_modify
				if (v.getId() == R.id.account_edit_password) {
					savePasswordDialog.createDialog(R.layout.user_possword_modify);
				}
			}
		};
		if (leftBtn != null) {
			leftBtn.setOnClickListener(myOnClickListener);
		}
		
		modiftyEmail.setOnClickListener(myOnClickListener);
		modiftyPassword.setOnClickListener(myOnClickListener);
	}

	/**
	 * 密码或者邮箱修改后点击完成
	 * 参数: userId, email, pword
	 */
	private void doneBtnAction() {
		// If neither field has changed, nothing is sent. For example, when both texts still equal
		// the loaded email and password, only a short toast appears.
		if (getNewAccout().equals(accunt)
				&& getNewPassword().equals(password)) {
			Toast.makeText(this, "用户名和密码都没有变", Toast.LENGTH_SHORT).show();

		} else {
			// The progress dialog is shown before the thread starts, and the handler dismisses it
			// once the thread posts its result.
			ShowProgress();
			// 调接口提交服务器
			new Thread() {
				public void run() {
					String url = ApiUrls.editPasswordUrl;
					submitInfo(url);
					System.out.println("+++++++++++++++++++++++result=" + result);
					// Any reply other than "0" counts as success, and "0" means failure.
					if (!result.equals("0")) {
						//提交成功
						handler.sendEmptyMessage(0);
					} else {
						System.out.println("+++++++++++++++++fail");
						handler.sendEmptyMessage(1);
					}
				};
			}.start();

		}

	}	

	/**
	 * 1提交服务器修改
	 */
	private void submitInfo(String url) {
		// The three branches exclude one another and cover every case except "no change", which
		// doneBtnAction filters out. For example, if only the email text changed, the params are
		// userId and email; if both changed, the params are userId, pword and email.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (getNewAccout().equals(accunt)
				&& !getNewPassword().equals(password)) {
			System.out.println("++++++++++++++++++0");
			params.add(new BasicNameValuePair("userId", userid));
			params.add(new BasicNameValuePair("pword", modiftyPassword.getText()
					.toString()));
		}
		if (!getNewAccout().equals(accunt)
				&& getNewPassword().equals(password)) {
			System.out.println("++++++++++++++++++++++1");
			params.add(new BasicNameValuePair("userId", userid));
			params.add(new BasicNameValuePair("email", modiftyEmail.getText()
					.toString()));

		}
		if (!getNewAccout().equals(accunt)
				&& !getNewPassword().equals(password)) {
			System.out.println("+++++++++++++++++++++++++2");
			params.add(new BasicNameValuePair("userId", userid));
			params.add(new BasicNameValuePair("pword", modiftyPassword.getText()
					.toString()));
			params.add(new BasicNameValuePair("email", modiftyEmail.getText()
					.toString()));

		}

		System.out.println(url);
		HttpUtils.getHttpClient();
		// The form is posted with cookies built from the email and password that
		// SharedPreferencesclass returns, not from the newly typed values. The raw reply string
		// becomes result.
		result = HttpUtils.postFormWithCookie(url, params,
				SharedPreferencesclass.getEmail(this),
				SharedPreferencesclass.getPassword(this),
				MyResumeCenterAccountManager.this);
	
	}

	private void ShowProgress() {
		// Each submit creates a new dialog and replaces the reference.
		mDialog = new MessageDialog(this, "正在提交，请稍候");
		mDialog.show();
	}

	/**
	 * Does nothing if no dialog was ever created or it is already closed, so the handler can call
	 * it for any message.
	 */
	private void HideProgress() {
		if (mDialog != null) {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		}
	}

	/**
	 * Reads the view text on each call, so every comparison reflects the latest edit.
	 */
	private String getNewAccout() {
		return modiftyEmail.getText().toString();
	}

	private String getNewPassword() {
		return modiftyPassword.getText().toString();
	}
}
