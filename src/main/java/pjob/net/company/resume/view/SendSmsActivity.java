/*
 * Lets a company user send an SMS tied to the ID passed as the resId intent extra. On start it
 * fetches the user's SMS templates, fills the editor with the flagged one, and caches each
 * template's name, content, ID and flag in four index-aligned lists. The template button opens a
 * picker over the cached names and copies the chosen content into the editor. A text watcher keeps
 * the character count and the per-70-character cost note current. Sending posts the trimmed
 * content and closes the screen on a "200" reply.
 */
package pjob.net.company.resume.view;

import adrian.util.pickerview.test.ADPickre;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.dao.CompanyInfoDao;
import pjob.net.company.my.model.SmsTempleteModel;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;

/**
 * 发短信
 */
public class SendSmsActivity extends ToolBarActivity {


    @InjectView(R.id.tv_templete_sms)
    TextView tvTempleteSms;
    @InjectView(R.id.et_templete_content)
    EditText etTempleteContent;
    @InjectView(R.id.tv_sms_num)
    TextView tvSmsNum;
    @InjectView(R.id.tv_sms_desc)
    TextView tvSmsDesc;
    /**
     * Set from the "resId" intent extra in initView and sent unchanged as the resId parameter; it
     * becomes null if the extra is absent.
     */
    private String resId = "";
    private ADPickre mADPickre = ADPickre.getInstance();
    /**
     * These four lists are appended together in one loop, so index i in each refers to the same
     * template; the picker relies on this to map a chosen name back to its content.
     */
    private ArrayList<String> smsDatas = new ArrayList<>();
    private ArrayList<String> smsContentDatas = new ArrayList<>();
    private ArrayList<String> smsIdDatas = new ArrayList<>();
    private ArrayList<String> smsIsSelectDatas = new ArrayList<>();
    private SmsTempleteModel mSmsTempleteModel = null;

