/*
 * Binds a ReadMyBean row: the member name, an operate date shown as month-day, and text colors
 * chosen by read state.
 */
package pjob.net.message.adapter;

import android.content.Context;

import java.util.List;

import pjob.net.R;
import pjob.net.message.model.ReadMyListBean;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.utils.ViewHolder;

/**
 *   我的约面列表
 */

public class ReafMyAdapter extends CommonAdapter<ReadMyListBean.ReadMyBean> {
    private int selectId = -1 ;
    public ReafMyAdapter(List<ReadMyListBean.ReadMyBean> datas, Context context, int layoutId) {
        super(context, layoutId, datas);

    }
    public void setSelectId(int position){
        selectId = position;
    }

    @Override
    public void convert(ViewHolder viewHolder, ReadMyListBean.ReadMyBean data) {
        viewHolder.setText(R.id.tv_companyname, data.getMemName());
        // The date is formatted as MM-dd, so unlike the audition list no year is shown; when the
        // check fails, tv_updatetime is not set.
        if (!(Util.StringisNull(data.getOperateDate()))){
            viewHolder.setText(R.id.tv_updatetime,Util.timeStampToDate(data.getOperateDate(),"MM-dd"));
        }

        //0是未读  1是已读
        if (data.getUnread() == 1){
            // An unread value of 1 means read: the company name, tv_lookedu and the date all turn
            // grey.
            viewHolder.setTextColor(R.id.tv_companyname,UIUtils.getColor(R.color.text_gray_99));
            viewHolder.setTextColor(R.id.tv_lookedu,UIUtils.getColor(R.color.text_gray_99));
            viewHolder.setTextColor(R.id.tv_updatetime, UIUtils.getColor(R.color.text_gray_99));
        }else{
            // Any other unread value highlights the company name and turns the other two black.
            // tv_lookedu is only recolored here; convert never sets its text.
            viewHolder.setTextColor(R.id.tv_companyname,UIUtils.getColor(R.color.new_topic_color));
            viewHolder.setTextColor(R.id.tv_lookedu, UIUtils.getColor(R.color.text_black_33));
            viewHolder.setTextColor(R.id.tv_updatetime, UIUtils.getColor(R.color.text_black_33));
        }
    }


}
