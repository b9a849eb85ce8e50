/*
 * Login screen that starts filled with the saved account, password and auto-login flag. A login
 * click runs attemptLogin, which validates the input, stores the trimmed credentials through
 * SearchPrefs, resets two stored counters when they differ from the saved ones, shows a loading
 * dialog and then starts a ZhiyouDataTask. The task reports to LoginResponseListener through
 * loginCallback, and the register and forgot-password links open their own screens.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.search.SearchPrefs;
import pjob.net.task.ZhiyouDataTask;
import pjob.net.task.callback.StatusResultCallback;

public class UserLoginActivity extends Activity implements View.OnClickListener{

    private Button backButton; 
    private Button registerButton;
    private EditText accountInput;
    private EditText passwordInput;
    private Button loginButton; 
    private TextView forgotPasswordText;
    CheckBox rememberBox ;
	Activity activity;
	private MessageDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_resume_center_login_page);
        initViews();
    }
    private void initViews(){
    	activity = this;
        backButton = (Button)findViewById(R.id.top_backButton2);
        registerButton = (Button)findViewById(R.id.top_rightButton_publish);
        registerButton.setText(R.string.my_resume_center_login_page_registe);
        registerButton .setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.top_titleTextView)).setText(R.string.my_resume_center);
		// The account field is an AutoCompleteTextView but is kept as a plain EditText.
		accountInput = (AutoCompleteTextView)findViewById(R.id.my_resume_center_login_edittext1);
		passwordInput = (EditText)findViewById(R.id.my_resume_center_login_edittext2);
        loginButton = (Button)findViewById(R.id.my_resume_center_login_button1);
		forgotPasswordText = (TextView)findViewById(R.id.my_resume_center_login_textview2);
		rememberBox = (CheckBox)findViewById(R.id.my_resume_center_login_autologinbox);
		// The checkbox only mirrors the stored auto-login flag here and is not written back in
		// this class.
		boolean ischeck=SearchPrefs.isAutoLogin(activity);
        if(ischeck){
        	rememberBox.setChecked(true);
        }else{
        	rememberBox.setChecked(false);
        }
        accountInput.setText(SearchPrefs.getCount(UserLoginActivity.this));
        passwordInput.setText(SearchPrefs.getPassword(UserLoginActivity.this));
        backButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_backButton2:
			finish();
			break;
		case R.id.top_rightButton_publish:
			startActivity(new Intent(activity,MyResumeCenterRegisterPage.class));
			break;
		case R.id.my_resume_center_login_button1:
			attemptLogin();
			break;
			case R.id.my_resume_center_login_textview2:
				 startActivity(new Intent(activity,MyResumeCenterFindPswPage.class));
				 break;
		}
	}
	
	final void dismissDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	/**
	 * Hold the trimmed values from the latest attempt.
	 */
	String account, password;

	/**
	 * Stops at the first empty field. Credentials are written to SearchPrefs slots 7 and 8 before
	 * the network call starts.
	 */
	private void attemptLogin() {
		if(!validateInput()) return;
		account = accountInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		new SearchPrefs(7, account, activity);
		new SearchPrefs(8, password, activity);
		SharedPreferences prefs = activity.getSharedPreferences("search", Context.MODE_PRIVATE);
		String oldAccount = prefs.getString("count", "");
		String oldPassword = prefs.getString("password", "");
		// When the account or password differs from the values stored under "count" and "password"
		// in the "search" preferences, SearchPrefs slots 16 and 17 are reset to "0".
		if(!account.equals(oldAccount) || !password.equals(oldPassword)){
			Log.d("service","登录人 改变 面试条数 谁看过我的简历清零");
			new SearchPrefs(16, "0", activity);
			new SearchPrefs(17, "0", activity);
		}
		// A new loading dialog is shown for each attempt, before the asynchronous task starts.
		loadingDialog = new MessageDialog(activity, 180, 180,
				R.layout.loading_dialog_layout, R.style.loadingdialog);
		loadingDialog.show();
		TextView textMessage = (TextView)loadingDialog.findViewById(R.id.message_textview);
		textMessage.setText(getString(R.string.login_msg));
		login(account, password);
	}

	String pendingMessage = "";

	Handler loginHandler = new LoginHandler(this);
	/**
	 * The request is task type 7 and always sends "param.text01" as "8" along with the user name
	 * and password.
	 */
	private void login(String account, String password) {
		List parameters = new ArrayList();
		parameters.add(new BasicNameValuePair("param.userName", account));
		parameters.add(new BasicNameValuePair("param.password", password));
		parameters.add(new BasicNameValuePair("param.text01", "8"));
		new ZhiyouDataTask(activity, loginCallback,
				7,
				parameters).execute();
	}
	
	private Handler errorHandler = new WeiboBindHandler2(this);

	/**
	 * Receives the task result; it gets this activity so it can act on the screen.
	 */
	private StatusResultCallback loginCallback = new LoginResponseListener(this);
    MessageDialog loadingDialog;
	public void showToast(String message){
		Toast.makeText(activity, message , Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Fields are checked in order, account first, with whitespace-only input counted as empty;
	 * only the first empty field gets a toast.
	 */
	public boolean validateInput(){
		if(accountInput.getText().toString().trim().equals("")){
			showToast("邮箱/用户名不能为空！");
			return false;
		}else if(passwordInput.getText().toString().trim().equals("")){
			showToast("密码不能为空！");
			return false;
		}
		return true;
	}
}
