/*
 * Sends the saved resume to an email address. initViews reads resId from the "search" preferences
 * and sets the photo toggle icon from the SearchPrefs photo flag. It also attaches listeners to
 * the two send-mode radio buttons. Back, send and both toggle views share one
 * SendOutClickListener. validateAndSend checks the form, shows a progress dialog and starts a
 * SendOutRequestThread. postResume builds the form post that code off the main thread can call.
 * updatePhotoFlag sends a new photo flag through a ResumeFlagCheckTask on its own thread.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import pjob.net.dialog.MessageDialog;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.utils.Util;
import pjob.net.util.HttpUtils;

public class MyResumeCenterSendOut extends Activity {
	private SharedPreferences prefs;

	private Button backButton;
	private Button sendButton;
	
	ImageView toggleIcon;

	private EditText emailEdit;
	private EditText positionEdit;
	private EditText remarkEdit;

	private RadioButton yesRadio;
	private RadioButton noRadio;

	private RelativeLayout toggleLayout;

	private TextView titleText;

	Activity activity;

	MessageDialog progressDialog;

	/**
	 * Held as the string "0" or "1" to match the toggle icon chosen in initViews.
	 */
	String photoFlag = "0";

	String resultText;

	private final int flagZero = 0;
	private final int flagFour = 4;
	private final int flagOne = 1;
	private final int flagTwo = 2;
	private final int flagThree = 3;

	private View.OnClickListener clickListener;

	Handler handler = new SendOutHandler(this);

	private String resumeId;

	/**
	 * Stays 0 unless code outside this class sets it; postResume sends it as mailcodetype.
	 */
	int mailCodeType;

	private void initViews() {
		setContentView(R.layout.my_resume_center_send_out);

		backButton = (Button) findViewById(R.id.button_back);
		sendButton = (Button) findViewById(R.id.button_extra);

		emailEdit = (EditText) findViewById(R.id.et_send_email);
		positionEdit = (EditText) findViewById(R.id.et_send_position);
		remarkEdit = (EditText) findViewById(R.id.et_send_remark);

		yesRadio = (RadioButton) findViewById(R.id.rb_send_mode_zero);
		noRadio = (RadioButton) findViewById(R.id.rb_send_mode_one);

		toggleIcon = (ImageView) findViewById(R.id.iv_send_photo_toggle);
		toggleLayout = (RelativeLayout) findViewById(R.id.rl_send_photo_toggle);

		if (sendButton != null) {
			sendButton.setText(R.string.top_bar_button_send);
			sendButton.setVisibility(View.VISIBLE);
		}

		titleText = (TextView) findViewById(R.id.text_top_bar_title);
		if (titleText != null) {
			titleText.setText(R.string.top_bar_title_send_out_resume);
		}
		prefs = getSharedPreferences("search", Context.MODE_PRIVATE);

		// Empty when no resume id is saved; postResume sends this value as resid.
		resumeId = prefs.getString("resId", "");
		System.out
				.println("+++++++++++++++++++++++++++++++++++++resid=" + resumeId);
		
		yesRadio.setOnCheckedChangeListener(new SendModeZeroListener(this));
		noRadio.setOnCheckedChangeListener(new SendModeOneListener(this));
		
		// readPhotoFlag parses the stored flag with Integer.valueOf, so a non-numeric value throws
		// NumberFormatException here and onCreate stops. Any number other than 1 selects the
		// unchecked icon.
		if (readPhotoFlag() == 1) {
			photoFlag = "1";
			toggleIcon.setBackgroundResource(R.drawable.checkbox_bg1);
		} else {
			photoFlag = "0";
			toggleIcon.setBackgroundResource(R.drawable.checkbox_bg2);		
		}
	}

	/**
	 * Blocks on HTTP, so it belongs on a worker thread such as SendOutRequestThread. It posts
	 * resid, email, posname, otherexplain and mailcodetype, passes the values from
	 * SearchPrefs.getCount and getPassword to HttpUtils.postFormWithCookie, and returns whatever
	 * that call returns.
	 */
	String postResume(String api){
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
		params.add(new BasicNameValuePair("resid",resumeId));
		params.add(new BasicNameValuePair("email",emailEdit.getText().toString()));
		params.add(new BasicNameValuePair("posname",positionEdit.getText().toString()));
		params.add(new BasicNameValuePair("otherexplain",remarkEdit.getText().toString()));
		params.add(new BasicNameValuePair("mailcodetype",String.valueOf(mailCodeType)));
		return HttpUtils.postFormWithCookie(api, params,SearchPrefs.getCount(MyResumeCenterSendOut.this), SearchPrefs.getPassword(MyResumeCenterSendOut.this),MyResumeCenterSendOut.this);
	}
	
	/**
	 * Shows the dialog, then posts myUserID, photoflag and resumeID on a new thread. userID and
	 * resId are read fresh from the search preferences and are empty when unset. This method
	 * changes neither photoFlag nor the icon.
	 */
	void updatePhotoFlag(int photoflag) {
		progressDialog = new MessageDialog(MyResumeCenterSendOut.this,"请稍候...");
		progressDialog.show();
	
		String link = ApiUrls.mobileUpdatePhotoFlagUrl;
	
		List<NameValuePair> params = new ArrayList<NameValuePair>();
	
		SharedPreferences prefs = getSharedPreferences("search", Context.MODE_PRIVATE);
	
		params.add(new BasicNameValuePair("myUserID", prefs.getString(
				"userID", "")));
		params.add(new BasicNameValuePair("photoflag", String
				.valueOf(photoflag)));
		params.add(new BasicNameValuePair("resumeID", prefs.getString(
				"resId", "")));
		new Thread(new ResumeFlagCheckTask(MyResumeCenterSendOut.this, link,
				params)).start();
	}

	private void initListeners() {
		clickListener = new SendOutClickListener(this);
		if (backButton != null) {
			backButton.setOnClickListener(clickListener);
		}
		if (sendButton != null) {
			sendButton.setOnClickListener(clickListener);
		}

		if (toggleIcon != null) {
			toggleIcon.setOnClickListener(clickListener);
		}
		if (toggleLayout != null) {
			toggleLayout.setOnClickListener(clickListener);
		}
	}

	/**
	 * Checks run in order: empty email, malformed email, empty position. The remark may be left
	 * empty. Only when all pass does the dialog appear and SendOutRequestThread start.
	 */
	final void validateAndSend() {
		if (emailEdit.getText().toString().equals("")) {
			Toast.makeText(MyResumeCenterSendOut.this, "填写完整", Toast.LENGTH_LONG)
					.show();
		} else if (!emailEdit.getText().toString().equals("")
				&& !Util.isEmail(emailEdit.getText().toString())) {
			Toast.makeText(MyResumeCenterSendOut.this, "邮箱格式不正确",
					Toast.LENGTH_LONG).show();
		} else if (positionEdit.getText().toString().equals("")) {
			Toast.makeText(MyResumeCenterSendOut.this, "填写完整", Toast.LENGTH_LONG)
					.show();
		} else {
			progressDialog = new MessageDialog(MyResumeCenterSendOut.this,"正在发送，请稍候");
			progressDialog.show();
			SendOutRequestThread sendOutRequestThread = new SendOutRequestThread(this);
			sendOutRequestThread.start();
		}
	}

	private int readPhotoFlag() {
		return Integer.valueOf(SearchPrefs.getPhotoFlag(this));
	}

	// *******************************************************************activity
	// lifecycle callbacks 以下

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before views and listeners are built, so the field is already non-null for anything
		// created in initViews or initListeners.
		activity = this;
		initViews();
		initListeners();
	}
}
