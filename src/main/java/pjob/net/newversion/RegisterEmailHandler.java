/*
 * Receives RegisterThread's results. Code 0 means registration succeeded, so validated and
 * canRegister are reset and page.loadConfigData is called. Codes 1 and 2 close the checking dialog
 * and toast either a registration failure or a network error.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;

import pjob.net.util.ToastUtil;

//邮箱注册传递过来的结果
class RegisterEmailHandler extends Handler
{   
	final MyResumeCenterRegisterPage page;
	
	RegisterEmailHandler(MyResumeCenterRegisterPage page)
	{
		this.page = page;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		
		switch (msg.what)
		{
			case 0:
				page.validated = false;
				page.canRegister = false;
				page.loadConfigData();
				break;
			case 1:
				// 注册失败
				page.dismissChecking();
				ToastUtil.showToast(page.context, "注册失败");
				break;
			case 2:
				page.dismissChecking();
				ToastUtil.showToast(page.context,"网络错误，请稍候重试");
				break;
		}
	}
}
