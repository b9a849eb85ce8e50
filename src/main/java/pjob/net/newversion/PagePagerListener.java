/*
 * Tracks the selected emoji page; the scroll callbacks are intentionally empty.
 */
package pjob.net.newversion;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Keeps the activity's emoji page index on the page shown, so a tapped emoji is read from that page.
 */
class PagePagerListener implements OnPageChangeListener {

	final SharePositionToBBS activity;

	PagePagerListener(SharePositionToBBS activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Updated only when a page settles, so currentPage matches the emoji page on screen when
		// an emoji is tapped.
		activity.currentPage = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
