/*
 * Binds the send-invitation screen's three text views onto the activity and routes taps on three
 * controls to its single onClick handler. Each view is looked up by id in the given source through
 * the ButterKnife Finder. The inject step must run after the layout is set, or the required
 * lookups fail. The reset step clears only the three view fields.
 */
package pjob.net.company.resume.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class SendEmailActivity$$ViewInjector<T extends SendEmailActivity> implements ButterKnife.Injector<T>{

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not in the source, so
        // a layout missing any of these ids stops injection.
        view = finder.findRequiredView(source, R.id.tv_templete_position, "field 'tvTempletePosition'");
        target.tvTempletePosition = finder.castView(view, R.id.tv_templete_position, "field 'tvTempletePosition'");
        view = finder.findRequiredView(source, R.id.tv_templete_email, "field 'tvTempleteEmail'");
        target.tvTempleteEmail = finder.castView(view, R.id.tv_templete_email, "field 'tvTempleteEmail'");
        view = finder.findRequiredView(source, R.id.et_email_content, "field 'tvContentEmail'");
        target.tvContentEmail = finder.castView(view, R.id.et_email_content, "field 'tvContentEmail'");
        view = finder.findRequiredView(source, R.id.company_position_send_post, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap on the send button reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through unchanged so that onClick can switch on its
                // id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.company_position_send_msm_send, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.company_position_send_email_template, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the fields are nulled; the click listeners set in inject stay on their views.
        target.tvTempletePosition = null;
        target.tvTempleteEmail = null;
        target.tvContentEmail = null;
    }
}
