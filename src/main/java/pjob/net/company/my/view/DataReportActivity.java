/*
 * Hosts two report fragments, position statistics and resume statistics, in one container and
 * switches between them by tab. initView sets the layout and binds mContent, then initFm adds both
 * fragments hidden before showing the position one. The tab listener registered in initListener
 * then calls showFragment with index 0 or 1. Both fragments stay attached, so switching only hides
 * one and shows the other.
 */
package pjob.net.company.my.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;

/**
 * 数据统计页面
 */

public class DataReportActivity extends ToolBarActivity {
    @InjectView(R.id.company_position_fm_content)
    FrameLayout mContent;

    private PositionReportFragment mPositionReportFragment;
    private ResumeReportFragment mResumeReportFragment;


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.company_position_resume_position);
        // Injection searches the content view, so it must come after setContentView, and initFm
        // likewise needs the container id in that layout.
        ButterKnife.inject(this);
        initFm();
        setTabContentTextCompany(mContext.getString(R.string.position_statistics), mContext.getString(R.string.resume_statistics));
        isEnterprise(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setOnTabSelectListenerCompany(new OnTabSelectedListenerCompany() {
            @Override
            public void selectCompany(int which) {
                // Only indexes 0 and 1 act; any other value leaves the current fragment shown.
                switch (which) {
                    case 0:
                        showFragment(0);
                        break;
                    case 1:
                        showFragment(1);
                        break;
                }
            }
        });

    }

    private void showFragment(int pos) {  //  0是职位，1是简历
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Index 1 hides the position fragment and shows the resume one, and index 0 does the
        // reverse.
        transaction.hide(pos == 1 ? mPositionReportFragment : mResumeReportFragment);
        transaction.show(pos == 0 ? mPositionReportFragment : mResumeReportFragment);
        transaction.commit();
    }

    private void initFm() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Looking fragments up by their class-name tag reuses ones the fragment manager restored
        // after the activity was recreated, so a second copy is not added to the container.
        mPositionReportFragment = (PositionReportFragment) fm.findFragmentByTag(PositionReportFragment.class.getSimpleName());
        if (mPositionReportFragment == null) {
            mPositionReportFragment = PositionReportFragment.newInstance();
            transaction.add(R.id.company_position_fm_content, mPositionReportFragment, PositionReportFragment.class.getSimpleName()).hide(mPositionReportFragment);
        }

        mResumeReportFragment = (ResumeReportFragment) fm.findFragmentByTag(ResumeReportFragment.class.getSimpleName());
        if (mResumeReportFragment == null) {
            mResumeReportFragment = ResumeReportFragment.newInstance();
            transaction.add(R.id.company_position_fm_content, mResumeReportFragment, ResumeReportFragment.class.getSimpleName()).hide(mResumeReportFragment);
        }
        // The adds are committed before showFragment opens its own transaction to reveal the
        // position fragment.
        transaction.commit();

        showFragment(0);
    }
}
