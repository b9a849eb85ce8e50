/*
 * Hosts the current and historical contract screens as two pages of a pager that cannot be swiped,
 * so the toolbar's company tabs are the only way to switch. initView builds the pager first and
 * then sets the tab titles. The listener set in initListener maps tabs 0 and 1 to the matching
 * page without animation. Pages come from FragmentFactory by position.
 */
package pjob.net.company.my.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.base.ToolBarActivity;
import pjob.net.home.fragment.FragmentFactory;
import pjob.net.view.CustomViewPager;

/**
 * 合同信息
 */
public class ContractInformationActivity extends ToolBarActivity {
    @InjectView(R.id.vp_pay)
    CustomViewPager mViewPager;

    BaseFragment constractNowFragment;
    BaseFragment constractHistoryFragment;

    @Override
    protected void initView() {
        setContentView(R.layout.layout_resume_pay_activity);
        ButterKnife.inject(this);
        initViewPager();
        setTabContentTextCompany(mContext.getString(R.string.contract_now), mContext.getString(R.string.contract_history));
        isEnterprise(true);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        super.initListener();
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setOnTabSelectListenerCompany(new OnTabSelectedListenerCompany() {
            @Override
            public void selectCompany(int position) {
                // Only positions 0 and 1 exist; any other tab position leaves the page unchanged.
                switch (position) {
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

    private void initViewPager() {

        // Keeps the page that is not shown attached while switching tabs; with swiping turned off,
        // the tabs decide which page is visible.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setScrollable(false);

        constractNowFragment = FragmentFactory.createConstraInformationFragment(0);
        constractHistoryFragment = FragmentFactory.createConstraInformationFragment(1);

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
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
            // The pager calls this only when it holds no fragment for the position yet; the count
            // of 2 in getCount matches the two tabs.
            return FragmentFactory.createConstraInformationFragment(position);
        }
    }
}
