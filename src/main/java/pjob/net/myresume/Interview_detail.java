/*
 * Shows one interview's detail: the memName and memMemo extras from the starting intent are
 * trimmed and put into the title and message views, and both the back image and the OK button get
 * close listeners.
 */
package pjob.net.myresume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import pjob.net.R;

//面试详情窗口
public class Interview_detail extends Activity {
	private TextView title,message;
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.dialog_layout2);
	
		Intent intent = getIntent();
		// getExtras returns null when the intent carries no extras, so the reads below need this
		// screen to be started with a bundle.
		Bundle extras = intent.getExtras();
		String memName = extras.getString("memName");
		String memMemo = extras.getString("memMemo");
		System.out.println(memName+"  "+memMemo);

		((TextView)findViewById(R.id.interview_title_textview)).setText(R.string.inter_title); //面试详情
		
		title = (TextView)findViewById(R.id.dialog_title);  //公司名
		message = (TextView)findViewById(R.id.dialog_message); //备注
		if (memName!=null) {
			title.setText(memName.trim());
		} 
		// Memo is set only when present.
		if (memMemo!=null) {
			message.setText(memMemo.trim());
		}
		
		((ImageView)findViewById(R.id.interview_title_leftimg)).setOnClickListener(new InterviewDetailBackClickListener(this));
		
		Button okButton = (Button) findViewById(R.id.dialog_button_ok);
	    okButton.setOnClickListener(new InterviewDetailCloseClickListener(this)); //关闭

	}
	
}
