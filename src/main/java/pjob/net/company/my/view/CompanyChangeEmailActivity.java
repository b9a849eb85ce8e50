/*
 * Changes a company user's login email. isValid rejects empty fields or fields left at their hint
 * text. onClick then posts the old and new addresses with the stored member id via
 * CompanyInfoDao.changeEmail, and the callback parses the JSON reply. On code "200" the new
 * address is saved to SpUtil under companyemail and the screen closes. Other codes toast the
 * server's msg, and transport failures toast link_server_fail.
 */
package pjob.net.company.my.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.dao.CompanyInfoDao;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;

public class CompanyChangeEmailActivity extends ToolBarActivity {
    @InjectView(R.id.et_old_email)
    EditText etOldEmail;
    @InjectView(R.id.et_new_email)
    EditText etNewEmail;

    /**
     * Holds the trimmed new email read when save was last pressed, so the success callback stores
     * the value that was sent rather than re-reading the field.
     */
    private String email;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_change_email);
        isEnterprise(true);
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardTool.HideKeyboard(etNewEmail);
                finish();
            }
        });
        setContentTitleViewText("修改登录邮箱");

    }

    /**
     * Four checks, stopping at the first failure: old email empty or equal to its hint, then new
     * email empty or equal to its hint. No address format is checked here.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(etOldEmail.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "请输入原登录邮箱");
            return false;
        }else if ("请输入原登录邮箱".equals(etOldEmail.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "请输入原登录邮箱");
            return false;
        } else if (TextUtils.isEmpty(etNewEmail.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "请输入新登录邮箱");
            return false;
        } else if ("请输入新登录邮箱".equals(etNewEmail.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "请输入新登录邮箱");
            return false;
        }
        return true;
    }

    @OnClick(R.id.save_button)
    public void onClick() {
        KeyBoardTool.HideKeyboard(etNewEmail);
        if (isValid()) {
            HashMap<String, String> maps = new HashMap<>();
            // Captured in the field before the call because the callback runs later and needs it
            // for the cached copy.
            email = etNewEmail.getText().toString().trim();
            maps.put("oldEmail", etOldEmail.getText().toString().trim());
            maps.put("newEmail", email);
            maps.put("memId", SpUtil.getInstance().get("companyuserid", "")+"");
            // 修改邮箱
            CompanyInfoDao.changeEmail(1,"https://app.jobportal.example/mem/account/email/modify",maps,new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        JSONObject obj=new JSONObject(data.toString());
                        if ("200".equals(obj.opt("code").toString())) {// 修改成功
                            ToastDialog.showToast(mContext,"修改成功！");
                            // The cached email is updated only after the server confirms, so the
                            // local copy follows the account rather than the text box.
                            SpUtil.getInstance().put("companyemail",email);
                            finish();
                        }else {
                            ToastDialog.showToast(mContext, obj.opt("msg")+"");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(Object data) {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            });
        }
    }

}
