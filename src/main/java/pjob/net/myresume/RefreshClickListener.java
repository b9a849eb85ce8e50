package pjob.net.myresume;

import android.view.View;

import pjob.net.R;

/**
 * Starts again from page 1. It clears the shown items first so that old rows are not kept
 * alongside the new ones.
 */
class RefreshClickListener implements View.OnClickListener {
	final WhoSeeMe activity;
	
	RefreshClickListener(WhoSeeMe seeMe) {
		activity = seeMe;
	}
	
	@Override
	public void onClick(View v) {
	    // The footer spinner shows while a load runs; a tap then would start a second load thread.
	    if (activity.footerProgress.getVisibility() == View.VISIBLE)
	        return;
	    activity.adapterData.clear();
	    activity.adapter.notifyDataSetChanged();
	    activity.footerProgress.setVisibility(View.VISIBLE);
	    activity.moreButton.setText(R.string.loading_hua);
	    activity.pageIndex = 1;
	    activity.moreButton.setClickable(false);
	    activity.loadPage();
	}
}
