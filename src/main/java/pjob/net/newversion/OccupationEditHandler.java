/*
 * Runs on the page's thread and reacts to load and save results according to their what codes.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;

import pjob.net.util.ToastUtil;

/**
 * 35 fills the form from the resume, 34 starts from an empty one; 36 saved (the resume is read
 * again next time), 33 not saved.
 */
class OccupationEditHandler extends Handler {
	final MyResumeOccupationEditPage page;

	OccupationEditHandler(MyResumeOccupationEditPage page) {
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 35:
			page.fillForm();
			// saveState runs after fillForm, so the saved baseline reflects the filled form rather
			// than empty fields.
			page.saveState();
			break;
		case 34:
			page.saveState();
			break;
		case 36:
			MyResumeActivity.resumeJson = null;
			page.finish();
			break;
		case 33:
			ToastUtil.showToast(page.getApplicationContext(), "保存失败，请稍后重试");
			break;
		}
	}
}
