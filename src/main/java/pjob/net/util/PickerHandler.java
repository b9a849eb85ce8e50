/*
 * Receives a child selection from the single-select tree adapter as a message with what == 8 and
 * an int array of group and child indexes. It closes the popup and writes that entry into the
 * picker's target view.
 */
package pjob.net.util;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import pjob.net.search.SearchPrefs;

@SuppressWarnings("deprecation")
class PickerHandler extends Handler{

	final JobCategoryPicker picker;
	
	PickerHandler(JobCategoryPicker picker){
		this.picker = picker;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 8){
			// obj holds the group index and the child index of the chosen item
			int[] indexs = (int[])msg.obj;
			picker.dismissPopup();
			// reversedChildren holds (name, id) pairs, so getName gives the display text and
			// getValue gives the id stored as the tag.
			picker.targetView.setText(((BasicNameValuePair)((List)picker.reversedChildren.get(indexs[0])).get(indexs[1])).getName());
			picker.targetView.setTag(((BasicNameValuePair)((List)picker.reversedChildren.get(indexs[0])).get(indexs[1])).getValue());
			// In selectMode 2 the chosen name and id are also passed to SearchPrefs under keys 26
			// and 24.
			if(picker.selectMode == 2){
				new SearchPrefs(26,
								((BasicNameValuePair)((List)picker.reversedChildren.get(indexs[0])).get(indexs[1])).getName()
								,picker.context);
				new SearchPrefs(24,
								((BasicNameValuePair)((List)picker.reversedChildren.get(indexs[0])).get(indexs[1])).getValue()
								,picker.context);
			}
		}
	}

}
