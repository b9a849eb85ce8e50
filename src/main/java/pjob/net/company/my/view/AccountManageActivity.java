/*
 * Shows three rows under an enterprise-styled toolbar, each opening its own screen to change the
 * login account, the email or the password. The back button in the toolbar only finishes this
 * screen.
 */
package pjob.net.company.my.view;

import android.content.Intent;
import android.view.View;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;

/**
 * 账号管理：修改登录账号、登录邮箱、登录密码
 */
public class AccountManageActivity extends ToolBarActivity implements View.OnClickListener {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_manage);
        isEnterprise(true);
        setContentTitleViewText("账号管理");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The navigation click only finishes, so the user returns to whichever screen opened this
        // one.
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_change_account).setOnClickListener(this);
        findViewById(R.id.rl_change_email).setOnClickListener(this);
        findViewById(R.id.rl_change_pw).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three rows registered in initListener reach this method, and any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.rl_change_account:
                startActivity(new Intent(mContext, CompanyChangeAccountActivity.class));
                break;
            case R.id.rl_change_email:
                startActivity(new Intent(mContext, CompanyChangeEmailActivity.class));
                break;
            case R.id.rl_change_pw:
                startActivity(new Intent(mContext, CompanyChangePwActivity.class));
                break;
        }
    }
}
