/*
 * Sends a password-reset email for the typed address. initView binds the views, raises the
 * keyboard and prefills the field from the "email" intent extra. initListener wires back
 * navigation, a text watcher that recolours the send button, and a link that closes the screen.
 * click validates the address and posts it. On a 200 reply it hides the input, shows the success
 * image and text, and relabels the button, so later taps only show a reminder toast.
 */
package pjob.net.my.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.user.dao.LoginDao;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

/**
 * 忘记密码Email
 */
public class ForgetPasswordActivity extends ToolBarActivity {

    @InjectView(R.id.iv_compliteimage)
    ImageView mIvComlitImage;
    @InjectView(R.id.tv_showtext)
    TextView mTvShowText;
    @InjectView(R.id.ll_editemail)
    LinearLayout mLayoutEditemail;
    @InjectView(R.id.et_email)
    EditText mEtEmail;
    @InjectView(R.id.tv_send_email)
    TextView mTvSendEmail;

    @Override
    protected void initView() {
        setContentView(R.layout.layout_forgetpassword_activity);
        ButterKnife.inject(this);
        setContentTitleViewText(UIUtils.getString(R.string.resume_title_find_password));
        // The keyboard raised here is hidden again by the back-navigation listener before finish.
        KeyBoardTool.ShowKeyboard(mEtEmail);
        mEtEmail.setText(getIntent().getStringExtra("email"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardTool.HideKeyboard(mEtEmail);
                finish();
            }
        });
        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the outline changes: orange when Util.StringisNull returns false for the
                // trimmed text, gray otherwise. The view stays clickable either way.
                if (!Util.StringisNull(mEtEmail.getText().toString().trim())) {
                    mTvSendEmail.setBackgroundResource(R.drawable.shape_orange_stroke);
                } else {
                    mTvSendEmail.setBackgroundResource(R.drawable.shape_gray_stroke);
                }
            }
        });

        // Tapping the phone option just closes this screen, returning to whatever started it.
        findViewById(R.id.find_by_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_send_email)
    public void click(View view) {
        if (TextUtils.isEmpty(mEtEmail.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "邮箱不能为空");
        } else if (!Util.isEmail(mEtEmail.getText().toString().trim())) {
            ToastDialog.showToast(mContext, UIUtils.getString(R.string.email_err));
        } else if ("发送验证邮件".equals(mTvSendEmail.getText().toString().trim())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("email", mEtEmail.getText().toString().trim());
            LoginDao.findPsw(HttpNet.POST, "https://app.jobsite.example/user/getpwd", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    // A null reply is treated as a server connection failure and reported with the
                    // link_server_fail string.
                    if (data != null) {
                        try {
                            JSONObject obj = new JSONObject(data.toString());
                            // obj.get returns the raw value, which is compared with the strings
                            // "500" and "200". "500" shows the server msg, "200" switches the
                            // layout, and any other value changes nothing.
                            if ("500".equals(obj.get("code"))) {
                                ToastDialog.showToast(mContext, obj.get("msg").toString());
                            } else if ("200".equals(obj.get("code"))) {
                                mLayoutEditemail.setVisibility(View.GONE);
                                mIvComlitImage.setVisibility(View.VISIBLE);
                                mTvShowText.setText("已成功发送邮件，请验证并重置密码");
                                mTvSendEmail.setText("去邮箱激活");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    }
                }

                @Override
                public void failed(Object data) {
                    // A failed request gets a generic toast, separate from the null-reply case
                    // handled in success.
                    ToastDialog.showToast(mContext, "系统异常");
                }
            });
        } else {
            ToastDialog.showToast(mContext, "请登录邮箱激活！");
        }
    }
}
