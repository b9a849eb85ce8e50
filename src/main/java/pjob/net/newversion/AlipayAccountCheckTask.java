/*
 * Runs the Alipay SDK's account-existence check and posts the boolean to the activity's
 * orderHandler as message 2, which PayResultHandler shows as a check-result toast.
 */
package pjob.net.newversion;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayAccountCheckTask implements Runnable {
	private final MyresumeSpreadBuyActivity activity;
	
	AlipayAccountCheckTask(MyresumeSpreadBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask payTask = new PayTask(activity);
		// 调用查询接口，获取查询结果
		boolean isExist = payTask.checkAccountIfExist();

		Message msg = new Message();
		msg.what = 2;
		msg.obj = isExist;
		activity.orderHandler.sendMessage(msg);
	}
}
