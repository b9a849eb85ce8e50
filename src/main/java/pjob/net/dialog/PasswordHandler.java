/*
 * Runs on the dialog's thread and turns the background result into UI. It always closes the
 * loading dialog first, then either shows success, saves the password and closes the dialog, or
 * shows a failure toast.
 */
package pjob.net.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PasswordHandler extends Handler {
	final ChangePasswordDialog owner;

	PasswordHandler(ChangePasswordDialog dialog) {
		super();
		owner = dialog;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.hideLoading();
		switch (msg.what) {
		case 0: // password changed
			Toast toast = Toast.makeText(
					owner.activity,
					"密码修改成功，请记住新的密码",
					Toast.LENGTH_SHORT);
			toast.show();

			owner.saveNewPassword();
			owner.dismiss();
			owner.hideKeyboard();

			break;
		case 1: // change failed
			Toast toast1 = Toast.makeText(
					owner.activity,
					"修改密码失败", Toast.LENGTH_SHORT);
			toast1.show();
			break;
		}

	}
}
