/*
 * Collects a company's name, contact person, email and phone parts, then asks the server to
 * recover the account. A button tap runs isValid, which stops at the first empty required field
 * and shows a toast. Only when every required field is filled does requestData build a parameter
 * map and send it through CompanyInfoDao.findPw. The callback parses the reply as JSON: code "200"
 * opens a confirmation dialog, another code shows the server's msg, and a failed request shows a
 * generic connection error. The fields stay null until ButterKnife.inject runs in initView.
 */
package pjob.net.company;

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
import pjob.net.company.my.view.FindPwDialog;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;

public class CompanyFindPwActivity extends ToolBarActivity {
    @InjectView(R.id.et_register_company_name)
    EditText etRegisterCompanyName;
    @InjectView(R.id.et_register_company_account)
    EditText etRegisterCompanyAccount;
    @InjectView(R.id.et_register_company_email)
    EditText etRegisterCompanyEmail;
    @InjectView(R.id.et_company_phone_Z)
    EditText etCompanyPhoneZ;
    @InjectView(R.id.et_company_phone)
    EditText etCompanyPhone;
    @InjectView(R.id.et_company_phone_E)
    EditText etCompanyPhoneE;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_company_find_psw);
        // Must follow setContentView, because injection looks the field ids up in the layout that
        // was just set.
        ButterKnife.inject(this);
        isEnterprise(true);
        setContentTitleViewText("找回密码");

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
                finish();
            }
        });
    }


    private void showDialog() {

        final FindPwDialog dialog = new FindPwDialog(mContext, "申请成功", "我们工作人员找回用户名和密码后，将安排专人通知贵企业，请保持电话畅通！");

        // The dialog is shown only while the activity is not finishing, so no window is attached
        // to an activity that is being torn down.
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
        // Confirm dismisses the dialog only if it is still showing, so a second confirm does
        // nothing.
        dialog.setClickListenerInterface(new FindPwDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_company_find_pw)
    public void onClick() {
        if (isValid()) {
            requestData();
        }
    }

    /**
     * Fields are checked in a fixed order and only the first empty one is reported. Values are
     * trimmed, so a field holding only spaces counts as empty. etCompanyPhoneE is never checked
     * and may stay blank. Example: name "A" and contact "   " shows the contact toast and returns
     * false.
     */
    private boolean isValid() {
        boolean valid = false;
        if (TextUtils.isEmpty(etRegisterCompanyName.getText().toString().trim())) {
            Toast.makeText(UIUtils.getContext(), "请输入公司名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etRegisterCompanyAccount.getText().toString().trim())) {
            Toast.makeText(UIUtils.getContext(), "请输入联系人", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etRegisterCompanyEmail.getText().toString().trim())) {
            Toast.makeText(UIUtils.getContext(), "请输入邮箱", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etCompanyPhoneZ.getText().toString().trim())) {
            Toast.makeText(UIUtils.getContext(), "请输入区号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etCompanyPhone.getText().toString().trim())) {
            Toast.makeText(UIUtils.getContext(), "请输入电话号码", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    private void requestData() {

        // The keys are the server's parameter names as they stand. The values are trimmed the same
        // way isValid trims them, so memPhoen3 can be an empty string.
        HashMap<String, String> params = new HashMap<>();
        params.put("memName", etRegisterCompanyName.getText().toString().trim());
        params.put("linkMan", etRegisterCompanyAccount.getText().toString().trim());
        params.put("email", etRegisterCompanyEmail.getText().toString().trim());
        params.put("memPhoen1", etCompanyPhoneZ.getText().toString().trim());
        params.put("memPhoen2", etCompanyPhone.getText().toString().trim());
        params.put("memPhoen3", etCompanyPhoneE.getText().toString().trim());
        //访问网络,通知工作人员
        String url = "https://app.recruit.example/mem/account/findpwd";

        CompanyInfoDao.findPw(1, url, params, new BaseCallBack() {

            @Override
            public void success(Object jsonStr) {
                try {
                    JSONObject jsonObject= new JSONObject(jsonStr.toString());
                    // opt returns the raw JSON value, so this matches only when code arrives as
                    // the string "200". A numeric 200 is an Integer and goes to the else branch.
                    if("200".equals(jsonObject.opt("code"))){
                        showDialog();
                    }else{
                        ToastDialog.showToast(mContext,jsonObject.opt("msg").toString());
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed to the log, so the user sees
                    // no message.
                    e.printStackTrace();
                }



            }

            @Override
            public void failed(Object errorMsg) {
                // The errorMsg argument is ignored; the user always sees the same link_server_fail
                // string.
                ToastDialog.showToast(CompanyFindPwActivity.this.mContext, UIUtils.getString(R.string.link_server_fail));
            }
        });

    }

}
