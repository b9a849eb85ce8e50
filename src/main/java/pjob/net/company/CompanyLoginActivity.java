/*
 * Company login screen: it prefills account and email from preferences, checks that account, email
 * and password are filled in, and then sends them to the login endpoint through CompanyInfoDao. A
 * response with code "200" and a member type other than -1 saves the profile in SpUtil, opens
 * CompanyHomeActivity, posts a login event and closes this screen. Member type -1 instead opens a
 * dialog offering to dial customer service. Any other code, an unexpected payload or a failed
 * request shows a message and leaves the user on this screen.
 */
package pjob.net.company;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.company.dao.CompanyInfoDao;
import pjob.net.company.my.event.CompanyHomeEvent;
import pjob.net.company.my.model.CompanyLoginModel;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.view.CallPhoneToastDialog;

public class CompanyLoginActivity extends BaseActivity {
    @InjectView(R.id.iv_head_back)
    ImageView mImageView;
    @InjectView(R.id.et_login_account)
    AutoCompleteTextView etLoginAccount;
    @InjectView(R.id.et_login_pw)
    EditText etLoginPw;
    @InjectView(R.id.top_background)
    View mTopBackground;
    @InjectView(R.id.et_login_email)
    AutoCompleteTextView etLoginEmail;
    /**
     * Holds the last parsed login response; it is set only in the success callback.
     */
    private CompanyLoginModel mCompanyLoginModel;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // The layout must be set before inject, which finds the bound views in it; the prefill
        // below needs those fields.
        setContentView(R.layout.activity_company_login);
        ButterKnife.inject(this);
        initUI();
        // Values saved on the last successful login (companyaccount, companyemail) refill the
        // form. The appended "" turns the stored value into a String, and the "" default leaves
        // the fields empty on first use.
        etLoginAccount.setText(SpUtil.getInstance().get("companyaccount", "") + "");
        etLoginEmail.setText(SpUtil.getInstance().get("companyemail", "") + "");
    }

    private void initUI() {
        // Below KitKat the top background strip is hidden.
        mTopBackground.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_login, R.id.iv_head_back, R.id.btn_register, R.id.forget_password_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Nothing is sent unless all three fields pass isValid.
                if (isValid()) {
                    login();
                }

                break;
            case R.id.iv_head_back:
                KeyBoardTool.HideKeyboard(etLoginAccount);//隐藏键盘
                finish();
                break;

            // The braces give this intent its own scope, so the register case can declare another
            // variable named intent.
            case R.id.forget_password_text: {
                Intent intent = new Intent(this, CompanyFindPwActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btn_register:
                Intent intent = new Intent(this, CompanyRegister1Activity.class);
                startActivity(intent);
                break;


            default:
                break;
        }
    }

    /**
     * Checks account, then email, then password, and stops at the first empty one with a matching
     * toast; trimming makes whitespace-only input count as empty.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(etLoginAccount.getText().toString().trim())) {
            Toast.makeText(UIUtils.getContext(), "请输入帐号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etLoginEmail.getText().toString().trim())) {
            Toast.makeText(UIUtils.getContext(), "请输入邮箱", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etLoginPw.getText().toString().trim())) {
            Toast.makeText(UIUtils.getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void login() {
        // The progress dialog shown here is dismissed by both callbacks.
        showAlertDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("username", etLoginAccount.getText().toString().trim());
        params.put("email", etLoginEmail.getText().toString().trim());
        // The password is checked trimmed but sent untrimmed, so " ab " is sent with its spaces.
        params.put("password", etLoginPw.getText().toString());

        CompanyInfoDao.companyLogin(1, "https://app.recruit.example/mem/account/login", params, new BaseCallBack() {

            @Override
            public void success(Object data) {
                dismissDialog();
                // The cast runs only if data is a CompanyLoginModel; any other payload type gets
                // the connection-failure message.
                if (CompanyLoginModel.class.isInstance(data)) {
                    mCompanyLoginModel = (CompanyLoginModel) data;

                    if (mCompanyLoginModel == null) {
                        ToastDialog.showToast(mContext, mCompanyLoginModel.getMsg());
                        return;
                    }
                    // A response without a data body shows the server's message and stops before
                    // the code is checked.
                    if (mCompanyLoginModel.getData() == null) {
                        ToastDialog.showToast(mContext, mCompanyLoginModel.getMsg());
                        return;
                    }

                    if ("200".equals(mCompanyLoginModel.getCode())) {

                        // Member type is compared as text, so a value that prints as -1 matches
                        // whatever its type. Such an account saves nothing and only sees the
                        // expired dialog.
                        if ("-1".equals(mCompanyLoginModel.getData().getMemberType() + "")) {

                            showOutTimeDialog("4000000000");
                            return;

                        }
                        // Saved before leaving; companyaccount and companyemail are the keys
                        // initView reads to refill this form next time.
                        SpUtil.getInstance().put("loginway", "company");
                        SpUtil.getInstance().put("companyname", mCompanyLoginModel.getData().getMemName());
                        SpUtil.getInstance().put("companyaccount", mCompanyLoginModel.getData().getAccName());
                        SpUtil.getInstance().put("companyuserid", mCompanyLoginModel.getData().getMemId() + "");
                        SpUtil.getInstance().put("companytype", mCompanyLoginModel.getData().getMemberType() + "");
                        SpUtil.getInstance().put("companyimageurl", mCompanyLoginModel.getData().getMemLogo());
                        SpUtil.getInstance().put("companyemail", mCompanyLoginModel.getData().getEmail());
                        SpUtil.getInstance().put("companypwd", etLoginPw.getText().toString());
                        Intent intent = new Intent(CompanyLoginActivity.this, CompanyHomeActivity.class);
                        startActivity(intent);
                        // Subscribers are told of the login before finish removes this screen.
                        EventBus.getDefault().post(new CompanyHomeEvent.OnLoginEvent());
                        finish();


                    } else {
                        ToastDialog.showToast(mContext, mCompanyLoginModel.getMsg());
                    }
                } else {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }

            }

            @Override
            public void failed(Object data) {

                dismissDialog();

                // A failed request always ends with the generic connection-failure message.
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
            }
        });
    }

    /**
     * 会员过期
     */
    private void showOutTimeDialog(final String phone) {
        // The phone number is handed to the dialog and reused when confirm dials it.
        final CallPhoneToastDialog dialog = new CallPhoneToastDialog(mContext, "联系客服", phone);
        if (dialog != null) {
            dialog.show();
        }
        // The dialog's message text is replaced with the expired-membership notice after the
        // dialog is shown.
        dialog.getPhoneTextView().setText("您的会员已过期，请联系客服续费!");
        dialog.setClickListenerInterface(new CallPhoneToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // The isShowing check makes a confirm after dismissal do nothing, so the dialer
                // opens at most once per dialog.
                if (dialog != null && dialog.isShowing()) {
                    callPhone(phone);
                    dialog.dismiss();
                }

            }

            @Override
            public void doCancel() {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
            }
        });
    }

    private static final int CODE_FOR_CALL_PHONE = 0;

    private void callPhone(String mobile) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Uri uri = Uri.parse("tel:" + mobile);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard and finishes, then still hands the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyBoardTool.HideKeyboard(etLoginAccount);//隐藏键盘
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
