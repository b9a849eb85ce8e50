/*
 * Handles the resume threads' result codes on the activity's handler, after first dismissing the
 * shared static loadingDialog. Code 52 refreshes the data after a delete, 51 redraws after a load
 * and 50 shows a load-error toast. Codes 53 and 49 are only logged.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import pjob.net.R;
import pjob.net.util.ToastUtil;

class ResumeMessageHandler extends Handler{
	private final MyResumeWorkExMain activity;
	
	ResumeMessageHandler(MyResumeWorkExMain activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// The dialog is static, so it is set to null after dismissal; a message arriving when no
		// dialog is showing skips this block.
		if (MyResumeWorkExMain.loadingDialog != null
				&& MyResumeWorkExMain.loadingDialog.isShowing()) {
			MyResumeWorkExMain.loadingDialog.dismiss();
			MyResumeWorkExMain.loadingDialog = null;
		}
		
		switch (msg.what) {
		case 52:
			Log.i("MyResumeWorkExMain====>>", "删除成功！！");
			activity.refreshData();
			break;
		case 53:
			Log.i("MyResumeWorkExMain====>>", "删除失败！");
			break;
		case 50:
			ToastUtil.showToast(activity.getApplicationContext(),
					activity.getString(R.string.getdataerror));
			Log.i("MyResumeWorkExMain====>>", "获取数据失败！！");
			break;
		case 51:
			Log.i("MyResumeWorkExMain====>>", "获取数据成功！");
			activity.refresh();
			break;
		case 49:
			Log.i("MyResumeWorkExMain====>>", "网路错误！");
			break;
		default:
			break;
		}
	}
}
