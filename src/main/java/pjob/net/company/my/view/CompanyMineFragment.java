/*
 * Shows the company's home panel: the name and logo come from shared preferences, and an
 * employee-size and type summary plus resume counts are fetched from the server. initView inflates
 * and binds the layout, and initData fills in the name and calls loadData. loadData places the
 * logo and requests the data, and onResume requests it again. Clicks either post
 * ChangeFragmentEvent and ChangeResumeEvent for whatever subscribes to switch views, or start the
 * info, purchase, department and settings activities.
 */
package pjob.net.company.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.base.PrintApplication;
import pjob.net.company.dao.CompanyInfoDao;
import pjob.net.company.my.model.CompanyInfoModel;
import pjob.net.company.pay.view.BuyResumeAndPositionActivity;
import pjob.net.company.position.event.ChangeFragmentEvent;
import pjob.net.company.resume.event.ChangeResumeEvent;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.view.AdapterRatioLayout;

public class CompanyMineFragment extends BaseFragment {
    @InjectView(R.id.company_my_resume_head)
    AdapterRatioLayout mCompanyLogo;
    @InjectView(R.id.tv_company_name)
    TextView mTvEnterpriseName;
    @InjectView(R.id.tv_center)
    TextView tvCenter;
    @InjectView(R.id.tv_recevice_count)
    TextView tvReceviceCount;
    @InjectView(R.id.tv_new_count)
    TextView tvNewCount;
    @InjectView(R.id.tv_down_count)
    TextView tvDownCount;
    @InjectView(R.id.tv_inter_count)
    TextView tvInterCount;


