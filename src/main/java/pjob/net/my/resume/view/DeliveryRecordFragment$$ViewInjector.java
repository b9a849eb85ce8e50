/*
 * A ButterKnife injector for DeliveryRecordFragment. inject binds the required list and
 * swipe-refresh views from the inflated fragment view, and reset nulls them.
 */
package pjob.net.my.resume.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class DeliveryRecordFragment$$ViewInjector<T extends pjob.net.my.resume.view.DeliveryRecordFragment>
		implements ButterKnife.Injector<T> {

	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// The source here is the view inflated in the fragment's initView, not an activity.
		target.mRvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRvList'"), R.id.recyclerview, "field 'mRvList'");
		target.mLayoutSrl = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'"), R.id.layout_srl, "field 'mLayoutSrl'");
	}

	/**
	 * Clears the two fields that inject assigned.
	 */
	public void reset(T target) {
		target.mRvList = null;
		target.mLayoutSrl = null;
	}
}
