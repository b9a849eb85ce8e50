/*
 * Binds the views of a RegisterFragment to its fields, sends clicks on five of them to its click
 * method, and later clears those fields. inject looks up each view by id in source through the
 * finder and casts it to the field's type. Clickable views get a debouncing listener that passes
 * the tapped view to target.click, which then branches on the view id. reset nulls the same nine
 * fields, so the fragment no longer holds views once it is released.
 */
package pjob.net.my.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class RegisterFragment$$ViewInjector<T extends RegisterFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails when source has no view with the id. The description string names the
     * field and method, so the failure says which binding broke. Each lookup is independent of the
     * others, so their order does not matter.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.regist_done_btn, "field 'doneBtn' and method 'click'");
        target.doneBtn = finder.castView(view, R.id.regist_done_btn, "field 'doneBtn'");
        // The debouncing listener drops repeated taps that arrive too close together, so a double
        // tap on the done button does not submit the registration twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_register_name, "field 'mEditEmail'");
        target.mEditEmail = finder.castView(view, R.id.et_register_name, "field 'mEditEmail'");

        view = (View) finder.findRequiredView(source, R.id.et_register_pw, "field 'mEditPsw'");
        target.mEditPsw = finder.castView(view, R.id.et_register_pw, "field 'mEditPsw'");

        view = (View) finder.findRequiredView(source, R.id.et_register_pw_again, "field 'mEditPswverify'");
        target.mEditPswverify = finder.castView(view, R.id.et_register_pw_again, "field 'mEditPswverify'");

        view = (View) finder.findRequiredView(source, R.id.tv_protocol, "field 'protocol' and method 'click'");
        target.protocol = finder.castView(view, R.id.tv_protocol, "field 'protocol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imgae, "field 'ivCode' and method 'click'");
        target.ivCode = finder.castView(view, R.id.imgae, "field 'ivCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_image_code, "field 'etImageCode'");
        target.etImageCode = finder.castView(view, R.id.et_image_code, "field 'etImageCode'");

        view = (View) finder.findRequiredView(source, R.id.et_message_code, "field 'etMessageCode'");
        target.etMessageCode = finder.castView(view, R.id.et_message_code, "field 'etMessageCode'");

        view = (View) finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetCode' and method 'click'");
        target.tvGetCode = finder.castView(view, R.id.tv_getcode, "field 'tvGetCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        // This view only gets a listener and is never stored in a field, so reset has nothing to
        // clear for it.
        view = (View) finder.findRequiredView(source, R.id.tv_email_register, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * The list must mirror the fields that inject assigns. A field missing here would keep its
     * view referenced after reset.
     */
    @Override public void reset(T target) {
        target.doneBtn = null;
        target.mEditEmail = null;
        target.mEditPsw = null;
        target.mEditPswverify = null;
        target.protocol = null;
        target.ivCode = null;
        target.etImageCode = null;
        target.etMessageCode = null;
        target.tvGetCode = null;
    }
}
