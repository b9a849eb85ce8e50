/*
 * Binds the single WebView of ResAgreement's layout to its wvRegisterAgreement field, and reset
 * sets that field back to null. A missing id makes findRequiredView fail with the quoted field
 * description.
 */
package pjob.net.my.user;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import pjob.net.R;

public class ResAgreement$$ViewInjector<T extends pjob.net.my.user.ResAgreement> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wv_register_agreement, "field 'wvRegisterAgreement'");
        target.wvRegisterAgreement = (WebView) finder.castView(view, R.id.wv_register_agreement, "field 'wvRegisterAgreement'");
    }

    @Override public void reset(T target) {
        target.wvRegisterAgreement = null;
    }
}
