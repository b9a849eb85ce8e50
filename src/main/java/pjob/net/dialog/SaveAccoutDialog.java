/*
 * Shows a dialog for changing the account email: it displays the stored current name, validates
 * the new address and asks the server, on a background thread, whether it is already registered.
 * If it is not, the change is posted, and on success the new address is written to preferences.
 * Background threads report through handler messages 0–3, so the views are touched only on the
 * handler's thread. createDialog must run first, since it binds the views and reads the old
 * account that every later step uses.
 */
package pjob.net.dialog;

import android.app.Activity;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.search.SharedPreferencesclass;
import pjob.net.utils.Util;
import pjob.net.util.HttpUtils;
import pjob.net.util.ApiUrls;

public class SaveAccoutDialog {
	private Activity context;
	SharedPreferences search;
	private Dialog dialog;
	/**
	 * Set from the server reply in submitInfo and shown in the success toast; it keeps its earlier
	 * value when the reply has no message field.
	 */
	String message;
	private MessageDialog mDialog;
	/**
	 * The "perName" value read when the dialog opens, later compared in saveData.
	 */
	private String oldAccout;
	private TextView oldAccoutTextView;
	private EditText newAccout;
	private Button saveAccoutButton, cancerAccoutButton;
	/**
	 * Only the two-argument constructor sets it; message 1 writes the new address into it.
	 */
	private TextView showAccoutText;

	public SaveAccoutDialog(Activity context) {
		this.context = context;

	}

	public SaveAccoutDialog(Activity context, TextView showAccoutText) {
		this.context = context;
		this.showAccoutText = showAccoutText;
	}

	/**
	 * id is a layout resource that must contain the old_accout, save_accout, save_new_accout and
	 * cance_new_accout views looked up below.
	 */
	public void createDialog(int id) {
		View view = LayoutInflater.from(context).inflate(id, null);
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(view);

		Window dialogWindow = dialog.getWindow();
		WindowManager m = context.getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.88); // 宽度设置为屏幕的0.88
		dialogWindow.setAttributes(p);

		dialog.show();
		search = context.getSharedPreferences("search", Context.MODE_PRIVATE);
		oldAccout = search.getString("perName", "");
		oldAccoutTextView = (TextView) view.findViewById(R.id.old_accout);
		oldAccoutTextView.setText(oldAccout);
		newAccout = (EditText) view.findViewById(R.id.save_accout);
		saveAccoutButton = (Button) view.findViewById(R.id.save_new_accout);
		cancerAccoutButton = (Button) view.findViewById(R.id.cance_new_accout);
		saveAccoutButton.setOnClickListener(listener);
		cancerAccoutButton.setOnClickListener(listener);

	}

	public void dismissDialog() {
		dialog.dismiss();
	}

	/**
	 * One listener serves both buttons and dispatches on the clicked view's id.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.save_new_accout:
				setAccoutText();
				break;
			case R.id.cance_new_accout:
				dismissDialog();
				break;
			}
		}
	};

	private void setAccoutText() {
		final String email = newAccout.getText().toString();
		// Validation uses Util.isEmail; the network check runs off the UI thread and reports 0 for
		// registered or 1 for free.
		if (Util.isEmail(email)) {
			new Thread() {

				@Override
				public void run() {

					if (isEmailRegister(email)) {
						handler.sendEmptyMessage(0);
					} else {
						handler.sendEmptyMessage(1);
					}
				}

			}.start();

		} else {
			Toast.makeText(context, "请输入正确邮箱", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Codes: 0 means registered and stops; 1 means free and starts the change; 2 means success; 3
	 * means failure. It is created in a field initializer, so messages run on the thread that
	 * built this object.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				System.out.println("++++++++++邮箱已经注册");
				Toast.makeText(context, "邮箱已经注册", Toast.LENGTH_LONG).show();
				break;
			case 1:
				System.out.println("++++++++++邮箱没有注册");
				// The label is updated before the server has confirmed the change.
				showAccoutText.setText(newAccout.getText().toString());
				String url = ApiUrls.editPasswordUrl;
				submitInfo(url);
				break;
			case 2:
				System.out.println("++++++++++++++++++++++修改账户完成");
				saveData();
				mDialog.dismiss();
				dismissDialog();
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				break;
			case 3:
				mDialog.dismiss();
				Toast.makeText(context, "更改账户失败", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	private void submitInfo(final String url) {
		// The progress dialog is stored in mDialog before the thread starts, so the handler's
		// success and failure branches can dismiss it.
		ShowProgress();
		new Thread() {
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				String userid = context.getSharedPreferences("search",
						Context.MODE_PRIVATE).getString("userID", "");
				params.add(new BasicNameValuePair("userId", userid));
				params.add(new BasicNameValuePair("email", newAccout.getText()
						.toString()));
				System.out.println(url + "  " + params.toString());
				HttpUtils.getHttpClient();
				String result;
				result = HttpUtils.postFormWithCookie(url, params,
						SharedPreferencesclass.getEmail(context),
						SharedPreferencesclass.getPassword(context), context);
				System.out.println("+++++++++++++++++++++++更改账户返回值="
						+ result);
				// "0" from postFormWithCookie is treated as failure; any other reply, even one that is not
				// JSON, counts as success.
				if (!result.equals("0")) {
					try {
						JSONObject jo = new JSONObject(result);
						message = jo.getString("message");
					} catch (JSONException e) {
					}
					System.out.println("+++++++++++++++++更改账户成功");
					handler.sendEmptyMessage(2);
				} else {
					System.out.println("+++++++++++++++++更改账户失败");
					handler.sendEmptyMessage(3);
				}
			}
		}.start();
	}

	public static boolean isEmail(String email) {
		boolean flag = false;
		try {
			String check = "^([a-z0-9A-Z]+[-|.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?.)+[a-zA-Z]{2,}$";
			Pattern regex = Pattern.compile(check);
			Matcher matcher = regex.matcher(email);
			flag = matcher.matches();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	private boolean isEmailRegister(String email) {
		String url = ApiUrls.userEmailValidateUrl;
		// Starting at true means a "0" reply counts as registered and blocks the change; otherwise
		// it is false unless the JSON flag equals "1". For example, {"flag":"1"} gives true,
		// {"flag":"0"} gives false, and a non-JSON reply gives false.
		boolean registered = true;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("param.email", email));
		HttpUtils.getHttpClient();
		String result = HttpUtils.postFormWithCookie(url, params,
				SharedPreferencesclass.getEmail(context),
				SharedPreferencesclass.getPassword(context), context);
		System.out.println("++++++++++++++邮箱是否注册返回值=" + result);
		if (!result.equals("0")) {
			registered = false;
			try {
				JSONObject jo = new JSONObject(result);
				String flag = jo.getString("flag");
				if (flag.equals("1")) {
					registered = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return registered;

	}

	private void ShowProgress() {
		mDialog = new MessageDialog(context, "正在提交，请稍候");
		mDialog.show();
	}

	private void saveData() {
		// Always calls SharedPreferencesclass with 12 and the new address, and with 7 only when
		// the opening "perName" equals the stored email.
		new SharedPreferencesclass(12, newAccout.getText().toString(), context);
		if (oldAccout.equals(SharedPreferencesclass.getEmail(context))) {
			new SharedPreferencesclass(7, newAccout.getText().toString(),
					context);
		}

	}
}