    public static CompanyMineFragment newInstance() {

        // The argument bundle stays empty; it only gives the fragment a non-null arguments object.
        Bundle args = new Bundle();

        CompanyMineFragment fragment = new CompanyMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.new_company_myfragment, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {


        // The name comes straight from shared preferences under "companyname", empty when missing,
        // not from the server response.
        mTvEnterpriseName.setText((String) SpUtil.getInstance().get("companyname", ""));


        loadData();


    }


    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    /**
     * 请求企业信息 得到简历统计数
     */
    private void requestData() {
        // The params map is sent empty; the member id travels in the query string, read from
        // "companyuserid".
        HashMap<String, String> params = new HashMap<>();
        CompanyInfoDao.companyInfo(0, "http://app.recruit.example/mem/info/view?memId=" + SpUtil.getInstance().get("companyuserid", ""), params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                // A response of any other type shows the failure toast, whereas a valid model with
                // null data shows nothing at all.
                if (CompanyInfoModel.class.isInstance(data)) {
                    CompanyInfoModel companyInfoModel = (CompanyInfoModel) data;
                    CompanyInfoModel.DataBean companyInfoData = companyInfoModel.getData();

                    if (companyInfoModel != null && companyInfoModel.getData() != null) {

                        // Only code "200" updates the view, and any other code shows the failure
                        // toast. The summary joins two names with " | ", so "A" and "B" give "A |
                        // B", and a null part prints as "null".
                        if ("200".equals(companyInfoModel.getCode())) {

                            String employeeNumberName = companyInfoData.getEmployeeNumberName();
                            String properityName = companyInfoData.getProperityName();
                            tvCenter.setText(employeeNumberName + " | " + properityName);
                            CompanyInfoModel.ResumeCount resumeCount = companyInfoData.getResumeCount();
                            initCenterCount(resumeCount);

                        } else {
                            ToastDialog.showToast(mActivity, UIUtils.getString(R.string.request_data_fail));
                        }

                    }

                } else {
                    ToastDialog.showToast(mActivity, UIUtils.getString(R.string.request_data_fail));
                }


            }

            @Override
            public void failed(Object data) {
                ToastDialog.showToast(mActivity, UIUtils.getString(R.string.request_data_fail));
            }
        });

    }

    /**
     * Null counts leave every view untouched. A new-count of "0" hides the badge; any other value
     * shows the badge with that text. For the other three counts, "0" skips setText, so the view
     * keeps its earlier or layout text. For example, totalCount "12" displays 12, while a later
     * "0" leaves 12 on screen.
     */
    private void initCenterCount(CompanyInfoModel.ResumeCount resumeCount) {
        if (resumeCount != null) {
            // 新接受
            String newCount = resumeCount.getNewAcceptCount();
            String totalCount = resumeCount.getAcceptTotalCount();
            String downCount = resumeCount.getDownloadCount();
            String interCount = resumeCount.getInviteCount();

            if (!"0".equals(newCount)) {
                tvNewCount.setVisibility(View.VISIBLE);
                tvNewCount.setText(newCount);
            } else {
                tvNewCount.setVisibility(View.GONE);
            }
            if (!"0".equals(totalCount)) {
                tvReceviceCount.setText(totalCount);
            }
            if (!"0".equals(downCount)) {
                tvDownCount.setText(downCount);
            }
            if (!"0".equals(interCount)) {
                tvInterCount.setText(interCount);
            }


        }
    }

    private void loadData() {
        // A fresh ImageView stretched with FIT_XY replaces whatever the container held, so running
        // loadData again does not stack images.
        ImageView iv = new ImageView(UIUtils.getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_XY);

        String imgurl = (String) SpUtil.getInstance().get("companyimageurl", "");

        // The image URL comes from "companyimageurl" and is passed to the loader together with the
        // app's default company drawable id.
        ImgLoader.getInstance().displayImg(imgurl, iv, PrintApplication.getInstance().getCompanyDefaultDrawableId());

        mCompanyLogo.removeAllViews();
        mCompanyLogo.addView(iv);

        // Together with onResume, this can issue the request twice when the fragment first
        // appears.
        requestData();


    }

    @OnClick({R.id.rl_recevie_resume, R.id.rl_send, R.id.rl_down, R.id.company_grid_1, R.id.company_grid_2, R.id.company_grid_5, R.id.company_grid_6, R.id.company_grid_7, R.id.company_grid_8})
    public void click(View v) {
        switch (v.getId()) {
            // Grid 2 posts fragment index 0 and grid 1 posts index 1, and the subscriber acts on
            // the index.
            case R.id.company_grid_2:
                EventBus.getDefault().post(new ChangeFragmentEvent(0));
                break;
            case R.id.company_grid_1:
                EventBus.getDefault().post(new ChangeFragmentEvent(1));
                break;
            case R.id.company_grid_5:
                // 完善信息
                startActivity(new Intent(mActivity, CompanyInfoActivity.class));
                break;
            case R.id.company_grid_6:
                // 购买账户中心
                if (((String) SpUtil.getInstance().get("companytype", "")).equals("1") || ((String) SpUtil.getInstance().get("companytype", "")).equals("2")) {
                    // 正式会员
                    startActivity(new Intent(mActivity, BuyResumeAndPositionActivity.class));
                } else {
                    // 只有正式会员才能购买简历数或者职位数
                    ToastDialog.showToast(mActivity, "只有正式会员才能购买简历数或者职位数");
                }

                break;
            case R.id.company_grid_7:
                // 部门管理
                startActivity(new Intent(mActivity, DepartmentManageActivity.class));
                break;
            case R.id.company_grid_8:
                // 企业设置
                startActivity(new Intent(mActivity, CompanySettingActivity.class));
                break;
            // Two events go out: first switch to fragment 0, then pick resume tab 0 when the
            // new-count badge is visible, otherwise tab 1. initCenterCount sets the badge's
            // visibility, so before the first response the choice follows the layout's default.
            case R.id.rl_recevie_resume:
                EventBus.getDefault().post(new ChangeFragmentEvent(0));
                // 跳转接受面板
                if (tvNewCount.getVisibility() == View.VISIBLE) {
                    EventBus.getDefault().post(new ChangeResumeEvent(0));
                } else {
                    EventBus.getDefault().post(new ChangeResumeEvent(1));
                }
                break;
            // Switches to fragment 0, then selects resume tab 2.
            case R.id.rl_down:
                EventBus.getDefault().post(new ChangeFragmentEvent(0));
                // 跳转下载面板
                EventBus.getDefault().post(new ChangeResumeEvent(2));
                break;

            // Switches to fragment 0, then selects resume tab 3.
            case R.id.rl_send:
                EventBus.getDefault().post(new ChangeFragmentEvent(0));
                EventBus.getDefault().post(new ChangeResumeEvent(3));
                break;
        }
    }
}
