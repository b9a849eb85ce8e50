/*
 * Collects an email address and a feedback message, validates them, and posts them with the stored
 * user id to the feedback endpoint through AdviceFeedbackDao. initView binds the view fields with
 * ButterKnife, and initListener uses those fields, so it has to run after initView. Focus changes
 * restyle the input borders, and a text watcher keeps a live character count. The submit click
 * runs the validation and then the request.
 */
package pjob.net.my.setting.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import pjob.net.my.setting.dao.AdviceFeedbackDao;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

/**
 * 意见反馈
 */
public class AdviceActivity extends ToolBarActivity {

    /**
     * Filled by AdviceActivity$$ViewInjector, which is why these fields are package-private; they
     * stay null until ButterKnife.inject runs.
     */
    @InjectView(R.id.give_advice_edit)
    EditText mEtAdvice;

    @InjectView(R.id.give_advice_email)
    EditText mEtEmail;

    @InjectView(R.id.text_num)
    TextView mTtAdviceContentNum;
    @InjectView(R.id.ll_advice_edit)
    LinearLayout mLayoutAdvice;

    @Override
    protected void initView() {
        setContentView(R.layout.advice_activity);
        // Must follow setContentView, because injection looks up the ids in the content view that
        // was just set.
        ButterKnife.inject(this);
        setContentTitleViewText(UIUtils.getString(R.string.feedback));
        // advice_activity also holds the older feedback screen's fields (more.AdviceActivity), unused here.
        findViewById(R.id.advice_older_bar).setVisibility(View.GONE);
        findViewById(R.id.advice_contact).setVisibility(View.GONE);
        findViewById(R.id.advice_content).setVisibility(View.GONE);
        KeyBoardTool.ShowKeyboard(mEtEmail);
    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardTool.HideKeyboard(mEtAdvice);
                finish();
            }
        });
        mEtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEtEmail.setBackgroundResource(R.drawable.shape_yuanjiao_rect);
                } else {
                    mEtEmail.setBackgroundResource(R.drawable.shape_nochoose_rect);

                }

            }
        });
        // The message border is drawn on the enclosing mLayoutAdvice, so focus restyles that
        // layout rather than the EditText itself.
        mEtAdvice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLayoutAdvice.setBackgroundResource(R.drawable.shape_yuanjiao_rect);
                } else {
                    mLayoutAdvice.setBackgroundResource(R.drawable.shape_nochoose_rect);

                }

            }
        });
        mEtAdvice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length and stops at 500. Typing the 499th
                // character shows 499, while 500 or more shows 500 and repeats the toast on every
                // further change. The watcher itself never shortens the text.
                if (mEtAdvice.getText().toString().length() >= 500) {
                    mTtAdviceContentNum.setText("500");
                    ToastDialog.showToast(mContext, "500字以内哦！");
                } else {
                    mTtAdviceContentNum.setText(String.valueOf(mEtAdvice.getText().toString().length()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.suggestion_commit)
    public void click(View view) {

        // Checks run on trimmed text in this order: email empty, message empty, then email format.
        // Each check stops at its own toast.
        if (Util.StringisNull(mEtEmail.getText().toString().trim())) {
            ToastDialog.showToast(this, UIUtils.getString(R.string.edit_email));
            return;
        }
        if (Util.StringisNull(mEtAdvice.getText().toString().trim())) {
            ToastDialog.showToast(this, UIUtils.getString(R.string.edit_advance));
            return;
        }
        if (!Util.isEmail(mEtEmail.getText().toString().trim())) {
            ToastDialog.showToast(this, UIUtils.getString(R.string.email_err));
            return;
        }
        // When checkNet returns false, nothing is sent and no message is shown here.
        if (Util.checkNet(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("voteEmail", mEtEmail.getText().toString().trim());
            params.put("voteMessage", mEtAdvice.getText().toString().trim());
            params.put("myUserId", (String) mSpUtil.get("myuserid", ""));
            // The callbacks below run through HttpNet.handler, as set up by AdviceFeedbackDao.
            AdviceFeedbackDao.feedback(HttpNet.POST, "http://app.jobsite.example/helpRecord", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        // The success data is cast to a String and parsed as JSON. A reply that is
                        // not valid JSON only prints a stack trace, and the screen stays open.
                        JSONObject job = new JSONObject((String) data);
                        String msg = (String) job.opt("msg");
                        String code = (String) job.opt("code");
                        // A code of "500" is handled as a failure, which shows a generic toast and
                        // keeps the screen open. Any other code, for example "200", shows the
                        // server's msg and closes the screen.
                        if ("500".equals(code)) {
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                        } else {
                            ToastDialog.showToast(mContext, msg);
                            finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(Object data) {
                    // Transport failures show the same connection-failure text as a code 500
                    // reply, and the screen stays open for another try.
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            });
        }
    }
}
