/*
 * Reacts on the UI thread to result codes from the send-out background work, always closing the
 * progress dialog first. Code 0 shows the server message and closes the screen, 2 saves the new
 * photo flag and redraws its icon, 3 reverts the flag, and 1 and 4 only show a failure toast.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import pjob.net.search.SearchPrefs;

class SendOutHandler extends Handler {
	final MyResumeCenterSendOut owner;

	SendOutHandler(MyResumeCenterSendOut owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(owner.progressDialog!=null && owner.progressDialog.isShowing()){
			owner.progressDialog.dismiss();
		}
		
		switch (msg.what) {
		case 0:
			Toast.makeText(owner, owner.resultText, Toast.LENGTH_SHORT).show();
			owner.finish();
			break;
		case 1:
			Toast.makeText(owner, "修改失败", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			new SearchPrefs(34,
					owner.photoFlag, owner);
			Toast.makeText(owner, "修改成功", Toast.LENGTH_SHORT).show();
			// Flag "0" shows the checked box; any other value shows the unchecked box.
			if (owner.photoFlag.equals("0")) {
				owner.toggleIcon
						.setBackgroundResource(R.drawable.sendout_checkbox_checked);
			} else {
				owner.toggleIcon
						.setBackgroundResource(R.drawable.sendout_checkbox_unchecked);
			}
			break;
		case 3:
			if (owner.photoFlag.equals("0")) {
				owner.photoFlag = "1";
			} else if (owner.photoFlag.equals("1")) {
				owner.photoFlag = "0";
			}
			Toast.makeText(owner, "修改失败", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(owner, "发送失败", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
};
