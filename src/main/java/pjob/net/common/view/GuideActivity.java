package pjob.net.common.view;

import pjob.net.base.BaseActivity;

/**
 * 首次启动的引导页（START 补全其内容）
 */
public class GuideActivity extends BaseActivity {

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
