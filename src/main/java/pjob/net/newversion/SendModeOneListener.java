/*
 * Sets the owner's mailCodeType to 1 when this option becomes checked. Unchecking does nothing, so
 * together with SendModeZeroListener the most recently checked option decides the value.
 */
package pjob.net.newversion;

import android.util.Log;
import android.widget.CompoundButton;

class SendModeOneListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final MyResumeCenterSendOut owner;
    SendModeOneListener(final MyResumeCenterSendOut resumeCenterSendOut)
    {
        owner = resumeCenterSendOut;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked)
        {
            owner.mailCodeType = 1;
            Log.v("sendout", "+++" + owner.mailCodeType);
        }
    }
}
