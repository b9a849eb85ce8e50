/*
 * Turns the result code sent by AdviceSubmitThread into user feedback. The progress dialog closes,
 * the keyboard is hidden and a toast reports success or failure.
 */
package pjob.net.more;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import pjob.net.R;

class AdviceResultHandler extends Handler {

    AdviceResultHandler(AdviceActivity adviceActivity){ this.activity = adviceActivity; }

    private final AdviceActivity activity;

    @Override
    public void handleMessage(Message msg) {
        // Dismissed for every result; a null or hidden dialog is skipped.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        try {
            InputMethodManager imm = (InputMethodManager)activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Throws when nothing has focus; the catch lets the toast still show.
            imm.hideSoftInputFromWindow(((Activity)activity.context).getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (msg.what) {
            case 132:
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.advice_send_success), 1000).show();
                activity.finish();
                break;
            // 129 and any other code keep the screen open so the user can retry; only 132 closes
            // it.
            default:
                Toast.makeText(
                        activity, 
                        activity.getResources().getString(R.string.advice_exception), 
                        1000)
                    .show();
                break;
        }
    }
}
