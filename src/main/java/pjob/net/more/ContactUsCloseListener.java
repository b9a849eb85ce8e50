/*
 * Closes the contact-us screen on any click of the view it is bound to.
 */
package pjob.net.more;

import android.view.View;

class ContactUsCloseListener implements View.OnClickListener {
    ContactUsCloseListener(ContactUsActivity contactUsActivity){ this.activity = contactUsActivity; }

    private final ContactUsActivity activity;

    @Override
   public void onClick(View view) {
       activity.finish();
   }
}
