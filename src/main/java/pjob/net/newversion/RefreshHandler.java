/*
 * Receives the outcome of the resume refresh request on the main thread. Message 0 closes the
 * progress dialog, records the refresh time in the "search" preferences, saves the entered email
 * and phone numbers through SearchPrefs and finishes the activity. Message 1 closes the dialog and
 * shows a failure toast.
 */
package pjob.net.newversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.sql.Date;
import java.text.SimpleDateFormat;

import pjob.net.search.SearchPrefs;

class RefreshHandler extends Handler {
	
	private final MyResumeRefreshActivity activity;
	RefreshHandler(MyResumeRefreshActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "提交成功", Toast.LENGTH_LONG).show();
			
			SharedPreferences prefs = activity.getSharedPreferences("search", Context.MODE_PRIVATE);
			// Formats the current time as year年month月day日 followed by hours, minutes and seconds.
			SimpleDateFormat df  =  new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");	
		    String date  =  df.format(new Date(System.currentTimeMillis()));
		    prefs.edit().putString("refreshtime", date).commit();

			activity.prefs = activity.getSharedPreferences("search", Context.MODE_PRIVATE);
			// The SearchPrefs call with 7 runs only when the stored perName equals
			// SearchPrefs.getCount(activity); the calls with 12, 27 and 28 always run.
			if (activity.prefs.getString("perName", "").equals(SearchPrefs.getCount(activity))) {
				new SearchPrefs(7, activity.emailInput.getText().toString(), activity);
			}
			new SearchPrefs(12, activity.emailInput.getText().toString(), activity);
			new SearchPrefs(27, activity.mobileInput.getText().toString(),activity);
			new SearchPrefs(28, activity.relationPhoneInput.getText().toString(),activity);
			activity.finish();
			break;
		case 1:
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "提交失败", Toast.LENGTH_LONG).show();
			break;
		}
	};

	

}
