/*
 * Counts locationAttempts on the Timer thread and posts the timeout runnable to the activity's
 * handler while locating is still true after six attempts.
 */
package pjob.net.newversion;

import java.util.TimerTask;

class SharePositionTimerTask extends TimerTask {
        final SharePositionToBBS activity;

        SharePositionTimerTask(SharePositionToBBS activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.locationAttempts++;
            if (activity.locating && (activity.locationAttempts > 6)) {
                activity.handler.post(new SharePositionTimeoutRunnable(this));
            }
        }
    }
