/*
 * Handles a tap on a row of the WhoSeeMe list, given by its index. It reads the
 * ResumeCenterPosBean at that index from the activity's adapterData and opens WhoSeeMeDetail with
 * the member id and name. It then marks the row read if it is unread. Any exception in these steps
 * is logged through NetLogger and the tap does nothing more.
 */
package pjob.net.myresume;

import android.content.Intent;

import pjob.net.bean.ResumeCenterPosBean;
import pjob.net.listener.IndexCallback;
import pjob.net.newversion.WhoSeeMeDetail;
import pjob.net.util.NetLogger;

class WhoSeeMeClickListener implements IndexCallback {

    /**
     * The activity serves as the Intent context, as the row source (adapterData) and as the target
     * of markRead.
     */
    final WhoSeeMe whoSeeMe;

    WhoSeeMeClickListener(WhoSeeMe whoseeme) {
        this.whoSeeMe = whoseeme;
    }

    @Override
    public void onIndex(int index) {
        try {
            String id = ((ResumeCenterPosBean) whoSeeMe.adapterData.get(index))
                    .getMemId();
            Intent intent = new Intent(whoSeeMe, WhoSeeMeDetail.class);
            intent.putExtra("memId", id);
            intent.putExtra("memName",
                    ((ResumeCenterPosBean) whoSeeMe.adapterData.get(index)).getMemName());
            whoSeeMe.startActivity(intent);
            // markRead is called only for rows whose unread flag is exactly "1", and only after
            // the detail screen has been started.
            if ("1".equals(((ResumeCenterPosBean) whoSeeMe.adapterData
                    .get(index)).getUnread())) {
                whoSeeMe.markRead(index, ((ResumeCenterPosBean) whoSeeMe.adapterData
                        .get(index)).getId());
            }
        } catch (Exception e) {
            NetLogger.logError(e.toString());
        }
    }
}
