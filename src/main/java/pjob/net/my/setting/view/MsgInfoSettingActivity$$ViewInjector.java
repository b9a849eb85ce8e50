/*
 * Binds the two switch views of MsgInfoSettingActivity. inject looks up each required view by id
 * in the source, casts it to TextView and stores it in the target's field. reset sets both fields
 * back to null so the activity no longer holds the views.
 */
package pjob.net.my.setting.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import pjob.net.R;

public class MsgInfoSettingActivity$$ViewInjector<T extends pjob.net.my.setting.view.MsgInfoSettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_interview_open_close, "field 'mCbInterviewOpenClose'");
    target.mCbInterviewOpenClose = (TextView) finder.castView(view, R.id.iv_interview_open_close, "field 'mCbInterviewOpenClose'");
    view = (View) finder.findRequiredView(source, R.id.iv_bbs_open_close, "field 'mCbBBSOpenClose'");
    target.mCbBBSOpenClose = (TextView) finder.castView(view, R.id.iv_bbs_open_close, "field 'mCbBBSOpenClose'");
  }

  @Override public void reset(T target) {
    target.mCbInterviewOpenClose = null;
    target.mCbBBSOpenClose = null;
  }
}
