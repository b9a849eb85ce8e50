/*
 * Copies the tapped industry into the picker's target view, with the name as text and the code as
 * tag, then closes the popup.
 */
package pjob.net.util;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class PickerItemClickListener implements AdapterView.OnItemClickListener {

	private final IndustryPicker owner;

	PickerItemClickListener(IndustryPicker picker) {
		owner = picker;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Without a target view, the tap is ignored and the popup stays open. The position indexes
		// itemList directly; for example, 11 gives the text "互联网、电子商务" and the tag "1000".
		if (owner.targetView != null) {
			owner.targetView.setText(((HashMap) owner.itemList
					.get(position)).get("ItemTitle").toString());
			owner.targetView.setTag(((HashMap) owner.itemList.get(position))
					.get("ItemValue").toString());

			owner.dismiss();
		}
	}
}
