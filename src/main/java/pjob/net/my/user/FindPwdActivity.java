/*
 * Runs the phone-based password reset screen. initData shows an image captcha drawn by CodeUtils,
 * and onClick routes taps to one of four actions: refresh the captcha, request an SMS code, open
 * the email reset screen, or submit the reset. getcode checks the phone and captcha before
 * posting. On a 200 reply it disables the button and starts a one-second Timer whose ticks reach
 * countDownHandler to show the remaining seconds. Submission is gated by invalidate.
 */
package pjob.net.my.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.user.dao.GetCodeDao;
import pjob.net.utils.CodeUtils;
import pjob.net.utils.ToastDialog;

public class FindPwdActivity extends ToolBarActivity {

    @InjectView(R.id.tv_getcode)
    TextView tvGetCode;
    @InjectView(R.id.imgae)
    ImageView ivCode;
    @InjectView(R.id.et_register_name)
    EditText etPhone;
    @InjectView(R.id.et_image_code)
    EditText etImageCode;
    @InjectView(R.id.et_message_code)
    EditText etMessageCode;
    @InjectView(R.id.et_register_pw)
    EditText mEditPsw;
    @InjectView(R.id.et_register_pw_again)
    EditText mEditPswverify;
    /**
     * Created lazily by recordTime and set back to null when a countdown ends, so the next
     * countdown gets a fresh Timer.
     */
    private Timer timer;
    /**
     * Single captcha source: the image comes from createBitmap on this instance, and getcode
     * compares the typed text with getCode on the same instance.
     */
    private CodeUtils codeUtils;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.inject(this);
        setContentTitleViewText("重置密码");
    }

    @Override
    protected void initData() {
        codeUtils = CodeUtils.getInstance();
        Bitmap bitmap = codeUtils.createBitmap();
        ivCode.setImageBitmap(bitmap);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPwdActivity.this.finish();
            }
        });
    }

    /**
     * 找回密码
     */
    @OnClick({R.id.tv_getcode, R.id.regist_done_btn, R.id.imgae, R.id.email_find_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                getcode();
                break;
            case R.id.imgae:
                ivCode.setImageBitmap(codeUtils.createBitmap());
                break;
            case R.id.email_find_pwd:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.regist_done_btn:
                if (invalidate()) {
                    showAlertDialog();
                    HashMap<String, String> parmars = new HashMap<>();
                    parmars.put("mobile", etPhone.getText().toString().trim());
                    parmars.put("verifyCode", etMessageCode.getText().toString().trim());
                    parmars.put("password", mEditPsw.getText().toString().trim());
                    GetCodeDao.getCode(HttpNet.POST, "https://app.jobsite.example/user/password/reset", parmars, new BaseCallBack() {
                        @Override
                        public void success(Object data) {
                            try {
                                dismissDialog();
                                // The progress dialog is dismissed before parsing, so a malformed
                                // reply only logs the JSONException and leaves the form as it was.
                                JSONObject obj = new JSONObject(data.toString());
                                ToastDialog.showToast(mContext, obj.getString("msg"));
                                // Only a reply code of 200 closes the screen; any other code keeps
                                // the form open with the server's msg shown as a toast.
                                if (obj.getInt("code") == 200)
                                    finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failed(Object data) {

                        }
                    });
                }
                break;
        }
    }

    private void getcode() {
        String phone = etPhone.getText().toString();
        String imgCode = etImageCode.getText().toString();
        // The phone must have exactly 11 characters; an empty or 10-character entry stops here
        // with a toast.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastDialog.showToast(mContext, "请输入正确的手机号");
        } else if (!codeUtils.getCode().equalsIgnoreCase(imgCode)) {
            ToastDialog.showToast(mContext, "请输入正确的图形验证码");
            ivCode.setImageBitmap(codeUtils.createBitmap());
        } else {
            showAlertDialog();
            HashMap<String, String> parmars = new HashMap<>();
            parmars.put("mobileNum", phone);
            GetCodeDao.getCode(HttpNet.POST, "https://app.jobsite.example/common/code", parmars, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        dismissDialog();
                        JSONObject obj = new JSONObject(data.toString());
                        ToastDialog.showToast(mContext, obj.getString("msg"));
                        if (obj.getInt("code") == 200) {
                            tvGetCode.setEnabled(false);
                            recordTime();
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
    }

    // 60秒倒计时，每秒通知一次
    private void recordTime() {
        if (timer == null)
            timer = new Timer();
        TimerTask tt = new TimerTask() {
            private int secondsLeft = 60;

            @Override
            public void run() {
                // Trace: the first run fires at once and sends 59, then one message per second
                // down to 0, which re-enables the button. The next run makes it -1, cancels the
                // timer and clears the field.
                secondsLeft--;
                if (secondsLeft < 0) {
                    timer.cancel();
                    timer = null;
                } else {
                    // run executes on the Timer's own thread, so the count is handed to the
                    // handler instead of touching the TextView here.
                    countDownHandler.obtainMessage(0, secondsLeft, 0).sendToTarget();
                }
            }
        };
        timer.schedule(tt, 0, 1000);
    }

    /**
     * Created as a field while the activity is constructed, so it handles messages on the main
     * thread's looper, where views may be changed.
     */
    Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // An arg1 of 0 is the last tick: the label returns to "获取验证码" and taps work again.
            // Other values show as, for example, "59s后重试".
            if (msg.arg1 == 0) {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
            } else {
                tvGetCode.setText(msg.arg1 + "s" + "后重试");
            }
        }
    };

    /**
     * Checks run in a fixed order and stop at the first failure, so at most one toast shows. The
     * method returns true only when every check passes.
     */
    private boolean invalidate() {
        String email = etPhone.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastDialog.showToast(mContext, "手机号不能为空");
            return false;
        }
        if (email.length() != 11) {
            ToastDialog.showToast(mContext, "请输入正确的手机格式");
            return false;
        }
        String psw = mEditPsw.getText().toString();
        String rePsw = mEditPswverify.getText().toString();

        String imgcode = etImageCode.getText().toString();
        String messagecode = etMessageCode.getText().toString();


        if (TextUtils.isEmpty(psw) || TextUtils.isEmpty(rePsw)) {
            ToastDialog.showToast(mContext, "密码或确认密码不能为空");
            return false;
        }
        // Both entries must be 6 to 50 characters long; 5 characters fail the lower bound and 51
        // fail the upper.
        if (psw.length() > 50 || rePsw.length() > 50) {
            ToastDialog.showToast(mContext, "密码或确认密码长度太长了");
            return false;
        }

        if (psw.length() < 6 || rePsw.length() < 6) {
            ToastDialog.showToast(mContext, "密码不能少于6位");
            return false;
        }


        if (!psw.equals(rePsw)) {
            ToastDialog.showToast(mContext, "密码和确认密码不一致");
            return false;
        }

        if (TextUtils.isEmpty(imgcode)) {
            ToastDialog.showToast(mContext, "图形验证码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(messagecode)) {
            ToastDialog.showToast(mContext, "短信验证码不能为空");
            return false;
        }

        return true;
    }
}
