/*
 * Draws a purchase record whose validFlag is 1 into the normal record layout. convert picks the
 * left icon by type. Types 1 and 2 use orderDesc as the display name, while types 11 and 12 also
 * fill the position name and use packageName. It then writes the start time, with date and
 * minutes, and the end date, prefixed with "有效期至", taking both from millisecond timestamps.
 */
package pjob.net.company.pay.adapter;

import android.text.TextUtils;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import pjob.net.R;
import pjob.net.company.pay.model.BuyRecordBean;

public class PositionResumeNormalDateItemViewDelegate implements ItemViewDelegate<BuyRecordBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_buy_position_normal_record;
    }

    @Override
    public boolean isForViewType(BuyRecordBean item, int position) {
        // Paired with the out-of-date delegate's validFlag == 0, so the two never claim the same
        // record.
        return item.validFlag == 1;
    }

    @Override
    public void convert(ViewHolder holder, BuyRecordBean buyRecordBean, int position) {
        try {
            // Holders are reused, and only types 11 and 12 refill the position name, so this clear
            // stops a previous row's name from showing.
            holder.setText(R.id.tv_positon_name, "");
            if (buyRecordBean.type == 1) {
                holder.setImageResource(R.id.id_resume_left_icon, R.drawable.position_buy);
                // The display name is written only when the text is non-empty; otherwise the view
                // keeps whatever text it already had.
                if (!TextUtils.isEmpty(buyRecordBean.orderDesc)) {
                    holder.setText(R.id.tv_display_name, buyRecordBean.orderDesc);
                }
            } else if (buyRecordBean.type == 2) {
                holder.setImageResource(R.id.id_resume_left_icon, R.drawable.resume);
                if (!TextUtils.isEmpty(buyRecordBean.orderDesc)) {
                    holder.setText(R.id.tv_display_name, buyRecordBean.orderDesc);
                }
            } else if (buyRecordBean.type == 11) {
                holder.setImageResource(R.id.id_resume_left_icon, R.drawable.hightlight);
                holder.setText(R.id.tv_positon_name, buyRecordBean.posName);
                if (!TextUtils.isEmpty(buyRecordBean.packageName)) {
                    holder.setText(R.id.tv_display_name, buyRecordBean.packageName);
                }
            } else if (buyRecordBean.type == 12) {
                holder.setImageResource(R.id.id_resume_left_icon, R.drawable.top_available);
                holder.setText(R.id.tv_positon_name, buyRecordBean.posName);
                if (!TextUtils.isEmpty(buyRecordBean.packageName)) {
                    holder.setText(R.id.tv_display_name, buyRecordBean.packageName);
                }
            }
            // A new formatter is created per bind, using the default locale and time zone.
            // beginDate and endDate are read as epoch milliseconds.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            Date beginDate = new Date(buyRecordBean.beginDate);
            String beginDateStr = sdf.format(beginDate);
            Date endDate = new Date(buyRecordBean.endDate);
            String endDateStr = sdf.format(endDate);
            holder.setText(R.id.id_resume_time, beginDateStr);
            // Splitting the formatted end time at the space keeps only the yyyy.MM.dd part, so the
            // end shows a date without a time.
            holder.setText(R.id.tv_end_time, "有效期至" + endDateStr.split(" ")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
