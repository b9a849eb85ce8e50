/*
 * Runs the email sign-up screen. It fetches a picture verification code tied to the device's push
 * token, checks the typed email, password and code locally, and then posts a registration request.
 * On success it immediately logs in with the same credentials. Both responses write session fields
 * into SpUtil and post a LoginEvent, and a successful login closes this screen and opens
 * RegisterTwoActivity. loadCode draws into the injected image view, so it relies on initView
 * having injected the views first.
 */
package pjob.net.my.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.message.PushAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.user.dao.GetCodeDao;
import pjob.net.my.user.dao.LoginDao;
import pjob.net.my.user.event.LoginEvent;
import pjob.net.my.user.model.UserBean;
import pjob.net.utils.CodeUtils;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.ResumeToastDialog;

public class EmailRegisterActivity extends ToolBarActivity {
    @InjectView(R.id.regist_done_btn)
    Button doneBtn;
    @InjectView(R.id.et_register_name)
    EditText mEditEmail;
    @InjectView(R.id.et_register_pw)
    EditText mEditPsw;
    @InjectView(R.id.et_register_pw_again)
    EditText mEditPswverify;
    @InjectView(R.id.img_email_error)
    ImageView emailError;
    @InjectView(R.id.img_email_ok)
    ImageView emailOk;
    @InjectView(R.id.img_password_ok)
    ImageView passwordOk;
    @InjectView(R.id.img_password_error)
    ImageView passwordError;
    @InjectView(R.id.img_password_verify_ok)
    ImageView passwordVerifyOk;
    @InjectView(R.id.img_password_verify_error)
    ImageView passwordVerifyError;
    @InjectView(R.id.tv_protocol)
    TextView protocol;
    @InjectView(R.id.imgae)
    ImageView image;
    @InjectView(R.id.et_image_code)
    EditText etCode;

