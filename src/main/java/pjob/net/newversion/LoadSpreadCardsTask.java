/*
 * Loads the value-added cards for the activity's channelCode into activity.spreadCards and reports
 * to payHandler. It sends 2 after parsing, 0 when HttpUtils returns "0", and 1 on any exception.
 * SpreadBuyHandler redraws the card list on 2.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import pjob.net.bean.SpreadCard;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;

class LoadSpreadCardsTask implements Runnable {
	private final MyresumeSpreadBuyActivity activity;
	
	LoadSpreadCardsTask(MyresumeSpreadBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = activity.payHandler.obtainMessage();
		// Cleared before the request, so a failed load leaves the list empty rather than showing
		// stale cards.
		if (activity.spreadCards != null) {
			activity.spreadCards.clear();
		}
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("packageId",
                    activity.channelCode));
			String data = HttpUtils.postForm(
					ApiUrls.getValueAddedCardUrl, params, activity.context);
			if ("0".equals(data)) {
				msg.what = 0;
			} else {
				// Replaces the list reference instead of filling the cleared list, so anything
				// still holding the old list sees it empty.
				activity.spreadCards = JsonParser.parseList(data, SpreadCard.class);
				msg.what = 2;
			}
		} catch (Exception e) {
			NetLogger.logError(e.toString());
			msg.what = 1;
		}
		activity.payHandler.sendMessage(msg);
	}
}
