/*
 * Two-page screen whose pages are switched by its tabs. initView sets the layout, injects
 * mViewPager, registers with EventBus and builds the pager, and the tab listener moves the pager
 * to page 0 or 1 without animation. A PaySucceedEvent.Succeed event only sets a flag; the next
 * onResume turns to page 1, selects the last tab and clears the flag. The EventBus registration
 * made in initView is undone in onDestroy.
 */
package pjob.net.my.pay.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.base.ToolBarActivity;
import pjob.net.home.fragment.FragmentFactory;
import pjob.net.my.pay.event.PaySucceedEvent;
import pjob.net.view.CustomViewPager;

public class ResumePayActivity extends ToolBarActivity {
    @InjectView(R.id.vp_pay)
    CustomViewPager mViewPager;


    BaseFragment PopulResumeFragment;
    BaseFragment buyRecordFragment;

    private boolean paySucceed = false;

    @Override
    protected void initListener() {
        super.initListener();
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setOnTabSelectListener(new OnTabSelectedListener() {
            @Override
            public void select(int which) {
                // Other indexes are ignored; 0 and 1 are the only pages the adapter reports.
                switch (which) {
                    case 0:
                        mViewPager.setCurrentItem(0, false);
                        break;
                    case 1:
                        mViewPager.setCurrentItem(1, false);
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.layout_resume_pay_activity);
        // Injection has to come before initViewPager, which uses mViewPager right away.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initViewPager();
        setTabContentText(mContext.getString(R.string.value_added_service_tab_left), mContext.getString(R.string.value_added_service_tab_right));
    }

    @Override
    protected void initData() {

    }


    private void initViewPager() {
        // A limit of 2 with a two-page adapter keeps both pages alive, so switching tabs does not
        // rebuild either fragment.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setScrollable(false);
        PopulResumeFragment = FragmentFactory.createPayFragment(0);
        buyRecordFragment = FragmentFactory.createPayFragment(1);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed once; any other resume keeps the page the user had picked.
        if (paySucceed) {
            mViewPager.setCurrentItem(1);
            setLastTabSelect();
            paySucceed = false;
        }

    }

    /**
     * Only flags the success, so the page switch happens in onResume when the activity is back in
     * front, not on the thread that posted the event.
     */
    @Subscribe
    public void onPaySucceed(PaySucceedEvent.Succeed event) {
        paySucceed = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is made by FragmentFactory from its position, 0 or 1; FragmentPagerAdapter
            // calls this only when it has no fragment stored for that position.
            Fragment fragment = FragmentFactory.createPayFragment(position);
            return fragment;
        }
    }

}
