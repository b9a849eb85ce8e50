/*
 * Draws a purchase record whose validFlag is 0 into the out-of-date layout. convert uses the same
 * type branches as the normal delegate, with the faded icon variants. Types 1 and 2 show
 * orderDesc, while types 11 and 12 show the position name and packageName. Only the start time is
 * written, because an expired record has no validity end shown.
 */
package pjob.net.company.pay.adapter;

import android.text.TextUtils;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import pjob.net.R;
import pjob.net.company.pay.model.BuyRecordBean;

public class PositionResumeOutDateItemViewDelegate implements ItemViewDelegate<BuyRecordBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_buy_position_out_of_date_record;
    }

    @Override
    public boolean isForViewType(BuyRecordBean item, int position) {
        // Paired with the normal delegate's validFlag == 1 check. A record with any other flag
        // matches neither delegate.
        return item.validFlag == 0;
    }

    @Override
    public void convert(ViewHolder holder, BuyRecordBean buyRecordBean, int position) {
        try {
            // 已购买已过期的简历或者职位 没有过期时间
            holder.setText(R.id.tv_positon_name, "");
            // Types other than 1, 2, 11 and 12 set no icon or display name, leaving whatever the
            // reused holder already shows.
            if (buyRecordBean.type == 1) {
                holder.setImageResource(R.id.id_resume_left_icon, R.drawable.position_out_of_date);
                if (!TextUtils.isEmpty(buyRecordBean.orderDesc)) {
                    holder.setText(R.id.tv_display_name, buyRecordBean.orderDesc);
                }
            } else if (buyRecordBean.type == 2) {
                holder.setImageResource(R.id.id_resume_left_icon, R.drawable.resume_out_of_date);
                if (!TextUtils.isEmpty(buyRecordBean.orderDesc)) {
                    holder.setText(R.id.tv_display_name, buyRecordBean.orderDesc);
                }
            } else if (buyRecordBean.type == 11) {
                // 已购买已过期的职位高亮
                holder.setImageResource(R.id.id_resume_left_icon, R.drawable.hightlight_out_of_date);
                holder.setText(R.id.tv_positon_name, buyRecordBean.posName);
                if (!TextUtils.isEmpty(buyRecordBean.packageName)) {
                    holder.setText(R.id.tv_display_name, buyRecordBean.packageName);
                }
            } else if (buyRecordBean.type == 12) {
                // 已购买已过期的职位置顶
                holder.setImageResource(R.id.id_resume_left_icon, R.drawable.top_unavailable);
                holder.setText(R.id.tv_positon_name, buyRecordBean.posName);
                if (!TextUtils.isEmpty(buyRecordBean.packageName)) {
                    holder.setText(R.id.tv_display_name, buyRecordBean.packageName);
                }
            }
            // beginDate is read as epoch milliseconds and formatted in the default time zone.
            // endDate is never read here.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            Date beginDate = new Date(buyRecordBean.beginDate);
            String beginDateStr = sdf.format(beginDate);
            holder.setText(R.id.id_resume_time, beginDateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