    /**
     * The layout is inflated before ButterKnife.inject because injection looks the views up in the
     * inflated content.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.company_position_send_sms_layout);
        isEnterprise(true);
        ButterKnife.inject(this);
        setContentTitleViewText("发送短信");
        resId = getIntent().getStringExtra("resId");
    }

    @Override
    protected void initData() {
        // The progress dialog shown here is dismissed in both callbacks of the template request.
        showAlertDialog();
        requestSmsData();
    }

    private void requestSmsData() {
        HashMap<String, String> params = new HashMap<>();
        // The "" prefix turns whatever the preference store returns into a string for the
        // parameter map.
        params.put("memId", "" + SpUtil.getInstance().get("companyuserid", ""));
        CompanyInfoDao.getSmsTemplete(1, "http://app.recruit.example/mem/msg/template/get", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                dismissDialog();
                // isInstance is false for null, so a null payload takes the connection-failure
                // toast branch.
                if (SmsTempleteModel.class.isInstance(data)) {
                    mSmsTempleteModel = (SmsTempleteModel) data;
                    // When the model or its data list is null, neither the lists are filled nor a
                    // toast is shown.
                    if (mSmsTempleteModel != null && mSmsTempleteModel.getData() != null) {
                        if ("200".equals(mSmsTempleteModel.getCode())) {
                            for (int i = 0; i < mSmsTempleteModel.getData().size(); i++) {
                                // Prefixing with "" stringifies the flag whatever its type, so a
                                // null flag becomes "null" and is not treated as selected. If
                                // several templates carry flag "1", each overwrites the editor in
                                // turn and the last one stays shown.
                                if ("1".equals("" + mSmsTempleteModel.getData().get(i).getTempFlag())) {
                                    tvTempleteSms.setText(mSmsTempleteModel.getData().get(i).getTempName());
                                    String content = "" + mSmsTempleteModel.getData().get(i).getTempContent();
                                    etTempleteContent.setText(content);
                                    etTempleteContent.requestFocus();
                                    // Moving the cursor to the end lets the user append to the
                                    // template text.
                                    etTempleteContent.setSelection(content.length());
                                    // The count here uses the untrimmed content, while the watcher
                                    // counts trimmed text.
                                    tvSmsNum.setText(content.length() + "/" + 70);
                                    int length = content.length();
                                    if (length > 70) {
                                        // Segments are length / 70 + 1 and each costs 0.1 yuan. For
                                        // example, 150 characters gives 150 / 70 + 1 = 3 segments,
                                        // 80 over the limit, and a cost of 0.3.
                                        int segments = length / 70 + 1;
                                        tvSmsDesc.setText("注：短信内容已超过" + (length - 70) + "个字符！将作为" + (length / 70 + 1) + "条短信发送，共花费" + (float) (segments) / 10 + "元");
                                    } else {
                                        tvSmsDesc.setText("短信内容长度最多支持70个字符，超出内容另外计费!");
                                    }
                                }
                                // Every template is cached, flagged or not, in the order the
                                // server returned them.
                                smsDatas.add(mSmsTempleteModel.getData().get(i).getTempName());
                                smsIdDatas.add("" + mSmsTempleteModel.getData().get(i).getId());
                                smsContentDatas.add("" + mSmsTempleteModel.getData().get(i).getTempContent());
                                smsIsSelectDatas.add("" + mSmsTempleteModel.getData().get(i).getTempFlag());
                            }
                        } else {
                            ToastDialog.showToast(mContext, mSmsTempleteModel.getMsg());
                        }
                    }
                } else {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            }

            @Override
            public void failed(Object data) {
                dismissDialog();
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
            }
        });
    }

    @Override
    protected void initListener() {

        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fires on every edit, including setText calls from the template loader and the picker, so
        // those paths also refresh the count and note once the watcher is attached.
        etTempleteContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvSmsNum.setText(etTempleteContent.getText().toString().trim().length() + "/" + 70);
                int length = etTempleteContent.getText().toString().trim().length();
                // Worked example: 140 trimmed characters are 70 over the limit and give 140 / 70 +
                // 1 = 3 segments, costing 0.3. Exactly 70 characters keep the standard note.
                if (length > 70) {
                    int segments = length / 70 + 1;
                    tvSmsDesc.setText("注：短信内容已超过" + (length - 70) + "个字符！将作为" + (length / 70 + 1) + "条短信发送，共花费" + (float) (segments) / 10 + "元");
                } else {
                    tvSmsDesc.setText("短信内容长度最多支持70个字符，超出内容另外计费!");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.company_position_send_msm_send, R.id.company_position_send_msm_template})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.company_position_send_msm_send:
                sendSms();
                break;
            case R.id.company_position_send_msm_template:
                // Before templates have loaded, or when none exist, the button does nothing.
                if (smsDatas.size() > 0) {
                    mADPickre.ADPickreOne(tvTempleteSms, mContext, smsDatas, null, new ADPickre.PickreInterface() {
                        @Override
                        public void getResult(String result) {
                            // indexOf returns the first match, so among duplicate template names
                            // the first one's content is used.
                            int index = smsDatas.indexOf(result);
                            String content = smsContentDatas.get(index);
                            etTempleteContent.setText(content);
                            etTempleteContent.requestFocus();
                            etTempleteContent.setSelection(content.length());
                            tvTempleteSms.setText(result);
                            tvSmsNum.setText(content.length() + "/" + 70);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Validation runs first; the dialog and the request start only when a template name and
     * non-empty content are present.
     */
    private void sendSms() {
        if (isValid()) {
            showAlertDialog();
            HashMap<String, String> params = new HashMap<>();
            params.put("memId", "" + SpUtil.getInstance().get("companyuserid", ""));
            params.put("resId", resId);
            // The trimmed content is sent, which matches what the watcher counts.
            params.put("tempContent", etTempleteContent.getText().toString().trim());
            CompanyInfoDao.sendSms(1, "http://app.recruit.example/mem/msg/send", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    dismissDialog();
                    try {
                        JSONObject obj = new JSONObject(data.toString());
                        // The reply is parsed as JSON text, and only a code of "200" counts as
                        // delivered; finish closes the screen after the toast.
                        if ("200".equals(obj.opt("code").toString())) {
                            ToastDialog.showToast(mContext, "短信发送成功！");
                            finish();
                        } else {
                            ToastDialog.showToast(mContext, obj.opt("msg").toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(Object data) {
                    dismissDialog();
                    ToastDialog.showToast(mContext, "连接服务器异常！");
                }
            });
        }
    }

    /**
     * Checks the template label first, so a missing template is reported before empty content. The
     * placeholder text counts as no selection for both fields.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(tvTempleteSms.getText().toString().trim()) || "请选择".equals(tvTempleteSms.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "请选择模版");
            return false;
        } else {
            if (TextUtils.isEmpty(etTempleteContent.getText().toString().trim()) || "请选择".equals(etTempleteContent.getText().toString().trim())) {
                ToastDialog.showToast(mContext, "请输入短信内容");
                return false;
            } else {
                return true;
            }
        }
    }
}
