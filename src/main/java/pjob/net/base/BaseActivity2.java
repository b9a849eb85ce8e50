/*
 * Gives each subclass a single loading dialog tracked in mDialog. showProgressDialog builds and
 * shows a new one with the given text, and dismissProgressDialog hides it and drops the reference.
 */
package pjob.net.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;

/**
 * Base class of the older version's screens: the activity is its own click listener (subclasses
 * override onClick and call super.onClick first) and shows the same loading dialog as BaseFragment.
 */
public class BaseActivity2 extends FragmentActivity implements View.OnClickListener {

    /**
     * The progress dialog show the user a loading bar.
     */
    private MessageDialog mDialog;

    /**
     * Does nothing, so the super.onClick call that subclasses make has no side effects.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * show the progress dialog.
     */
    public void showProgressDialog(String message) {
        // A fresh dialog is built on every call and the field is pointed at it, so only the latest
        // one is tracked.
        mDialog = new MessageDialog(this, 180, 180,
                R.layout.loading_process, R.style.loading_dialog);
        mDialog.show();
        TextView messageView = (TextView) mDialog
                .findViewById(R.id.littileNoticeTextview);
        messageView.setText(message);
    }

    /**
     * stop the showing progress dialog, if it existed.
     */
    public void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when nothing was showing, so calling this twice or with no dialog is
        // harmless, and the next show starts fresh.
        mDialog = null;
    }
}
