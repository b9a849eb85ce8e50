/*
 * Settings screen for a company account. It opens the company info, account management, contract
 * info and version-switching screens, toggles whether message notices are received, and logs out.
 * initView inflates the layout, injects views and, when the network is up, fetches the current
 * push setting. The fetch and the toggle both send the member id and the cached device token. Each
 * applies the server's receiveMsgFlag to the toggle's selected state and caches it under the
 * preference key "0", and the click handler reads that key to choose which flag to request next.
 */
package pjob.net.company.my.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.message.PushAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.common.view.ChangeVersionActivity;
import pjob.net.company.dao.CompanyInfoDao;
import pjob.net.company.my.event.CompanyHomeEvent;
import pjob.net.company.resume.model.CompanyMsgInfoModel;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

public class CompanySettingActivity extends ToolBarActivity {


    /**
     * Holds the last reply from either the get or the set request, and is overwritten on each
     * successful response.
     */
    private CompanyMsgInfoModel mCompanyMsgInfoModel;
    /**
     * Assigned only when no device token was cached yet.
     */
    private PushAgent mPushAgent;

    @InjectView(R.id.loyout_button)
    TextView loyoutButton;
    @InjectView(R.id.tv_msg_open_close)
    TextView tvMsgOpenClose;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_company_setting);
        isEnterprise(true);
        // Injection must come before requestData, because its callback writes to tvMsgOpenClose.
        ButterKnife.inject(this);

        // When offline no request is made, so the toggle keeps its layout state and key "0" keeps
        // whatever a previous run cached.
        if (Util.checkNet(this)) {
            requestData();
        }

    }

    @Override
    protected void initData() {

        //添加普通服务器存储设备Token
        if ("".equals(mSpUtil.get("device_token", ""))) {
            mPushAgent = PushAgent.getInstance(this);
            mPushAgent.onAppStart();
            mPushAgent.enable();
            String deviceToken = mPushAgent.getRegistrationId();
            mSpUtil.put("device_token", deviceToken);
        }


    }

    //第一次获取
    public void requestData() {

        // The dialog is dismissed in both the success and failure callbacks.
        showAlertDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("memId", (String) mSpUtil.get("companyuserid", ""));
        params.put("deviceToken", (String) mSpUtil.get("device_token", ""));
        params.put("platForm", "1");
        CompanyInfoDao.getCompanyMsg(1, "http://app.jobsite.example/mem/push/config/get", params, new BaseCallBack() {
            @Override
            public void success(Object data) {

                // isInstance is false for null as well, so a null reply also shows the
                // connection-failure toast.
                if (CompanyMsgInfoModel.class.isInstance(data)) {
                    mCompanyMsgInfoModel = (CompanyMsgInfoModel) data;

                    // When the reply data is null, neither the toggle nor a toast changes and only
                    // the dialog is dismissed.
                    if (mCompanyMsgInfoModel != null && mCompanyMsgInfoModel.getData() != null) {

                        if ("200".equals(mCompanyMsgInfoModel.getCode())) {

                            // Appending "" turns the flag into a string, so any value other than 1
                            // or 0 leaves both the toggle and the cache untouched.
                            String receiveMsgFlag = mCompanyMsgInfoModel.getData().getReceiveMsgFlag() + "";
                            if ("1".equals(receiveMsgFlag)) {
                                // Selected means notices are off: flag 1 clears the selection and
                                // caches "1", while flag 0 selects it and caches "0".
                                tvMsgOpenClose.setSelected(false);
                                mSpUtil.put("0", "1");
                            } else if ("0".equals(receiveMsgFlag)) {
                                tvMsgOpenClose.setSelected(true);
                                mSpUtil.put("0", "0");
                            }


                        } else {
                            ToastDialog.showToast(mContext, mCompanyMsgInfoModel.getMsg());
                        }
                    }
                } else {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
                dismissDialog();
            }

            @Override
            public void failed(Object data) {
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                dismissDialog();
            }
        });
    }


    @Override
    protected void initListener() {
        super.initListener();
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sets the toolbar title to the Chinese word for "Settings".
        setContentTitleViewText("设置");
    }

    //切换接收消息提醒
    public void toggleMsgNotificationData(final int receiveMsgFlag) {

        // Sends the wanted flag but applies only the flag the server sends back, so the toggle
        // shows the confirmed state rather than the requested one.
        showAlertDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("memId", (String) mSpUtil.get("companyuserid", ""));
        // isLogin is sent only with this set request and not with the get request.
        params.put("isLogin", "0");
        params.put("platForm", "1");
        params.put("receiveMsgFlag", receiveMsgFlag + ""); //1表示可接受信息提示，0表示不接受信息提示
        params.put("deviceToken", (String) mSpUtil.get("device_token", ""));


        CompanyInfoDao.getCompanyMsg(1, "http://app.jobsite.example/mem/push/config/set", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                if (CompanyMsgInfoModel.class.isInstance(data)) {
                    mCompanyMsgInfoModel = (CompanyMsgInfoModel) data;
                    if (mCompanyMsgInfoModel != null && mCompanyMsgInfoModel.getData() != null) {

                        if ("200".equals(mCompanyMsgInfoModel.getCode())) {

                            //获取是否接收信息
                            String confirmedFlag = mCompanyMsgInfoModel.getData().getReceiveMsgFlag() + "";

                            if ("1".equals(confirmedFlag)) {
                                tvMsgOpenClose.setSelected(false);
                                mSpUtil.put("0", "1");
                            } else if ("0".equals(confirmedFlag)) {
                                tvMsgOpenClose.setSelected(true);
                                mSpUtil.put("0", "0");
                            }
                        } else {
                            ToastDialog.showToast(mContext, mCompanyMsgInfoModel.getMsg());
                        }
                    }
                } else {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }

                dismissDialog();

            }

            @Override
            public void failed(Object data) {
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                dismissDialog();
            }
        });


    }

    /**
     * One handler serves all six ids, and the generated injector routes each view's debounced
     * click here.
     */
    @OnClick({R.id.rl_company_info, R.id.rl_account_manager, R.id.tv_msg_open_close, R.id.rl_change_version, R.id.loyout_button, R.id.rl_heton_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_company_info:

                startActivity(new Intent(mContext, CompanyInfoActivity.class));
                break;
            case R.id.rl_account_manager:

                Intent intent = new Intent(mContext, AccountManageActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_heton_info:

                startActivity(new Intent(mContext, ContractInformationActivity.class));
                break;
            case R.id.tv_msg_open_close:
                // Taps while offline do nothing and show no message.
                if (Util.checkNet(mContext)) {
                    // A cached "1" (receiving) requests 0 to turn notices off. Any other value
                    // requests 1, including the empty default when no fetch has succeeded.
                    if ("1".equals(mSpUtil.get("0", ""))) {
                        toggleMsgNotificationData(0);
                    } else {
                        toggleMsgNotificationData(1);
                    }
                }

                break;
            case R.id.rl_change_version:
                startActivity(new Intent(mContext, ChangeVersionActivity.class));
                break;
            case R.id.loyout_button:
                logout();  //点击退出
                break;
            default:
                break;
        }
    }

    /**
     * 点击退出
     */
    private void logout() {
        // Logging out blanks the stored company type, user id and image url and sets the login way
        // to "company".
        SpUtil.getInstance().put("companytype", "");
        SpUtil.getInstance().put("companyuserid", "");
        SpUtil.getInstance().put("companyimageurl", "");
        SpUtil.getInstance().put("loginway", "company");
        // The version-switching screen is started, this screen is finished, and then a logout
        // event carrying false is posted on the default EventBus for other screens to react to.
        startActivity(new Intent(mContext, ChangeVersionActivity.class));
        finish();
        //eventbus通知其他界面更新数据
        EventBus.getDefault().post(new CompanyHomeEvent.OnLogoutEvent(false));


    }

}
