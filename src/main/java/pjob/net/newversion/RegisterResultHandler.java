/*
 * Handles the email-check and login codes for the registration page. Code 3 means the email is
 * free: it opens the "registering" MessageDialog, marks the confirm field ok and calls
 * page.startRegister with the typed email and password. Code 5 toasts that the email is taken.
 * Code 4 closes the dialog and reports a network error. Code 6 closes it and shows the tip dialog.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import pjob.net.dialog.MessageDialog;
import pjob.net.util.ToastUtil;

class RegisterResultHandler extends Handler
{
	final MyResumeCenterRegisterPage page;
	
	RegisterResultHandler(MyResumeCenterRegisterPage page)
	{
		this.page = page;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		
		switch (msg.what)
		{
			case 4:
				page.dismissChecking();
				ToastUtil.showToast(page.context, "网络错误，请稍候重试");
				break;
			case 3:
				// 邮箱验证通过
				System.out.println("++++++++++++++++++++++++ok");
				page.checkingDialog = new MessageDialog(page, "正在注册，请稍后");
				page.checkingDialog.show();
				page.confirmErrorIcon.setVisibility(View.GONE);
				page.confirmOkIcon.setVisibility(View.VISIBLE);
				
				// 注册
				page.startRegister(page.emailEdit.getText().toString(), page.passwordEdit.getText().toString());
				break;
			case 5:
				// 邮箱已经注册
				ToastUtil.showToast(page.context, "邮箱已经注册");
				break;
			case 6:
				// 登录成功
				page.dismissChecking();
				page.showTipDialog();
				break;
		}
	}
}
