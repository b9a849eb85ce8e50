/*
 * Ends a location lookup that ran out of attempts, on the handler's thread: it clears locating,
 * cancels and purges the activity's timer, swaps the progress bar for the location icon, resets
 * selectedPos to 0 and shows a failure toast.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.util.ToastUtil;

class SharePositionTimeoutRunnable implements Runnable {
        final SharePositionTimerTask task;

        SharePositionTimeoutRunnable(SharePositionTimerTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.activity.locating = false;
            if (task.activity.timer != null) {
                task.activity.timer.cancel();
                task.activity.timer.purge();
            }
            if (task.activity.progressBar != null) {
                task.activity.progressBar.setVisibility(View.GONE);
            }
            if (task.activity.locationIcon != null) {
                task.activity.locationIcon.setVisibility(View.VISIBLE);
            }
            task.activity.selectedPos = 0;
            ToastUtil.showToast(task.activity, "没有获取到位置信息");

            // The position row gets the activity as its click listener again and its label is
            // switched to the failed text, so a tap reaches the activity's onClick.
            task.activity.findViewById(R.id.positionDetail).setOnClickListener(task.activity);
            TextView addressView = (TextView) task.activity.findViewById(R.id.positionFlag);
            addressView.setText(task.activity.getString(R.string.location_failed));
        }
    }
