/*
 * Binds the views of SearchJobActivity's layout to its fields and wires its click handling,
 * following ButterKnife's Finder and Injector contract. inject looks up each view by resource id
 * in the source, casts it to the field's type and stores it on the target. Five of the views also
 * get a debouncing click listener that forwards to target.click. reset nulls the same eight
 * fields, so the two methods must list the same fields.
 */
package pjob.net.search.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class SearchJobActivity$$ViewInjector<T extends pjob.net.search.view.SearchJobActivity>
        implements ButterKnife.Injector<T>{
    /**
     * findRequiredView fails instead of returning null when an id is missing from the layout. The
     * quoted description names the field and the method, so such a failure shows which binding
     * broke. SearchJobActivity calls setContentView before inject, so the views exist by the time
     * these lookups run.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_background, "field 'mTopBackground'");
        // mTopBackground is declared as a plain View, so it needs no cast.
        target.mTopBackground = view;
        view = finder.findRequiredView(source, R.id.top_bar_back, "field 'mTopBarBack' and method 'click'");
        target.mTopBarBack = finder.castView(view, R.id.top_bar_back, "field 'mTopBarBack'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap on a
        // button reaches click once instead of, for example, starting two searches.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // All five listeners forward to the single click method, which tells the
                        // views apart by id.
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
        target.mLayoutContent = finder.castView(view, R.id.layout_content, "field 'mLayoutContent'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'click'");
        target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'click'");
        target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_top_search, "field 'mEtTopSearch' and method 'click'");
        target.mEtTopSearch = finder.castView(view, R.id.et_top_search, "field 'mEtTopSearch'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_cancel_text, "field 'mCancelSearchtext' and method 'click'");
        target.mCancelSearchtext = finder.castView(view, R.id.iv_cancel_text, "field 'mCancelSearchtext'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.search_job_rl_container, "field 'mRlSearchJobContainer'");
        target.mRlSearchJobContainer = finder.castView(view, R.id.search_job_rl_container, "field 'mRlSearchJobContainer'");
    }

    /**
     * Only the field references are cleared; the listeners set in inject stay attached to the
     * views.
     */
    @Override public void reset(T target) {
        target.mTopBackground = null;
        target.mTopBarBack = null;
        target.mLayoutContent = null;
        target.mTvSearch = null;
        target.mTvCity = null;
        target.mEtTopSearch = null;
        target.mCancelSearchtext = null;
        target.mRlSearchJobContainer = null;
    }
}
