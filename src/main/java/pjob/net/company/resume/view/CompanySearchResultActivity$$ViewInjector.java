/*
 * Generated binder that wires CompanySearchResultActivity to its layout. inject looks up each
 * required view by resource id, casts it into the matching field, and attaches debounced click
 * listeners that all forward to the activity's single onClick. reset nulls the fields again. Any
 * missing id makes the lookup fail during inject, before any field is used.
 */
package pjob.net.company.resume.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

/**
 * The type parameter lets one binder serve the activity or any subclass of it, writing straight
 * into its package-visible fields.
 */
public class CompanySearchResultActivity$$ViewInjector<T extends pjob.net.company.resume.view.CompanySearchResultActivity>
		implements ButterKnife.Injector<T> {

	/**
	 * When this is called through ButterKnife.inject(this), source is the activity itself, and the
	 * finder searches that activity's content views.
	 */
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The last argument only describes what the view is bound to; it appears in the error that
		// findRequiredView raises when the id is absent.
		view = (View) finder.findRequiredView(source, R.id.company_search_resume_rv, "field 'mRv'");
		target.mRv = finder.castView(view, R.id.company_search_resume_rv, "field 'mRv'");
		view = (View) finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
		target.mLayoutSrl = finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
		// mDivider and mTopBackground are plain View fields, so the found view is stored without a
		// castView call.
		view = (View) finder.findRequiredView(source, R.id.common_divider, "field 'mDivider'");
		target.mDivider = view;
		view = (View) finder.findRequiredView(source, R.id.more_text, "field 'mTvMore'");
		target.mTvMore = finder.castView(view, R.id.more_text, "field 'mTvMore'");
		view = (View) finder.findRequiredView(source, R.id.company_position_tab_iv_more, "field 'ivMore'");
		target.ivMore = finder.castView(view, R.id.company_position_tab_iv_more, "field 'ivMore'");
		view = (View) finder.findRequiredView(source, R.id.xueli_text, "field 'mTvXueli'");
		target.mTvXueli = finder.castView(view, R.id.xueli_text, "field 'mTvXueli'");
		view = (View) finder.findRequiredView(source, R.id.company_position_tab_iv_xueli, "field 'ivXueli'");
		target.ivXueli = finder.castView(view, R.id.company_position_tab_iv_xueli, "field 'ivXueli'");
		view = (View) finder.findRequiredView(source, R.id.place_text, "field 'mTvZhiwei'");
		target.mTvZhiwei = finder.castView(view, R.id.place_text, "field 'mTvZhiwei'");
		view = (View) finder.findRequiredView(source, R.id.company_position, "field 'mIvZhiwei'");
		target.mIvZhiwei = finder.castView(view, R.id.company_position, "field 'mIvZhiwei'");
		view = (View) finder.findRequiredView(source, R.id.workyear_text, "field 'tvWork'");
		target.tvWork = finder.castView(view, R.id.workyear_text, "field 'tvWork'");
		view = (View) finder.findRequiredView(source, R.id.company_position_tab_iv_workyear, "field 'ivWork'");
		target.ivWork = finder.castView(view, R.id.company_position_tab_iv_workyear, "field 'ivWork'");
		view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
		target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
		// tvCity is both a field and a click target, so one lookup serves both and the listener
		// goes on the same view that was stored.
		view = (View) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
		target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
		// DebouncingOnClickListener ignores a click that arrives right after another click handled
		// through the same class, so a quick double tap reaches onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
            public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.top_background, "field 'mTopBackground'");
		target.mTopBackground = view;
		// The cancel button and the four filter tabs are bound only for clicks. They have no
		// fields, so reset has nothing to clear for them.
		view = (View) finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
            public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.company_position_filter_work_place, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
            public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.company_position_filter_xueli, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
            public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.company_position_filter_workyear, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
            public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.company_position_filter_update_more, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
            public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only the fields are cleared. The click listeners stay on the views and still hold a
	 * reference to target.
	 */
	public void reset(T target) {
		target.mRv = null;
		target.mLayoutSrl = null;
		target.mDivider = null;
		target.mTvMore = null;
		target.ivMore = null;
		target.mTvXueli = null;
		target.ivXueli = null;
		target.mTvZhiwei = null;
		target.mIvZhiwei = null;
		target.tvWork = null;
		target.ivWork = null;
		target.etSearch = null;
		target.tvCity = null;
		target.mTopBackground = null;
	}
}
