/*
 * Fills each row of the contract history list with three things: the membership level name, the
 * position and resume quotas, and the contract's valid period formatted as two yyyy-MM-dd dates.
 */
package pjob.net.company.my.adapter;

import android.content.Context;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import pjob.net.R;
import pjob.net.company.my.model.ContractHistoryModel;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.ViewHolder;

public class ContractHistoryAdapter extends CommonAdapter<ContractHistoryModel.DataBean.ListBean>{


    public ContractHistoryAdapter(Context context, int layoutId, List<ContractHistoryModel.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder viewHolder, ContractHistoryModel.DataBean.ListBean data) {
        TextView tvTime = viewHolder.getView(R.id.tv_contract_time);
        TextView tvDesc = viewHolder.getView(R.id.tv_contract_desc);
        TextView tvName = viewHolder.getView(R.id.tv_constra_name);

        // Maps the codes -1 to 4 onto level labels. Any other code leaves tvName's text as it was.
        int memberType = data.getMemberType();
        if (memberType == -1) {
            tvName.setText("已过期");
        }
        if (memberType == 0) {
            tvName.setText("刚注册");
        }
        if (memberType == 1) {
            tvName.setText("正式会员");
        }
        if (memberType == 2) {
            tvName.setText("高级会员");
        }
        if (memberType == 3) {
            tvName.setText("免费试用");
        }
        if (memberType == 4) {
            tvName.setText("免费正式");
        }
        // The two quota names are joined into one line with a spaced bar between them.
        tvDesc.setText("职位数"+data.getMaxPosNum_Name()+"  |  简历数"+data.getMaxResumeNum_Name());

        //要转换的日期
        SimpleDateFormat beginFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The begin and end dates arrive as strings of epoch milliseconds. parseLong throws
        // NumberFormatException on a null or non-numeric string, and nothing here catches it.
        // SimpleDateFormat formats in the device's default time zone.
        Long beginTime = new Long(Long.parseLong(data.getBeginValidDate()));
        String beginDate = beginFormat.format(beginTime);
        SimpleDateFormat endFormat = new SimpleDateFormat("yyyy-MM-dd");
        Long endTime = new Long(Long.parseLong(data.getEndValidDate()));
        String endDate = endFormat.format(endTime);

        // The result is both dates joined by a spaced 至, for example begin 至 end.
        tvTime.setText(beginDate + "  至  " + endDate);

    }
}
