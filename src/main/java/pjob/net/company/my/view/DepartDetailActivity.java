/*
 * Shows one department's form, which is used both to edit an existing department and to add a new
 * one. initView reads the "Id" and "Name" intent extras. With a name, it titles the screen with
 * that name and fetches the department to fill the nine fields; without one, it shows the add
 * title. Tapping save posts the trimmed field values to the update or the add endpoint, depending
 * on whether id is set. On a 200 reply it closes the screen and posts a DepartEvent so the
 * department list reloads.
 */
package pjob.net.company.my.view;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.my.event.DepartEvent;
import pjob.net.company.my.model.DeptModel;
import pjob.net.http.BaseCallBack;
import pjob.net.my.user.dao.GetCodeDao;
import pjob.net.utils.Constants;
import pjob.net.utils.JsonUitl;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;

/**
 * <p>Title:部门详情</p>
 */
public class DepartDetailActivity extends ToolBarActivity {

    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_user)
    EditText etUser;
    @InjectView(R.id.et_email)
    EditText etEmail;
    @InjectView(R.id.tv_company_phone_Z)
    EditText tv_company_phone_Z;
    @InjectView(R.id.tv_company_phone)
    EditText tv_company_phone;
    @InjectView(R.id.tv_company_phone_E)
    EditText tv_company_phone_E;
    @InjectView(R.id.tv_company_chuanzhen_Z)
    EditText tv_company_chuanzhen_Z;
    @InjectView(R.id.tv_company_chuanzhen)
    EditText tv_company_chuanzhen;
    @InjectView(R.id.tv_company_chuanzhen_E)
    EditText tv_company_chuanzhen_E;
    /**
     * Department id from the "Id" extra. When it is null or empty, save creates a new department
     * instead of updating one.
     */
    private String id;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_departdetail);
        ButterKnife.inject(this);
        id = getIntent().getStringExtra("Id");
        String name = getIntent().getStringExtra("Name");
        // Loading depends on the name, not the id, so a caller must pass both extras to edit a
        // department; DepartmentManageActivity passes both from the tapped row.
        if( !TextUtils.isEmpty(name)) {
            setContentTitleViewText(name);
            loadDepartment(id);
        }else{
            setContentTitleViewText("新增部门");
        }

    }

    private void loadDepartment(String id) {
        // The id is appended directly to the endpoint path; for example, id "12" gives
        // COMPANY_DEPT_GET followed by 12.
        String url= Constants.CompanyMine.COMPANY_DEPT_GET+id;
        // 0 = GET
        GetCodeDao.getCode(0, url, new HashMap<String, String>(), new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject obj=new JSONObject(data.toString());
                    // Only a code of 200 fills the form. Any other code, or a reply that is not
                    // valid JSON, leaves the fields empty and at most prints a stack trace.
                    if (obj.getInt("code") == 200) {
                        DeptModel model= (DeptModel) JsonUitl.StringToObject(obj.getString("data"), DeptModel.class);
                        etName.setText(model.deptName);
                        etUser.setText(model.manager);
                        etEmail.setText(model.email);
                        tv_company_phone_Z.setText(model.deptContactTel_Z);
                        tv_company_phone.setText(model.deptContactTel);
                        tv_company_phone_E.setText(model.deptContactTel_E);
                        tv_company_chuanzhen_Z.setText(model.deptContactFax_Z);
                        tv_company_chuanzhen.setText(model.deptContactFax);
                        tv_company_chuanzhen_E.setText(model.deptContactFax_E);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Object data) {

            }
        });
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
                hideKeyboard();
                finish();
            }
        });
        // Tapping the background area hides the keyboard without leaving the screen.
        findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });

    }

    @OnClick(R.id.tv_save)
    public void click(View v) {
        // The dialog shown here is closed by dismissDialog in both callbacks below.
        showAlertDialog();
        HashMap<String, String> params = new HashMap<>();
        String url;
        // The id decides the endpoint. With id "12", the params carry id=12 and go to
        // COMPANY_DEPT_UPDATE; with no id, they leave it out and go to COMPANY_DEPT_ADD.
        if( !TextUtils.isEmpty(id)){
            params.put("id",id);
            url= Constants.CompanyMine.COMPANY_DEPT_UPDATE;
        }else {
            url= Constants.CompanyMine.COMPANY_DEPT_ADD;
        }
        // memId comes from the stored "companyuserid", read with an empty-string default; the
        // string concatenation turns whatever value is stored into text.
        params.put("memId",""+ SpUtil.getInstance().get("companyuserid",""));
        params.put("deptName", etName.getText().toString().trim());
        params.put("email", etEmail.getText().toString().trim());
        params.put("manager", etUser.getText().toString().trim());
        params.put("deptContactTel_Z", tv_company_phone_Z.getText().toString().trim());
        params.put("deptContactTel", tv_company_phone.getText().toString().trim());
        params.put("deptContactTel_E", tv_company_phone_E.getText().toString().trim());
        params.put("deptContactFax_Z", tv_company_chuanzhen_Z.getText().toString().trim());
        params.put("deptContactFax", tv_company_chuanzhen.getText().toString().trim());
        params.put("deptContactFax_E", tv_company_chuanzhen_E.getText().toString().trim());
        // 1 = POST
        GetCodeDao.getCode(1, url, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    hideKeyboard();
                    dismissDialog();
                    JSONObject object = new JSONObject(data.toString());
                    // finish is called before the toast and the event. The event lets the list
                    // screen clear and reload its departments. A non-200 reply shows the server's
                    // msg and keeps the form open so the user can change it.
                    if (object.getInt("code") == 200) {
                        finish();
                        ToastDialog.showToast(mContext,"保存成功");
                        EventBus.getDefault().post(new DepartEvent(true));//刷新数据

                    } else {
                        ToastDialog.showToast(mContext, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Object data) {
                dismissDialog();
            }
        });
    }
    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists, so a call with nothing focused does nothing.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
