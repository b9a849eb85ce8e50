/*
 * Lets a company user send an interview invitation email for one résumé. initView reads the résumé
 * id, entry mode and position id from the intent, and initData fetches the member's positions and
 * email templates. The success callback fills parallel name, id and content lists and preselects a
 * position and the flagged template. Two pickers let the user change either choice, updating posId
 * or the content field. Sending validates the three fields and posts the member id, résumé id,
 * posId and edited content, closing the screen when the server answers with code "200".
 */
package pjob.net.company.resume.view;

import adrian.util.pickerview.test.ADPickre;

import android.text.TextUtils;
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
import pjob.net.company.resume.model.CompanyEmailTemplete;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.view.SendEmailToastDialog;

public class SendEmailActivity extends ToolBarActivity {

    /**
     * 邮件模板
     */
    @InjectView(R.id.tv_templete_email)
    TextView tvTempleteEmail;
    /**
     * 邮件内容
     */
    @InjectView(R.id.et_email_content)
    EditText tvContentEmail;

    /**
     * posId starts as the intent value, is replaced once the position list arrives and again on
     * each picker choice, and is the value sendEmail posts.
     */
    private String resId = "", posId = "", way = "";
    private ADPickre mADPickre = ADPickre.getInstance();
    private CompanyEmailTemplete mCompanyEmailTemplete;
    /**
     * posNameDatas and posIdDatas are filled in the same loop, so index i in one matches index i
     * in the other; the position picker relies on this to map a name back to its id.
     */
    private ArrayList<String> posNameDatas = new ArrayList<String>();
    private ArrayList<String> posIdDatas = new ArrayList<String>();
    /**
     * The three email lists are filled together, so index i of each describes the same template.
     */
    private ArrayList<String> emailIdDatas = new ArrayList<String>();
    private ArrayList<String> emailNameDatas = new ArrayList<String>();
    private ArrayList<String> emailContentDatas = new ArrayList<String>();
    /**
     * 职位
     */
    @InjectView(R.id.tv_templete_position)
    TextView tvTempletePosition;

    @Override
    protected void initView() {
        setContentView(R.layout.company_position_send_emil_layout);
        isEnterprise(true);
        // Injection must follow setContentView so the bound views exist.
        ButterKnife.inject(this);

        setContentTitleViewText("发送面试邀请邮件");
        resId = getIntent().getStringExtra("resId");
        way = getIntent().getStringExtra("way");
        posId = getIntent().getStringExtra("posid");
    }

    @Override
    protected void initData() {
        // The progress dialog opened here is dismissed in both the success and failure callbacks.
        showAlertDialog();
        requestEmailData();
    }

