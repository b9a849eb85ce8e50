/*
 * Handles a tap on one address row and returns that choice to the hosting activity. It marks only
 * the tapped row selected and redraws the list. It then puts the chosen address and its position
 * into a result Intent and finishes the activity.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import pjob.net.bean.BbsAddrBean;

/**
 * Made per row by AddressListAdapter.getView, so each instance holds the row position it was bound
 * to.
 */
class AddressItemClickListener implements View.OnClickListener {
	final AddressListAdapter adapter;

	private final int position;

	AddressItemClickListener(AddressListAdapter addressListAdapter, int position) {
		this.adapter = addressListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		int len = adapter.items.size(); // 地址个数
		// Clears every other row's flag so at most one address stays selected.
		for (int i = 0; i < len; i++) {
			if (i == this.position) {
				((BbsAddrBean) adapter.items.get(i)).setSelected(true);
			} else {
				((BbsAddrBean) adapter.items.get(i)).setSelected(false);
			}
		}
		adapter.notifyDataSetChanged();

		Intent intent = new Intent();
		// Row 0 is drawn as the "address not shown" entry, so tapping it sends only pos 0 and no
		// "addr" extra.
		if (this.position > 0) {
			intent.putExtra("addr", (Serializable) adapter.items.get(position));
			int num = adapter.activity.addressList
					.indexOf(adapter.items.get(this.position));
			// The pos sent back is one-based into activity.addressList, with 0 for not found. For
			// example, index 2 gives pos 3 and -1 gives 0.
			if (num == -1) {
				num = 0;
			} else {
				num += 1;
			}
			intent.putExtra("pos", num);
		} else {
			intent.putExtra("pos", 0);
		}

		// The result must be set before finish() so the calling activity receives it.
		adapter.activity.setResult(Activity.RESULT_OK, intent);
		adapter.activity.finish();
	}
}
