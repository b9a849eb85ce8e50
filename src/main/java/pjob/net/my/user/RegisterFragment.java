/*
 * Drives the mobile-number registration screen: a locally drawn image captcha, an SMS code
 * request, the registration submit, and then an automatic login. Every clickable view reaches
 * click, which branches on the view id. Requesting a code checks for an 11-character number and
 * checks the captcha against codeUtils. It then posts a signed request, and on code 200 starts a
 * 60-second countdown whose ticks reach the UI through countDownHandler. Registering runs
 * invalidate first; a 200 reply calls login, which stores the returned user in SpUtil, posts a
 * login event and opens the second registration step.
 */
package pjob.net.my.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.user.dao.GetCodeDao;
import pjob.net.my.user.dao.LoginDao;
import pjob.net.my.user.event.LoginEvent;
import pjob.net.my.user.model.UserBean;
import pjob.net.utils.CodeUtils;
import pjob.net.utils.Md5Utils;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;

/**
 * @description: 注册第一个fragment
 */
public class RegisterFragment extends BaseFragment {


    @InjectView(R.id.regist_done_btn)
    Button doneBtn;
    @InjectView(R.id.et_register_name)
    EditText mEditEmail;
    @InjectView(R.id.et_register_pw)
    EditText mEditPsw;
    @InjectView(R.id.et_register_pw_again)
    EditText mEditPswverify;
    @InjectView(R.id.tv_protocol)
    TextView protocol;
    @InjectView(R.id.imgae)
    ImageView ivCode;
    @InjectView(R.id.et_image_code)
    EditText etImageCode;
    @InjectView(R.id.et_message_code)
    EditText etMessageCode;
    @InjectView(R.id.tv_getcode)
    TextView tvGetCode;

    private View mView;

    //验证码图片工具类
    private CodeUtils codeUtils;

    /**
     * Shared between recordTime and its task. The task sets it back to null after cancelling, so
     * the next countdown creates a new Timer.
     */
    private Timer timer;
    @Override
    protected View initView() {
        // The injected fields below stay null until ButterKnife.inject runs on this view, so
        // initData and click depend on initView having run first.
        mView = View.inflate(mActivity, R.layout.layout_register_fragment, null);

        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    protected void initData() {
        //生成验证码图片
         codeUtils = CodeUtils.getInstance();
        // The image drawn here is what the user reads and types into etImageCode for the check in
        // getcode.
        Bitmap bitmap = codeUtils.createBitmap();

        ivCode.setImageBitmap(bitmap);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.imgae,R.id.tv_protocol, R.id.regist_done_btn,R.id.tv_getcode,R.id.tv_email_register})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.tv_email_register://邮箱注册
                startActivity(new Intent(mActivity, EmailRegisterActivity.class));
                break;
            case R.id.tv_getcode:
                getcode();
                break;
            // Tapping the captcha draws a new one, replacing the image the user must match.
            case R.id.imgae:

                //改变验证码图片
                Bitmap bitmap = codeUtils.createBitmap();
                ivCode.setImageBitmap(bitmap);
                break;
            case R.id.tv_protocol:

                Intent intent = new Intent(mActivity, ResAgreement.class);
                startActivity(intent);
                break;

