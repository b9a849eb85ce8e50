/*
 * Sets mailCodeType to 0 when its option is checked and ignores unchecking. Together with
 * SendModeOneListener, this means the last checked option wins.
 */
package pjob.net.newversion;

import android.util.Log;
import android.widget.CompoundButton;

class SendModeZeroListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final MyResumeCenterSendOut owner;
    SendModeZeroListener(final MyResumeCenterSendOut resumeCenterSendOut)
    {
        owner = resumeCenterSendOut;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked)
        {
            owner.mailCodeType = 0;
            Log.v("sendout", "+++" + owner.mailCodeType);
        }
    }
}
