/*
 * Reacts to paging in the guide: on selection it shows the finish button only on the last page,
 * moves the focused dot and records the page. On the next scroll-state change it runs the deferred
 * background swap through setBackground. It also counts scroll callbacks made at the last page and
 * resets that count on each state change.
 */
package pjob.net.userhelp;

import pjob.net.R;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

class GuidePageChangeListener implements OnPageChangeListener{

	final WelcomeView welcomeView;
	
	GuidePageChangeListener(WelcomeView welcomeView){
		this.welcomeView = welcomeView;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		welcomeView.overScrollCount = 0;
		if(welcomeView.pageSelectPending){
			welcomeView.pageSelectPending = false;
			welcomeView.setBackground(welcomeView.selectedPage);
		}
	}
	
	@Override
	public void onPageScrolled(int pos, float offset, int offsetpixels) {
		// The last position equals the number of dots minus one, so there is one dot per page.
		if(pos == welcomeView.indicatorDots.length - 1){
			welcomeView.overScrollCount++;
		}
	}
	
	@Override
	public void onPageSelected(int position) {
		if(position == welcomeView.indicatorDots.length - 1){
			welcomeView.finishButton.setVisibility(View.VISIBLE);
		}else{
			welcomeView.finishButton.setVisibility(View.GONE);
		}
		welcomeView.pageSelectPending = true;
		welcomeView.selectedPage = position;
		// currentPage still holds the previous page here, because setBackground updates it only
		// later, so this unfocuses the old dot.
		welcomeView.indicatorDots[welcomeView.currentPage].setBackgroundResource(R.drawable.welcomeviewindicator);
		welcomeView.indicatorDots[position].setBackgroundResource(R.drawable.welcomeviewfocused);
	}
	
}
