/*
 * Binds the detail screen's views into the fields of a PostDetailActivity and wires six of them to
 * its click method. inject looks up each view by resource id in source, casts it to the field's
 * type and stores it on target. Views that also carry an OnClick binding get a listener that
 * forwards to target.click. reset later clears the stored fields. inject must run before the
 * activity uses any of these fields, which is why the activity calls ButterKnife.inject right
 * after setContentView.
 */
package pjob.net.home.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class PostDetailActivity$$ViewInjector<T extends pjob.net.home.fragment.PostDetailActivity> implements Injector<T> {
    /**
     * findRequiredView throws when an id is absent from the layout, and the quoted field or method
     * name appears in that error. So every id listed here must exist in the layout set before
     * injection; none of these lookups is optional. The local view is reused for each lookup, so
     * each listener must be attached before view is reassigned.
     */
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_tool_bar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.id_tool_bar, "field 'mToolBar'");
        // DebouncingOnClickListener drops a second click that arrives while the first is still
        // being dispatched, so a quick double tap reaches target.click once. All six listeners in
        // this method call the same click method, which tells the views apart by getId.
        view = finder.findRequiredView(source, R.id.common_toolbarright_btn1, "field 'mTvCollect' and method 'click'");
        target.mTvCollect = finder.castView(view, R.id.common_toolbarright_btn1, "field 'mTvCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.common_toolbarright_btn2, "field 'mTvShape' and method 'click'");
        target.mTvShape = finder.castView(view, R.id.common_toolbarright_btn2, "field 'mTvShape'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The container and the bottom bar are stored but get no click handling. The activity
        // switches them to visible once the details load.
        view = finder.findRequiredView(source, R.id.sv_container, "field 'mLayoutContainer'");
        target.mLayoutContainer = finder.castView(view, R.id.sv_container, "field 'mLayoutContainer'");
        view = finder.findRequiredView(source, R.id.ll_daiyu, "field 'mLayoutDaiyu'");
        target.mLayoutDaiyu = finder.castView(view, R.id.ll_daiyu, "field 'mLayoutDaiyu'");
        view = finder.findRequiredView(source, R.id.btn_requestpost, "field 'mBtnRequestPost' and method 'click'");
        target.mBtnRequestPost = finder.castView(view, R.id.btn_requestpost, "field 'mBtnRequestPost'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary'");
        target.mTvSalary = finder.castView(view, R.id.tv_salary, "field 'mTvSalary'");
        view = finder.findRequiredView(source, R.id.tv_post_name, "field 'mTvPosetName'");
        target.mTvPosetName = finder.castView(view, R.id.tv_post_name, "field 'mTvPosetName'");
        view = finder.findRequiredView(source, R.id.tv_city_name, "field 'mTvCityName'");
        target.mTvCityName = finder.castView(view, R.id.tv_city_name, "field 'mTvCityName'");
        view = finder.findRequiredView(source, R.id.tv_work_exp, "field 'mTvWorkExp'");
        target.mTvWorkExp = finder.castView(view, R.id.tv_work_exp, "field 'mTvWorkExp'");
        view = finder.findRequiredView(source, R.id.tv_edu_exp, "field 'mTvEduExp'");
        target.mTvEduExp = finder.castView(view, R.id.tv_edu_exp, "field 'mTvEduExp'");
        view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyname'");
        target.mTvCompanyname = finder.castView(view, R.id.tv_company_name, "field 'mTvCompanyname'");
        view = finder.findRequiredView(source, R.id.tv_company_property, "field 'mTvCompanyProperty'");
        target.mTvCompanyProperty = finder.castView(view, R.id.tv_company_property, "field 'mTvCompanyProperty'");
        view = finder.findRequiredView(source, R.id.tv_post_depict, "field 'mTvPostDeprict'");
        target.mTvPostDeprict = finder.castView(view, R.id.tv_post_depict, "field 'mTvPostDeprict'");
        view = finder.findRequiredView(source, R.id.tv_company_address, "field 'mTvCompanyAddress'");
        target.mTvCompanyAddress = finder.castView(view, R.id.tv_company_address, "field 'mTvCompanyAddress'");
        view = finder.findRequiredView(source, R.id.tv_contacts_person, "field 'mTvContactsPerson'");
        target.mTvContactsPerson = finder.castView(view, R.id.tv_contacts_person, "field 'mTvContactsPerson'");
        view = finder.findRequiredView(source, R.id.tv_phonenumbers, "field 'mTvPhoneNumber'");
        target.mTvPhoneNumber = finder.castView(view, R.id.tv_phonenumbers, "field 'mTvPhoneNumber'");
        view = finder.findRequiredView(source, R.id.tv_contacts_email, "field 'mTvContactsEmail'");
        target.mTvContactsEmail = finder.castView(view, R.id.tv_contacts_email, "field 'mTvContactsEmail'");
        view = finder.findRequiredView(source, R.id.ll_work_address, "field 'mLayoutWorkAddress'");
        target.mLayoutWorkAddress = finder.castView(view, R.id.ll_work_address, "field 'mLayoutWorkAddress'");
        view = finder.findRequiredView(source, R.id.ll_contacts_person, "field 'mLayoutContactsPerson'");
        target.mLayoutContactsPerson = finder.castView(view, R.id.ll_contacts_person, "field 'mLayoutContactsPerson'");
        // The phone row gets only a click listener here. The activity adds a long-click listener
        // to the same view in initListener, and both stay attached.
        view = finder.findRequiredView(source, R.id.ll_phone, "field 'mLayoutPhoneNumbers' and method 'click'");
        target.mLayoutPhoneNumbers = finder.castView(view, R.id.ll_phone, "field 'mLayoutPhoneNumbers'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_contacts_email, "field 'mLayoutContactsEmail'");
        target.mLayoutContactsEmail = finder.castView(view, R.id.ll_contacts_email, "field 'mLayoutContactsEmail'");
        view = finder.findRequiredView(source, R.id.tv_shoucang, "field 'tvShoucang' and method 'click'");
        target.tvShoucang = finder.castView(view, R.id.tv_shoucang, "field 'tvShoucang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_requestpost, "field 'llBottom'");
        target.llBottom = finder.castView(view, R.id.rl_requestpost, "field 'llBottom'");
        // This view is bound only for its click. No field holds it, so reset has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.layout_more_company_info, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Nulls each field that inject assigned, but the click listeners stay on the views. After
     * reset, any use of these fields on target fails until inject runs again.
     */
    @Override public void reset(T target) {
        target.mToolBar = null;
        target.mTvCollect = null;
        target.mTvShape = null;
        target.mLayoutContainer = null;
        target.mLayoutDaiyu = null;
        target.mBtnRequestPost = null;
        target.mTvSalary = null;
        target.mTvPosetName = null;
        target.mTvCityName = null;
        target.mTvWorkExp = null;
        target.mTvEduExp = null;
        target.mTvCompanyname = null;
        target.mTvCompanyProperty = null;
        target.mTvPostDeprict = null;
        target.mTvCompanyAddress = null;
        target.mTvContactsPerson = null;
        target.mTvPhoneNumber = null;
        target.mTvContactsEmail = null;
        target.mLayoutWorkAddress = null;
        target.mLayoutContactsPerson = null;
        target.mLayoutPhoneNumbers = null;
        target.mLayoutContactsEmail = null;
        target.tvShoucang = null;
        target.llBottom = null;
    }
}
