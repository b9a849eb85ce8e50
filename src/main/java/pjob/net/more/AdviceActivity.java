/*
 * Feedback form that reads advice text and a contact value from the advice_activity layout. Back
 * and submit clicks go to separate listener objects, and each is given this activity. Those
 * listeners can use isValidContact to check the contact and submitAdvice to send. submitAdvice
 * shows a progress dialog and then starts AdviceSubmitThread. The activity keeps that dialog and a
 * result handler in fields so the work started here can reach them.
 */
package pjob.net.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.utils.Util;

/**
 * Feedback form of the older settings: a contact (e-mail or mobile) and the advice text, sent by
 * AdviceSubmitThread.
 */
public class AdviceActivity extends Activity {
	Context context = this;
	EditText contentInput;
	EditText contactInput;
	Dialog progressDialog;
	/**
	 * Built once with this activity and kept for the lifetime of the screen.
	 */
	Handler resultHandler = new AdviceResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advice_activity);
		// Both inputs are looked up before the listeners are attached, so the listeners can read
		// them on the first click.
		contentInput = (EditText) findViewById(R.id.advice_content);
		contactInput = (EditText) findViewById(R.id.advice_contact);
		((Button) findViewById(R.id.advice_back)).setOnClickListener(new AdviceCloseListener(this));
		((Button) findViewById(R.id.advice_submit)).setOnClickListener(new AdviceSubmitListener(this));
		// advice_activity also holds the current feedback screen's fields (my.setting.view.AdviceActivity), unused here.
		findViewById(R.id.ll_advice_edit).setVisibility(View.GONE);
		findViewById(R.id.give_advice_email).setVisibility(View.GONE);
		findViewById(R.id.suggestion_commit).setVisibility(View.GONE);
	}

	/**
	 * A contact passes if it is either a valid e-mail or a valid mobile number. For example, a
	 * mobile number that is not an e-mail still returns true.
	 */
	static boolean isValidContact(String contact) {
		return Util.isEmail(contact) || Util.isMobileValid(contact);
	}

	final void submitAdvice(String content, String contact) {
		// The dialog is stored in a field before the thread starts, so it exists by the time any
		// result arrives.
		progressDialog = new MessageDialog(this, "正在提交，请稍候");
		progressDialog.show();
		new AdviceSubmitThread(this, content, contact).start();
	}
}
