/*
 * Looks up five views of a ShowYourselfActivity by resource ID and stores each in the matching
 * field of the target, casting it to its widget type. The save button also gets a debouncing click
 * listener that forwards to the target's click method. reset nulls the same fields so the views
 * are no longer held after unbinding.
 */
package pjob.net.my.resume.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.view.flowlayout.TagFlowLayout;

import pjob.net.R;

public class ShowYourselfActivity$$ViewInjector<T extends ShowYourselfActivity> implements ButterKnife.Injector<T> {

	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.tfl_my_tag, "field 'mTagFlowLayout'");
		target.mTagFlowLayout = (TagFlowLayout) finder.castView(view, R.id.tfl_my_tag, "field 'mTagFlowLayout'");
		// The description string names both the field and the click method so a missing view can
		// be traced to either binding.
		view = (View) finder.findRequiredView(source, R.id.common_toolbarright_btn1, "field 'mTextRight' and method 'click'");
		target.mTextRight = (TextView) finder.castView(view, R.id.common_toolbarright_btn1, "field 'mTextRight'");
		// The listener is attached to the found view before its cast field is used, and it
		// forwards the clicked view unchanged so click can switch on its ID.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.click(p0);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.text_num, "field 'textNum'");
		target.textNum = (TextView) finder.castView(view, R.id.text_num, "field 'textNum'");
		view = (View) finder.findRequiredView(source, R.id.et_company_co_name, "field 'mEditTextDesc'");
		target.mEditTextDesc = (EditText) finder.castView(view, R.id.et_company_co_name, "field 'mEditTextDesc'");
		view = (View) finder.findRequiredView(source, R.id.recyclerview_fencai, "field 'recyclerview'");
		target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview_fencai, "field 'recyclerview'");
	}

	/**
	 * Clears only the view fields; the click listener stays on the view itself.
	 */
	@Override public void reset(T target) {
		target.mTagFlowLayout = null;
		target.mTextRight = null;
		target.textNum = null;
		target.mEditTextDesc = null;
		target.recyclerview = null;
	}
}
