/*
 * Edits and submits the résumé contact details: email, mobile number and company phone. initViews
 * loads the layout and prefills the fields and userId from the "search" shared preferences, and
 * bindListeners attaches one RefreshClickListener to the back and submit buttons. submit checks
 * the input on the main thread, shows a progress dialog and starts a RefreshThread. submitRequest
 * builds the form and posts it with the login credentials from SearchPrefs, and the RefreshHandler
 * instance in handler belongs to the same flow.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.search.SearchPrefs;
import pjob.net.utils.Util;
import pjob.net.util.HttpUtils;

/**
 * 简历刷新
 */
public class MyResumeRefreshActivity extends Activity {
	private TextView titleText;
	private Button backButton;
	private Button submitButton;
	AutoCompleteTextView emailInput;
	EditText  relationPhoneInput;
	EditText mobileInput;

	private View.OnClickListener clickListener;
	MessageDialog progressDialog;

	private String userId;
	SharedPreferences prefs;

	Activity activity;
	/** 提交 */
	final String submitRequest(String url) {
		/** 封装参数 */
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// userId is read in initViews, so this method needs onCreate to have run first; it is ""
		// if no "userID" was ever stored.
		params.add(new BasicNameValuePair("perParam.myUserID", userId));
		params.add(new BasicNameValuePair("perParam.email", emailInput.getText().toString()));
		// The IM number is always sent as an empty value.
		params.add(new BasicNameValuePair("perParam.imNum", ""));
		params.add(new BasicNameValuePair("perParam.relationPhone", relationPhoneInput.getText().toString()));
		params.add(new BasicNameValuePair("perParam.mobileNum", mobileInput.getText().toString()));
		/** 发送请求并得到返回数据 */
		return HttpUtils.postFormWithCookie(url, params, SearchPrefs.getCount(this), SearchPrefs
				.getPassword(this), this);
	}
	

	/** 初始化控件 */
	private void initViews() {
		// The layout must be set before the findViewById calls below, or every lookup returns
		// null.
		setContentView(R.layout.myresume_mail_refresh);
		/** 返回键 */
		backButton = (Button) this.findViewById(R.id.btn_back);
		titleText = (TextView) this.findViewById(R.id.tv_tb_title);
		emailInput = (AutoCompleteTextView) this.findViewById(R.id.et_email);
		mobileInput = (EditText) this.findViewById(R.id.et_mobile_no);
		relationPhoneInput = (EditText) this.findViewById(R.id.et_company_phone_no);
		if (titleText != null) {
			titleText.setText(R.string.myresume_refresh);
		}
		submitButton = (Button) this.findViewById(R.id.btn_submit);
		// Each field falls back to "" when its key is missing, so a first-time user sees empty
		// inputs.
		prefs = this.getSharedPreferences("search", Context.MODE_PRIVATE);
		userId = prefs.getString("userID", "");
		// The email box is prefilled from the "perName" key.
		emailInput.setText(prefs.getString("perName", ""));
		mobileInput.setText(prefs.getString("mobilephone", ""));
		relationPhoneInput.setText(prefs.getString("relationPhone", ""));
	}

	/** 注册控件监听 */
	private void bindListeners() {
		/** 监听实例 */
		clickListener = new RefreshClickListener(this);
		/** 监听设置 */
		if (backButton != null) {
			backButton.setOnClickListener(clickListener);
		}
		if (submitButton != null) {
			submitButton.setOnClickListener(clickListener);
		}

	}

	/**
	 * 开始提交
	 */
	final void submit() {
		// Checks run in a fixed order (empty email, empty mobile, email format, mobile format),
		// and only the first failure is shown. For example, an empty email with a bad mobile
		// number toasts only "请填写邮箱", and nothing is sent.
		if (emailInput.getText().toString().equals("")) {
			Toast.makeText(this, "请填写邮箱", Toast.LENGTH_SHORT).show();
		}else if (mobileInput.getText().toString().equals("")) {
			Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
		}
		// 验证输入格式
		else if (!Util.isEmail(emailInput.getText().toString())) {
			Toast.makeText(this, "请填写正确的邮箱", Toast.LENGTH_SHORT).show();
		} else if (!Util.isMobileValid(mobileInput.getText().toString())) {
			Toast.makeText(this, "请填写正确的手机", Toast.LENGTH_SHORT).show();
		} else {
			// A new dialog is created on each valid submit and replaces the reference held in the
			// field.
			progressDialog = new MessageDialog(MyResumeRefreshActivity.this, "正在提交，请稍后");
			progressDialog.show();
			new RefreshThread(this).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		// initViews must come before bindListeners, because the listeners are attached to buttons
		// that are only found there.
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/** 消息处理 */
	Handler handler = new RefreshHandler(this);
}
