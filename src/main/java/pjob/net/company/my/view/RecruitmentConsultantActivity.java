/*
 * Shows the company's recruitment consultant, with an initial, name, office phone and email,
 * loaded by one request when the screen opens. initView inflates the layout and then binds the
 * views, initData shows a loading dialog and starts the request, and the callback chooses between
 * the contact layout and the empty layout. Tapping the phone number opens a confirm dialog whose
 * confirm button hands the number to the system dialer; that path reads the model stored by the
 * request callback.
 */
package pjob.net.company.my.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.dao.CompanyInfoDao;
import pjob.net.company.my.model.CompanyLinkMenModel;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.view.CallPhoneToastDialog;

public class RecruitmentConsultantActivity extends ToolBarActivity {

    @InjectView(R.id.tv_recruitment_name)
    TextView tvRecruitmentName;
    @InjectView(R.id.tv_recruitment_phone)
    TextView tvRecruitmentPhone;
    @InjectView(R.id.tv_recruitment_email)
    TextView tvRecruitmentEmail;
    @InjectView(R.id.tv_name)
    TextView tvName;/*姓名首字母*/
    @InjectView(R.id.rl_no_content)
    RelativeLayout mLayoutNoContent;
    @InjectView(R.id.ll_guwen)
    LinearLayout mLayoutHasContent;
    /**
     * Starts true and is cleared by updateInfo once any contact field is non-null.
     */
    private boolean noContactInfo = true;
    private CompanyLinkMenModel mCompanyLinkMenModel;
    private static final int CODE_FOR_CALL_PHONE = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_recruitment_consultant);
        isEnterprise(true);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.inject(RecruitmentConsultantActivity.this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setNavigavationBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                RecruitmentConsultantActivity.this.finish();
            }
        });
        setContentTitleViewText("招聘顾问");
    }

    @Override
    protected void initData() {
        // The loading dialog shown here is dismissed at the top of both callback branches.
        showAlertDialog();
        requestData();

    }

    private void requestData() {
        // The request appends the company user id from SpUtil to the query, with an empty value
        // when none is stored.
        CompanyInfoDao.companyGuwen(
                0,
                "http://app.recruit.example/mem/info/getlinkman?memId=" + SpUtil.getInstance().get("companyuserid", ""),
                new HashMap<String, String>(),
                new BaseCallBack() {
                    @Override
                    public void success(Object objects) {
                        dismissDialog();
                        if (CompanyLinkMenModel.class.isInstance(objects)) {
                            mCompanyLinkMenModel = (CompanyLinkMenModel) objects;
                            // When data is null the callback returns early, leaving both layouts
                            // as the XML sets them and showing no toast.
                            if (mCompanyLinkMenModel == null || mCompanyLinkMenModel.getData() == null) {
                                return;
                            }
                            // Only code "200" counts as success; other codes and non-model results
                            // show the empty layout and the same failure toast.
                            if ("200".equals(mCompanyLinkMenModel.getCode())) {
                                mLayoutNoContent.setVisibility(View.GONE);
                                mLayoutHasContent.setVisibility(View.VISIBLE);
                                updateInfo();
                            } else {
                                mLayoutNoContent.setVisibility(View.VISIBLE);
                                mLayoutHasContent.setVisibility(View.GONE);
                                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                            }
                        } else {
                            mLayoutNoContent.setVisibility(View.VISIBLE);
                            mLayoutHasContent.setVisibility(View.GONE);
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                        }
                    }

                    @Override
                    public void failed(Object objects) {
                        dismissDialog();
                        mLayoutNoContent.setVisibility(View.VISIBLE);
                        mLayoutHasContent.setVisibility(View.GONE);
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    }
                }
        );
    }

    private void updateInfo() {
        if (mCompanyLinkMenModel.getData().getSaler() != null) {
            if (!mCompanyLinkMenModel.getData().getSaler().isEmpty()) {
                // substring(0, 1) takes the first char, which is safe here because the empty check
                // rules out a zero-length name.
                tvName.setText(mCompanyLinkMenModel.getData().getSaler().substring(0, 1));
            }
            tvRecruitmentName.setText(mCompanyLinkMenModel.getData().getSaler());

            noContactInfo = false;
        }
        if (mCompanyLinkMenModel.getData().getSalerTel() != null) {
            // Null fields are skipped, so a label keeps its layout text when the server omits that
            // value.
            tvRecruitmentPhone.setText("办公电话：" + mCompanyLinkMenModel.getData().getSalerTel());
            noContactInfo = false;
        }
        if (mCompanyLinkMenModel.getData().getSalerEmail() != null) {
            tvRecruitmentEmail.setText("电子邮箱：" + mCompanyLinkMenModel.getData().getSalerEmail());
            noContactInfo = false;
        }
        // noContactInfo starts true and is only ever set to false. The empty layout shows only
        // when the name, phone and email are all null.
        if (noContactInfo) {
            mLayoutNoContent.setVisibility(View.VISIBLE);
            mLayoutHasContent.setVisibility(View.GONE);
        } else {
            mLayoutNoContent.setVisibility(View.GONE);
            mLayoutHasContent.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_recruitment_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recruitment_phone:
                // Reads the number from the stored model, so this needs a successful response with
                // data.
                showDialog(mCompanyLinkMenModel.getData().getSalerTel());
                break;
        }

    }

    private void showDialog(final String phone) {
        final CallPhoneToastDialog dialog = new CallPhoneToastDialog(mContext, "拨打", phone);
        if (dialog != null) {
            // The dialog is shown before its text and listener are set; both are applied to the
            // already visible dialog.
            dialog.show();
        }
        dialog.getPhoneTextView().setText("确认拨打电话：" + phone);
        dialog.setClickListenerInterface(new CallPhoneToastDialog
                .ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    // Dialing runs before dismiss, and only while the dialog is still showing.
                    callPhone(phone);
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

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not start the call, so
        // the user still confirms there.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
