/*
 * Starts loading the next page of SeeMoreCommandPosActivity: it shows the spinner and loading
 * label, increments page, and disables the button until CommandPosHandler reacts.
 */
package pjob.net.search;

import pjob.net.R;
import android.view.View;

class LoadMoreClickListener2 implements View.OnClickListener{
	
	final SeeMoreCommandPosActivity activity;
	
	LoadMoreClickListener2(SeeMoreCommandPosActivity activity)	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity. loadMoreButton.setText(R.string.load_more_loading);
		activity.page++;
		activity.loadMoreButton.setClickable(false);
		activity.loadPage();	
	}
}
