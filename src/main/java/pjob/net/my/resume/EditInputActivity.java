/*
 * Lets the user change a mobile number. The phone field enables the code button once it holds 11
 * characters. The code button asks for an SMS code and starts a 60-second countdown, and submit
 * sends the number and code to a personal or company endpoint chosen by the "way" extra. Each
 * reply comes back through a BaseCallBack that reads a JSON "code" field, where 200 means success.
 * A java.util.Timer ticks on its own thread and passes each remaining second to countDownHandler,
 * which updates the code button. A successful save returns the new number to the caller as the
 * "phone" result extra.
 */
package pjob.net.my.resume;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import pjob.net.my.resume.dao.CheckCodeDao;
import pjob.net.utils.Constants;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;

public class EditInputActivity extends ToolBarActivity implements TextWatcher {
    @InjectView(R.id.et_phone)
    EditText mEtPhone;
    @InjectView(R.id.tv_get_code)
    TextView tvGetCode;
    @InjectView(R.id.et_code)
    EditText mEtCode;
    @InjectView(R.id.suggestion_commit)
    Button suggestion_commit;
    /**
     * Number passed in as the "phone" extra. It is sent as oldMobileNum only on the personal save
     * path, and only when non-empty.
     */
    private String oldPhone;
    /**
     * Shared between recordTime and its running task; null means no countdown is running.
     */
    protected Timer timer;
    private String way = "";
    @Override
    protected void initView() {
        setContentView(R.layout.activity_input);
        // Injection must follow setContentView, because the injector looks up ids in the layout
        // just set; the bound fields stay null until this line.
        ButterKnife.inject(this);
        setContentTitleViewText("修改手机号码");
        oldPhone = getIntent().getStringExtra("phone");
        // Only the exact value "company" selects the company endpoints; a null from a missing
        // extra, or any other value, takes the personal path.
        way = getIntent().getStringExtra("way");
    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity itself is the watcher, so onTextChanged controls whether the code button is
        // enabled.
        mEtPhone.addTextChangedListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Both buttons share this handler, and the view id picks the branch. A phone passes only when
     * its trimmed text is exactly 11 characters long: an 11-character entry with surrounding
     * spaces trims to 11 and passes, while 10 characters gets the format toast.
     */
    @OnClick({R.id.tv_get_code, R.id.suggestion_commit})
    public void onClickEvent(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.tv_get_code:
                phone = mEtPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    getCode(mEtPhone.getText().toString().trim());
                } else {
                    ToastDialog.showToast(mContext, "手机号码格式不正确！");
                }
                break;
            case R.id.suggestion_commit:
                phone = mEtPhone.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    // Submit checks the phone first and the code second, so a missing code is
                    // reported only once the phone is valid.
                    if (TextUtils.isEmpty(code)) {
                        ToastDialog.showToast(mContext, "请输入验证码");
                    } else {
                        if(("company").equals(way)){//公司端
                            savePhoneForCompany(phone, code);
                        }else{//个人端
                            savePhone(phone, code);
                        }
                    }
                } else {
                    ToastDialog.showToast(mContext, "手机号码格式不正确！");
                }
                break;
        }
    }

    /**
     * Posts the personal update, with the stored resid identifying the resume. On code 200 the
     * activity finishes with RESULT_OK and the new number, so the caller can show it.
     */
    private void savePhone(final String phone, String code) {
        showAlertDialog();
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("resId", SpUtil.getInstance().get("resid","").toString());
        if (!TextUtils.isEmpty(oldPhone)) {
            parmas.put("oldMobileNum", oldPhone);
        }
        parmas.put("mobileNum", phone);
        parmas.put("checkCode", code);
        CheckCodeDao.getCode(HttpNet.POST, "https://app.recruit.example/personal/update/mobile", parmas, new BaseCallBack() {
            @Override
            public void success(Object data) {
                String result =data.toString();
                try {
                    JSONObject obj = new JSONObject(result);
                    // The loading dialog is dismissed on any code reply; a JSON error leaves it
                    // showing.
                    if(obj.getInt("code") == 200){
                        dismissDialog();
                        ToastDialog.showToast(mContext, "修改成功");
                        Intent intent = new Intent();
                        intent.putExtra("phone",phone);
                        setResult(RESULT_OK,intent);
                        EditInputActivity.this.finish();
                    }else{
                        dismissDialog();
                        ToastDialog.showToast(mContext, obj.getString("msg"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Object data) {
                dismissDialog();
                ToastDialog.showToast(mContext, "网络连接错误");
            }
        });
    }

    /**
     * Requests an SMS code for the given number. The personal path posts to the personal URL with
     * the stored myuserid; the company path switches to the common URL and sends only mobileNum.
     */
    private void getCode(String phone) {
        showAlertDialog();
        HashMap<String, String> parmas = new HashMap<>();
        String url = "https://app.recruit.example/personal/code";
        if(!("company").equals(way)) {//个人端
            parmas.put("myUserId", SpUtil.getInstance().get("myuserid", "").toString());
        }else{//公司端
            url = "https://app.recruit.example/common/code";
        }
        parmas.put("mobileNum",phone);
        CheckCodeDao.getCode(HttpNet.POST, url, parmas, new BaseCallBack() {
            @Override
            public void success(Object data) {
                // The dialog is dismissed before parsing, so here it closes even when the reply is
                // not valid JSON.
                dismissDialog();
                String result =data.toString();
                try {
                    JSONObject obj = new JSONObject(result);
                    if(obj.getInt("code") == 200){
                        ToastDialog.showToast(mContext, "验证码发送成功");
                        // The countdown starts only after the server accepts the request, so a
                        // rejected number leaves the button usable.
                        recordTime();
                    }else{
                        ToastDialog.showToast(mContext, obj.getString("msg"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Object data) {
                dismissDialog();
                ToastDialog.showToast(mContext, "网络连接错误");
            }
        });
    }

    /**
     * Each call schedules a new task to run at once and then every 1000 ms on the shared timer,
     * creating the timer first if none exists.
     */
    public void recordTime() {
        if (timer == null) {
            timer = new Timer();
        }
        TimerTask tt = new TimerTask() {
            private int secondsLeft = 60;

            @Override
            public void run() {
                // The pre-decrement makes the first tick send 59 and the 60th tick send 0, which
                // restores the button. The 61st tick drops to -1 and cancels the timer.
                if (--secondsLeft < 0) {
                    timer.cancel();
                    timer = null;
                } else {
                    // The value travels in arg1 because this task runs on the timer thread and
                    // must not touch views; the handler applies it.
                    countDownHandler.obtainMessage(0, secondsLeft, 0).sendToTarget();
                }
            }
        };
        timer.schedule(tt, 0, 1000);
    }

    /**
     * Built without a Looper argument, so it handles messages on the thread that constructs the
     * activity. An arg1 of 0 restores the enabled code button; any other value shows the seconds
     * left and disables it.
     */
    Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 0) {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
                tvGetCode.setBackgroundResource(R.drawable.shape_yuanjiao_rect2);
            } else {
                tvGetCode.setText(msg.arg1 + "s后重试");
                tvGetCode.setEnabled(false);
                tvGetCode.setBackgroundResource(R.drawable.shape_bg_gray);
            }

        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the text length counts here. At exactly 11 characters the code button is enabled
        // and both buttons get the active background; any other length greys both and disables the
        // code button. Submit's enabled state is never changed, only its background.
        if (s.length() == 11) {
            tvGetCode.setBackgroundResource(R.drawable.shape_yuanjiao_rect2);
            suggestion_commit.setBackgroundResource(R.drawable.shape_yuanjiao_rect2);
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setBackgroundResource(R.drawable.shape_bg_gray);
            suggestion_commit.setBackgroundResource(R.drawable.shape_bg_gray);
            tvGetCode.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Company version of the save. It sends the number, the code and the stored companyuserid as
     * memId to the company check-phone constant, and on success returns the number like the
     * personal path but shows no success toast.
     */
    private void savePhoneForCompany(final String phone, String code) {
        showAlertDialog();
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("phoneNumber", phone);
        parmas.put("verifyCode", code);
        parmas.put("memId", (String) SpUtil.getInstance().get("companyuserid", ""));
        CheckCodeDao.getCode(HttpNet.POST, Constants.CompanyMine.COMPANY_CHECK_PHONE, parmas, new BaseCallBack() {
            @Override
            public void success(Object data) {
                String result =data.toString();
                try {
                    JSONObject obj = new JSONObject(result);
                    // As with the personal save, the dialog is dismissed on any code reply.
                    if(obj.getInt("code") == 200){
                        dismissDialog();
                        Intent intent = new Intent();
                        intent.putExtra("phone",phone);
                        setResult(RESULT_OK,intent);
                        EditInputActivity.this.finish();
                    }else{
                        dismissDialog();
                        ToastDialog.showToast(mContext, obj.getString("msg"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Object data) {
                dismissDialog();
                ToastDialog.showToast(mContext, "网络连接错误");
            }
        });
    }
}
