/*
 * Wires CompanySearchResumeActivity to its layout. Five fields are looked up and cast, and five
 * clickable views get listeners that forward to the activity's single onClick, which switches on
 * the view id. reset clears the fields only; the click listeners stay on their views.
 */
package pjob.net.company.my.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class CompanySearchResumeActivity$$ViewInjector<T extends CompanySearchResumeActivity> implements ButterKnife.Injector<T> {
	/**
	 * target is final because the anonymous listeners capture it and call back into it on each
	 * click.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails, naming the field or method, when the id is missing from the
		// layout.
		view = finder.findRequiredView(source, R.id.search_select_position_result, "field 'mPostSelectResultView'");
		target.mPostSelectResultView = finder.castView(view, R.id.search_select_position_result, "field 'mPostSelectResultView'");
		view = finder.findRequiredView(source, R.id.city_list_result, "field 'mCityListSelectResultView'");
		target.mCityListSelectResultView = finder.castView(view, R.id.city_list_result, "field 'mCityListSelectResultView'");
		view = finder.findRequiredView(source, R.id.search_select_et_keyword, "field 'mEtKeyword'");
		target.mEtKeyword = finder.castView(view, R.id.search_select_et_keyword, "field 'mEtKeyword'");
		view = finder.findRequiredView(source, R.id.company_position_work_exp_result, "field 'mWorkExpResult'");
		target.mWorkExpResult = finder.castView(view, R.id.company_position_work_exp_result, "field 'mWorkExpResult'");
		view = finder.findRequiredView(source, R.id.company_position_degree_result, "field 'mDegreeResult'");
		target.mDegreeResult = finder.castView(view, R.id.company_position_degree_result, "field 'mDegreeResult'");
		view = finder.findRequiredView(source, R.id.search_job_mode_job_category, "method 'onClick'");
		// DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
		// next main-thread pass, so a quick double tap opens one picker or search rather than two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.search_job_mode_workplace, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.search_job, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.company_position_work_exp, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.company_position_work_degree, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only the five injected fields are nulled; the listeners set in inject remain attached to
	 * their views.
	 */
	@Override public void reset(T target) {
		target.mPostSelectResultView = null;
		target.mCityListSelectResultView = null;
		target.mEtKeyword = null;
		target.mWorkExpResult = null;
		target.mDegreeResult = null;
	}
}
