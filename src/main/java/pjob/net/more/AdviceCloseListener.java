/*
 * Closes the advice screen after trying to hide the soft keyboard.
 */
package pjob.net.more;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AdviceCloseListener implements View.OnClickListener {

    AdviceCloseListener(AdviceActivity adviceActivity){ this.activity = adviceActivity; }

    private final AdviceActivity activity;

    @Override
    public void onClick(View view) {
        // getCurrentFocus can return null when no view has focus. The catch covers that, so finish
        // still runs whether or not the keyboard could be hidden.
        try {
            InputMethodManager imm = (InputMethodManager)
                activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                ((Activity)activity.context).getCurrentFocus().getWindowToken(), 0);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
    } 
}
