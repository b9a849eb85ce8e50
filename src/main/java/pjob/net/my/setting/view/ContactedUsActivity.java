/*
 * Contact-us screen that fills two containers with fragments from FragmentFactory: the one built
 * for index 0 goes into ll_menuname, and the one for index 1 into ll_contents. The back button
 * finishes the activity, and initData does nothing.
 */
package pjob.net.my.setting.view;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.base.ToolBarActivity;
import pjob.net.home.fragment.FragmentFactory;
import pjob.net.utils.UIUtils;

/**
 * 联系我们
 */
public class ContactedUsActivity extends ToolBarActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.layout_contactedus_activity);
        ButterKnife.inject(this);
        setContentTitleViewText(UIUtils.getString(R.string.contact_us));
        initUI();
    }

    private void initUI() {
        BaseFragment menuFragment = FragmentFactory.createContactedUsFragment(0);
        BaseFragment contentsFragment = FragmentFactory.createContactedUsFragment(1);
        // Each fragment is placed by its own replace transaction; replace swaps out whatever the
        // container already held, so running initUI again does not stack fragments.
        FragmentTransaction menutransaction = getSupportFragmentManager().beginTransaction();
        menutransaction.replace(R.id.ll_menuname, menuFragment);
        menutransaction.commit();
        FragmentTransaction contentstransaction = getSupportFragmentManager().beginTransaction();
        contentstransaction.replace(R.id.ll_contents, contentsFragment);
        contentstransaction.commit();
    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactedUsActivity.this.finish();
            }
        });
    }
    @Override
    protected void initData() {

    }
}
