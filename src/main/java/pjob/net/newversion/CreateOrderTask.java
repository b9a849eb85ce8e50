/*
 * Posts the stored user id and the selected cardType to the pay-card endpoint and reports to
 * payHandler. It sends 0 when HttpUtils returns "0", and 5 with a bundle of data and orderId when
 * the reply's code is 0. Any other code or any exception sends 4. SpreadBuyHandler passes the
 * bundle of message 5 to handleBundle.
 */
package pjob.net.newversion;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.NetLogger;

/** 购买 */
class CreateOrderTask implements Runnable {
	private final MyresumeSpreadBuyActivity activity;
	
	CreateOrderTask(MyresumeSpreadBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Obtained before the try so that the catch path still has a message to send; exactly one
		// message goes out per run.
		Message msg = activity.payHandler.obtainMessage();
		Bundle bundle = new Bundle();
		try {
			List<NameValuePair> params = new ArrayList<>();
			params.add(new BasicNameValuePair("myUserID", SearchPrefs
					.getUserId(null)));
			params.add(new BasicNameValuePair("typeId",
                    activity.cardType));
			String data = HttpUtils.postForm(
					ApiUrls.payValueAddedCardUrl, params, activity.context);
			if ("0".equals(data)) {
				msg.what = 0;
			} else {
				JSONObject dataObject = new JSONObject(data);
				int code = dataObject.getInt("code");
				if (code == 0) {
					msg.what = 5;
					bundle.putString("data", dataObject.getString("data"));
					bundle.putString("orderId",
							dataObject.getString("orderId"));
					msg.setData(bundle);
				} else {
					// A well-formed reply with a non-zero code, e.g. code 1, gives the same
					// pay-fail toast as a thrown exception.
					msg.what = 4;
				}
			}
		} catch (Exception e) {
			NetLogger.logError(e.toString());
			msg.what = 4;
		}
		activity.payHandler.sendMessage(msg);
	}
}
