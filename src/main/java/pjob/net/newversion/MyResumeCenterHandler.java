/*
 * Applies the results of login and loading work to the resume-center screen on the thread that
 * owns its handler. Background threads post codes here: 9 after user data is ready, 2 with a
 * downloaded bitmap, 10 to 12 for failures, and 5, which is forwarded to MyResumeCenterFragment's
 * handler. All the state it reads and writes lives in MyResumeCenterView's static fields.
 */
package pjob.net.newversion;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

import pjob.net.base.PrintApplication;
import pjob.net.search.SearchPrefs;
import pjob.net.bbs.UploadDeviceTokenTask;

class MyResumeCenterHandler extends Handler {
	public void handleMessage(Message msg) {
		// Every message, including the error codes, first hides the loading dialog and unlocks the
		// menu items, so a failed load still leaves the screen usable.
		MyResumeCenterView.dismissLoadingDialog();
		MyResumeCenterView.enableMenuItems();
		if (MyResumeCenterView.firstLoad)
			MyResumeCenterView.firstLoad = false;
		if (msg.what == 1) {
		} else if (msg.what == 2) {
			if (MyResumeCenterView.headPhoto != null) {
				Bitmap bitmap = (Bitmap) msg.obj;
				if (bitmap != null) {
					MyResumeCenterView.headPhoto.setImageBitmap(bitmap);
					PrintApplication.getInstance().putBitmap("user_head_photo", bitmap);
				}
			}
		} else if (msg.what == 12) {
			Log.i("MyResumeLoginView====>>", "数据解析时发生异常！");
		} else if (msg.what == 10) {
			Log.i("MyResumeLoginView====>>", "没有返回数据！");
		} else if (msg.what == 11) {
			Log.i("MyResumeLoginView====>>", "Json格式错误！");
		} else if (msg.what == 9) {
			UploadDeviceTokenTask task = new UploadDeviceTokenTask(MyResumeCenterView.activity, 0);
			task.execute();
			// If any field is missing, the rest of this block is skipped, but the forum poll below
			// still starts. resumeStatus, relationFlag and partComName are the values
			// openResumeEdit later passes on.
			try {
				if (MyResumeCenterView.memberNumberView != null) {
					MyResumeCenterView.memberNumberView.setText("会员号：" + SearchPrefs.getUserId(MyResumeCenterView.activity));
				}
				MyResumeCenterView.inviteCountView.setText(MyResumeCenterView.userConfig.getString("invite_me_count"));
				MyResumeCenterView.beenSeenCountView.setText(MyResumeCenterView.userConfig.getString("beseen_count"));
				MyResumeCenterView.applyCountView.setText(MyResumeCenterView.userConfig.getString("apply_count"));
				MyResumeCenterView.favouriteCountView.setText(MyResumeCenterView.userConfig.getString("favouriate_count"));
				JSONObject user = MyResumeCenterView.userConfig.getJSONObject("user");
				MyResumeCenterView.resumeStatus = user.getInt("resumeStatus");
				MyResumeCenterView.relationFlag = user.getInt("relationFlag");
				MyResumeCenterView.partComName = user.getString("partComName");
				if (MyResumeCenterView.headPhoto != null) {
					MyResumeCenterView.loadHeadPhoto();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			MyResumeCenterView.getBbsNew();
		} else if (msg.what == 5) {
			MyResumeCenterFragment.handler.sendEmptyMessage(5);
		}
	}
}
