/*
 * Lets the user pick the personal or company side of the app. Each choice records "loginway" in
 * SpUtil before opening the matching screen, then finishes so that going back does not return
 * here. The company side checks the application's company login state to choose between its home
 * screen and its login screen.
 */
package pjob.net.common.view;

import android.content.Intent;
import android.view.View;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.base.PrintApplication;
import pjob.net.company.CompanyHomeActivity;
import pjob.net.company.CompanyLoginActivity;
import pjob.net.utils.SpUtil;

/**
 * 选择个人版（求职者）或企业版（招聘者）
 */
public class ChangeVersionActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_change_version);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.rl_personal_version).setOnClickListener(this);
        findViewById(R.id.rl_company_version).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_personal_version:
                //个人版：已登录进入个人首页，未登录也可先浏览首页
                SpUtil.getInstance().put("loginway", "personal");
                startActivity(new Intent(mContext, HomeActivity.class));
                finish();
                break;
            case R.id.rl_company_version:
                //企业版：已登录进入企业首页，否则进入企业登录页
                SpUtil.getInstance().put("loginway", "company");
                // Only the company side branches on login state; the personal side always opens
                // HomeActivity.
                if (PrintApplication.getInstance().isCompanyLogined()) {
                    startActivity(new Intent(mContext, CompanyHomeActivity.class));
                } else {
                    startActivity(new Intent(mContext, CompanyLoginActivity.class));
                }
                // Finishing after either branch removes this screen from the back stack.
                finish();
                break;
        }
    }
}
