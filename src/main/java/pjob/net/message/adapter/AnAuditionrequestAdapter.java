/*
 * Binds one AnAuditionRequestBean to a list row. It fills the position name, the operate date and
 * the member name, shows the tv_anaudition marker only when the member name passes
 * Util.StringisNull, and colors the three text views by read state.
 */
package pjob.net.message.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import pjob.net.R;
import pjob.net.message.model.AnAuditionRequestListBean;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.utils.ViewHolder;

public class AnAuditionrequestAdapter  extends CommonAdapter<AnAuditionRequestListBean.AnAuditionRequestBean> {


    public AnAuditionrequestAdapter(Context context, int layoutId, List<AnAuditionRequestListBean.AnAuditionRequestBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder viewHolder, AnAuditionRequestListBean.AnAuditionRequestBean data) {

        viewHolder.setText(R.id.tv_postname ,data.getPosName());
        // Both the check and the formatter receive the String.valueOf text of operateDate, shown
        // as year-month-day; when the check fails, tv_updatetime is not set.
        if (!(Util.StringisNull(String.valueOf(data.getOperateDate())))){
            viewHolder.setText(R.id.tv_updatetime,Util.timeStampToDate(String.valueOf(data.getOperateDate()),"yyyy-MM-dd"));
        }
        viewHolder.setText(R.id.tv_companyname, data.getMemName());
        // The marker follows the same member name that was just written to tv_companyname, so the
        // marker and the name are decided by one value.
        if (!(Util.StringisNull(data.getMemName()))){
            viewHolder.getView(R.id.tv_anaudition).setVisibility(View.VISIBLE);
        }else{
            viewHolder.getView(R.id.tv_anaudition).setVisibility(View.GONE);
        }
        //0是未读  1是已读
        if (data.getUnread() == 1){
            // An unread value of 1 means the item has been read, and all three texts turn grey.
            viewHolder.setTextColor(R.id.tv_postname,UIUtils.getColor(R.color.text_gray_99));
            viewHolder.setTextColor(R.id.tv_updatetime, UIUtils.getColor(R.color.text_gray_99));
            viewHolder.setTextColor(R.id.tv_companyname, UIUtils.getColor(R.color.text_gray_99));
        }else{
            // Any value other than 1 lands here, not only 0: the title gets new_topic_color and
            // the date and company name turn black. Both branches set every color, so none is left
            // over from an earlier bind of the same view.
            viewHolder.setTextColor(R.id.tv_postname,UIUtils.getColor(R.color.new_topic_color));
            viewHolder.setTextColor(R.id.tv_updatetime, UIUtils.getColor(R.color.text_black_33));
            viewHolder.setTextColor(R.id.tv_companyname, UIUtils.getColor(R.color.text_black_33));

        }

    }
}
