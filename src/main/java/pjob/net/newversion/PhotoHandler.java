/*
 * Ends the photo dialog after its background work. Each message first dismisses the progress
 * dialog if it is showing, then toasts by code and finishes the activity. Codes 0 and 2 are upload
 * failure and success, 3 and 4 are refresh success and failure, and 1 closes without a toast. Code
 * 5 only toasts and leaves the activity open.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;

import pjob.net.util.ToastUtil;

class PhotoHandler extends Handler
{
	final MyResumeCenterPhotoDialogActivity activity;
	
	PhotoHandler(MyResumeCenterPhotoDialogActivity activity)
	{
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg)
    {
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
		{
			activity.progressDialog.dismiss();	// 结束上传进度对话框	
		}
		
		switch(msg.what)
		{
			case 0:
				ToastUtil.showToast(activity.context,"头像上传失败");
				activity.finish();
				break;
			case 1:
				activity.finish();
				break;
			case 2:
				ToastUtil.showToast(activity.context,"头像上传成功");
				activity.finish();
				break;
			case 3:
				ToastUtil.showToast(activity.context,"头像刷新成功");
				activity.finish();
				break;	
			case 4:
				ToastUtil.showToast(activity.context,"头像刷新失败");
				activity.finish();
				break;
			case 5:
				ToastUtil.showToast(activity.context,"你还没有上传头像哦！");
				break;
		}
		
    }
}
