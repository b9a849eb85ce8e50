/*
 * Starts a search on the block detail screen for the keyword fixed at construction, whichever view
 * was clicked.
 */
package pjob.net.newversion;

import android.view.View;
import android.view.View.OnClickListener;

class BlockSearchClickListener implements OnClickListener {

	final BlockDetailSearchActivity activity;
	private final String keyword;
	
	BlockSearchClickListener(BlockDetailSearchActivity _activity, String word){
		activity = _activity;
		keyword = word;
	}
	
	@Override
	public void onClick(View v) {

		activity.openSearchList(keyword);
	}

}
