/*
 * Closes the host activity's progress dialog whenever it is run.
 */
package pjob.net.newversion;

class DismissProgressRunnable implements Runnable {
    final AliPayActivity activity;

    DismissProgressRunnable(AliPayActivity aliPayActivity) {
        this.activity = aliPayActivity;
    }

    @Override
    public void run() {
        this.activity.dismissProgressDialog();
    }
}
