/*
 * Binds the seven statistics TextViews of CompanyPositionResumeStatistics to their layout ids and
 * later clears them. ButterKnife.inject calls inject once the layout is set, and reset nulls the
 * same fields.
 */
package pjob.net.company.my.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import pjob.net.R;

public class CompanyPositionResumeStatistics$$ViewInjector<T extends CompanyPositionResumeStatistics> implements ButterKnife.Injector<T> {
	/**
	 * Each view is looked up by id in source and cast to the field's type. findRequiredView fails,
	 * naming the quoted field in its message, if the id is absent from the inflated layout, so
	 * every id here must exist in the activity's layout.
	 */
	@Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.company_position_name, "field 'mResumeName'");
		target.mResumeName = finder.castView(view, R.id.company_position_name, "field 'mResumeName'");
		view = finder.findRequiredView(source, R.id.company_position_dept, "field 'mTvDept'");
		target.mTvDept = finder.castView(view, R.id.company_position_dept, "field 'mTvDept'");
		view = finder.findRequiredView(source, R.id.company_position_loc, "field 'mPosLoc'");
		target.mPosLoc = finder.castView(view, R.id.company_position_loc, "field 'mPosLoc'");
		view = finder.findRequiredView(source, R.id.company_position_state, "field 'mResumeState'");
		target.mResumeState = finder.castView(view, R.id.company_position_state, "field 'mResumeState'");
		view = finder.findRequiredView(source, R.id.company_position_hitCounter, "field 'mPosHitCounter'");
		target.mPosHitCounter = finder.castView(view, R.id.company_position_hitCounter, "field 'mPosHitCounter'");
		view = finder.findRequiredView(source, R.id.company_position_sendNumber, "field 'mResumeSendNumber'");
		target.mResumeSendNumber = finder.castView(view, R.id.company_position_sendNumber, "field 'mResumeSendNumber'");
		view = finder.findRequiredView(source, R.id.company_position_receiveNumber, "field 'mResumeReceiverNumber'");
		target.mResumeReceiverNumber = finder.castView(view, R.id.company_position_receiveNumber, "field 'mResumeReceiverNumber'");
	}

	/**
	 * Only the references are dropped; the views themselves are left untouched.
	 */
	@Override public void reset(T target) {
		target.mResumeName = null;
		target.mTvDept = null;
		target.mPosLoc = null;
		target.mResumeState = null;
		target.mPosHitCounter = null;
		target.mResumeSendNumber = null;
		target.mResumeReceiverNumber = null;
	}
}
