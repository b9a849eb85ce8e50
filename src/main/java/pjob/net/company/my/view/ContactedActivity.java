/*
 * Toolbar activity whose view and data setup hooks are both empty, so it sets no layout of its
 * own.
 */
package pjob.net.company.my.view;

import pjob.net.base.ToolBarActivity;

public class ContactedActivity extends ToolBarActivity {


    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
