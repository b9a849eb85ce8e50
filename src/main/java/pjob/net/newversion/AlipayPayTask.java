/*
 * Calls the Alipay SDK's pay with a prepared orderInfo string. It hands the raw result string to
 * the activity's orderHandler as message 1, which PayResultHandler parses into a PayResult.
 */
package pjob.net.newversion;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {
	private final MyresumeSpreadBuyActivity activity;
	private final String orderInfo;
	
	AlipayPayTask(MyresumeSpreadBuyActivity activity,String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo);

		Message msg = new Message();
		msg.what = 1;
		// obj must stay a String, because the case 1 handler casts it.
		msg.obj = result;
		activity.orderHandler.sendMessage(msg);
	}
}
