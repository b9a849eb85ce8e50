/*
 * Feeds the owner's skill list into checkable rows: labels come from owner.allSkills and check
 * states from the owner's checked array. Recycled rows keep their views in a CheckHolder tag. Each
 * bind attaches a listener for that position, and the listener flips the same shared array, so the
 * owner holds all selection state.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

class BrightSpotAdapter extends BaseAdapter {
	final MyResumeSuperiority owner;
	private Context context;
	private ArrayList items;
	public BrightSpotAdapter(MyResumeSuperiority ownerIn,Context context, ArrayList items) {
		owner = ownerIn;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// The count comes from the owner's array, not from the items list passed in, so checked
		// must be at least as long as allSkills.
		return owner.allSkills.length;
	}

	@Override
	public Object getItem(int position) {
		return owner.allSkills[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckBox checkBox;
		TextView textView;
		// Only a freshly inflated row looks up its views; a recycled row takes them from the
		// holder stored in its tag.
		if( convertView == null ){
			convertView = LayoutInflater.from(context).inflate(R.layout.bright_spot_item, null);
			checkBox = (CheckBox) convertView.findViewById(R.id.bright_spot_check);
			textView = (TextView) convertView.findViewById(R.id.bright_spot_text);
			convertView.setTag(new CheckHolder(owner,checkBox,textView));
		}
		else{
			CheckHolder holder = (CheckHolder) convertView.getTag();
			checkBox = holder.checkBox;
			textView = holder.textView;
		}
		
		// The state is set again on every bind because a recycled view may still show another
		// row's check and color.
		checkBox.setChecked(owner.checked[position]);
		//根据选中状态设置底色
		if( checkBox.isChecked() )
			convertView.setBackgroundColor(Color.parseColor("#563F9FE0"));
		else
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));
		
		// A new listener per bind ties the row to its current position; keeping a recycled row's
		// old listener would toggle the wrong index.
		convertView.setOnClickListener(new BrightSpotClickListener(this,position));
		
		textView.setText(owner.allSkills[position]);
		
		return convertView;
	}

}
