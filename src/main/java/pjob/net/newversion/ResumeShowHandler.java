/*
 * Handles photo load, delete and upload results for MyResumeShow on the main thread. Each message
 * first dismisses the progress dialog. The load outcomes 1000, 1001 and 1002 also hide the hint
 * view, and 0 removes the selected photos. Message 2 merges the pending photos after a success
 * toast, while 1 and 3 only show failure toasts.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;

import pjob.net.R;
import pjob.net.util.ToastUtil;

/**
 * 从服务器请求到作品数据后的消息处理
 *
 */
class ResumeShowHandler extends Handler {
	final MyResumeShow activity;
	ResumeShowHandler(MyResumeShow activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgressDialog();
		switch (msg.what) {
		case 1000:
			//提示暂无图片
			ToastUtil.showToast(null, activity.getString(R.string.not_have_phtot));
			activity.hideHintView();
			break;
		case 1001:
			//合并已上传的图片
			activity.mergeUploadedPhotos();
			activity.hideHintView();
			break;		
		case 1002:
			//获取图片失败
			ToastUtil.showToast(null, activity.getString(R.string.load_faliure));
			activity.hideHintView();
			break;
		case 0:
			activity.removeSelectedPhotos();
			break;
		case 1:
			//删除失败
			ToastUtil.showToast(null, activity.getString(R.string.delete_faliure));
			break;
		case 3:
			//上传失败
			ToastUtil.showToast(null, activity.getString(R.string.upload_faliure));
			break;
		case 2:
			//上传成功
			ToastUtil.showToast(null, activity.getString(R.string.upload_success));
			activity.mergePendingPhotos();
		}

	};

}
