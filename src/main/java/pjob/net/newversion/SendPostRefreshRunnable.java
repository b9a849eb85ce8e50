/*
 * Notifies the post editor's photo adapter of changed data; adapter notifications belong on the UI
 * thread.
 */
package pjob.net.newversion;

class SendPostRefreshRunnable implements Runnable {
    final SendPostActivity activity;

    SendPostRefreshRunnable(SendPostActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.photoAdapter.notifyDataSetChanged();
    }
}
