package pjob.net.common.view;

import pjob.net.base.BaseActivity;

/**
 * 个人版主页（START 补全其内容）
 */
public class HomeActivity extends BaseActivity {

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
