/*
 * Counts timer ticks on the Timer thread and, while locating is still true from the seventh tick
 * on, posts the timeout runnable to the activity's handler.
 */
package pjob.net.newversion;

import java.util.TimerTask;

class SendPostTimerTask extends TimerTask {
    final SendPostActivity activity;
    SendPostTimerTask(SendPostActivity activity) {
        this.activity = activity;
    }
    public void run() {
        activity.timerTicks++;
        if (activity.locating) {
            if (activity.timerTicks > 6) {
                activity.handler.post(new SendPostTimeoutRunnable(this));
            }
        }
    }
}
