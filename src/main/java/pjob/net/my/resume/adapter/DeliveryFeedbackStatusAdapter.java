/*
 * Binds each ApplyStatusBean to one row of a vertical timeline of application status steps. The
 * CommonAdapter base calls convert once per row and keeps the list in mDatas. The first row gets
 * the selected marker and later rows get a gray circle. The row at the end of the list drops its
 * trailing line, so the timeline stops there.
 */
package pjob.net.my.resume.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import pjob.net.R;
import pjob.net.my.resume.model.ApplyStatusBean;
import pjob.net.utils.UIUtils;
import pjob.net.view.TimeLineView;

/**
 * @des 投递反馈-投递状态适配器
 */
public class DeliveryFeedbackStatusAdapter extends CommonAdapter<ApplyStatusBean> {

    public DeliveryFeedbackStatusAdapter(Context context, int layoutId, List<ApplyStatusBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ApplyStatusBean applyStatusBean, int position) {
        holder.setText(R.id.tv_title, applyStatusBean.getTitle());
        holder.setText(R.id.tv_date, applyStatusBean.getDateLabel());
        View view = holder.getView(R.id.tv_content);
        TimeLineView timelineView = holder.getView(R.id.timeLineView);
        // Rows without content set the content view to GONE, so no blank space is left under the
        // title.
        if (!TextUtils.isEmpty(applyStatusBean.getContent())){
            holder.setText(R.id.tv_content, applyStatusBean.getContent());
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // Example with three rows: position 0 gets the selected marker, positions 1 and 2 get the
        // gray circle, and only position 2 clears its end line.
        if (position != 0){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_cicle_gray_color);
            timelineView.setTimeLineMarker(drawable);
            timelineView.setTimeLineMarkerSize(UIUtils.dip2Px(14));
            if (position == mDatas.size() - 1) {
                timelineView.setEndLine(null);
            }
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.package_selected);
            timelineView.setTimeLineMarker(drawable);
            timelineView.setTimeLineMarkerSize(UIUtils.dip2Px(14));
            // A one-row list is both first and last, so this branch has to clear the end line
            // itself; the other branch never runs for it.
            if (mDatas.size() == 1) {
                timelineView.setEndLine(null);
            }

        }

    }
}
