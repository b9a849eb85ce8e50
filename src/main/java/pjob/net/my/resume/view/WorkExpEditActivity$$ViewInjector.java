/*
 * Binds the views of a WorkExpEditActivity to its fields and wires its clicks. inject looks up
 * each view by resource id in the given source, casts it into the matching target field, and hangs
 * click listeners on four ids that all forward to target.click. reset clears the eight view fields
 * so the target no longer holds them. inject must run after the layout is set, or the required
 * lookups fail.
 */
package pjob.net.my.resume.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded to WorkExpEditActivity so inject and reset can write its package-visible view
 * fields and call click directly.
 */
public class WorkExpEditActivity$$ViewInjector<T extends pjob.net.my.resume.view.WorkExpEditActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field or method when the id is
        // absent from the layout. The same description string then labels the cast error if the
        // view is not a TextView.
        view = finder.findRequiredView(source, pjob.net.R.id.common_toolbarright_btn1, "field 'mRightText' and method 'click'");
        target.mRightText = finder.castView(view, pjob.net.R.id.common_toolbarright_btn1, "field 'mRightText'");
        // DebouncingOnClickListener turns fast repeated taps into one doClick, so a double tap on
        // save does not start two requests. Each listener passes the tapped view on, and click
        // branches on its id.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.click(p0);
                }
            });
        view = finder.findRequiredView(source, pjob.net.R.id.et_company_name, "field 'mCompanyName'");
        target.mCompanyName = finder.castView(view, pjob.net.R.id.et_company_name, "field 'mCompanyName'");
        view = finder.findRequiredView(source, pjob.net.R.id.et_start_time, "field 'mStartTime'");
        target.mStartTime = finder.castView(view, pjob.net.R.id.et_start_time, "field 'mStartTime'");
        view = finder.findRequiredView(source, pjob.net.R.id.et_end_time, "field 'mEndTime'");
        target.mEndTime = finder.castView(view, pjob.net.R.id.et_end_time, "field 'mEndTime'");
        view = finder.findRequiredView(source, pjob.net.R.id.et_company_pro_name, "field 'etCompanyProName'");
        target.etCompanyProName = finder.castView(view, pjob.net.R.id.et_company_pro_name, "field 'etCompanyProName'");
        view = finder.findRequiredView(source, pjob.net.R.id.et_company_co_name, "field 'etCompanyCoName'");
        target.etCompanyCoName = finder.castView(view, pjob.net.R.id.et_company_co_name, "field 'etCompanyCoName'");
        view = finder.findRequiredView(source, pjob.net.R.id.tv_delete_item_work_exp, "field 'tvDeleteItemWorkExp' and method 'click'");
        target.tvDeleteItemWorkExp = finder.castView(view, pjob.net.R.id.tv_delete_item_work_exp, "field 'tvDeleteItemWorkExp'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.click(p0);
                }
            });
        view = finder.findRequiredView(source, pjob.net.R.id.text_num, "field 'text_num'");
        target.text_num = finder.castView(view, pjob.net.R.id.text_num, "field 'text_num'");
        // The two time rows have no field. They are looked up only to attach the shared click
        // handler, which is why reset does not touch them.
        view = finder.findRequiredView(source, pjob.net.R.id.ll_work_start_time, "method 'click'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.click(p0);
                }
            });
        view = finder.findRequiredView(source, pjob.net.R.id.ll_work_end_time, "method 'click'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.click(p0);
                }
            });
    }

    /**
     * Only the eight injected fields are nulled. The listeners stay on the views, which still hold
     * the target through the anonymous classes.
     */
    @Override public void reset(T target) {
        target.mRightText = null;
        target.mCompanyName = null;
        target.mStartTime = null;
        target.mEndTime = null;
        target.etCompanyProName = null;
        target.etCompanyCoName = null;
        target.tvDeleteItemWorkExp = null;
        target.text_num = null;
    }
}
