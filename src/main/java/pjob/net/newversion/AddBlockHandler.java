/*
 * Applies coded messages to an AddBlockActivity by writing its fields and views directly. Every
 * message first dismisses the loading dialog. msg.what then picks a toast, hiding the footer,
 * appending a result Bundle, or setting one row's follow flag and redrawing the list.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import pjob.net.R;
import pjob.net.bean.ZhiyouBlockBean;
import pjob.net.util.ToastUtil;

class AddBlockHandler extends Handler {

	final AddBlockActivity activity;

	/**
	 * super() binds the handler to the looper of the thread that constructs it. handleMessage
	 * touches views, so that thread has to be the UI thread.
	 */
	AddBlockHandler(AddBlockActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// This runs before the switch, so any code, including one with no case, closes the dialog.
		this.activity.dismissLoadingDialog();
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(this.activity.context,
					this.activity.getString(R.string.net_error));
			this.activity.footerView.setVisibility(View.GONE);
			break;

		case 1:
			this.activity.footerView.setVisibility(View.GONE);
			break;

		case 2:
			this.activity.appendResults(msg.getData());
			break;

		case 5:
			ToastUtil.showToast(this.activity.context,
					this.activity.getString(R.string.pubic_state_unlogin));
			break;

		case 3:
			ToastUtil.showToast(this.activity.context,
					this.activity.getString(R.string.block_attention_success));
			this.activity.isAdded = true;
			// msg.obj must be the Integer index of the row in blockList. A wrong type or index is
			// swallowed, so the toast still shows but the row stays unchanged.
			try {
				((ZhiyouBlockBean) this.activity.blockList.get((Integer) msg.obj))
						.setIs_attentioned("1");
				this.activity.adapter.notifyDataSetChanged();
			} catch (Exception ex) {
			}
			break;

		case 4:
			ToastUtil.showToast(this.activity.context, this.activity
					.getString(R.string.block_attention_exist_error));
			break;

		case 6:
			ToastUtil.showToast(this.activity.context,
					this.activity.getString(R.string.block_cancel_success));
			// isAdded is set here just as in case 3, and the row is then marked "0".
			this.activity.isAdded = true;
			try {
				((ZhiyouBlockBean) this.activity.blockList.get((Integer) msg.obj))
						.setIs_attentioned("0");
				this.activity.adapter.notifyDataSetChanged();
			} catch (Exception ex) {
			}
			break;

		case 7:
			ToastUtil.showToast(this.activity.context,
					this.activity.getString(R.string.block_cancle_error));
			break;
		}
	}
}
