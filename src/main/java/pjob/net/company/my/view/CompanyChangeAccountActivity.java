/*
 * Lets a company user change their login account name. The screen collects the old and new names,
 * and isValid checks them locally, showing a toast for the first problem. onClick then posts both
 * names with the stored member id through CompanyInfoDao.changeAccount. The callback closes the
 * screen only when the JSON reply's code reads "200". Any other code shows the server's msg, and a
 * transport failure shows the link_server_fail string.
 */
package pjob.net.company.my.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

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
import pjob.net.utils.Util;

public class CompanyChangeAccountActivity extends ToolBarActivity {
    @InjectView(R.id.et_old_account_name)
    EditText etOldAccountName;
    @InjectView(R.id.et_new_account_name)
    EditText etNewAccountName;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.inject, because injection looks the fields up
        // in it and fails on a missing view.
        setContentView(R.layout.activity_change_account);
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
                KeyBoardTool.HideKeyboard(etOldAccountName);
                finish();
            }
        });
        setContentTitleViewText("修改登录账号");

    }

    @OnClick(R.id.save_button)
    public void onClick() {
        KeyBoardTool.HideKeyboard(etOldAccountName);
        // Nothing is sent unless every check in isValid passes, and each failing check has already
        // shown its own toast.
        if (isValid()) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("oldAccName", etOldAccountName.getText().toString().trim());
            maps.put("newAccName", etNewAccountName.getText().toString().trim());
            // The + "" turns whatever SpUtil holds under companyuserid into a String for the
            // request.
            maps.put("memId", SpUtil.getInstance().get("companyuserid", "")+"");
            // 修改账号
            CompanyInfoDao.changeAccount(1,"https://app.jobportal.example/mem/account/accname/modify",maps,new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        JSONObject obj=new JSONObject(data.toString());
                        // The code is compared as text, so a numeric 200 and the string "200" both
                        // count as success.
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

    /**
     * Checks run in order and stop at the first failure: old name empty or equal to its hint text,
     * the same two for the new name, then the Util.isChinese test on the new name.
     */
    private boolean isValid(){
        if (TextUtils.isEmpty(etOldAccountName.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "请输入原会员名称");
            return false;
        }else if ("请输入原会员名称".equals(etOldAccountName.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "请输入原会员名称");
            return false;
        } else if (TextUtils.isEmpty(etNewAccountName.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "请输入新会员名称");
            return false;
        } else if ("请输入新会员名称".equals(etNewAccountName.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "请输入新会员名称");
            return false;
        }else if(!Util.isChinese(etNewAccountName.getText().toString().trim())){
            Toast.makeText(UIUtils.getContext(), "新会员名称不能包含中文字符", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

}
