/*
 * Binds EditInputActivity's four view fields to views found by id in the given source. Clicks on
 * the code button and on the submit button both go to the activity's single onClickEvent, which
 * tells them apart by view id. inject has to run before the activity uses those fields, and reset
 * clears them again.
 */
package pjob.net.my.resume;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class EditInputActivity$$ViewInjector<T extends pjob.net.my.resume.EditInputActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClickEvent'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // reach onClickEvent twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.suggestion_commit, "field 'suggestion_commit' and method 'onClickEvent'");
    target.suggestion_commit = finder.castView(view, R.id.suggestion_commit, "field 'suggestion_commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
  }

  /**
   * Nulls every bound field, so the activity keeps no views after unbinding.
   */
  @Override public void reset(T target) {
    target.mEtPhone = null;
    target.tvGetCode = null;
    target.mEtCode = null;
    target.suggestion_commit = null;
  }
}