    /**
     * Holds this activity as a Context for toasts, intents and dialogs created inside callbacks,
     * where this refers to the callback object.
     */
    Context mActivity;
    /**
     * Push registration id, sent with both the code request and the registration request.
     */
    private String deviceTolen;
    /**
     * Converts the code string from the server response into a Bitmap for the image view.
     */
    private CodeUtils codeUtils;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_email_register);
        // Must follow setContentView, because injection looks up views in the layout that was just
        // set.
        ButterKnife.inject(this);
        // 设置标题
        setContentTitleViewText("邮箱注册");
        mActivity = this;

    }
    @Override
    protected void initData() {

        // Starts push and reads a registration id only when no non-empty token is stored; whatever
        // id comes back is saved without being checked.
        if ("".equals(mSpUtil.get("device_token", ""))) {
            // 获取设备标识
            PushAgent mPushAgent = PushAgent.getInstance(this);

            mPushAgent.onAppStart();
            mPushAgent.enable();
            String device_tokens = mPushAgent.getRegistrationId(); // 获取设备标识

            mSpUtil.put("device_token", device_tokens);

        }
        // Reads the token back from storage, so it holds the saved value whichever branch ran
        // above.
        deviceTolen = SpUtil.getInstance().get("device_token", "").toString();
        codeUtils = CodeUtils.getInstance();
        loadCode();
    }

    /**
     * 验证码
     */
    private void loadCode() {

        // Only the device token is posted. The data string in the response JSON is rendered as the
        // code image.
        HashMap<String, String> pamars = new HashMap<String, String>();
        pamars.put("deviceToken", deviceTolen);
        GetCodeDao.getCode(HttpNet.POST, "https://app.jobsite.example/common/verify", pamars, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject obj = new JSONObject(data.toString());
                    // An empty data string shows a network-failure toast and leaves the image
                    // unchanged. A missing data key throws JSONException, which is only printed.
                    if (!TextUtils.isEmpty(obj.getString("data"))){
                        Bitmap bitmap = codeUtils.createBitmap(obj.getString("data"));
                        image.setImageBitmap(bitmap);
                    } else {
                        ToastDialog.showToast(mContext,"网络连接失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Object data) {
            }
        });
    }



    @Override
    protected void initListener() {
        // Keeps the base class listeners, then makes the toolbar back button finish this activity.
        super.initListener();
        // 返回
        setNavigavationBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.regist_done_btn, R.id.tv_protocol})
    public void click(View view) {
        switch (view.getId()) {

            case R.id.tv_protocol:
                Intent intent = new Intent(mActivity, ResAgreement.class);
                startActivity(intent);
                break;
            case R.id.regist_done_btn:
                // Nothing is sent unless every local check passes; when one fails, invalidate has
                // already shown the reason.
                if (invalidate()) {
                    showAlertDialog();
                    HashMap<String, String> params = new HashMap<>();
                    // Declared final so the callback can later pass these exact trimmed values on
                    // to login.
                    final String email = mEditEmail.getText().toString().trim();
                    final String password = mEditPsw.getText().toString().trim();
                    String code=etCode.getText().toString().trim();
                    params.put("email", email);
                    params.put("password", password);
                    params.put("verifyCode", code);
                    params.put("deviceToken", deviceTolen);
                    LoginDao.register(HttpNet.POST, "https://app.jobsite.example/user/register/new", params, new BaseCallBack() {
                        @Override
                        public void success(Object data) {

                            // Dismissed at the start of the success path, since login shows its
                            // own dialog afterwards.
                            dismissDialog();
                            if (data != null) {
                                UserBean user = (UserBean) data;
                                if (user != null) {
                                    // A "500" code shows the server message and saves nothing.
                                    if ("500".equals(user.getCode())){
                                        ToastDialog.showToast(mActivity, user.getMsg());
                                    }else{
                                        // Saves the returned ids, uses myUserId as pername and
                                        // sets imageurl empty; login then overwrites these keys
                                        // with the login response.
                                        String myUserId = user.getMyUserId();
                                        int resId = user.getResId();
                                        SpUtil.getInstance().put("myuserid", myUserId);
                                        SpUtil.getInstance().put("email", email);
                                        // resId is an int turned into text by concatenation, so
                                        // for example 42 is stored as "42".
                                        SpUtil.getInstance().put("resid", resId + "");
                                        SpUtil.getInstance().put("pername", myUserId);
                                        SpUtil.getInstance().put("imageurl", "");
                                        EventBus.getDefault().post(new LoginEvent.Login(user));
                                        // Signs in with the captured email and password, the same
                                        // trimmed values that were just registered.
                                        login(email, password);

                                    }

                                } else {
                                    dismissDialog();
                                    ToastDialog.showToast(mActivity, "注册失败");
                                }

                            } else {
                                ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                            }
                        }

                        @Override
                        public void failed(Object data) {
                            // A request error closes the dialog and shows a generic system-error
                            // toast.
                            dismissDialog();
                            ToastDialog.showToast(mActivity, "系统异常，请稍后再试");
                        }
                    });
                }
                break;
        }
    }

    /**
     * Logs in right after sign-up, stores the session fields and opens RegisterTwoActivity. A
     * server error, no data and a request error each dismiss the dialog shown here.
     */
    private void login(String email, String password) {
        // Shown again because the register callback dismissed its dialog before calling this
        // method.
        showAlertDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        // Only email and password are posted here; the device token is not part of the login
        // request.
        LoginDao.login(HttpNet.POST, "https://app.jobsite.example/user/login", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                if (data != null) {
                    UserBean user = (UserBean) data;
                    if ("500".equals(user.getCode())) {
                        dismissDialog();
                        ToastDialog.showToast(mActivity, user.getMsg());
                    } else {
                        if (user != null) {
                            if ("500".equals(user.getCode())) {
                                ToastDialog.showToast(mActivity, user.getMsg());
                            } else {
                                // Copies the session fields from the login response. These
                                // overwrite the keys register saved and add loginname, loginuserid
                                // and the forum user id.
                                String perName = user.getPerName();
                                String forumUserId = user.getForumUserId();
                                String myUserId = user.getMyUserId();
                                String userId = user.getUserId();
                                String imageUrl = user.getImageUrl();
                                String email = user.getEmail();
                                String resId = user.getResId() + "";
                                // 保存用户名字
                                SpUtil.getInstance().put("pername", perName);
                                //保存登陆的邮箱
                                SpUtil.getInstance().put("loginname", email);
                                // 保存登陆的用户Id
                                SpUtil.getInstance().put("myuserid", myUserId);
                                SpUtil.getInstance().put("loginuserid", userId);
                                // 保存登陆的用户头像路径
                                SpUtil.getInstance().put("imageurl", imageUrl);
                                // 保存登陆的论坛用户id
                                SpUtil.getInstance().put(SpUtil.FORUMUSERID, forumUserId);
                                // 登陆的 email
                                SpUtil.getInstance().put("email", email);
                                // 保存简历id
                                SpUtil.getInstance().put("resid", resId + "");
                                // Posted only after every key above has been written.
                                EventBus.getDefault().post(new LoginEvent.Login(user));
                                // finish only marks this activity to close, so the startActivity
                                // call after it still opens RegisterTwoActivity. The dialog is
                                // dismissed last.
                                finish();

                                Intent intent = new Intent(mActivity, RegisterTwoActivity.class);
                                startActivity(intent);
                                dismissDialog();
                            }
                        } else {
                            ToastDialog.showToast(mActivity, "登录失败");
                        }
                    }
                } else {
                    dismissDialog();
                    ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                }
            }

            @Override
            public void failed(Object data) {
                dismissDialog();
                ToastDialog.showToast(mActivity, "系统异常，请稍后再试");
            }
        });
    }

    /**
     * Builds a two-choice result dialog. Its confirm and cancel actions both dismiss it and finish
     * the activity, and each acts only if the dialog is still showing.
     */
    private void showDialog() {
        ResumeToastDialog dialog = new ResumeToastDialog(mActivity, "注册成功！", "去完善简历", "先随便看看");
        if (dialog != null) {
            dialog.show();
        }
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    finish();
                }
            }

            @Override
            public void doCancel() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    finish();
                }
            }
        });
    }

    /**
     * Returns true only when every check passes, and shows a toast for the first check that fails.
     * The order is: email empty, email over 80 characters, email format, code empty, either
     * password empty, either over 50, either under 6, then mismatch. For example, a valid email,
     * code "a1b2" and both passwords "12345" stop at the under-6 check.
     */
    private boolean invalidate() {
        boolean ret = false;
        String email = "";
        // Reads the raw text, so leading and trailing spaces count toward the lengths checked
        // below.
        email = mEditEmail.getText().toString();

        if (TextUtils.isEmpty(email)) {
            ToastDialog.showToast(mActivity, "邮箱不能为空");
        } else if (email.length() > 80) {
            ToastDialog.showToast(mActivity, "邮箱长度太长了");
        } else if (!Util.isEmail(email)) {
            ToastDialog.showToast(mActivity, "请输入正确的邮箱格式");
        } else {
            String psw = mEditPsw.getText().toString();
            String rePsw = mEditPswverify.getText().toString();
            String code = etCode.getText().toString();
            // The code is checked before any password rule, so a missing code is reported even
            // when the passwords are also invalid.
            if (TextUtils.isEmpty(code)) {
                ToastDialog.showToast(mActivity, "图形验证码不能为空");
            } else if (TextUtils.isEmpty(psw) || TextUtils.isEmpty(rePsw)) {
                ToastDialog.showToast(mActivity, "密码或确认密码不能为空");
            } else if (psw.length() > 50 || rePsw.length() > 50) {
                ToastDialog.showToast(mActivity, "密码或确认密码长度太长了");
            } else if (psw.length() < 6 || rePsw.length() < 6) {
                ToastDialog.showToast(mActivity, "密码不能少于6位");
            } else if (!psw.equals(rePsw)) {
                ToastDialog.showToast(mActivity, "密码和确认密码不一致");
            } else {
                ret = true;
            }
        }
        return ret;
    }


}
