/*
 * Handles taps in the flat list that has the extra "any" row. It writes the row's title and code
 * into the target view and records them through SearchPrefs keys 25 and 23. It resets the
 * secondary view and keys 26/24, then dismisses the popup. Without a target view, a tap does
 * nothing.
 */
package pjob.net.util;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import pjob.net.search.SearchPrefs;

class RecordItemClickListener implements AdapterView.OnItemClickListener{

	final JobCategoryPicker picker;
	
	RecordItemClickListener(JobCategoryPicker picker){
		this.picker = picker;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if(picker.targetView != null){
			picker.targetView.setText(((HashMap)picker.menuItems.get(position)).get("ItemTitle").toString());
			picker.targetView.setTag(((HashMap)picker.menuItems.get(position)).get("ItemValue").toString());
			// Picking the "any" row also sets the secondary view to "any". Any other row resets it
			// to the choose-a-position prompt. In both cases key 24 gets "-1" and key 26 gets the
			// same text as the secondary view.
			if(((HashMap)picker.menuItems.get(position)).get("ItemTitle").equals("不限") && picker.secondaryTargetView!=null){
				picker.secondaryTargetView.setText("不限");
				new SearchPrefs(26,
								"不限",picker.context);
				new SearchPrefs(24,
								"-1",picker.context);
			}
			else{
				if(picker.secondaryTargetView!=null){
					picker.secondaryTargetView.setText("-请选择职位-");
				}
				new SearchPrefs(26,
						"-请选择职位-",picker.context);
				new SearchPrefs(24,
						"-1",picker.context);
			}
			// The chosen row's title and code are stored whichever branch ran above.
			new SearchPrefs(25,
					((HashMap)picker.menuItems.get(position)).get("ItemTitle").toString(),picker.context);
			new SearchPrefs(23,
					((HashMap)picker.menuItems.get(position)).get("ItemValue").toString(),picker.context);
			picker.dismissPopup();
		}
	}

}
