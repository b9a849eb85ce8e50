/*
 * Dispatches the result codes of the card-loading and order-creation tasks. Code 0 shows the
 * connection-failure toast and 1 the empty-cards toast. Code 2 redraws the card list, 4 shows the
 * pay-failure toast, and 5 passes the order bundle to handleBundle.
 */
package pjob.net.newversion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import pjob.net.R;
import pjob.net.util.ToastUtil;

class SpreadBuyHandler extends Handler {
	private final MyresumeSpreadBuyActivity activity;
	
	SpreadBuyHandler(MyresumeSpreadBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed for every message, including codes with no case, such as 3.
		activity.dismissProgressDialog();
		
		Bundle data;
		switch (msg.what) {
			case 0:
				ToastUtil.showToast(activity.context, activity.getString(R.string.toast_connect_fail));
				break;
				
			case 1:
				ToastUtil.showToast(activity.context, activity.getString(R.string.toast_cards_empty));
				break;
				
			case 2:
				activity.refreshCardList();
				break;
				
			case 4:
				ToastUtil.showToast(activity.context, activity.getString(R.string.toast_pay_fail));
				break;
				
			case 5:
				data = msg.getData();
				activity.handleBundle(data);
				break;
		}
	}
}
