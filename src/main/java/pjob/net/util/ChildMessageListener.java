/*
 * Handles a tap on a child row in single-select mode by sending the adapter's handler a message
 * with what 8 and an int array of the group and child index. When no handler is set, the tap is
 * ignored.
 */
package pjob.net.util;

import android.os.Message;
import android.view.View;

class ChildMessageListener implements View.OnClickListener {
    final BasicInfoAdapter owner;
    private final int groupIndex;
    private final int childIndex;

    ChildMessageListener(BasicInfoAdapter bi, int groupPosition, int childPosition) {
        owner = bi;
        groupIndex = groupPosition;
        childIndex = childPosition;
    }

    @Override
    public void onClick(View v) {
        if (owner.handler != null) {
            Message childIndexMsg = owner.handler.obtainMessage(8,
                    new int[] {
                            groupIndex, childIndex
                    });
            owner.handler.sendMessage(childIndexMsg);
        }
    }
}