    private void requestEmailData() {
        // The member id comes from shared preferences with an empty default, and the résumé id is
        // appended to the query.
        CompanyInfoDao.getEmailTemplete(0, "http://app.jobsite.example/mem/invite/model?memId=" + SpUtil.getInstance().get("companyuserid", "") + "&resId=" + resId, new HashMap<String, String>(), new BaseCallBack() {
            @Override
            public void success(Object data) {
                dismissDialog();
                // isInstance is false for null, so a null result also takes the else branch and
                // shows the connection-failure toast.
                if (CompanyEmailTemplete.class.isInstance(data)) {
                    mCompanyEmailTemplete = (CompanyEmailTemplete) data;
                    if (mCompanyEmailTemplete != null) {
                        if (mCompanyEmailTemplete.getData() != null) {
                            // The lists are filled only on code "200"; any other code shows the
                            // server's message, and a null data body shows nothing.
                            if ("200".equals(mCompanyEmailTemplete.getCode())) {
                                for (int i = 0; i < mCompanyEmailTemplete.getData().getPosList().size(); i++) {
                                    posNameDatas.add(mCompanyEmailTemplete.getData().getPosList().get(i).getPosName());
                                    posIdDatas.add(mCompanyEmailTemplete.getData().getPosList().get(i).getPosId() + "");
                                }
                                // With no positions there is nothing to invite for, so the dialog
                                // closes the screen on confirm.
                                if (posNameDatas.size() <= 0) {
                                    showNoPositionDialog();
                                } else {
                                    // Outside the résumé entry the first position is used; from a
                                    // résumé the passed posId is kept unless it is "0". Example:
                                    // way "resume", posId "0", ids ["12","7"] gives posId "12";
                                    // posId "7" keeps "7" and labels it with the name at index 1.
                                    if (!"resume".equals(way)) {
                                        posId = posIdDatas.get(0);
                                    } else {
                                        if ("0".equals(posId)) {
                                            posId = posIdDatas.get(0);
                                        }
                                    }
                                    // The loop does not stop at a match, so with duplicate ids the
                                    // last matching name is shown; an id not in the list leaves
                                    // the label unchanged.
                                    for (int i = 0; i < posIdDatas.size(); i++) {
                                        if (posId.equals(posIdDatas.get(i))) {
                                            tvTempletePosition.setText(posNameDatas.get(i));
                                        }
                                    }

                                    // Every template is added to the lists, but only one whose
                                    // flag reads "1" is preselected; if several are flagged the
                                    // last wins, and if none are, the template label and content
                                    // keep their layout values.
                                    for (int i = 0; i < mCompanyEmailTemplete.getData().getModelList().size(); i++) {
                                        if ("1".equals(mCompanyEmailTemplete.getData().getModelList().get(i).getTemplateFlag() + "")) {
                                            tvTempleteEmail.setText(mCompanyEmailTemplete.getData().getModelList().get(i).getModelName());

                                            tvContentEmail.setText(mCompanyEmailTemplete.getData().getModelList().get(i).getModelMemo() + "");
                                            tvContentEmail.requestFocus();
                                            // Places the cursor at the end of the preloaded text.
                                            tvContentEmail.setSelection(tvContentEmail.getText().length());
                                        }
                                        emailNameDatas.add(mCompanyEmailTemplete.getData().getModelList().get(i).getModelName());
                                        emailIdDatas.add(mCompanyEmailTemplete.getData().getModelList().get(i).getId() + "");
                                        emailContentDatas.add(mCompanyEmailTemplete.getData().getModelList().get(i).getModelMemo() + "");
                                    }
                                }
                            } else {
                                ToastDialog.showToast(mContext, mCompanyEmailTemplete.getMsg());
                            }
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

    private void showNoPositionDialog() {
        SendEmailToastDialog dialog = new SendEmailToastDialog(mContext, "company_email", "暂无可安排职位，无法发布面试邀请，请先发布职位。", false);
        // The dialog is shown only while the activity is not finishing, so it is not raised over a
        // closing window.
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }

        dialog.setClickListenerInterface(new SendEmailToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // Confirming closes the screen only while the dialog is still showing.
                if (dialog != null && dialog.isShowing()) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // The toolbar back arrow leaves without sending anything.
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.company_position_send_post, R.id.company_position_send_msm_send, R.id.company_position_send_email_template})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.company_position_send_post:
                // Before the position list has loaded, this tap does nothing.
                if (posNameDatas.size() > 0) {
                    mADPickre.ADPickreOne(tvTempletePosition, mContext, posNameDatas, null,
                            new ADPickre.PickreInterface() {
                                @Override
                                public void getResult(String result) {
                                    // indexOf returns the first match, so if two positions share a
                                    // name the first one's id is taken.
                                    int index = posNameDatas.indexOf(result);
                                    posId = posIdDatas.get(index);
                                    tvTempletePosition.setText(result);
                                }
                            });
                }
                break;
            case R.id.company_position_send_email_template:
                if (emailNameDatas.size() > 0) {
                    // Picking a template replaces whatever the user had typed with that template's
                    // stored content.
                    mADPickre.ADPickreOne(tvTempleteEmail, mContext, emailNameDatas, null,
                            new ADPickre.PickreInterface() {
                                @Override
                                public void getResult(String result) {
                                    int index = emailNameDatas.indexOf(result);
                                    String content = emailContentDatas.get(index);
                                    tvContentEmail.setText(content);
                                    tvContentEmail.requestFocus();
                                    tvContentEmail.setSelection(content.length());

                                    tvTempleteEmail.setText(result);
                                }
                            });
                }
                break;
            case R.id.company_position_send_msm_send:
                // Validation and the network call both happen inside sendEmail.
                sendEmail();
                break;
        }
    }

    private void sendEmail() {
        // Returns true when all fields are filled. A toast has already been shown when it returns
        // false.
        if (isValid()) {
            // The dialog is dismissed in both callbacks below.
            showAlertDialog();
            HashMap<String, String> params = new HashMap<>();
            params.put("memId", SpUtil.getInstance().get("companyuserid", "") + "");
            params.put("resId", resId);
            // posId is the value last set by the preselection or the position picker.
            params.put("posId", posId);
            // The content is trimmed, so leading and trailing blank lines are not sent.
            params.put("modelMemo", tvContentEmail.getText().toString().trim());
            CompanyInfoDao.sendInvitation(1, "http://app.jobsite.example/mem/invite/interview", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    dismissDialog();
                    try {
                        // The response is parsed as JSON text; code "200" closes the screen, any
                        // other code shows the server's msg.
                        JSONObject obj = new JSONObject(data.toString());
                        if ("200".equals(obj.opt("code").toString())) {
                            ToastDialog.showToast(mContext, "邮件发送成功！");
                            finish();
                        } else {
                            ToastDialog.showToast(mContext, obj.opt("msg").toString());
                        }
                    } catch (JSONException e) {
                        // A parse failure only logs, leaving the user on the screen with the
                        // dialog already dismissed.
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
     * Checks position, then template, then content, and shows a toast only for the first failing
     * field. A field fails when it is blank after trimming or equals the fixed placeholder string.
     * Example: position set, template blank gives the template toast and returns false without
     * checking the content.
     */
    private boolean isValid() {
        boolean valid = false;

        if (TextUtils.isEmpty(tvTempletePosition.getText().toString().trim()) || "请选择".equals(tvTempletePosition.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "请选择职位");
        } else {
            if (TextUtils.isEmpty(tvTempleteEmail.getText().toString().trim()) || "请选择".equals(tvTempleteEmail.getText().toString().trim())) {
                ToastDialog.showToast(mContext, "请选择邮件模版");
            } else {
                if (TextUtils.isEmpty(tvContentEmail.getText().toString().trim()) || "请选择".equals(tvContentEmail.getText().toString().trim())) {
                    ToastDialog.showToast(mContext, "请输入面试邀请内容");
                } else {
                    valid = true;
                }
            }
        }

        return valid;
    }
}
