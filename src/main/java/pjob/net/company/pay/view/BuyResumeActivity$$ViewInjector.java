/*
 * Binds the package purchase screen's container, its three text views and its confirm button to
 * the activity's fields by id. It also routes confirm-button clicks to the activity's onClick
 * through a debouncing listener. A missing id or a wrong view type fails at bind time with a
 * message naming the quoted field. reset nulls every bound field so the activity no longer
 * references the views.
 */
package pjob.net.company.pay.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class BuyResumeActivity$$ViewInjector<T extends BuyResumeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_buy_resume_container, "field 'mBuyResumeContainer'");
        target.mBuyResumeContainer = (LinearLayout) finder.castView(view, R.id.ll_buy_resume_container, "field 'mBuyResumeContainer'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_view, "field 'mTvTitleView'");
        target.mTvTitleView = (TextView) finder.castView(view, R.id.tv_title_view, "field 'mTvTitleView'");
        view = (View) finder.findRequiredView(source, R.id.tv_position_detail_view, "field 'mTvPosDetailView'");
        target.mTvPosDetailView = (TextView) finder.castView(view, R.id.tv_position_detail_view, "field 'mTvPosDetailView'");
        view = (View) finder.findRequiredView(source, R.id.tv_remark_view, "field 'mTvRemarkView'");
        target.mTvRemarkView = (TextView) finder.castView(view, R.id.tv_remark_view, "field 'mTvRemarkView'");
        view = (View) finder.findRequiredView(source, R.id.id_activity_buy_resume_comfirm, "field 'mBtncomfirmView' and method 'onClick'");
        target.mBtncomfirmView = (Button) finder.castView(view, R.id.id_activity_buy_resume_comfirm, "field 'mBtncomfirmView'");
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.mBuyResumeContainer = null;
        target.mTvTitleView = null;
        target.mTvPosDetailView = null;
        target.mTvRemarkView = null;
        target.mBtncomfirmView = null;
    }
}
