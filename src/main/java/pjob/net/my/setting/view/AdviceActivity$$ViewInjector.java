/*
 * Binds AdviceActivity's four annotated views and its submit-button click handler to views found
 * in the given source. reset clears those fields again.
 */
package pjob.net.my.setting.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class AdviceActivity$$ViewInjector<T extends pjob.net.my.setting.view.AdviceActivity> implements ButterKnife.Injector<T> {

	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, so each of these
    // ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ll_advice_edit, "field 'mLayoutAdvice'");
    target.mLayoutAdvice = finder.castView(view, R.id.ll_advice_edit, "field 'mLayoutAdvice'");
    view = finder.findRequiredView(source, R.id.give_advice_email, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, R.id.give_advice_email, "field 'mEtEmail'");
    view = finder.findRequiredView(source, R.id.give_advice_edit, "field 'mEtAdvice'");
    target.mEtAdvice = finder.castView(view, R.id.give_advice_edit, "field 'mEtAdvice'");
    view = finder.findRequiredView(source, R.id.text_num, "field 'mTtAdviceContentNum'");
    target.mTtAdviceContentNum = finder.castView(view, R.id.text_num, "field 'mTtAdviceContentNum'");
    view = finder.findRequiredView(source, R.id.suggestion_commit, "method 'click'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap does not call click twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
	}

	/**
	 * Only the fields are nulled; the click listener stays attached to the submit button.
	 */
	@Override public void reset(T target) {
    target.mLayoutAdvice = null;
    target.mEtEmail = null;
    target.mEtAdvice = null;
    target.mTtAdviceContentNum = null;
	}
}
