/*
 * Shows the company's current contract usage and its sales contact, and reloads them on
 * pull-to-refresh. initView inflates the layout and binds the views. initData and onRefresh both
 * call requestData, whose callback either fills the text views through updateInfo or shows the
 * empty layout. The last parsed response is kept in mContractModel, which the phone tap reads to
 * offer a dial dialog and then open the dialer.
 */
package pjob.net.company.my.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.company.dao.CompanyInfoDao;
import pjob.net.company.my.model.ContractModel;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.view.CallPhoneToastDialog;

/**
 * 当前合同的fragment
 */

public class ContractNowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final int CODE_FOR_CALL_PHONE = 0;
    @InjectView(R.id.tv_hetong_position_desc)
    TextView tvHetongPositionDesc;
    @InjectView(R.id.tv_hetong_resume_desc)
    TextView tvHetongResumeDesc;
    @InjectView(R.id.tv_hetong_time_desc)
    TextView tvHetongTimeDesc;
    @InjectView(R.id.tv_guwen_name)
    TextView tvGuwenName;
    @InjectView(R.id.tv_guwen_phone)
    TextView tvGuwenPhone;
    @InjectView(R.id.tv_guwen_email)
    TextView tvGuwenEmail;
    @InjectView(R.id.rl_no_content)
    RelativeLayout mLayoutNoContent;
    @InjectView(R.id.ll_now_contract)
    SwipeRefreshLayout mLayoutSrl;


    private View mView;
    private ContractModel mContractModel;

    @Override
    protected void initListener() {
        // This dereferences the bound refresh layout, so it needs initView to have run first.
        mLayoutSrl.setOnRefreshListener(this);
    }

    @Override
    protected View initView() {
        mView = View.inflate(mActivity, R.layout.layout_company_contract_now, null);
        // Binding must follow inflation because the fields are looked up inside mView, and initUI
        // then relies on mLayoutSrl being set.
        ButterKnife.inject(this, mView);
        initUI();
        return mView;
    }

    private void initUI() {
        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color),
                UIUtils.getColor(R.color.blue),
                UIUtils.getColor(R.color.gray_color),
                UIUtils.getColor(R.color.yellow));
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        // The spinner is turned on here and switched off at the start of both callbacks, so every
        // path through the response stops it.
        mLayoutSrl.setRefreshing(true);
        HashMap<String, String> params = new HashMap<String, String>();
        CompanyInfoDao.contractNow(0, "http://app.recruit.example/mem/pact/getstatus?memId=" + SpUtil.getInstance().get("companyuserid", ""), params, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                mLayoutSrl.setRefreshing(false);
                // Anything that is not a ContractModel counts as a server failure: the empty
                // layout is shown.
                if (ContractModel.class.isInstance(obj)) {
                    // The model is stored before its code is checked, so a later tap reads this
                    // latest response even when it was not a success.
                    mContractModel = (ContractModel) obj;
                    if (mContractModel != null && mContractModel.getData() != null) {
                        // Only the string code "200" fills the views; any other code, including a
                        // missing one, shows the empty layout and the server-failure toast.
                        if ("200".equals(mContractModel.getCode())) {
                            mLayoutNoContent.setVisibility(View.GONE);
                            // Every branch keeps the refresh layout visible, so its pull gesture
                            // can always reload the screen.
                            mLayoutSrl.setVisibility(View.VISIBLE);
                            updateInfo();
                        } else {
                            mLayoutNoContent.setVisibility(View.VISIBLE);
                            mLayoutSrl.setVisibility(View.VISIBLE);
                            ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                        }
                    } else {
                        // A model without data shows the empty layout but, unlike the other
                        // failure paths, no toast.
                        mLayoutNoContent.setVisibility(View.VISIBLE);
                        mLayoutSrl.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLayoutNoContent.setVisibility(View.VISIBLE);
                    mLayoutSrl.setVisibility(View.VISIBLE);
                    ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                }
            }

            @Override
            public void failed(Object obj) {
                mLayoutSrl.setRefreshing(false);
                mLayoutNoContent.setVisibility(View.VISIBLE);
                mLayoutSrl.setVisibility(View.VISIBLE);
                ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
            }
        });
    }

    /**
     * This is called only after a 200 response with non-null data, so getData() is not null here.
     */
    private void updateInfo() {

        //显示招聘数量
        tvHetongPositionDesc.setText("已使用" + mContractModel.getData().getPercentPos() + "%  " + "剩余" + mContractModel.getData().getRemainPos() + "个/总数" + mContractModel.getData().getTotalPos() + "个");
        //显示简历数量
        tvHetongResumeDesc.setText("已使用" + mContractModel.getData().getPercentView() + "%  " + "剩余" + mContractModel.getData().getRemainView() + "份/总数" + mContractModel.getData().getStoreResume() + "份");
        //显示时间
        tvHetongTimeDesc.setText("已使用" + mContractModel.getData().getPercentDays() + "%  " + "剩余" + mContractModel.getData().getRemainDays() + "天");
        //显示顾问联系姓名
        tvGuwenName.setText("招聘顾问：" + (mContractModel.getData().getSaler() == null ? "暂无" : mContractModel.getData().getSaler()));
        // Without a number the phone icon is removed. This matters on refresh, because the same
        // TextView may still carry the icon from an earlier response.
        if (mContractModel.getData().getSalerTel() == null) {
            tvGuwenPhone.setText("办公电话：" + (mContractModel.getData().getSalerTel() == null ? "暂无" : mContractModel.getData().getSalerTel()));
            tvGuwenPhone.setCompoundDrawables(null, null, null, null);
        } else {
            //显示顾问联系
            Drawable drawable = getResources().getDrawable(
                    R.drawable.icon_contract_phone);
            // setCompoundDrawables draws a drawable only within its bounds, so they are set to the
            // drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tvGuwenPhone.setCompoundDrawables(null, null, drawable, null);
            tvGuwenPhone.setText("办公电话：" + (mContractModel.getData().getSalerTel() == null ? "暂无" : mContractModel.getData().getSalerTel()));

        }
        //显示邮件
        tvGuwenEmail.setText("邮        件：" + (mContractModel.getData().getSalerEmail() == null ? "暂无" : mContractModel.getData().getSalerEmail()));
    }

    /**
     * Before the first successful load mContractModel is still null, so a tap here is ignored.
     */
    @OnClick(R.id.tv_guwen_phone)
    public void onClick() {
        // Taps are also ignored when the loaded contract has no phone number, which matches the
        // phone text shown without an icon.
        if (mContractModel != null && mContractModel.getData() != null && mContractModel.getData().getSalerTel() != null) {

            showDialog();
        }
    }

    private void showDialog() {
        // The dialog shows the stored number; confirming dials it and closes the dialog, while
        // cancelling only closes it.
        final CallPhoneToastDialog dialog = new CallPhoneToastDialog(mActivity, "拨打", mContractModel.getData().getSalerTel());
        // Showing is skipped when the activity is already finishing, since showing a dialog on a
        // finishing activity can fail.
        if (dialog != null && (!getActivity().isFinishing())) {
            dialog.show();
        }
        dialog.setClickListenerInterface(new CallPhoneToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    callPhone();
                    dialog.dismiss();
                }
            }

            @Override
            public void doCancel() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is used here.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mContractModel.getData().getSalerTel()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Pulling the layout reruns the same request, which replaces mContractModel and redraws
        // every field.
        requestData();
    }
}
