/*
 * Shows the outcome of PreviewResumePersonInfoRunnable on the preview screen. Every message hides
 * the loading indicator first. Code 1 then renders the stored resume, while codes 0, 2 and 3 each
 * show a toast from a different string resource.
 */
package pjob.net.myresume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import pjob.net.R;

class PreviewResumeHandler extends Handler {
	final PreviewResumeActivity previewResumeActivity;

	PreviewResumeHandler(PreviewResumeActivity previewResumeActivity) {
		this.previewResumeActivity = previewResumeActivity;
	}

	public void handleMessage(Message msg) {
		previewResumeActivity.hideLoading();

		switch (msg.what) {
		case 0:
			Toast.makeText(
					previewResumeActivity.context,
					previewResumeActivity.context.getResources().getString(
							R.string.resumenet_error), 1000).show();
			break;
		case 1:
			previewResumeActivity.showResume();
			break;
		case 2:
			Toast.makeText(
					previewResumeActivity.context,
					previewResumeActivity.context.getResources().getString(
							R.string.preview_resume_none), 1000).show();
			break;
		// Code 3 comes from an exception raised while the runnable parses the response.
		case 3:
			Toast.makeText(
					previewResumeActivity.context,
					previewResumeActivity.context.getResources().getString(
							R.string.common_no_net), 1000).show();
		default:
			break;
		}
	}
}
