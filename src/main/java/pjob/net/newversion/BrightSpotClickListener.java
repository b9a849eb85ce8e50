/*
 * Handles a tap on a skill row. It flips the row's checkbox and the owner's checked entry
 * together, then colors the row by the new state.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

class BrightSpotClickListener implements View.OnClickListener {
	final BrightSpotAdapter adapter;
	private final int position;
	BrightSpotClickListener(BrightSpotAdapter ownerIn,int positionIn){
		adapter = ownerIn;
		position = positionIn;
	}
	@Override
	public void onClick(View v) {
		//点击背景时按钮需要响应，把该事件消费掉
		CheckBox cb = (CheckBox) v.findViewById(R.id.bright_spot_check);
		// The checkbox and the array entry are flipped separately, so they agree after the click
		// only if they agreed before; getView sets the checkbox from the array on each bind.
		cb.toggle();
		//设置选中状态，这里需要改变状态所以取反
		adapter.owner.checked[position] = !adapter.owner.checked[position];
		//根据选中状态设置底色
		if( cb.isChecked() )
			v.setBackgroundColor(Color.parseColor("#563F9FE0"));
		else
			v.setBackgroundColor(Color.parseColor("#ffffff"));
	}
}
