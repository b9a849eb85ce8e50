/*
 * Lets a user whose token, uid and weiboType arrive as intent extras link them to an email
 * account. onClick validates the email and password, then posts them with those extras and a type
 * flag to the bind endpoint through LoginDao. On success it stores the returned profile in SpUtil,
 * posts login events on EventBus and shows a welcome dialog whose two buttons both open
 * HomeActivity. The hardware Back key instead clears the stored user fields, posts a login event
 * carrying no user, and returns to HomeActivity.
 */
package pjob.net.my.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.common.view.HomeActivity;
import pjob.net.company.my.event.CompanyHomeEvent;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.user.dao.LoginDao;
import pjob.net.my.user.event.LoginEvent;
import pjob.net.my.user.model.UserBean;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.ResumeToastDialog;

/**
 * 绑定或者注册用户
 */
public class BondingOrCreateUser extends ToolBarActivity {

    @InjectView(R.id.edt_borc_email)
    EditText edtBorcEmail;

    @InjectView(R.id.edt_borc_pwd)
    EditText edtBorcPwd;

    @InjectView(R.id.btn_boc_email)
    Button btnBocOld;

    @InjectView(R.id.btn_boc_pwd)
    Button btnBocNex;

    /**
     * These are copied from the intent in initView and may be null. onClick sends a null one as
     * the text "null" because it is joined with an empty string.
     */
    private String token;
    private String uid;
    private String weiboType;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bonding_or_create_user);
        ButterKnife.inject(this);

        setContentTitleViewText("绑定或创建新帐户");

        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        uid = intent.getStringExtra("uid");
        weiboType = intent.getStringExtra("weiboType");
    }

    @Override
    protected void initListener() {
        // The toolbar arrow only finishes the screen. The hardware Back key in onKeyDown also
        // clears the stored login data.
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_boc_email, R.id.btn_boc_pwd})
    public void onClick(View view) {

        // Both inputs are trimmed before the empty checks, so a field with only spaces counts as
        // empty.
        String edtEmailString = edtBorcEmail.getText().toString().trim();
        String edtPasswordString = edtBorcPwd.getText().toString().trim();

        if (TextUtils.isEmpty(edtEmailString)) {
            ToastDialog.showToast(mContext, "邮箱不能为空");
            return;
        }
        if (TextUtils.isEmpty(edtPasswordString)) {
            ToastDialog.showToast(mContext, "密码不能为空");
            return;
        }

        // The minimum of 6 characters is counted on the raw field text.
        if (edtBorcPwd.getText().toString().length() < 6) {
            ToastDialog.showToast(mContext, "密码不能低于6位");
            return;
        }

        // The format check comes last, so an empty or short entry gets its own message first.
        if (!Util.isEmail(edtEmailString)) {
            ToastDialog.showToast(mContext, "邮箱格式不正确");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // Both buttons build the same parameters and differ only in type: "0" for btn_boc_email
        // and "1" for btn_boc_pwd.
        switch (view.getId()) {
            case R.id.btn_boc_email:
                params = new HashMap<>();
                params.put("email", edtEmailString);
                params.put("password", edtPasswordString);
                params.put("type", "0");
                params.put("token", "" + token);
                params.put("uid", "" + uid);
                params.put("weiboType", "" + weiboType);
                break;
            case R.id.btn_boc_pwd:
                params = new HashMap<>();
                params.put("email", edtEmailString);
                params.put("password", edtPasswordString);
                params.put("type", "1");
                params.put("token", "" + token);
                params.put("uid", "" + uid);
                params.put("weiboType", "" + weiboType);
                break;
        }
        // success casts data to UserBean. A "500" code means the server's message is shown as a
        // toast and nothing is stored.
        LoginDao.Bind(HttpNet.POST, "https://app.jobsite.example/user/weiboqq/bind", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                if (data != null) {
                    UserBean user = (UserBean) data;
                    if ("500".equals(user.getCode())) {
                        ToastDialog.showToast(mContext, user.getMsg());
                    } else {
                        // 本地登录到情况
                        SpUtil.getInstance().put("resid", "" + user.getResId());
                        // Numeric ids are turned into strings before storing, and loginway is set
                        // to personal.
                        SpUtil.getInstance().put("myuserid", "" + user.getMyUserId());
                        SpUtil.getInstance().put("pername", user.getPerName());
                        SpUtil.getInstance().put("email", user.getEmail());
                        SpUtil.getInstance().put(SpUtil.FORUMUSERID,user.getForumUserId());
                        SpUtil.getInstance().put("loginway", "personal");

                        // The welcome dialog appears before the events are posted and stays up
                        // until the user picks a button.
                        showDialog();
                        // Subscribers receive the logged-in user, and a separate company home
                        // event signals the same login.
                        EventBus.getDefault().post(new LoginEvent.Login(user));
                        EventBus.getDefault().post(new CompanyHomeEvent.OnLoginEvent());
                    }

                } else {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            }

            @Override
            public void failed(Object data) {
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
            }
        });
    }
    /**
     * Both choices behave the same way: dismiss, open HomeActivity and finish this screen. The
     * isShowing check makes a press after the dialog has closed do nothing.
     */
    private void showDialog(){
        ResumeToastDialog dialog = new ResumeToastDialog(mContext,"欢迎使用求职通APP！","去完善简历","先随便看看");
        if(dialog!=null){
            dialog.show();
        }
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                    startActivity(new Intent(mContext, HomeActivity.class));
                    finish();
                }
            }

            @Override
            public void doCancel() {
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                    startActivity(new Intent(mContext, HomeActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * 重载返回按键 让用户登录 还是能回到妒忌页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the stored user id, name, image URL, resume id and forum id. It then posts a
        // Login event with a null user so subscribers can treat the session as signed out, opens
        // HomeActivity and finishes. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SpUtil.getInstance().put("myuserid", "");
            SpUtil.getInstance().put("pername", "");
            SpUtil.getInstance().put("imageurl", "");
            SpUtil.getInstance().put("resid", "");
            SpUtil.getInstance().put(SpUtil.FORUMUSERID,"");
            EventBus.getDefault().post(new LoginEvent.Login(null));
            EventBus.getDefault().post(new CompanyHomeEvent.OnLoginEvent());
            Intent intent = new Intent(mContext, HomeActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        // Any other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
