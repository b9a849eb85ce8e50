/*
 * Shows one contract record that arrives as a sticky EventBus event. initView inflates the layout
 * and injects views, and initData registers with the default bus. Because the handler is sticky,
 * registering delivers the most recent ContractEvent.Contract right away. The handler fills in the
 * membership type, service period, position and resume quotas, and the salesperson's contact.
 * Views must be injected before registration, since the handler writes to them, and the activity
 * unregisters in onDestroy.
 */
package pjob.net.company.my.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.my.event.ContractEvent;

public class ContractDetailActivity extends ToolBarActivity {

    @InjectView(R.id.tv_company_name)
    TextView tvCompanyName;
    @InjectView(R.id.tv_hetong_detail_name)
    TextView tvHetongDetailName;
    @InjectView(R.id.tv_company_time)
    TextView tvCompanyTime;
    @InjectView(R.id.tv_company_position_num)
    TextView tvCompanyPositionNum;
    @InjectView(R.id.tv_company_resume_num)
    TextView tvCompanyResumeNum;
    @InjectView(R.id.tv_company_phone)
    TextView tvCompanyPhone;

    @Override
    protected void initView() {
        setContentView(R.layout.layout_contract_detail);
        isEnterprise(true);
        ButterKnife.inject(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setContentTitleViewText("合同记录");
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sticky delivery means a Contract event posted before this screen existed still reaches it
     * when it registers.
     */
    @Subscribe(sticky = true)
    public void getContractInfo(ContractEvent.Contract event) {

        if (event != null) {
            // Types -1 through 4 each map to one label; any other value leaves the name view with
            // its layout text.
            int memberType = event.listBean.getMemberType();
            if (memberType == -1) {
                tvHetongDetailName.setText("已过期");
            }
            if (memberType == 0) {
                tvHetongDetailName.setText("刚注册");
            }
            if (memberType == 1) {
                tvHetongDetailName.setText("正式会员");
            }
            if (memberType == 2) {
                tvHetongDetailName.setText("高级会员");
            }
            if (memberType == 3) {
                tvHetongDetailName.setText("免费试用");
            }
            if (memberType == 4) {
                tvHetongDetailName.setText("免费正式");
            }

            //开始时间
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            // The begin date string is parsed as milliseconds since the epoch, and
            // SimpleDateFormat formats that number as yyyy-MM-dd in the device's default time
            // zone. A null or non-numeric string throws NumberFormatException.
            Long startTime = new Long(Long.parseLong(event.listBean.getBeginValidDate()));
            String startDate = sdf1.format(startTime);

            //结束时间
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            // The end date is converted the same way as the begin date.
            Long endTime = new Long(Long.parseLong(event.listBean.getEndValidDate()));
            String endDate = sdf2.format(endTime);

            // Both dates are joined into a single "service time" line of the form start, "至" (to),
            // end.
            tvCompanyTime.setText("服务时间：" + startDate + "  至  " + endDate);
            tvCompanyPositionNum.setText("可发布职位数：" + event.listBean.getMaxPosNum() + "个");
            // The resume quota is shown as a count per month.
            tvCompanyResumeNum.setText("可查看简历数：" + event.listBean.getMaxResumeNum() + "份/月");
            tvCompanyName.setText("姓名：" + event.listBean.getSaler());
            tvCompanyPhone.setText("联系电话：" + event.listBean.getSalerTel());


        }

    }

    @Override
    protected void initData() {
        // Registering here is what triggers delivery of the sticky event to getContractInfo.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching the views of a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
