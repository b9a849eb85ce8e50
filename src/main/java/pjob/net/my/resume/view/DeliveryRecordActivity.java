/*
 * A host screen that puts a ViewPager of DeliveryRecordFragment pages under a TabLayout. Each page
 * is built with a type constant, and the fragment sends that constant as the "type" filter of its
 * list request. The number of pages and their tab titles both come from mTitles.
 */
package pjob.net.my.resume.view;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.utils.UIUtils;

public class DeliveryRecordActivity extends ToolBarActivity {
    @InjectView(R.id.tablayout)
    TabLayout mTablayout;
    @InjectView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Tab titles ("all"). The page count follows this array's length, so with one entry only
     * position 0, mapped to ALL, is ever created.
     */
    private String[] mTitles = new String[]{"全部"};
    /**
     * Filter codes passed to DeliveryRecordFragment.newInstance for positions 0 to 4 in order.
     */
    public static final int ALL = 1;
    public static final int LOOK = 2;
    public static final int LIKE = 3;
    public static final int INTERVIEW = 4;
    public static final int UNSUITABLE = 5;



    @Override
    protected void initView() {
        setContentView(R.layout.delivery_record_layout);
        ButterKnife.inject(this);
        this.setContentTitleViewText(UIUtils.getString(R.string.apply_post));
    }

    @Override
    protected void initData() {
        // The adapter has to be set before setupWithViewPager, which reads its page count and
        // titles to create the tabs.
        mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        mTablayout.setupWithViewPager(mViewPager);
        // Keeps one page on each side of the current one alive when swiping.
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void initListener() {
        super.initListener();
        this.setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeliveryRecordActivity.this.finish();
            }
        });
    }

    /**
     * Builds one fragment per tab from the page position and takes titles from mTitles.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 4 fall back to ALL.
            int type = ALL;
            switch (position) {
                case 0:
                    type = ALL;
                    break;
                case 1:
                    type = LOOK;
                    break;
                case 2:
                    type = LIKE;
                    break;
                case 3:
                    type = INTERVIEW;
                    break;
                case 4:
                    type = UNSUITABLE;
                    break;
            }
            return DeliveryRecordFragment.newInstance(type);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
