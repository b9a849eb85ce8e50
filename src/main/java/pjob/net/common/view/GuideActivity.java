/*
 * Shows a three-page guide in a ViewPager whose adapter builds GuideOneFragment, GuideTwoFragment
 * and GuideThreeFragment by position. The pager is looked up in initView before initData sets the
 * adapter and starts on the first page.
 */
package pjob.net.common.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.base.BaseFragment;

/**
 * 首次启动的引导页：三页左右滑动，最后一页的按钮进入应用
 */
public class GuideActivity extends BaseActivity {

    private ViewPager mViewPager;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_guide);
        mViewPager = (ViewPager) findViewById(R.id.vp_guide);
    }

    @Override
    protected void initData() {
        mViewPager.setAdapter(new GuideAdapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void initListener() {
    }

    /**
     * FragmentPagerAdapter keeps the fragments it created in the fragment manager, so getItem is
     * called only the first time a position is needed.
     */
    class GuideAdapter extends FragmentPagerAdapter {

        public GuideAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position outside 0 to 2 returns null. getCount is fixed at 3, so the pager never
            // asks for one, but adding a page needs both a new case and a new count.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new GuideOneFragment();
                    break;
                case 1:
                    fragment = new GuideTwoFragment();
                    break;
                case 2:
                    fragment = new GuideThreeFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
