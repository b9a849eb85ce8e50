/*
 * Validates the advice form and starts the submission. The contact must be non-empty and pass
 * AdviceActivity.isValidContact, and the content must be non-empty. A toast is shown for the first
 * check that fails.
 */
package pjob.net.more;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import pjob.net.R;

class AdviceSubmitListener implements View.OnClickListener {
    AdviceSubmitListener(AdviceActivity adviceActivity){ this.activity = adviceActivity; }

    private final AdviceActivity activity;

    @Override
  public void onClick(View view) {
    // Both inputs are trimmed, so text of only spaces counts as empty.
    String content = activity.contentInput.getText().toString().trim();
    String contact = activity.contactInput.getText().toString().trim();
    if (contact.equals("")) {
      Toast.makeText(activity,
          activity.getResources().getString(R.string.advice_no_contact), 1000).show();
      return;
    }
    if (!AdviceActivity.isValidContact(contact)) {
      // The toast asks for a correct contact.
      Toast.makeText(activity,     
          "请输入正确的联系方式！", 1000).show();
      return;
    }
    if (content.equals("")) {
      Toast.makeText(activity,
          activity.getResources().getString(R.string.advice_too_short), 1000).show();
    } else {
      // Reached only when all checks pass. Keyboard hiding is skipped when the input method is not
      // active.
      activity.submitAdvice(content, contact);
      InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm.isActive()) {
        // The keyboard is hidden after the submit starts.
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }
}
