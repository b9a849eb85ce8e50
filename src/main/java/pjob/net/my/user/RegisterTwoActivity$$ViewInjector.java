/*
 * Binds the views of the second registration screen into RegisterTwoActivity's fields and wires
 * their taps, as the ButterKnife injector for that activity. inject looks up each view by resource
 * id through the Finder, casts it to the field's declared type and stores it on the target. Views
 * that take part in clicks get a DebouncingOnClickListener that forwards to target.click, where
 * one switch on the view id picks the action. reset drops the stored references again. inject has
 * to run after the activity's layout is set, because every lookup here is required and fails when
 * the view is absent.
 */
package pjob.net.my.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

/**
 * Generic over T so that subclasses of RegisterTwoActivity reuse the same bindings; fields are
 * written directly from this class, so in the activity they must stay visible to the package
 * rather than private.
 */
public class RegisterTwoActivity$$ViewInjector<T extends RegisterTwoActivity> implements ButterKnife.Injector<T> {
    /**
     * source is the object the views are searched in, which the activity passes as itself; target
     * is final because every anonymous listener below captures it.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception that quotes the description text when the id is
        // not in the layout, so a renamed or removed layout id shows up here during inject rather
        // than as a later null field.
        view = (View) finder.findRequiredView(source, R.id.et_resume_name, "field 'mCicvName'");
        // castView checks the found view against the field's type, so declaring a field as a
        // widget type the layout view is not also fails during inject, naming the field.
        target.mCicvName = (EditText) finder.castView(view, R.id.et_resume_name, "field 'mCicvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_resume_high_education, "field 'mCicvEdu'");
        target.mCicvEdu = (TextView) finder.castView(view, R.id.tv_resume_high_education, "field 'mCicvEdu'");
        view = (View) finder.findRequiredView(source, R.id.tv_resume_birth_location, "field 'mBirthLocation'");
        target.mBirthLocation = (TextView) finder.castView(view, R.id.tv_resume_birth_location, "field 'mBirthLocation'");
        view = (View) finder.findRequiredView(source, R.id.tv_resume_work_location, "field 'mWorkLocation'");
        target.mWorkLocation = (TextView) finder.castView(view, R.id.tv_resume_work_location, "field 'mWorkLocation'");
        view = (View) finder.findRequiredView(source, R.id.tv_resume_work_status, "field 'mWorkStatus'");
        target.mWorkStatus = (TextView) finder.castView(view, R.id.tv_resume_work_status, "field 'mWorkStatus'");
        view = (View) finder.findRequiredView(source, R.id.tv_resume_birthday, "field 'mBirthDay'");
        target.mBirthDay = (TextView) finder.castView(view, R.id.tv_resume_birthday, "field 'mBirthDay'");
        // Views bound to both a field and the click method carry both names in the description, so
        // a lookup error says which binding broke.
        view = (View) finder.findRequiredView(source, R.id.cicv_resume_work_exp, "field 'mWorkExp' and method 'click'");
        target.mWorkExp = (RelativeLayout) finder.castView(view, R.id.cicv_resume_work_exp, "field 'mWorkExp'");
        // The debouncing listener ignores repeat clicks arriving in quick succession, so a fast
        // double tap does not run click twice; every listener here calls the same click method,
        // which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_work_year, "field 'mWorkYear' and method 'click'");
        target.mWorkYear = (EditText) finder.castView(view, R.id.et_work_year, "field 'mWorkYear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_work_year_union, "field 'mWorkYearUnion'");
        target.mWorkYearUnion = (TextView) finder.castView(view, R.id.tv_work_year_union, "field 'mWorkYearUnion'");
        view = (View) finder.findRequiredView(source, R.id.rb_gender_women, "field 'mRadioButtonWomen' and method 'click'");
        target.mRadioButtonWomen = (RadioButton) finder.castView(view, R.id.rb_gender_women, "field 'mRadioButtonWomen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rb_gender_men, "field 'mRadioButtonMen' and method 'click'");
        target.mRadioButtonMen = (RadioButton) finder.castView(view, R.id.rb_gender_men, "field 'mRadioButtonMen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The group itself also gets a listener; the gender that is finally sent is read from the
        // women button's checked state at save time, not from these taps.
        view = (View) finder.findRequiredView(source, R.id.rg_gender, "field 'mRadioGroupSex' and method 'click'");
        target.mRadioGroupSex = (RadioGroup) finder.castView(view, R.id.rg_gender, "field 'mRadioGroupSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_resume_phone_num, "field 'mWorkMobile'");
        target.mWorkMobile = (TextView) finder.castView(view, R.id.et_resume_phone_num, "field 'mWorkMobile'");
        view = (View) finder.findRequiredView(source, R.id.et_resume_email, "field 'mWorkEmail'");
        target.mWorkEmail = (EditText) finder.castView(view, R.id.et_resume_email, "field 'mWorkEmail'");
        view = (View) finder.findRequiredView(source, R.id.et_resume_qq, "field 'mWorkQQ'");
        target.mWorkQQ = (EditText) finder.castView(view, R.id.et_resume_qq, "field 'mWorkQQ'");
        // These row containers have no field; only the click is bound, and the row's id is what
        // click switches on.
        view = (View) finder.findRequiredView(source, R.id.tv_save, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_resume_phone_num, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_resume_work_status, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_resume_work_location, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_resume_high_education, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_resume_birth_location, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_resume_birthday, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Clears only the field references; the click listeners installed in inject stay attached to
     * the views.
     */
    @Override public void reset(T target) {
        target.mCicvName = null;
        target.mCicvEdu = null;
        target.mBirthLocation = null;
        target.mWorkLocation = null;
        target.mWorkStatus = null;
        target.mBirthDay = null;
        target.mWorkExp = null;
        target.mWorkYear = null;
        target.mWorkYearUnion = null;
        target.mRadioButtonWomen = null;
        target.mRadioButtonMen = null;
        target.mRadioGroupSex = null;
        target.mWorkMobile = null;
        target.mWorkEmail = null;
        target.mWorkQQ = null;
    }
}
