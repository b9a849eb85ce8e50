/*
 * Changes a company user's login password. isValid checks the three fields locally and toasts the
 * first problem. onClick then sends the old and new passwords with the stored member id through
 * CompanyInfoDao.changePsw. A reply whose code reads "200" closes the screen, other codes toast
 * the server's msg, and a transport failure toasts link_server_fail. The confirmation field is
 * checked locally but never sent.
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

public class CompanyChangePwActivity extends ToolBarActivity {
    @InjectView(R.id.et_old_pw)
    EditText etOldPw;
    @InjectView(R.id.et_new_pw)
    EditText etNewPw;
    @InjectView(R.id.et_new_sure_pw)
    EditText etNewSurePw;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_change_pw);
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
                KeyBoardTool.HideKeyboard(etOldPw);
                finish();
            }
        });
        setContentTitleViewText("修改登录密码");

    }

    /**
     * Rules run in order and stop at the first failure. Each field must be non-empty and differ
     * from its hint text, both new entries must be at least six characters after trimming, and the
     * two must match.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(etOldPw.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "请输入原登录密码");
            return false;
        }else if ("请输入原登录密码".equals(etOldPw.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "请输入原登录密码");
            return false;
        } else if (TextUtils.isEmpty(etNewPw.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "请输入新密码");
            return false;
        } else if ("请输入新密码".equals(etNewPw.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "请输入新密码");
            return false;
        }else if (TextUtils.isEmpty(etNewSurePw.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "请再次输入新密码");
            return false;
        } else if ("请再次输入新密码".equals(etNewSurePw.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "请再次输入新密码");
            return false;
        }else if(etNewPw.getText().toString().trim().length() < 6){
            ToastDialog.showToast(mContext, "新密码长度不能少于六位");
            return false;
        }else if(etNewSurePw.getText().toString().trim().length() < 6){
            ToastDialog.showToast(mContext, "确认密码长度不能少于六位");
            return false;
        }else if(!etNewPw.getText().toString().trim().equals(etNewSurePw.getText().toString().trim())){
            ToastDialog.showToast(mContext, "两次输入的密码不一致，请检查");
            return false;
        }
        return true;
    }


    @OnClick(R.id.save_button)
    public void onClick() {
        KeyBoardTool.HideKeyboard(etOldPw);
        if (isValid()) {
            HashMap<String, String> maps = new HashMap<>();
            // The passwords go out trimmed, the same form that was validated, so leading or
            // trailing spaces typed by the user never reach the server.
            maps.put("oldPassword", etOldPw.getText().toString().trim());
            maps.put("newPassword", etNewPw.getText().toString().trim());
            maps.put("memId",SpUtil.getInstance().get("companyuserid","")+"");
            // 修改密码
            CompanyInfoDao.changePsw(1, "https://app.jobportal.example/mem/account/pwd/modify",maps,new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        JSONObject obj=new JSONObject(data.toString());
                        if ("200".equals(obj.opt("code").toString())) {// 修改成功
                            ToastDialog.showToast(mContext,"修改成功！");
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
