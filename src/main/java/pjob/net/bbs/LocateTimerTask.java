/*
 * Counts timer ticks and gives up a location attempt that is still running after more than six
 * ticks, restoring the activity's location controls.
 */
package pjob.net.bbs;

import android.view.View;
import android.widget.TextView;

import java.util.TimerTask;

import pjob.net.R;
import pjob.net.util.ToastUtil;

// 定位计时的任务
class LocateTimerTask extends TimerTask {

	final BBsPhotoSendActivity activity;

	LocateTimerTask(BBsPhotoSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Incremented on the timer's thread every tick, even when no location attempt is running.
		activity.locateTime++;
		if (activity.isLocating && activity.locateTime > 6) {
			// View and state changes are posted to the activity's handler rather than done on the
			// timer thread.
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					activity.isLocating = false;
					if (activity.locateTimer != null) {
						// cancel stops further ticks and purge clears cancelled tasks from the
						// timer's queue.
						activity.locateTimer.cancel();
						activity.locateTimer.purge();
					}
					if (activity.locatePrg != null)
						activity.locatePrg.setVisibility(View.GONE);
					if (activity.locateImg != null)
						activity.locateImg.setVisibility(View.VISIBLE);
					activity.bbsAddrPos = 0;
					ToastUtil.showToast(activity, "没有获取到位置信息");
					// Re-attaching the click listener lets the user start another attempt.
					activity.findViewById(R.id.check_location)
							.setOnClickListener(activity);
					((TextView) activity.findViewById(R.id.bbs_addr))
					.setText(activity.getString(R.string.photo_send_addrs));
				}
			});

		}
	}

}
