/*
 * Shows a share dialog for the text passed in the "text" intent extra, with SMS, Sina Weibo and
 * Tencent Weibo targets through the Umeng SNS service, plus cancel. Every button finishes the
 * activity after acting, so the dialog closes whichever one is chosen. SMS is sent only when the
 * text is non-empty, with a localized share string put before it in the body; otherwise a failure
 * toast appears. The Weibo buttons pass the text under the key zhiweiinfo without checking it.
 */
package pjob.net.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.umeng.api.sns.UMSnsService;

import java.util.HashMap;

import pjob.net.R;

public class BlogActivity extends Activity {
	private Button dialog_bt_cancel;
	private Button dialog_bt_fx_tencent; 
	private Button dialog_bt_fx_sina; 
	private Button dialog_bt_fx_sms;
	private Context _context;
	private String text;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fx);
		_context = this;
		dialog_bt_fx_sina = (Button) findViewById(R.id.dialog_bt_fx_sina);
		dialog_bt_fx_tencent = (Button) findViewById(R.id.dialog_bt_fx_tencent);
		dialog_bt_fx_sms = (Button) findViewById(R.id.dialog_bt_fx_sms);
		dialog_bt_cancel = (Button) findViewById(R.id.dialog_bt_cancel);
		// This is null when the caller set no extra, and only the SMS path checks for that.
		text = getIntent().getStringExtra("text");
		dialog_bt_fx_sms.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if ((text!= null)&&(!"".equals(text))) {
					// A smsto: URI with no number opens the messaging app with only the body
					// filled in, so the user picks the recipient.
					Uri uri = Uri.parse("smsto:");
					Intent it = new Intent(Intent.ACTION_SENDTO, uri);
					it.putExtra("sms_body",_context.getResources().getString(R.string.cn_share)+text);
					startActivity(it);
					finish();
				} else {
					Toast.makeText(_context,_context.getResources().getString(R.string.forwarding_fails), Toast.LENGTH_LONG).show();
					finish();
				}
			}
		});
		// 新浪微博
		dialog_bt_fx_sina.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("zhiweiinfo", text);
				UMSnsService.shareToSina(BlogActivity.this ,map , null);
				finish();
			}
		});
		// 腾讯微博
		dialog_bt_fx_tencent.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("zhiweiinfo", text);
				UMSnsService.shareToTenc(BlogActivity.this ,map , null);
				finish();
			}
		});
		dialog_bt_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
		
				// Closes the dialog without sharing anything.
				finish();
			}
		});
	}
}
