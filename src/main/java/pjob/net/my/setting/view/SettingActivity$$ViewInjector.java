/*
 * Binds SettingActivity's views and click handling from its inflated layout. inject looks up each
 * required view by id, stores the two TextView fields, and attaches a debouncing click listener to
 * nine views that all forward to the single click method, which then dispatches on the view id.
 * reset clears only the two fields. inject must run after the layout is set, because ButterKnife's
 * findRequiredView throws when an id is absent, using the description string in its message.
 */
package pjob.net.my.setting.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The logout button serves as both a field and a click target, so it is looked up once and
        // the same view is used for the cast and the listener.
        view = finder.findRequiredView(source, R.id.loyout_button, "field 'loyoutButton' and method 'click'");
        target.loyoutButton = finder.castView(view, R.id.loyout_button, "field 'loyoutButton'");
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so a quick double tap triggers click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // This view has no click handler, so it is cast and stored directly without going through
        // the local variable.
        target.mTextViewChangeVersion = finder.castView((View) finder.findRequiredView(source, R.id.content_change_version, "field 'mTextViewChangeVersion'"), R.id.content_change_version, "field 'mTextViewChangeVersion'");
        // From here on each view is bound only for clicks; the local is overwritten each time
        // because no field keeps these views.
        view = finder.findRequiredView(source, R.id.cicv_msg_info_setting, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cicv_psw_change_setting, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cicv_feedback_layout, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cicv_about_us, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cicv_contact_us, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cicv_more_pingjia_app, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cicv_version_number_layout, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_change_version, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the fields assigned in inject are cleared; the click listeners stay attached to
        // their views.
        target.loyoutButton = null;
        target.mTextViewChangeVersion = null;
    }
}
