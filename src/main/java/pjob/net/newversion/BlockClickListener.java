/*
 * Opens the block detail screen for one list row; the position fixed at construction picks which
 * block from the adapter's list is passed as an extra.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class BlockClickListener implements View.OnClickListener {
	final BlockListAdapter adapter;
	private final int position;
	BlockClickListener(BlockListAdapter ownerIn,int positionIn){
		adapter=ownerIn;
		position = positionIn;
	}
	@Override
	public void onClick(View v) {
		Intent detail = new Intent(adapter.context,ZhiyouBlockDetail.class);
		// The cast requires the list element to implement Serializable, otherwise it throws before
		// the screen is started.
		detail.putExtra("block", (Serializable)adapter.blocks.get(position));
		//在activity的context之上进行页面转跳
		adapter.activity.startActivity(detail);
	}
}
