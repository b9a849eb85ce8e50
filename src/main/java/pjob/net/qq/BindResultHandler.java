/*
 * Turns the result codes posted by WeiboBindThread into UI actions, and closes the binding dialog
 * first for every code.
 */
package pjob.net.qq;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import pjob.net.newversion.MyResumeCenterFragment;
import pjob.net.newversion.MyWeiboBindEmailActivity;
import pjob.net.util.ToastUtil;

class BindResultHandler extends Handler
{
	@Override
	public void handleMessage(Message msg) {
		// The dialog is dismissed before the switch, so it also closes for unknown codes.
		QQLoginManager.dismissBindingDialog();

		switch (msg.what) {
		case 1:
			// 网络连接失败
			ToastUtil.showToast(QQLoginManager.context, "网络出现问题");
			break;
		case 2:
			// 登录成功
			Message message = new Message();
			message.what = 3;
			MyResumeCenterFragment.handler.sendMessage(message);
			break;
		case 3:
			// 新用户，需要绑定邮箱
			Intent intent = new Intent(QQLoginManager.context, MyWeiboBindEmailActivity.class);
			// obj holds the open id that WeiboBindThread attached.
			intent.putExtra("WeiboId", (String) msg.obj);
			intent.putExtra("WeiboType", "qq");
			// 出现需要绑定新邮箱时，QQ 界面为 1
			intent.putExtra("from", "1");
			QQLoginManager.context.startActivity(intent);
			break;
		case 4:
			ToastUtil.showToast(QQLoginManager.context, "验证绑定失败");
			break;
		default:
			break;
		}
	}
}
