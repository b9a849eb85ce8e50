/*
 * On a row tap, copies that row's title into the target TextView's text and its value into the
 * view's tag, then closes the picker's popup.
 */
package pjob.net.util;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class DropdownItemListener implements AdapterView.OnItemClickListener{

	final DropdownPicker picker;
	
	DropdownItemListener(DropdownPicker picker) {
		this.picker = picker;
	}

	@Override  
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {             
        if(picker.target != null){
        	 // position indexes items in the order setupList built them from titles and values.
        	 HashMap map = (HashMap) picker.items.get(position);
        	 
            picker.target.setText(map.get("ItemTitle").toString());
            picker.target.setTag(map.get("ItemValue").toString());
            
            picker.dismiss();
        }
    }
}
