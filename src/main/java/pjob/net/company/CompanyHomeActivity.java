/*
 * Hosts three tab fragments in one container and keeps exactly one of them visible. The radio
 * group, the sticky ChangeFragmentEvent and a push intent all lead into selectTab, which is the
 * only method that changes mCurrentPosition after startup. The selected index is saved in the
 * instance state bundle and restored in init, and initData consumes it. Login and logout events
 * close the screen when the account type no longer fits.
 */
package pjob.net.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.base.BaseFragment;
import pjob.net.base.PrintApplication;
import pjob.net.company.my.event.CompanyHomeEvent;
import pjob.net.company.my.view.CompanyMineFragment;
import pjob.net.company.position.event.ChangeFragmentEvent;
import pjob.net.company.position.view.CompanyPositionFragment;
import pjob.net.company.resume.view.CompanyResumeFragment;

/**
 * 企业版主页：简历、职位、我的 三个标签，由 ChangeFragmentEvent 切换（0 简历，1 职位，2 我的）
 */
public class CompanyHomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String CURRENT_POSITION = "current_position";
    /**
     * Index i here matches index i in mFragments, so a checked radio id turns into a fragment
     * position by its place in this array.
     */
    private static final int[] TAB_IDS = {R.id.rb_company_resume, R.id.rb_company_position, R.id.rb_company_mine};

    private RadioGroup mRgTab;
    private BaseFragment[] mFragments = new BaseFragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, and selectTab then has nothing to hide.
     */
    private int mCurrentPosition = -1;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState != null) {
            // Only a recreated instance carries a saved index; a fresh start keeps -1 and initData
            // falls back to tab 0.
            mCurrentPosition = savedInstanceState.getInt(CURRENT_POSITION, -1);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_company_home);
        mRgTab = (RadioGroup) findViewById(R.id.rg_company_home_tab);
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // After recreation the FragmentManager has already restored the fragments, so they are
        // looked up by their class-name tags rather than added a second time.
        mFragments[0] = (BaseFragment) fm.findFragmentByTag(CompanyResumeFragment.class.getSimpleName());
        mFragments[1] = (BaseFragment) fm.findFragmentByTag(CompanyPositionFragment.class.getSimpleName());
        mFragments[2] = (BaseFragment) fm.findFragmentByTag(CompanyMineFragment.class.getSimpleName());
        // Only the first slot is checked, because the loop below always adds all three fragments
        // together in one transaction.
        if (mFragments[0] == null) {
            mFragments[0] = CompanyResumeFragment.newInstance();
            mFragments[1] = CompanyPositionFragment.newInstance();
            mFragments[2] = CompanyMineFragment.newInstance();
            for (BaseFragment fragment : mFragments) {
                transaction.add(R.id.fl_company_home_content, fragment, fragment.getClass().getSimpleName());
            }
        }
        // Every fragment, restored or new, starts hidden so that selectTab shows just one.
        for (BaseFragment fragment : mFragments) {
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
        int position = mCurrentPosition < 0 ? 0 : mCurrentPosition;
        // Clearing the index stops selectTab's equal-position early return. For example, a saved
        // index 2 gives position 2 and mCurrentPosition -1, so selectTab(2) shows the mine tab and
        // hides nothing.
        mCurrentPosition = -1;
        selectTab(position);
    }

    @Override
    protected void initListener() {
        mRgTab.setOnCheckedChangeListener(this);
        // 注册后立即收到注册完成时发出的粘性事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent instead of the one that first
        // started the activity.
        setIntent(intent);
        //企业消息推送（system）进入简历页
        if (intent.getStringExtra("system") != null) {
            selectTab(0);
        }
    }

    private void selectTab(int position) {
        // Reselecting the current tab, or an index outside 0..2 such as a bad number from an
        // event, does nothing.
        if (mCurrentPosition == position || position < 0 || position >= mFragments.length) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentPosition >= 0) {
            transaction.hide(mFragments[mCurrentPosition]);
        }
        transaction.show(mFragments[position]).commitAllowingStateLoss();
        // The index is stored before the button is checked, because setChecked fires
        // onCheckedChanged, which calls back here and returns at once on the equal index instead
        // of running a second transaction.
        mCurrentPosition = position;
        ((RadioButton) findViewById(TAB_IDS[position])).setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The loop turns the checked radio id into its tab index; an id not in TAB_IDS selects
        // nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                selectTab(i);
            }
        }
    }

    @Subscribe(sticky = true)
    public void onChangeFragment(ChangeFragmentEvent event) {
        // Removing the sticky event stops EventBus from delivering it again on a later register,
        // which would switch tabs a second time.
        EventBus.getDefault().removeStickyEvent(event);
        selectTab(event.getNum());
    }

    /**
     * 个人账号登录后关闭企业版主页
     */
    @Subscribe
    public void onLogin(CompanyHomeEvent.OnLoginEvent event) {
        // The event carries no data here; the decision reads the application's current account
        // mode.
        if (PrintApplication.getInstance().isPersonal()) {
            finish();
        }
    }

    /**
     * 企业账号退出登录后关闭企业版主页
     */
    @Subscribe
    public void onLogout(CompanyHomeEvent.OnLogoutEvent event) {
        // A logout from a personal account leaves this enterprise screen open.
        if (!event.isPersonal) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The index saved here is read back in init when the activity is recreated.
        outState.putInt(CURRENT_POSITION, mCurrentPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register in initListener, so a destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
}
