/*
 * Shows read-only resume statistics for one company position. initView inflates the layout and
 * injects the TextViews, and initListener registers with EventBus. The sticky
 * MineEvent.CompanyPositionResumeStatisticsEvent then fills every field, and the activity
 * unregisters in onDestroy.
 */
package pjob.net.company.my.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.my.event.MineEvent;
import pjob.net.company.my.model.MemPosCountModel;

public class CompanyPositionResumeStatistics extends ToolBarActivity {

    @InjectView(R.id.company_position_name) TextView mResumeName;// 职位名称
    @InjectView(R.id.company_position_dept) TextView mTvDept;// 所属部门
    @InjectView(R.id.company_position_loc) TextView mPosLoc;// 工作地点
    @InjectView(R.id.company_position_state) TextView mResumeState;// 状态
    @InjectView(R.id.company_position_hitCounter) TextView mPosHitCounter;// hitcounter
    @InjectView(R.id.company_position_sendNumber) TextView mResumeSendNumber;// 投递总数
    @InjectView(R.id.company_position_receiveNumber) TextView mResumeReceiverNumber;// 接收总数

    @Override protected void initView() {
        setContentView(R.layout.company_position_resume_statistics);
        setContentTitleViewText("简历统计");
        // Injection must follow setContentView, because the view lookups search the layout that
        // was just set.
        ButterKnife.inject(this);

        isEnterprise(true);
    }

    @Override protected void initData() {}

    @Override protected void initListener() {
        super.initListener();

        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        // The handler is sticky, so an event posted before this screen opened is delivered during
        // register. The TextViews must already be injected at this point, because the handler
        // writes to them.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true) public void
    onCompanyPositionResumeStatisticsEvent(MineEvent.CompanyPositionResumeStatisticsEvent event){
        MemPosCountModel memPosCountModel = event.memPosCountModel;

        mResumeName.setText(memPosCountModel.posName);
        mTvDept.setText(memPosCountModel.deptName);
        mPosLoc.setText(memPosCountModel.jobLocationName);
        mResumeState.setText(memPosCountModel.posStateName);
        // Counts arrive as strings, and null or empty becomes "0": a model with hitCounter ""
        // shows 0, while "12" shows 12.
        mPosHitCounter.setText(TextUtils.isEmpty(memPosCountModel.hitCounter) ? "0" : memPosCountModel.hitCounter);
        mResumeReceiverNumber.setText(TextUtils.isEmpty(memPosCountModel.receiveNumber) ? "0" : memPosCountModel.receiveNumber);
        mResumeSendNumber.setText(TextUtils.isEmpty(memPosCountModel.sendNumber) ? "0" : memPosCountModel.sendNumber);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching the views of a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
