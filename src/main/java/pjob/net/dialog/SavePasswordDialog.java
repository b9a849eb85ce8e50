/*
 * Shows a password-change dialog sized to 88% of the screen width. It checks the typed old and new
 * passwords against the value stored under "password" in the "search" preferences, then posts the
 * new password to the edit-password endpoint on a background thread. createDialog must run first,
 * because it reads the stored password into old and binds the views that the click listener reads.
 * The worker thread reports back through handler, which shows the reply, and on success stores the
 * new password and closes both the progress dialog and the main dialog.
 */
package pjob.net.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.newversion.MyResumeCenterAccountManager;
import pjob.net.search.SharedPreferencesclass;
import pjob.net.util.HttpUtils;
import pjob.net.util.ApiUrls;

public class SavePasswordDialog {

	private Dialog dialog;
	private Button savePasswordButton;
	private Button canceButton;
	private TextView oldPassword;
	private EditText newPassword;
	private EditText twoNewPassword;
	private TextView showPassword;
	/**
	 * Created by ShowProgress just before each submission and dismissed by handler in both
	 * outcomes.
	 */
	private MessageDialog mDialog;
	/**
	 * Read once in createDialog; isPasswordSame compares the typed old password against this
	 * value.
	 */
	String  old;
	/**
	 * Written by the worker thread before it posts what 0, then shown by handler as the toast
	 * text.
	 */
	String message = "";
	String password1, password2,oldInput;
	SharedPreferences search;

	/**
	 * 获取主Activity的引用
	 * */
	private MyResumeCenterAccountManager context;

	public SavePasswordDialog(MyResumeCenterAccountManager context) {
		this.context = context;
	}

	public SavePasswordDialog(MyResumeCenterAccountManager context,
			TextView showPassword) {
		this.context = context;
		this.showPassword = showPassword;
	}

	public void createDialog(int id) {

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View myLoginView = layoutInflater.inflate(id, null);

		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(myLoginView);
		Window dialogWindow = dialog.getWindow();
		WindowManager m = context.getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// For example, a display 1080 pixels wide gives (int) 950.4 = 950 pixels.
		p.width = (int) (d.getWidth() * 0.88); // 宽度设置为屏幕的0.88

		dialogWindow.setAttributes(p);
		dialog.show();
		search = context.getSharedPreferences("search", Context.MODE_PRIVATE);
		// Read only when the dialog is created, so a later change to this preference is not seen
		// until createDialog runs again.
		old = search.getString("password", "");
		initView(myLoginView);
	}

	/**
	 * 关闭Dialog
	 * */
	public void dismissDialog() {
		dialog.dismiss();
	}

	/**
	 * 初始化界面控件
	 * */
	private void initView(View view) {
		savePasswordButton = (Button) view.findViewById(R.id.save_new_password);
		canceButton = (Button) view.findViewById(R.id.cance_new_passqord);
		oldPassword = (TextView) view.findViewById(R.id.old_password);
		oldPassword.setText("");
		newPassword = (EditText) view.findViewById(R.id.new_password);
		twoNewPassword = (EditText) view.findViewById(R.id.two_new_password);
		savePasswordButton.setOnClickListener(listener);
		canceButton.setOnClickListener(listener);
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.save_new_password:
				password1 = newPassword.getText().toString();
				password2 = twoNewPassword.getText().toString();
				oldInput = oldPassword.getText().toString();
				// If either new-password field is empty, nothing is checked or shown; the checks
				// and the submission run only when both fields hold text.
				if (!password1.equals("")&& !password2.equals("")) {
					if(isPasswordSame(password1, password2,oldInput)){
						// setPassword repeats the same checks, so the field showing the password
						// is updated before the request is sent, not after the server replies.
						setPassword();
						String url = ApiUrls.editPasswordUrl;
						submitInfo(url);
					}
						
				}
				break;
			case R.id.cance_new_passqord:
				dismissDialog();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 检查新密码与旧密码不同、旧密码输入正确，且两次输入的新密码一样
	 */
	private boolean isPasswordSame(String password1,String password2,String oldPassword){
		boolean flag = false;

		if(password1.equals(oldPassword)){
			Toast.makeText(context, "密码没有改变", Toast.LENGTH_LONG).show();
		}else if(!oldPassword.equals(old)){
			Toast.makeText(context, "输入旧密码错误", Toast.LENGTH_LONG).show();
			System.out.println("输入的旧密码错误");
		}else if(password1.equals(password2)){
			flag = true;
		}else{
			Toast.makeText(context, "输入的密码不一样", Toast.LENGTH_LONG).show();
			System.out.println("输入的密码不一样 ");
		}
		 return flag;

	}

	private void setPassword() {
		
		if (isPasswordSame(password1, password2,oldInput)) {
			showPassword.setText(password1);
		}
	}
	/**
	 * Created on the thread that builds the dialog, so toasts and dismissals run there. what 0
	 * means the reply was anything other than "0"; what 1 means the reply was exactly "0".
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(context, message,Toast.LENGTH_SHORT).show();
				// The new password is stored only on this path, before the dialogs close.
				saveData();
				mDialog.dismiss();
				dismissDialog();
				break;
			case 1:
				Toast.makeText(context, "修改密码失败", Toast.LENGTH_SHORT).show();
				mDialog.dismiss();
				break;
			}
		}
	};

	@SuppressWarnings("deprecation")
	private void submitInfo(final String url) {
		ShowProgress();
		new Thread() {

			@Override
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// The user id comes from the same "search" preferences as the stored password.
				String userid = search.getString("userID", "");
				 
				params.add(new BasicNameValuePair("userId", userid));
				params.add(new BasicNameValuePair("pword",
						newPassword.getText().toString()));
				System.out.println(url);
				HttpUtils.getHttpClient();
				String strResult = HttpUtils.postFormWithCookie(url, params,
						SharedPreferencesclass.getEmail(context),
						SharedPreferencesclass.getPassword(context), context);

				System.out.println("+++++++++++++++++++++++更改密码返回值="
						+ strResult);
				// Only the literal reply "0" counts as failure. Any other text goes to what 0,
				// using its "message" field as the toast, or the raw reply when it is not JSON
				// with that field.
				if (!strResult.equals("0")) {
					try {
						JSONObject jsonObject = new JSONObject(strResult);
						message = jsonObject.getString("message");
					} catch (JSONException e) {
						message = strResult;
						e.printStackTrace();
					}
					handler.sendEmptyMessage(0);
				} else {
					System.out.println("+++++++++++++++++更改密码失败");
					handler.sendEmptyMessage(1);
				}

			}

		}.start();
	}

	private void ShowProgress() {
		mDialog = new MessageDialog(context, "正在提交，请稍候");
		mDialog.show();
	}

	/**
	 * 保存数据
	 * */
	private void saveData() {
		// Hands the new password to the SharedPreferencesclass constructor with type 8; the
		// created instance is not kept.
		int type = 8;
		String passwords = newPassword.getText().toString();

		new SharedPreferencesclass(type, passwords, context);
	}
}
