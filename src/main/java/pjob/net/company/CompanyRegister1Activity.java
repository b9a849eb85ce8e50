/*
 * Runs the first of two company registration steps: it checks the form locally, asks the server
 * whether the name, email and account are accepted, and then hands the filled RegisterModel on to
 * CompanyInfoActivity. A save tap goes through isValid and then checkRegister. The server check
 * answers through a callback, so the first tap normally only starts it; a successful answer sets
 * the isOk flag and replays the tap through onClick, which then passes. The model travels to the
 * next screen as a sticky RegisterEvent on the default EventBus. While this screen is registered,
 * getRegister lets a RegisterEvent replace the local model.
 */
package pjob.net.company;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.my.event.RegisterEvent;
import pjob.net.company.my.model.CompanyInfoModel;
import pjob.net.company.my.model.RegisterModel;
import pjob.net.company.my.view.CompanyInfoActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.my.user.dao.GetCodeDao;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

public class CompanyRegister1Activity extends ToolBarActivity {
    @InjectView(R.id.et_register_company_name)
    EditText etRegisterCompanyName;
    @InjectView(R.id.et_register_company_email)
    EditText etRegisterCompanyEmail;
    @InjectView(R.id.et_register_company_account)
    EditText etRegisterCompanyAccount;
    @InjectView(R.id.et_register_company_pw1)
    EditText etRegisterCompanyPw1;
    @InjectView(R.id.et_register_company_pw2)
    EditText etRegisterCompanyPw2;
    private RegisterModel mRegisterModel;
    /**
     * Set to 1 only by a successful server check and reset to 0 by the next checkRegister call, so
     * one approval lets one save through. A rejected or failed check leaves it at 0.
     */
    private int isOk=0;//账号重复验证

    @Override
    protected void initView() {
        setContentView(R.layout.activity_company_register_stap1);
        isEnterprise(true);
        setContentTitleViewText("企业帐号注册 (1/2)");
        ButterKnife.inject(this);

    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Creates the empty model only when none exists, so a repeated initData does not discard
        // values already set.
        if (mRegisterModel == null) {
            mRegisterModel = new RegisterModel("", "", "", "", "", new CompanyInfoModel());
        }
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
    }

    @Subscribe
    public void getRegister(RegisterEvent event) {
        // An event without a model is ignored and the current model is kept. Because postSticky
        // also delivers to registered subscribers, this screen's own post at save time arrives
        // here as well.
        if (event == null) return;
        if (event.registerModel != null) {
            mRegisterModel = event.registerModel;
        }
    }

    @OnClick(R.id.btn_company_save1)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_company_save1:
                // The && short-circuits, so the server check starts only once the form passes
                // locally. On the first tap checkRegister usually returns 0. The success handler
                // then calls onClick again, isValid runs once more on the current text, and
                // checkRegister returns 1.
                if (isValid()&&checkRegister()==1) {
                    mRegisterModel.setCompanyName(etRegisterCompanyName.getText().toString().trim());
                    mRegisterModel.setCompanyEmail(etRegisterCompanyEmail.getText().toString().trim());
                    mRegisterModel.setCompanyAccount(etRegisterCompanyAccount.getText().toString().trim());
                    mRegisterModel.setCompanyPw1(etRegisterCompanyPw1.getText().toString().trim());
                    mRegisterModel.setCompanyPw2(etRegisterCompanyPw2.getText().toString().trim());
                    // Posted sticky so the next screen can still pick up the model if it
                    // subscribes after this post.
                    EventBus.getDefault().postSticky(new RegisterEvent(mRegisterModel));

                    Intent intent = new Intent(mContext, CompanyInfoActivity.class);
                    intent.putExtra("way", "register");
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    private int checkRegister(){
        // The answer taps save again once it has passed the account; that tap goes on, the next one checks anew.
        if (isOk == 1) {
            // The flag is cleared before returning, so any later tap, for instance after the
            // fields are edited, is sent to the server again.
            isOk = 0;
            return 1;
        }
        // The progress dialog is closed in both callbacks.
        showAlertDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memName", etRegisterCompanyName.getText().toString().trim());
        params.put("email", etRegisterCompanyEmail.getText().toString().trim());
        params.put("accName", etRegisterCompanyAccount.getText().toString().trim());

        GetCodeDao.getCode(1, "http://app.recruit.example/mem/account/regist/check", params,
                new BaseCallBack() {
                    @Override
                    public void success(Object data) {
                        try {
                            dismissDialog();
                            JSONObject jsonObject = new JSONObject(data.toString());

                            if (jsonObject.getInt("code")==200) {
                                isOk = 1;
                                // Replays the save tap now that isOk is 1. The click goes through
                                // validation again and, because checkRegister clears the flag,
                                // continues to the next screen.
                                onClick(findViewById(R.id.btn_company_save1));
                            } else {
                                // Any code other than 200 counts as a rejection, and the server's
                                // msg is shown as the reason.
                                ToastDialog.showToast(mContext, jsonObject.getString("msg"));
                                isOk = 0;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void failed(Object data) {
                        dismissDialog();

                        // A request failure shows no message and only keeps the flag cleared, so
                        // the next tap asks again.
                        isOk =0;

                    }
                });
        // This is usually still 0 because the answer arrives later. It is only 1 if the callback
        // succeeded before getCode returned.
        return isOk;
    }

    /**
     * Stops at the first failure and shows one toast. Name, email and account are checked for
     * emptiness, then the account-character rule, then both passwords for emptiness, then the
     * email format, then both password lengths, then whether the passwords match. All checks use
     * trimmed text: " abc12 " trims to 5 characters and fails, while "abc123" passes the length
     * check.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(etRegisterCompanyName.getText().toString().trim())) {
            Toast.makeText(UIUtils.getContext(), "请输入公司名称", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etRegisterCompanyEmail.getText().toString().trim())) {
            Toast.makeText(UIUtils.getContext(), "请输入电子邮箱", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etRegisterCompanyAccount.getText().toString().trim())) {
            Toast.makeText(UIUtils.getContext(), "请输入登录帐号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!Util.isChinese(etRegisterCompanyAccount.getText().toString().trim())) {
            Toast.makeText(UIUtils.getContext(), "登录帐号不能包含中文字符", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etRegisterCompanyPw1.getText().toString().trim())) {
            Toast.makeText(UIUtils.getContext(), "请输入登录密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etRegisterCompanyPw2.getText().toString().trim())) {
            Toast.makeText(UIUtils.getContext(), "请输入登录密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!Util.isEmail(etRegisterCompanyEmail.getText().toString().trim())){
            Toast.makeText(UIUtils.getContext(), "邮箱格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }else if (etRegisterCompanyPw1.getText().toString().trim().length() < 6) {
            Toast.makeText(UIUtils.getContext(), "密码长度不能少于6位数", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etRegisterCompanyPw2.getText().toString().trim().length() < 6) {
            Toast.makeText(UIUtils.getContext(), "确认密码长度不能少于6位数", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!etRegisterCompanyPw1.getText().toString().trim()
                .equals(etRegisterCompanyPw2.getText().toString().trim())) {
            Toast.makeText(UIUtils.getContext(), "两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the register call in initData. Without it the bus would keep a
        // reference to the finished activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

}
