/*
 * Copies each newly selected emoji page index into the fragment's mCurrentPage; scroll progress
 * and state changes are ignored.
 */
package pjob.net.bbs;

import android.support.v4.view.ViewPager;

// 记录当前表情页
class FacePageChangeListener implements ViewPager.OnPageChangeListener {

	final BbsMainFragment fragment;

	FacePageChangeListener(BbsMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.mCurrentPage = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
