/*
 * Closes the app store screen on any click of the view it is bound to.
 */
package pjob.net.more;

import android.view.View;

class OurAppStoreCloseListener implements View.OnClickListener {
    OurAppStoreCloseListener(OurAppStoreActivity ourAppStoreActivity){ this.activity = ourAppStoreActivity; }

    private final OurAppStoreActivity activity;

    @Override
  public void onClick(View view) {
      activity.finish();
  }
}
