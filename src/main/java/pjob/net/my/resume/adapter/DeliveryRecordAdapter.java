/*
 * Binds each ApplyHistory to one row of the application record list. Each row shows the position,
 * company, salary and status text, plus one date chosen by the application status, joined with the
 * location. Rows whose posStatus is not 2 get a gray unsuitable style. The divider under a row
 * depends on whether the next item in mDatas has the same style, so convert reads its neighbour as
 * well as its own item.
 */
package pjob.net.my.resume.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import pjob.net.R;
import pjob.net.my.resume.model.ApplyHistory;
import pjob.net.utils.UIUtils;

/**
 * @des 投递记录页面的适配器
 */
public class DeliveryRecordAdapter extends CommonAdapter<ApplyHistory> {

    public DeliveryRecordAdapter(Context context, int layoutId, List<ApplyHistory> applyHistories) {
        super(context, layoutId, applyHistories);
    }

    @Override
    protected void convert(ViewHolder holder, ApplyHistory applyHistory, int position) {

        holder.setText(R.id.tv_pos_name, applyHistory.getPosName());
        holder.setText(R.id.tv_enterprise, applyHistory.getMemName());
        holder.setText(R.id.tv_salary, applyHistory.getSalaryLabel());
        holder.setText(R.id.tv_status, applyHistory.getApplyStatusLabel());

        int applyStatus = applyHistory.getApplyStatus();
        View tvUnsuitable = holder.getView(R.id.iv_unsuitable);
        String date = "";
        // Status 1 uses the apply date, and 2 to 5 use the MemView, MemInterest, MemInvite and
        // MemRefuse labels in that order. Any other value leaves date empty, so only the location
        // can appear in the bottom line.
        switch (applyStatus) {
            case 1:
                date = applyHistory.getApplyDateLabel();
                break;
            case 2:
                date = applyHistory.getMemViewDateLabel();
                break;
            case 3:
                date = applyHistory.getMemInterestDateLabel();
                break;
            case 4:
                date = applyHistory.getMemInviteDateLabel();
                break;
            case 5:
                date = applyHistory.getMemRefuseDateLabel();
                break;
        }

        int posStatus = applyHistory.getPosStatus();
        // Each style property set here is set again in the else branch, because a recycled row
        // view keeps whatever the previous item left on it.
        if (posStatus != 2) {
            //职位停止招聘状态
            //不适合职位的展示样式
            tvUnsuitable.setVisibility(View.VISIBLE);
            holder.getConvertView().setBackgroundColor(UIUtils.getColor(R.color.isHoliday_BgColor));
            holder.getView(R.id.tv_status).setBackgroundResource(R.drawable.shape_rect_solid_gray);
            holder.setTextColor(R.id.tv_salary, UIUtils.getColor(R.color.gray_color));
            // The divider shows only between two rows of the same kind and is hidden where a gray
            // row meets a normal one. The last row has no next item, so it keeps whatever divider
            // visibility its view already had.
            if (position < mDatas.size() - 1 && mDatas.size() > 1) {
                //判断下一条数据的posStatus是否为2
                ApplyHistory preApplyHistory = mDatas.get(position + 1);
                if (preApplyHistory.getPosStatus() != 2) {
                    holder.getView(R.id.view_divider).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.view_divider).setVisibility(View.GONE);
                }

            }


        } else {
            tvUnsuitable.setVisibility(View.GONE);
            holder.getConvertView().setBackgroundColor(UIUtils.getColor(R.color.white));
            holder.getView(R.id.tv_status).setBackgroundResource(R.drawable.shape_yuanjiao_rect_big_fill_color);
            holder.setTextColor(R.id.tv_salary, UIUtils.getColor(R.color.red));
            // This mirrors the gray case: a next row with posStatus 2 shows the divider and a gray
            // next row hides it. Example: statuses 2, 2, 3 give a divider under row 0 and none
            // under row 1.
            if (position < mDatas.size() - 1 && mDatas.size() > 1) {
                //判断下一条数据的posStatus是否为2
                ApplyHistory preApplyHistory = mDatas.get(position + 1);
                if (preApplyHistory.getPosStatus() != 2) {
                    holder.getView(R.id.view_divider).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.view_divider).setVisibility(View.VISIBLE);
                }

            }
        }

        //地址和申请时间
        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(applyHistory.getJobLocation())) {
            holder.setText(R.id.tv_apply_date_and_location, date + " | " + applyHistory.getJobLocation());
        } else if (!TextUtils.isEmpty(date)) {
            holder.setText(R.id.tv_apply_date_and_location, date);
        } else if (!TextUtils.isEmpty(applyHistory.getJobLocation())) {
            holder.setText(R.id.tv_apply_date_and_location, applyHistory.getJobLocation());
        }
    }
}
