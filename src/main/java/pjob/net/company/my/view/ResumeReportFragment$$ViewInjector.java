/*
 * Binds the fragment's view fields and click handlers to views found by resource id: inject looks
 * up each required view in the given source, casts it and assigns it to the target, then attaches
 * debounced click listeners that forward to the target's onClick; reset nulls the stored
 * references again.
 */
package pjob.net.company.my.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class ResumeReportFragment$$ViewInjector<T extends ResumeReportFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup and cast gets a text naming the field or method, which the finder puts in its
   * error if the id is missing or the view has the wrong type, so inject stops at the first bad
   * view instead of leaving a field null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_position_statistics_rv, "field 'mRv'");
    target.mRv = (RecyclerView) finder.castView(view, R.id.company_position_statistics_rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
    target.mLayoutSrl = (SwipeRefreshLayout) finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
    view = finder.findRequiredView(source, R.id.position_text, "field 'mTvPosition'");
    target.mTvPosition = (TextView) finder.castView(view, R.id.position_text, "field 'mTvPosition'");
    view = finder.findRequiredView(source, R.id.request_text, "field 'mTvRequset'");
    target.mTvRequset = (TextView) finder.castView(view, R.id.request_text, "field 'mTvRequset'");
    view = finder.findRequiredView(source, R.id.place_text, "field 'mTvPlace'");
    target.mTvPlace = (TextView) finder.castView(view, R.id.place_text, "field 'mTvPlace'");
    view = finder.findRequiredView(source, R.id.company_position_tab_iv_place, "field 'mIvPlace'");
    target.mIvPlace = (ImageView) finder.castView(view, R.id.company_position_tab_iv_place, "field 'mIvPlace'");
    view = finder.findRequiredView(source, R.id.company_position_tab_iv_request, "field 'mIvRequset'");
    target.mIvRequset = (ImageView) finder.castView(view, R.id.company_position_tab_iv_request, "field 'mIvRequset'");
    view = finder.findRequiredView(source, R.id.company_position_tab_iv_position, "field 'mIvPosition'");
    target.mIvPosition = (ImageView) finder.castView(view, R.id.company_position_tab_iv_position, "field 'mIvPosition'");
    view = finder.findRequiredView(source, R.id.common_divider, "field 'mDivider'");
    target.mDivider = view;
    // The position-state container is both kept in a field and given a click listener, which is
    // why its description names both.
    view = finder.findRequiredView(source, R.id.company_position_tab_pos_container, "field 'posStateContainer' and method 'onClick'");
    target.posStateContainer = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a double tap
    // cannot toggle a popup twice; all three containers share the target's onClick, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The place and request containers are only listened to, not stored, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.company_position_tab_place_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_position_tab_request_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set by inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mRv = null;
    target.mLayoutSrl = null;
    target.mTvPosition = null;
    target.mTvRequset = null;
    target.mTvPlace = null;
    target.mIvPlace = null;
    target.mIvRequset = null;
    target.mIvPosition = null;
    target.mDivider = null;
    target.posStateContainer = null;
  }
}
