/*
 * Binds position statistics rows for one list mode fixed at construction. Mode 0 shows the viewed
 * count, the begin date and the position state. Any other mode hides the count, the date and the
 * appended count label. The department and location fields are shown only when they are non-empty.
 */
package pjob.net.company.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import pjob.net.R;
import pjob.net.company.my.model.MemPosCountModel;
import pjob.net.utils.DateUtils;

public class PostStatisticsAdater extends CommonAdapter<MemPosCountModel>{
    /**
     * List mode chosen by the caller. Only 0 is treated specially.
     */
    private int mType;

    public PostStatisticsAdater(Context context, int layoutId, List<MemPosCountModel> datas,int mType) {
        super(context, layoutId, datas);
        this.mType = mType;
    }




    @Override
    protected void convert(ViewHolder holder, MemPosCountModel data, int position) {


        //设置已发布和草稿箱时候是没有日期的
        // 设置简历查看和新投简历的时候，显示的是共n人次和共人次都隐藏，简历投递保留
        if (mType == 0){
            // In mode 0 both views are set visible again, because RecyclerView may reuse holders
            // whose views were hidden.
            holder.getView(R.id.viewedNumber).setVisibility(View.VISIBLE);
            holder.getView(R.id.company_position_statistics_item_date).setVisibility(View.VISIBLE);
            // beginDate is shortened through DateUtils.getShortTime before display.
            holder.setText(R.id.company_position_statistics_item_date, DateUtils.getShortTime(data.beginDate));
        }else {
            holder.getView(R.id.viewedNumber).setVisibility(View.GONE);
            holder.getView(R.id.company_position_statistics_item_date).setVisibility(View.GONE);
            // The appended label is hidden only in this branch. Since mType never changes for this
            // adapter, a holder never switches between the two modes.
            holder.getView(R.id.tv_viewedNumber_append).setVisibility(View.GONE);
        }

        // The count text is set even when its view is hidden.
        holder.setText(R.id.viewedNumber, data.viewedNumber);
        if (!TextUtils.isEmpty(data.posName)) {
            holder.setText(R.id.company_position_statistics_item_name, data.posName);
        }
        // Each optional field is hidden when empty, so a reused holder does not show the previous
        // item's value.
        if (!TextUtils.isEmpty(data.deptName)) {
            holder.getView(R.id.tv_dept).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_dept, data.deptName);
        } else {
            holder.getView(R.id.tv_dept).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.jobLocationName)) {
            holder.getView(R.id.tv_location).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_location, data.jobLocationName);
        } else {
            holder.getView(R.id.tv_location).setVisibility(View.GONE);
        }
        //仅发布中有这个状态
        if (!TextUtils.isEmpty(data.posStateName) && mType == 0) {
            holder.getView(R.id.company_position_statistics_item_state).setVisibility(View.VISIBLE);
            holder.setText(R.id.company_position_statistics_item_state, data.posStateName);
        }else {
            holder.getView(R.id.company_position_statistics_item_state).setVisibility(View.GONE);
        }
    }


}