            case R.id.regist_done_btn:
                // invalidate shows its own toast and returns false on the first bad field, so the
                // progress dialog only appears for input that passed.
                if (invalidate()) {
                    showAlertDialog();
                    HashMap<String, String> params = new HashMap<>();
                    // Despite its name, email holds the phone number typed in mEditEmail and is
                    // sent as "mobile". Both values are trimmed and reused for login, so the
                    // auto-login sends exactly what was registered.
                    final String email = mEditEmail.getText().toString().trim();
                    final String password = mEditPsw.getText().toString().trim();
                    params.put("mobile",email);
                    params.put("verifyCode",etMessageCode.getText().toString());
                    params.put("password", password);


                    GetCodeDao.getCode(HttpNet.POST, "https://app.jobsite.example/user/register/mobile", params, new BaseCallBack() {
                        @Override
                        public void success(Object data) {
                            // The dialog is dismissed before any branch, so it closes whether the
                            // reply is a success, a server error or unparsable.
                            dismissDialog();
                            if (data != null) {

                                try {
                                    JSONObject object = new JSONObject(data.toString());
                                    // Only code 200 counts as registered. login then opens its own
                                    // dialog. Any other code shows the server's msg text.
                                    if (object.getInt("code") == 200) {
                                        login(email, password);
                                        ToastDialog.showToast(mActivity, "注册成功");
                                    }else {
                                        ToastDialog.showToast(mActivity, object.getString("msg"));
                                    }

                                } catch (JSONException e) {
                                    // A malformed reply is only logged. The dialog is already
                                    // closed and the user stays on this screen.
                                    e.printStackTrace();
                                }
                            } else {
                                ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                            }

                        }

                        @Override
                        public void failed(Object data) {
                            dismissDialog();
                            ToastDialog.showToast(mActivity,"系统异常，请稍后再试");
                        }
                    });
                }
                break;
        }
    }

    private void getcode() {
        // The phone is not trimmed here, unlike in the register branch. The length check is exact,
        // so a 10-character entry is rejected.
        String phone = mEditEmail.getText().toString();
        String imgCode = etImageCode.getText().toString();

        if (TextUtils.isEmpty(phone)||phone.length()!=11) {

            ToastDialog.showToast(mActivity, "请输入正确的手机号");
            return;
        }

        // The comparison ignores case, so a captcha typed in the other letter case still passes.
        boolean imgCodeOk = codeUtils.getCode().equalsIgnoreCase(imgCode);

        if (!imgCodeOk) {

            ToastDialog.showToast(mActivity, "请输入正确的图形验证码");
            //刷新图形验证码
            ivCode.setImageBitmap(codeUtils.createBitmap());
            return;
        }
            showAlertDialog();

        HashMap<String, String> parmars = new HashMap<>();
        parmars.put("mobileNum", phone);

        // The TreeMap orders the parameters by key before signing. The sign is computed before
        // apiSign is added, so it covers only mobileNum.
        SortedMap<String, Object> map = new TreeMap<>(parmars);

        String sign = Md5Utils.createSign("UTF-8", map);

        parmars.put("apiSign", sign);
        GetCodeDao.getCode(HttpNet.POST, "https://app.jobsite.example/personal/register/code", parmars, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    dismissDialog();
                    JSONObject obj = new JSONObject(data.toString());

                    // The server message is shown for every reply, whether or not the code was
                    // sent.
                    ToastDialog.showToast(mActivity, obj.getString("msg"));

                    if (obj.getInt("code") == 200) {
                        // The button stays disabled until countDownHandler receives a tick with 0
                        // seconds left.
                        tvGetCode.setEnabled(false);
                        recordTime();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Object data) {
                dismissDialog();
            }
        });
    }

    /**
     * arg1 carries the seconds left. 0 restores the label and re-enables the button; any other
     * value shows the remaining count.
     */
    Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 0) {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
            } else {
                tvGetCode.setText(msg.arg1 + "s后重试");
            }
        }
    };

    /**
     * Runs a 60-second countdown for the get-code button, reusing the timer field when it is
     * already set.
     */
    private void recordTime() {

        if (timer == null) {
            timer = new Timer();
        }

        TimerTask tt = new TimerTask() {
            // Each task keeps its own counter, so every countdown starts again from 60.
            private int secondsLeft = 60;
            @Override
            public void run() {
                // First tick: 60 becomes 59 and "59" is shown. The 60th tick reaches 0 and the
                // button is restored. The 61st tick gives -1, which cancels the timer.
                if (--secondsLeft < 0) {
                    timer.cancel();
                    timer = null;
                } else {
                    // TimerTask runs on the timer's thread, so the value goes to the UI through
                    // the handler message instead of touching the view directly.
                    countDownHandler.obtainMessage(0, secondsLeft, 0).sendToTarget();
                }
            }
        };
        // Zero delay makes the first tick immediate; later ticks come every 1000 ms.
        timer.schedule(tt, 0L, 1000L);

    }

    /**
     * 注册成功自动为登录，数据从服务器获取
     */
    private void login(final String name, final String password) {
        showAlertDialog();
        HashMap<String, String> params = new HashMap<>();

        params.put("mobile", name);
        params.put("password", password);

        // LoginDao is expected to hand success a UserBean, which the callback casts.
        LoginDao.login(HttpNet.POST, "https://app.jobsite.example/user/login", params, new BaseCallBack() {
            @Override
            public void success(Object data) {

                if (data != null) {
                    UserBean user = (UserBean) data;

                    // A "500" code means the login was refused. The dialog closes and the server
                    // message is shown.
                    if ("500".equals(user.getCode())) {

                        dismissDialog();
                        ToastDialog.showToast(mActivity, user.getMsg());
                        return;
                    } else if (user != null) {

                        if ("500".equals(user.getCode())) {

                            ToastDialog.showToast(mActivity, user.getMsg());

                        } else {

                            String per_name = user.getPerName();
                            String forumUserId = user.getForumUserId();
                            String myuserid = user.getMyUserId();

                            String userId = user.getUserId();

                            String imageUrl = user.getImageUrl();
                            String email = user.getEmail();

                            // Concatenating with "" turns resId into a string for storage,
                            // whatever type getResId returns.
                            String resId = "" + user.getResId();


                            // These SpUtil entries hold the signed-in user's profile under fixed
                            // keys, written before the login event is posted.
                            SpUtil.getInstance().put("pername", per_name);
                            SpUtil.getInstance().put("loginname", name);
                            SpUtil.getInstance().put("myuserid", myuserid);

                            SpUtil.getInstance().put("loginuserid", userId);
                            SpUtil.getInstance().put("imageurl", imageUrl);

                            SpUtil.getInstance().put(SpUtil.FORUMUSERID, forumUserId);
                            SpUtil.getInstance().put("email", email);
                            SpUtil.getInstance().put("resid", "" + resId);


                            // The event carries the user to EventBus subscribers so they can react
                            // to the login.
                            EventBus.getDefault().post(new LoginEvent.Login(user));

                            // This screen closes and the second registration step opens, with the
                            // dialog dismissed last.
                            mActivity.finish();


                            Intent intent = new Intent(mActivity, RegisterTwoActivity.class);
                            startActivity(intent);
                            dismissDialog();

                        }
                    } else {
                        ToastDialog.showToast(mActivity, "登录失败");
                    }
                } else {
                    dismissDialog();
                    ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                }
            }

            @Override
            public void failed(Object data) {
                dismissDialog();
                ToastDialog.showToast(mActivity,"系统异常，请稍后再试");
            }
        });
    }

    /**
     * Runs the checks in a fixed order: phone empty, phone length, passwords empty, over 50
     * characters, under 6, mismatch, image code empty, SMS code empty. Only the first failure is
     * toasted. For example, "abc12" typed twice passes the first four checks, then fails the
     * 6-character minimum. The image code is only checked for being non-empty here; getcode does
     * the matching.
     */
    private boolean invalidate() {
        boolean flag=true;
        String email = mEditEmail.getText().toString();
        if(TextUtils.isEmpty(email)){
            ToastDialog.showToast(mActivity,"手机号不能为空");
            flag=false;
        }else {

            if (email.length()!=11){

                ToastDialog.showToast(mActivity,"请输入正确的手机格式");
                flag = false;
            }else {
                String psw = mEditPsw.getText().toString();
                String rePsw = mEditPswverify.getText().toString();
                String imgcode = etImageCode.getText().toString();
                String messagecode = etMessageCode.getText().toString();

                if(TextUtils.isEmpty(psw)||TextUtils.isEmpty(rePsw)){
                    ToastDialog.showToast(mActivity,"密码或确认密码不能为空");
                    flag = false;
                }else {

                    if (psw.length()>50||rePsw.length()>50) {
                        ToastDialog.showToast(mActivity,"密码或确认密码长度太长了");
                        flag = false;
                    }else{

                        // Both entries must have at least 6 characters before they are compared. A
                        // mismatch is only reported once both meet the minimum.
                        if (psw.length()>=6&&rePsw.length()>=6){

                            if(!psw.equals(rePsw)){
                                ToastDialog.showToast(mActivity,"密码和确认密码不一致");
                                flag = false;
                            }else{

                                if (TextUtils.isEmpty(imgcode)) {
                                    ToastDialog.showToast(mActivity,"图形验证码不能为空");
                                    flag = false;
                                }else {
                                    if (TextUtils.isEmpty(messagecode)) {
                                        ToastDialog.showToast(mActivity,"短信验证码不能为空");
                                        flag = false;
                                    }

                                }
                            }
                        }else{

                            ToastDialog.showToast(mActivity,"密码不能少于6位");
                            flag = false;
                        }



                    }
                }

            }


        }


        return flag;
    }

    @Override
  public void onDestroy() {
        super.onDestroy();
    }
}
