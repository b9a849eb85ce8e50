/*
 * A ButterKnife injector for DeliveryRecordActivity. inject binds the required tab layout and view
 * pager by id, and reset clears both fields.
 */
package pjob.net.my.resume.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class DeliveryRecordActivity$$ViewInjector<T extends pjob.net.my.resume.view.DeliveryRecordActivity>
		implements ButterKnife.Injector<T> {

	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// Both views are required. A missing id fails during inject.
		target.mTablayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'"), R.id.tablayout, "field 'mTablayout'");
		target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
	}

	/**
	 * Clears the same two fields that inject set.
	 */
	public void reset(T target) {
		target.mTablayout = null;
		target.mViewPager = null;
	}
}
