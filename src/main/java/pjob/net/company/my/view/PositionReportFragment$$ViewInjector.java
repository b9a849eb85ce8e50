/*
 * Binds the views of the PositionReportFragment layout to its fields and connects the three filter
 * tab containers to the fragment's click handler. inject looks up each id in the source, casts the
 * view when the field has a narrower type, and stores it on the target. reset clears those same
 * fields. inject has to run before the fragment touches any bound field, and after reset they are
 * null.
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

/**
 * Typed on T, so it also binds subclasses of PositionReportFragment; it writes the fields
 * directly, which needs them to be non-private.
 */
public class PositionReportFragment$$ViewInjector<T extends pjob.net.company.my.view.PositionReportFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView takes the id and a description of the binding, and the description
        // names the field in the error raised when the view is missing from the layout.
        view = finder.findRequiredView(source, R.id.company_position_statistics_rv, "field 'mRv'");
        // castView converts the found view to the field's declared type, here RecyclerView, and
        // reuses the same id and description for its error message.
        target.mRv = finder.castView(view, R.id.company_position_statistics_rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
        target.mLayoutSrl = finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
        view = finder.findRequiredView(source, R.id.position_text, "field 'mTvPosition'");
        target.mTvPosition = finder.castView(view, R.id.position_text, "field 'mTvPosition'");
        view = finder.findRequiredView(source, R.id.request_text, "field 'mTvRequset'");
        target.mTvRequset = finder.castView(view, R.id.request_text, "field 'mTvRequset'");
        view = finder.findRequiredView(source, R.id.place_text, "field 'mTvPlace'");
        target.mTvPlace = finder.castView(view, R.id.place_text, "field 'mTvPlace'");
        view = finder.findRequiredView(source, R.id.company_position_tab_iv_place, "field 'mIvPlace'");
        target.mIvPlace = finder.castView(view, R.id.company_position_tab_iv_place, "field 'mIvPlace'");
        view = finder.findRequiredView(source, R.id.company_position_tab_iv_request, "field 'mIvRequset'");
        target.mIvRequset = finder.castView(view, R.id.company_position_tab_iv_request, "field 'mIvRequset'");
        view = finder.findRequiredView(source, R.id.company_position_tab_iv_position, "field 'mIvPosition'");
        target.mIvPosition = finder.castView(view, R.id.company_position_tab_iv_position, "field 'mIvPosition'");
        // mDivider is declared as a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.common_divider, "field 'mDivider'");
        target.mDivider = view;
        // The three tab containers are not stored in fields; each one only gets a click listener.
        view = finder.findRequiredView(source, R.id.company_position_tab_place_container, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    // The debouncing listener filters rapid repeat clicks, then passes the tapped
                    // container to the fragment's onClick, which switches on its id.
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.company_position_tab_request_container, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.company_position_tab_pos_container, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls every bound field so the fragment stops holding views; the click listeners set on the
     * containers in inject stay on those views.
     */
    @Override
    public void reset(T target) {
        target.mRv = null;
        target.mLayoutSrl = null;
        target.mTvPosition = null;
        target.mTvRequset = null;
        target.mTvPlace = null;
        target.mIvPlace = null;
        target.mIvRequset = null;
        target.mIvPosition = null;
        target.mDivider = null;
    }
}
