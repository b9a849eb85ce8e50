/*
 * Shows the feedback for one job application passed in through the intent. init stores the
 * ApplyHistory, initView inflates and binds the views, and initData fills them in from that
 * object. The status text changes with the application's stage. Tapping the status text opens the
 * job's detail screen using the stored position id.
 */
package pjob.net.my.resume.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.home.fragment.PostDetailActivity;
import pjob.net.my.resume.adapter.DeliveryFeedbackStatusAdapter;
import pjob.net.my.resume.model.ApplyHistory;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;

public class DeliveryFeedBackActivity extends ToolBarActivity {
    @InjectView(R.id.tv_status)
    TextView mTvStatus;
    @InjectView(R.id.tv_pos_name)
    TextView mTvPosName;
    @InjectView(R.id.tv_apply_date_and_location)
    TextView mTvDateAndLocation;
    @InjectView(R.id.tv_enterprise)
    TextView mTvEnterprise;
    @InjectView(R.id.tv_salary)
    TextView mTvSalary;
    @InjectView(R.id.recyclerview)
    RecyclerView mRvList;
    private DeliveryFeedbackStatusAdapter mDeliveryFeedbackStatusAdapter;
    private ApplyHistory mApplyHistory;
    /**
     * Intent extra key for the Serializable ApplyHistory. DeliveryRecordFragment sends the clicked
     * record under this key.
     */
    public static final String VALUE="value";

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent =getIntent();
        if (intent!=null){
            // The field changes only when the extra holds a non-null ApplyHistory.
            ApplyHistory applyHistory =(ApplyHistory)intent.getSerializableExtra(VALUE);
            if (applyHistory!=null){
                mApplyHistory=applyHistory;
            }
        }
    }

    @Override
    protected void initView() {
        // The layout has to be set before ButterKnife.inject, which looks the bound views up in
        // it.
        setContentView(R.layout.delivery_feedback_layout);
        ButterKnife.inject(this);
        this.setContentTitleViewText(UIUtils.getString(R.string.delivery_feedback));
        // The list needs a layout manager before it can show anything.
        mRvList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // The timeline adapter is built only when the status-text list exists; otherwise the list
        // stays without an adapter.
        if (mApplyHistory.getApplyStatusTextList()!=null){
            mDeliveryFeedbackStatusAdapter=new DeliveryFeedbackStatusAdapter(this,R.layout.item_deliver_feedback_timeline_layout,mApplyHistory.getApplyStatusTextList());
            mRvList.setAdapter(mDeliveryFeedbackStatusAdapter);
            mDeliveryFeedbackStatusAdapter.notifyDataSetChanged();
        }
        try {
            mTvPosName.setText(mApplyHistory.getPosName());
            String date="";
            // Picks the date label that matches the application stage: 1 apply, 2 viewed, 3
            // interested, 4 invited, 5 refused. Any other status leaves the date empty.
            switch (mApplyHistory.getApplyStatus()){
                case 1:
                    date=mApplyHistory.getApplyDateLabel();
                    break;
                case 2:
                    date=mApplyHistory.getMemViewDateLabel();
                    break;
                case 3:
                    date=mApplyHistory.getMemInterestDateLabel();
                    break;
                case 4:
                    date=mApplyHistory.getMemInviteDateLabel();
                    break;
                case 5:
                    date=mApplyHistory.getMemRefuseDateLabel() ;
                        break;
                default:
                        break;
            }
            // Joins date and location with " | ", giving "D | L" for date D and location L. If
            // only one is present it is shown alone. If both are empty the text view is left as
            // the layout had it.
            if (!TextUtils.isEmpty(date)&&!TextUtils.isEmpty(mApplyHistory.getJobLocation())){
                mTvDateAndLocation.setText(date+" | "+mApplyHistory.getJobLocation());
            }else if (!TextUtils.isEmpty(date)){
                mTvDateAndLocation.setText(date);
            }else if (!TextUtils.isEmpty(mApplyHistory.getJobLocation())){
                mTvDateAndLocation.setText(mApplyHistory.getJobLocation());
            }
            mTvEnterprise.setText(mApplyHistory.getMemName());
            mTvSalary.setText(mApplyHistory.getSalaryLabel());
            // A fixed label ("view details"). The view works as the link that onClick handles.
            mTvStatus.setText("查看详情");
        }catch (Exception e){
            e.printStackTrace();
            ToastDialog.showToast(mContext,UIUtils.getString(R.string.link_server_fail));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The toolbar back button closes this screen.
        this.setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeliveryFeedBackActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.tv_status})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_status:
                 //查看详情
                Intent intent=new Intent(mContext, PostDetailActivity.class);
                // The position id goes out as a String extra under "posId", converted by
                // concatenating it with an empty string.
                intent.putExtra("posId",""+mApplyHistory.getPosId());
                mContext.startActivity(intent);
                break;
        }
    }
}
