/*
 * Supplies the welcome view's prebuilt guideImages to the ViewPager. The count is the array
 * length, and each position adds or removes that same ImageView, which also serves as the key
 * object. No adapter state is saved or restored.
 */
package pjob.net.userhelp;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter{
	
	final WelcomeView welcomeView;
	
	GuidePagerAdapter(WelcomeView welcomeView){
		this.welcomeView = welcomeView;
	}
	
	@Override
	public int getCount() {
		return welcomeView.guideImages.length;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so an identity check is enough.
		return (view == object);
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(welcomeView.guideImages[position]);
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(welcomeView.guideImages[position]);
		// Each ImageView is added to the pager when its position is instantiated and removed when
		// it is destroyed.
		return welcomeView.guideImages[position];
	}
	
	@Override
	public void startUpdate(View container) {
	}
	
	@Override
	public void finishUpdate(View container) {
	}
	
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	
	@Override
	public Parcelable saveState() {
		// Returning null means nothing from this adapter is kept across recreation.
		return null;
	}
	
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}
	
}
