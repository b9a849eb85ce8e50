/*
 * Keeps the two-tab header of MyResumeActivity in step with its ViewPager. When page 0 or 1 is
 * selected, that tab's label turns lightsteel and the other turns grayWhite, and only that tab's
 * content view is visible. The scroll callbacks are left empty.
 */
package pjob.net.newversion;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import pjob.net.R;

/**
 * TAB切换的监听器
 */
class ResumeTabPageChangeListener implements OnPageChangeListener {
	final MyResumeActivity activity;

	ResumeTabPageChangeListener(MyResumeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Resources.getColor(int) is deprecated, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onPageSelected(int arg0) {
		// Pages other than 0 and 1 change nothing. INVISIBLE rather than GONE keeps the hidden tab
		// content's space in the layout.
		if(arg0 == 0) {
			activity.tabLeft.setTextColor(activity.getResources().getColor(R.color.lightsteel));
			activity.tabRight.setTextColor(activity.getResources().getColor(R.color.grayWhite));
			activity.tabLeftContent.setVisibility(View.VISIBLE);
			activity.tabRightContent.setVisibility(View.INVISIBLE);
		}else if(arg0 == 1) {
			activity.tabLeft.setTextColor(activity.getResources().getColor(R.color.grayWhite));
			activity.tabRight.setTextColor(activity.getResources().getColor(R.color.lightsteel));
			activity.tabLeftContent.setVisibility(View.INVISIBLE);
			activity.tabRightContent.setVisibility(View.VISIBLE);
		}
	}
}
