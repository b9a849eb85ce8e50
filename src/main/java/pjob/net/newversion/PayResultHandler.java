/*
 * Turns the results posted by the Alipay tasks into toasts. Message 1 carries the raw pay result
 * string, which is parsed with PayResult and mapped by resultStatus. Message 2 carries the
 * account-check boolean, which is shown as is.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import pjob.net.crypto.PayResult;

class PayResultHandler extends Handler {
	private final MyresumeSpreadBuyActivity activity;
	
	PayResultHandler(MyresumeSpreadBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// The cast requires obj to be a String, which is what AlipayPayTask sends.
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.resultStatus;
				// "9000" shows success and "8000" shows pending confirmation. Any other status,
				// including null, which TextUtils.equals accepts, shows failure.
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(activity.context,
							"支付成功", Toast.LENGTH_SHORT).show();
				} else {
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(activity.context,
								"支付结果确认中", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(activity.context,
								"支付失败", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case 2:
				Toast.makeText(activity.context,
						"检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				break;
		}
	};
}
