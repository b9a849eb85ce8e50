/*
 * Receives SaveWorkYearThread's codes on the summary screen. Codes 1 and 3 show hint toasts and
 * keep the screen open so the user can retry. Code 2 shows success, sets result 100, clears the
 * cached resume and closes the screen.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.os.Handler;
import android.os.Message;

import pjob.net.util.ToastUtil;

class WorkExDescHandler extends Handler {
	final MyResumeWorkExDesc owner;
	WorkExDescHandler(MyResumeWorkExDesc ownerIn){
		owner=ownerIn;
	}
	@Override
	public void handleMessage(Message msg) {
		// Dismissed before the switch, so every code, including unknown ones, ends the wait.
		owner.dismissProgress();
		switch(msg.what){
		case 1:
			ToastUtil.showToast(owner.getApplicationContext(),owner.getString(R.string.PerWorkExpEditHint2));
			break;
		case 2:
			ToastUtil.showToast(owner.getApplicationContext(),owner.getString(R.string.SaveDataSuccess));
			// The calling screen receives 100 as the result code only on this success path.
			owner.setResult(100);
			//重置缓存
			MyResumeActivity.resumeJson = null;
			owner.finish();
			break;
		case 3:
			ToastUtil.showToast(owner.getApplicationContext(),owner.getString(R.string.WorkSelJobFunction));
			break;
		}
	}
}
