/*
 * Hosts four tab fragments in one container, creating each one once and tagging it by position. It
 * switches tabs with hide and show instead of replace, so every tab keeps its state. The starting
 * tab comes from the launch intent, then from saved state, then the home tab, and later intents
 * can switch tabs again. The radio group and selectTab keep each other in step. EventBus events
 * update the unread badge and close this screen on login or logout.
 */
package pjob.net.common.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.base.BaseFragment;
import pjob.net.base.PrintApplication;
import pjob.net.company.my.event.CompanyHomeEvent;
import pjob.net.home.fragment.FragmentFactory;
import pjob.net.message.event.AllNoUnreadNumberEvent;

/**
 * 个人版主页：首页、消息、职友圈、我的 四个标签，碎片来自 FragmentFactory.createFragment
 */
public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String CURRENT_POSITION = "current_position";
    /**
     * The order matches the FragmentFactory positions used as array indexes, so the i-th id
     * belongs to mFragments[i].
     */
    private static final int[] TAB_IDS = {R.id.rb_home_page, R.id.rb_home_msg, R.id.rb_home_bbs, R.id.rb_home_my};

    private RadioGroup mRgTab;
    private TextView mTvMsgUnread;
    private BaseFragment[] mFragments = new BaseFragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet; init may put a restored position here, which initData consumes
     * and resets.
     */
    private int mCurrentPosition = -1;
    /**
     * Time of the last click on the bbs tab, used to detect a double tap within 500 ms.
     */
    private long mPreBbsClickTime;
    private DoubleClickListener mDoubleClickListener;

    /**
     * 双击职友圈标签：回到列表顶部并刷新
     */
    public interface DoubleClickListener {
        void onDoubleClick();
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        mDoubleClickListener = listener;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Only the number is restored; the fragments come back through the fragment manager and
        // are found by tag in initData.
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(CURRENT_POSITION, -1);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_home);
        mRgTab = (RadioGroup) findViewById(R.id.rg_home_tab);
        mTvMsgUnread = (TextView) findViewById(R.id.tv_home_msg_unread);
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            String tag = "home_tab_" + i;
            // After recreation the manager has already re-added the fragments, so looking them up
            // by tag avoids adding duplicates.
            mFragments[i] = (BaseFragment) fm.findFragmentByTag(tag);
            if (mFragments[i] == null) {
                //同一位置的碎片只创建一次，首次显示时才由 onHiddenChanged 加载数据
                mFragments[i] = FragmentFactory.createFragment(i);
                transaction.add(R.id.fl_home_content, mFragments[i], tag);
            }
            // Every tab is hidden here, so only selectTab decides which one becomes visible.
            transaction.hide(mFragments[i]);
        }
        transaction.commitAllowingStateLoss();
        int position = tabOfIntent(getIntent());
        if (position < 0) {
            // A restore that saved 2, with no extra, gives 2; a fresh start gives FRAGMENT_HOME.
            position = mCurrentPosition < 0 ? FragmentFactory.FRAGMENT_HOME : mCurrentPosition;
        }
        // The reset is needed so selectTab neither returns early on the same position nor tries to
        // hide a tab; without it, a restored tab would stay hidden.
        mCurrentPosition = -1;
        selectTab(position);
    }

    @Override
    protected void initListener() {
        mRgTab.setOnCheckedChangeListener(this);
        findViewById(R.id.rb_home_bbs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Both clicks must land while the bbs tab is current: clicks at 1000 and 1300 ms
                // fire the listener, but clicks at 1000 and 1600 ms do not.
                if (mCurrentPosition == FragmentFactory.FRAGMENT_BBS && currentTime - mPreBbsClickTime < 500 && mDoubleClickListener != null) {
                    mDoubleClickListener.onDoubleClick();
                }
                // Updated on every click, so three taps 300 ms apart fire the listener twice.
                mPreBbsClickTime = currentTime;
            }
        });
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or
        // EventBus keeps a reference to the finished activity.
        EventBus.getDefault().register(this);
    }

    /**
     * 从“我的简历”返回（person）进入我的，个人消息推送（system）进入消息
     */
    private int tabOfIntent(Intent intent) {
        // system is checked before person, so an intent carrying both opens the message tab.
        if (intent.getStringExtra("system") != null) {
            return FragmentFactory.FRAGMENT_MSG;
        }
        if (intent.getStringExtra("person") != null) {
            return FragmentFactory.FRAGMENT_MY;
        }
        return -1;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls then see this intent rather than the first one.
        setIntent(intent);
        int position = tabOfIntent(intent);
        // An intent with neither extra leaves the current tab as it is.
        if (position >= 0) {
            selectTab(position);
        }
    }

    private void selectTab(int position) {
        // Stops re-entry: setChecked below fires onCheckedChanged, which calls back here with the
        // same position and ends at this check.
        if (mCurrentPosition == position) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentPosition >= 0) {
            transaction.hide(mFragments[mCurrentPosition]);
        }
        transaction.show(mFragments[position]).commitAllowingStateLoss();
        // Set before setChecked so the callback it triggers finds the position already current.
        mCurrentPosition = position;
        ((RadioButton) findViewById(TAB_IDS[position])).setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                selectTab(i);
            }
        }
    }

    /**
     * 消息页统计出的未读总数显示在消息标签上
     */
    @Subscribe
    public void onAllUnreadNumber(AllNoUnreadNumberEvent event) {
        int number = event.getAllnounreadnumber();
        // Counts above 99 show as 99+, so 120 becomes 99+; a count of 0 or less hides the badge.
        mTvMsgUnread.setText(number > 99 ? "99+" : String.valueOf(number));
        mTvMsgUnread.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 企业账号登录后关闭个人版主页
     */
    @Subscribe
    public void onLogin(CompanyHomeEvent.OnLoginEvent event) {
        // Closes only when the application no longer reports the personal side; otherwise this
        // screen stays open.
        if (!PrintApplication.getInstance().isPersonal()) {
            finish();
        }
    }

    /**
     * 个人账号退出登录后关闭个人版主页（设置页随后打开版本选择）
     */
    @Subscribe
    public void onLogout(CompanyHomeEvent.OnLogoutEvent event) {
        // A logout event that is not personal leaves this screen open.
        if (event.isPersonal) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that init can restore the selected tab after recreation.
        outState.putInt(CURRENT_POSITION, mCurrentPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
