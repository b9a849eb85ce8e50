/*
 * Shows the outcome of reply submission and reply reloading on the reply screen, always dismissing
 * the progress dialog first. Codes 3, 4 and 5 match what ReplySubmitTask sends, and 1000 to 1002
 * match ReplyLoader.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;

import pjob.net.R;
import pjob.net.util.ToastUtil;

class ReplyHandler extends Handler {

	final ZhiyouMoreReplyActivity activity;
	
	ReplyHandler(ZhiyouMoreReplyActivity _activity) {
		activity = _activity;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgressDialog();
		
		switch (msg.what) {
		
		case 3:
			ToastUtil.showToast(activity.context, activity.getString(R.string.reply_success));
			// Only a successful reply resets the input.
			activity.resetInput();
			break;
			
		case 4:
			ToastUtil.showToast(activity.context, activity.getString(R.string.reply_failed));
			break;
			
		case 5:
			ToastUtil.showToast(activity.context,
					activity.getString(R.string.user_info_long_time));
			break;
			
		case 1000:
					
			ToastUtil.showToast(activity.context,
					activity.getString(R.string.fail_to_connect));
			break;
			
		case 1001:
			// 1001 follows ReplyLoader storing the parsed replies in the activity.
			activity.refreshReplies();
			break;
			
		case 1002:
			ToastUtil.showToast(activity.context, activity.getString(R.string.fail_refresh_user_info));
		break;

		default:
			break;
		}

	}
}
