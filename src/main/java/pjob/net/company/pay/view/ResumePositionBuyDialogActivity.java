/*
 * Fetches the resume/position purchase packages for the logged-in company and lets the user pick
 * one. initData starts the request, and the callback stores the result in mPackageBean. It then
 * shows BuyResumePositionDialog, whose confirm handler reads mPackageBean again to open
 * PayResumeOrPositionCountActivity with the chosen package. The activity has no screen of its own
 * beyond its layout. Connection failures, server errors and every dismissal of the dialog end it
 * with finish().
 */
package pjob.net.company.pay.view;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.HashMap;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.company.pay.dao.PayDao;
import pjob.net.company.pay.model.PackageBean;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;

public class ResumePositionBuyDialogActivity extends BaseActivity {
    /**
     * Set only from a successful response. The doConfirm handler uses it later to look up the
     * chosen package by index, so it must outlive the request callback.
     */
    private PackageBean mPackageBean;

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        // Only sets the layout. Everything the user chooses from comes from the dialog built after
        // the request returns.
        setContentView(R.layout.activity_resume_position_buy_dialog_layout);
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        // Shown before the request starts. Both success and failed call dismissDialog first, so it
        // closes on every callback path.
        showAlertDialog();
        HashMap<String, String> params = new HashMap<>();
        // The value 12 here matches the buy_type extra passed when a package is confirmed.
        params.put("type", "12");
        // The member id is read from SpUtil under "companyuserid" and cast to String.
        params.put("memId", (String) SpUtil.getInstance().get("companyuserid", ""));
        PayDao.getResumePackgeList(
                1,
                "https://app.recruit.example/mem/position/resume/buy/package/list",
                params,
                new BaseCallBack() {
                    @Override
                    public void success(Object data) {
                        dismissDialog();
                        if (data != null) {
                            try {
                                // A result that is itself an Exception object is treated as a
                                // server connection failure: toast, then close.
                                if (data instanceof Exception) {
                                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                                    finish();
                                } else {
                                    Response<PackageBean> response = (Response<PackageBean>) data;
                                    // Only the code "500" is handled as an error. Any other code
                                    // falls through and its data is used as the package list.
                                    if ("500".equals(response.code)) {
                                        ToastDialog.showToast(mContext, response.getMsg()); //操作失败
                                        finish();
                                    } else {
                                        mPackageBean = response.data;
                                        // If data is null, no dialog is shown and the activity is
                                        // not finished here.
                                        if (mPackageBean != null) {
                                            BuyResumePositionDialog dialog = new BuyResumePositionDialog(mContext, mPackageBean);
                                            dialog.show();
                                            // Setting finish on dismissal ties this activity's
                                            // life to the dialog. doCancel and the "数据异常" branch
                                            // both end up here.
                                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialogInterface) {
                                                    finish();
                                                }
                                            });
                                            dialog.setClickListenerInterface(new BuyResumePositionDialog.ClickListenerInterface() {
                                                @Override
                                                public void doConfirm(int index) {
                                                    // Calling finish first does not stop the
                                                    // startActivity below. The payment screen opens and
                                                    // this activity then closes.
                                                    finish();
                                                    // index is the position in packageList chosen in the
                                                    // dialog. The whole PackageDetail is passed as the
                                                    // "package_bean" extra.
                                                    PackageBean.PackageDetail packageDetail = mPackageBean.packageList.get(index);
                                                    if (packageDetail != null) {
                                                        startActivity(new Intent(mContext, PayResumeOrPositionCountActivity.class)
                                                                .putExtra("package_bean", packageDetail)
                                                                .putExtra("buy_type", 12)
                                                        );
                                                    } else {
                                                        ToastDialog.showToast(mContext, "数据异常");
                                                        // Dismissing fires the OnDismissListener above,
                                                        // which finishes the activity after the toast.
                                                        dialog.dismiss();
                                                    }
                                                }

                                                @Override
                                                public void doCancel() {
                                                    // Cancel goes through dismiss as well, so it also
                                                    // finishes the activity through the dismiss
                                                    // listener.
                                                    dialog.dismiss();
                                                }
                                            });

                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // This catches, for example, a ClassCastException when data is not
                                // a Response. That case is reported the same way as a connection
                                // failure.
                                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                                finish();
                            }
                        }
                    }

                    @Override
                    public void failed(Object data) {
                        // Failure closes the progress dialog, shows the connection-failure toast
                        // and ends the activity. No retry is offered.
                        dismissDialog();
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                        finish();
                    }
                }
        );
    }


}
