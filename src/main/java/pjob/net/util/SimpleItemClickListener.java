/*
 * Handles taps in the plain flat category list. It copies the row's title into the target view's
 * text and its code into the tag, then dismisses the popup. position indexes menuItems directly
 * because this list has no extra row.
 */
package pjob.net.util;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SimpleItemClickListener implements AdapterView.OnItemClickListener{

	final JobCategoryPicker picker;
	
	SimpleItemClickListener(JobCategoryPicker picker){
		this.picker = picker;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if(picker.targetView!=null){
		picker.targetView.setText(((HashMap)picker.menuItems.get(position)).get("ItemTitle").toString());
		picker.targetView.setTag(((HashMap)picker.menuItems.get(position)).get("ItemValue").toString());
		picker.dismissPopup();
		}
	}

}
