package pjob.net.company;

import pjob.net.base.BaseActivity;

/**
 * 企业版主页（START 补全其内容）
 */
public class CompanyHomeActivity extends BaseActivity {

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
