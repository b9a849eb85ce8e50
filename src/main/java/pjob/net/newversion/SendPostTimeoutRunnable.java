/*
 * Gives up on the location lookup once the timer task decides it took too long: it clears the
 * locating flag, stops the timer, swaps the loading indicator back to the location icon, resets
 * selectedPos to 0, shows a toast and labels the address row as failed.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.util.ToastUtil;

class SendPostTimeoutRunnable implements Runnable {
        final SendPostTimerTask task;
        SendPostTimeoutRunnable(SendPostTimerTask task) {
            this.task = task;
        }
        public void run() {
            task.activity.locating = false;
            if (task.activity.timer != null) {
                task.activity.timer.cancel();
                task.activity.timer.purge();
            }
            if (task.activity.locationLoading != null) {
                task.activity.locationLoading.setVisibility(View.GONE);
            }
            if (task.activity.locationIcon != null) {
                task.activity.locationIcon.setVisibility(View.VISIBLE);
            }
            task.activity.selectedPos = 0;
            ToastUtil.showToast(task.activity, "没有获取到位置信息");

            // The address row gets the activity as its click listener again, so a tap calls the
            // activity's onClick.
            task.activity.findViewById(R.id.address_layout).setOnClickListener(task.activity);
            TextView addressView = (TextView) task.activity.findViewById(R.id.location_addr_text);
            addressView.setText(task.activity.getString(R.string.location_failed));
        }
    }
