package pjob.net.common.view;

import pjob.net.base.BaseActivity;

/**
 * 选择个人版或企业版（START 补全其内容）
 */
public class ChangeVersionActivity extends BaseActivity {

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
