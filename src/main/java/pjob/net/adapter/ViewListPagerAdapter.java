/*
 * Pages through a list of prebuilt views, and a null list gives zero pages. The View-taking
 * overloads do the work, while nearly every other override only forwards to PagerAdapter. The page
 * key is the view itself, so isViewFromObject compares identity.
 */
package pjob.net.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

	private List views;
	public ViewListPagerAdapter(List views){
		this.views = views;
	}
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// PagerAdapter's ViewGroup overloads call the View overloads, so this reaches the
		// removeView above.
		super.destroyItem(container, position, object);
	}

	@Override
	public void finishUpdate(View container) {
		super.finishUpdate(container);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}

	@Override
	public int getCount() {
		return views != null ? views.size() : 0;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return super.getPageTitle(position);
	}

	@Override
	public float getPageWidth(int position) {
		return super.getPageWidth(position);
	}

	/**
	 * Inserts the view at child index 0 of the ViewPager rather than appending it, and returns it
	 * as the page key.
	 */
	@Override
	public Object instantiateItem(View container, int position) {

		((ViewPager) container).addView((View) views.get(position), 0);

		return views.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Goes through PagerAdapter to the View overload above, which adds the view.
		return super.instantiateItem(container, position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		super.restoreState(state, loader);
	}

	@Override
	public Parcelable saveState() {
		// The base returns null, so no page state is saved.
		return super.saveState();
	}

	@Override
	public void setPrimaryItem(View container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public void startUpdate(View container) {
		super.startUpdate(container);
	}

	@Override
	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
	}
}
