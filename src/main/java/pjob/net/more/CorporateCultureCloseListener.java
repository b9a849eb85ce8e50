/*
 * Finishes the corporate culture screen on any click of the view it is bound to.
 */
package pjob.net.more;

import android.view.View;

class CorporateCultureCloseListener implements View.OnClickListener {
    CorporateCultureCloseListener(CorporateCultureActivity corporateCultureActivity){ this.activity = corporateCultureActivity; }

    private final CorporateCultureActivity activity;

    @Override
   public void onClick(View view) {
       activity.finish();
   }

}
