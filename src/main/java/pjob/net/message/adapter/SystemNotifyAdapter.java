/*
 * Binds a SystemNotifyBean row: a date with year, month, day, hour and minute, a title, and an
 * image block built fresh on each bind. The image sits in a RoundImageView wrapped by an
 * AdapterRatioLayout, which replaces whatever layout_pic_container held before.
 */
package pjob.net.message.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import pjob.net.R;
import pjob.net.message.model.SystemNotifyListBean;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.utils.ViewHolder;
import pjob.net.view.AdapterRatioLayout;
import pjob.net.view.RoundImageView;

public class SystemNotifyAdapter extends CommonAdapter<SystemNotifyListBean.SystemNotifyBean> {

    public SystemNotifyAdapter(Context context, int layoutId, List<SystemNotifyListBean.SystemNotifyBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder viewHolder, SystemNotifyListBean.SystemNotifyBean data) {
        // Both the check and the formatter receive the String.valueOf text of createDate; when the
        // check fails, tv_date is not set.
        if (!(Util.StringisNull(String.valueOf(data.getCreateDate())))){
            viewHolder.setText(R.id.tv_date, Util.timeStampToDate(String.valueOf(data.getCreateDate()), "yyyy年MM月dd日 HH:mm"));
        }
        viewHolder.setText(R.id.tv_title,data.getTitle());


        //动态添加图片快
        AdapterRatioLayout rl = new AdapterRatioLayout(mContext);
        rl.setPicRatio(2.4f); // 设置图片未加载之前的占位图
        rl.setRelative(0);
        // The image view is built from UIUtils' context, while its ratio wrapper uses the
        // adapter's mContext. ImgLoader receives imgPath, this view and icon_system.
        RoundImageView iv = new RoundImageView(UIUtils.getContext());
        ImgLoader.getInstance().displayImg(data.getImgPath(), iv, R.drawable.icon_system);
        iv.setType(1); // 设置为圆形头像
        //屏幕宽，减去两边各10dp的边距
        int width = UIUtils.getResources().getDisplayMetrics().widthPixels;
        // Width is the screen width in pixels less 10dp on each side. On a 1080 px screen where
        // dip2Px(10) gives 30, this is 1080 - 30 - 30 = 1020.
        width = width - UIUtils.dip2Px(10) - UIUtils.dip2Px(10);
        // 布局参数需要从图片占位区域设计----AdapterRatioLayout的父容器：FrameLayout
        //高度wrap_content,宽度设置为屏幕宽，高度设置无效(因为AdapterRatioLayout要做宽高比处理)
        LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A new image block is added on every bind and the container is cleared first, so a
        // recycled row shows only the image of its current item.
        rl.addView(iv);
        // 图片容器FrameLayout -- 通过ViewHolder
        FrameLayout picContainer = viewHolder.getView(R.id.layout_pic_container);
        picContainer.removeAllViews();
        // 添加到布局
        picContainer.addView(rl, parmas);
    }
}
