/*
 * Tells the share-position activity's image adapter that its data changed, so the attached list
 * redraws its items.
 */
package pjob.net.newversion;

class DelayedRefreshRunnable implements Runnable {
    final SharePositionToBBS activity;

    DelayedRefreshRunnable(SharePositionToBBS activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.imageAdapter.notifyDataSetChanged();
    }
}
