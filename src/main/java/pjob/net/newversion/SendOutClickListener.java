/*
 * Dispatches clicks on the send-out screen by view id: back closes the screen, the photo row or
 * icon toggles photoFlag, and the extra button validates and sends.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SendOutClickListener implements android.view.View.OnClickListener {
    final MyResumeCenterSendOut owner;
    SendOutClickListener(final MyResumeCenterSendOut resumeCenterSendOut)
    {
        owner = resumeCenterSendOut;
    }

    @Override
    public void onClick(View view)
    {
    	switch(view.getId()) {
		case R.id.button_back:
			// Hiding the keyboard throws when nothing has focus; the exception is caught so the
			// screen still finishes.
			try {
				InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(owner.activity.getCurrentFocus().getWindowToken(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			owner.finish();
			break;
		case R.id.rl_send_photo_toggle:
		case R.id.iv_send_photo_toggle:
			// photoFlag is flipped before the server confirms; SendOutHandler flips it back when
			// it gets code 3.
			if(owner.photoFlag.equals("0"))
	        {
	    		owner.photoFlag = "1";
				owner.updatePhotoFlag(1);
	        } else {
				owner.photoFlag = "0";
				owner.updatePhotoFlag(0);
			}
			break;
		case R.id.button_extra:
			owner.validateAndSend();   //验证并发送
			break;
    	}
    }
}
