/*
 * Footer click that advances WhoSeeMe.pageIndex, shows the spinner and disables the button until
 * the handler re-enables it, then starts the next page load.
 */
package pjob.net.myresume;

import android.view.View;

import pjob.net.R;

class LoadMoreClickListener implements View.OnClickListener {
	final WhoSeeMe activity;
	
	LoadMoreClickListener(WhoSeeMe seeMe) {
		activity = seeMe;
	}
	
	@Override
	public void onClick(View v) {
		activity.footerProgress.setVisibility(View.VISIBLE);
		activity.moreButton.setText(R.string.loading_more);
		activity.pageIndex += 1;
		activity.moreButton.setClickable(false);
		activity.loadPage();
	}
}
