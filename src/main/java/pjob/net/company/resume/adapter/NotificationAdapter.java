/*
 * Shows notification rows, each with a title, a creation time and an image. On every bind a new
 * ratio layout is built around a fresh ImageView, and the image is loaded from the model's url.
 * That layout replaces whatever the row's picture container held before.
 */
package pjob.net.company.resume.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import pjob.net.R;
import pjob.net.company.resume.model.CompanyMsgModel;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.UIUtils;
import pjob.net.view.AdapterRatioLayout;

public class NotificationAdapter extends CommonAdapter<CompanyMsgModel> {

    public NotificationAdapter(Context context, int layoutId, List<CompanyMsgModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CompanyMsgModel data, int position) {
        // A new AdapterRatioLayout is built on each bind with picture ratio 2.4 and relative value
        // 0, and it wraps a stretched ImageView.
        final AdapterRatioLayout rl = new AdapterRatioLayout(mContext);
        rl.setPicRatio(2.4f);
        rl.setRelative(0);
        final ImageView iv = new ImageView(UIUtils.getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        rl.addView(iv);   //将iv添加到rl上
        // notification_empty is passed as the drawable to use for this url.
        ImgLoader.getInstance().displayImg(data.url, iv, R.drawable.notification_empty);
        final FrameLayout flPicContainer = holder.getView(R.id.layout_pic_container);
        // The container is cleared before adding. Without this, a recycled row would stack a new
        // image layout on top of earlier ones.
        flPicContainer.removeAllViews();

        flPicContainer.addView(rl);
        holder.setText(R.id.company_position_notification_title, data.title);
        holder.setText(R.id.company_position_notification_time, data.createTime);
    }
}
