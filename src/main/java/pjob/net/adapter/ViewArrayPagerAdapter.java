/*
 * Shows a fixed list of ready-made views as pager pages. instantiateItem adds the view at that
 * position to the ViewPager and returns the view itself as the page key, so isViewFromObject is a
 * plain identity check and destroyItem removes the same view. No page state is saved or restored.
 */
package pjob.net.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewArrayPagerAdapter extends PagerAdapter {

    ArrayList views;
    public ViewArrayPagerAdapter(ArrayList vs) {
        this.views = vs;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) views.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
