/*
 * Prompts the user to write a resume and can be left only through its two buttons. Either button
 * finishes the host activity; "write now" first opens MyResumeBasicInfoPage.
 */
package pjob.net.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import pjob.net.R;
import pjob.net.newversion.MyResumeBasicInfoPage;

public class ResumeGuideDialog extends Dialog implements View.OnClickListener{
	private Activity activity;
	
	public ResumeGuideDialog(Activity act) {
		super(act, R.style.DialogTheme_NoBorder);
		this.activity = act;
		initDialog();
	}
	
	private void initDialog(){
		this.setContentView(R.layout.resume_guide_layout);
		this.setCanceledOnTouchOutside(false); 
		// With cancelling disabled, neither the back key nor an outside touch closes it.
		this.setCancelable(false);
		
		bindClickListeners();
	}
	
	private void bindClickListeners(){
		findViewById(R.id.btn_resume_write_now).setOnClickListener(this);
		findViewById(R.id.btn_resume_write_later).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_resume_write_now:
			Intent intent = new Intent(activity, MyResumeBasicInfoPage.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		case R.id.btn_resume_write_later:
			activity.finish();
			break;
		default:
			break;
		}
		
	}
	
}
