/*
 * Binds one applied-job item to a list row: post name, salary and company, then a two-step
 * progress strip driven by the application status. The row is styled as live only when the
 * end-valid date has not passed and the post state is "2". Otherwise every text, icon and line
 * goes grey and the expired label is shown. Status 0 hides the strip, status 1 lights only the
 * first step, and status 2 or higher lights both steps and shows a second time.
 */
package pjob.net.my.setting;

import android.content.Context;
import android.view.View;

import java.util.List;

import pjob.net.R;
import pjob.net.my.setting.model.ad;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.utils.ViewHolder;

/**
 * 我的申请
 */
public class ApplyPostAdapter extends CommonAdapter<ad.DataBean> {

    /**
     * Arguments arrive as (datas, context, layoutId) and are passed to the CommonAdapter
     * constructor in its (context, layoutId, datas) order.
     */
    public ApplyPostAdapter(List<ad.DataBean> datas, Context context, int layoutId) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder viewHolder, final ad.DataBean data) {
        viewHolder.setText(R.id.tv_post, data.getPosName());
        // When Util.StringisNull judges the salary name empty, the negotiable string resource is
        // shown instead of the raw value.
        if (!Util.StringisNull(data.getSalaryName())) {
            viewHolder.setText(R.id.tv_salary, data.getSalaryName());
        } else {
            viewHolder.setText(R.id.tv_salary, UIUtils.getString(R.string.negotiable));
        }
        viewHolder.setText(R.id.tv_companyname, data.getMemName());
        //判断职位是否过期数据
        Long time = data.getEndValidDate() - System.currentTimeMillis();


        // time is the milliseconds left before the end-valid date. For example, an end date 5000
        // ms ahead gives 5000, so with posState "2" the row is live. With posState "3", or with an
        // end date 1 ms in the past, the row goes to the grey branch below.
        if (time >= 0 && "2".equals(data.getPosState())) {
            viewHolder.getView(R.id.tv_oldtime).setVisibility(View.GONE);
            // Status is compared as text by concatenating it with an empty string, so only a
            // status whose string form is exactly "0" matches. The three status checks are
            // separate ifs rather than else-ifs, but 0, 1 and 2-or-more never overlap, so at most
            // one runs.
            if ("0".equals("" + data.getApplyTradeInfo().getStatus())) {
                viewHolder.getView(R.id.ll_status).setVisibility(View.GONE);
                viewHolder.getView(R.id.ll_status).setVisibility(View.GONE);
                viewHolder.setTextColorRes(R.id.tv_post, R.color.text_black_33);
                viewHolder.setTextColorRes(R.id.tv_salary, R.color.new_topic_color);
                viewHolder.setTextColorRes(R.id.tv_companyname, R.color.text_gray_99);
            }
            // Status 1 shows only the apply time and hides the second time view. The connecting
            // line and second status label use the new_topic_color_50 variant rather than the full
            // colour used at status 2 or higher.
            if ("1".equals("" + data.getApplyTradeInfo().getStatus())) {
                viewHolder.getView(R.id.ll_status).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.item_apply_tv_time1, Util.timeStampToDate(String.valueOf(data.getApplyTradeInfo().getApplyDate()), "yyyy-MM-dd HH:mm"));
                viewHolder.getView(R.id.item_apply_tv_time2).setVisibility(View.GONE);
                //已申请，状态改为简历等待被查看
                viewHolder.setText(R.id.item_apply_tv_status2,"简历等待被查看");
                viewHolder.setTextColorRes(R.id.tv_post, R.color.text_black_33);
                viewHolder.setTextColorRes(R.id.tv_salary, R.color.new_topic_color);
                viewHolder.setTextColorRes(R.id.tv_companyname, R.color.text_gray_99);
                //第一个绿色打勾的圆设置为亮，第二个没亮的圆
                viewHolder.setImageResource(R.id.item_apply_iv1, R.drawable.circle_check);
                viewHolder.setImageResource(R.id.item_apply_iv2, R.drawable.circle_uncheck);
                //时间，状态都改为暗绿色，连接线改为亮线
                viewHolder.setTextColorRes(R.id.item_apply_tv_time1, R.color.new_topic_color);
                viewHolder.setTextColorRes(R.id.item_apply_tv_time2, R.color.new_topic_color);
                viewHolder.setBackgroundRes(R.id.item_apply_iv_line, R.color.new_topic_color_50);
                viewHolder.setTextColorRes(R.id.item_apply_tv_status2, R.color.new_topic_color_50);
                viewHolder.setTextColorRes(R.id.item_apply_tv_status1, R.color.new_topic_color);
            }
            // This check is numeric, so any status of 2 or more (for example 3) is treated as
            // viewed. Both circles are checked, and the line and all texts use the full
            // new_topic_color.
            if (data.getApplyTradeInfo().getStatus() >= 2) {
                viewHolder.getView(R.id.ll_status).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.item_apply_tv_time1, Util.timeStampToDate(String.valueOf(data.getApplyTradeInfo().getApplyDate()), "yyyy-MM-dd HH:mm"));

                viewHolder.setText(R.id.item_apply_tv_status2,"简历被查看");
                viewHolder.getView(R.id.item_apply_tv_time2).setVisibility(View.VISIBLE);
                // The view date is used when it is neither empty nor null. The empty check comes
                // first, but "".equals(null) is false, so a null view date still fails the second
                // test and falls back to the invite date.
                if (!"".equals(data.getApplyTradeInfo().getViewDate()) && data.getApplyTradeInfo().getViewDate() != null) {
                    viewHolder.setText(R.id.item_apply_tv_time2, Util.timeStampToDate(String.valueOf(data.getApplyTradeInfo().getViewDate()), "yyyy-MM-dd HH:mm"));
                } else {
                    viewHolder.setText(R.id.item_apply_tv_time2, Util.timeStampToDate(String.valueOf(data.getApplyTradeInfo().getInviteDate()), "yyyy-MM-dd HH:mm"));
                }
                viewHolder.setTextColorRes(R.id.tv_post, R.color.text_black_33);
                viewHolder.setTextColorRes(R.id.tv_salary, R.color.new_topic_color);
                viewHolder.setTextColorRes(R.id.tv_companyname, R.color.text_gray_99);
                //第一个第二个都是绿色打勾的圆
                viewHolder.setImageResource(R.id.item_apply_iv1, R.drawable.circle_check);
                viewHolder.setImageResource(R.id.item_apply_iv2, R.drawable.circle_check);
                //时间，状态都改为暗绿色，连接线改为亮线
                viewHolder.setTextColorRes(R.id.item_apply_tv_time1, R.color.new_topic_color);
                viewHolder.setTextColorRes(R.id.item_apply_tv_time2, R.color.new_topic_color);
                viewHolder.setBackgroundRes(R.id.item_apply_iv_line, R.color.new_topic_color);
                viewHolder.setTextColorRes(R.id.item_apply_tv_status2, R.color.new_topic_color);
                viewHolder.setTextColorRes(R.id.item_apply_tv_status1, R.color.new_topic_color);
            }

        } else {
            // Grey branch: it is reached when the end date has passed or posState is anything
            // other than "2". tv_oldtime becomes visible, and the three header texts turn
            // text_gray_99 in every status case below.
            viewHolder.getView(R.id.tv_oldtime).setVisibility(View.VISIBLE);
            if ("0".equals("" + data.getApplyTradeInfo().getStatus())) {
                viewHolder.getView(R.id.ll_status).setVisibility(View.GONE);
                viewHolder.setTextColorRes(R.id.tv_post, R.color.text_gray_99);
                viewHolder.setTextColorRes(R.id.tv_salary, R.color.text_gray_99);
                viewHolder.setTextColorRes(R.id.tv_companyname, R.color.text_gray_99);
            }
            if ("1".equals("" + data.getApplyTradeInfo().getStatus())) {
                viewHolder.getView(R.id.ll_status).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.item_apply_tv_time1, Util.timeStampToDate(String.valueOf(data.getApplyTradeInfo().getApplyDate()), "yyyy-MM-dd  HH:mm"));
                viewHolder.getView(R.id.item_apply_tv_time2).setVisibility(View.GONE);
                //已申请，状态改为简历等待被查看
                viewHolder.setText(R.id.item_apply_tv_status2, "简历等待被查看");
                viewHolder.setTextColorRes(R.id.tv_post, R.color.text_gray_99);
                viewHolder.setTextColorRes(R.id.tv_salary, R.color.text_gray_99);
                viewHolder.setTextColorRes(R.id.tv_companyname, R.color.text_gray_99);
                //过期职位：第一个灰色打勾的圆，第二个灰色未打勾的圆
                viewHolder.setImageResource(R.id.item_apply_iv1, R.drawable.circle_check_gray);
                viewHolder.setImageResource(R.id.item_apply_iv2, R.drawable.circle_uncheck_gray_);
                //时间，状态，连接线都改为灰色
                viewHolder.setTextColorRes(R.id.item_apply_tv_time1, R.color.text_gray_99);
                viewHolder.setTextColorRes(R.id.item_apply_tv_time2, R.color.text_gray_99);
                // The line is painted text_gray_cc while the labels use text_gray_99, so in the
                // expired state the line keeps a different grey from the text.
                viewHolder.setBackgroundRes(R.id.item_apply_iv_line, R.color.text_gray_cc);
                viewHolder.setTextColorRes(R.id.item_apply_tv_status2, R.color.text_gray_99);
                viewHolder.setTextColorRes(R.id.item_apply_tv_status1, R.color.text_gray_99);
            }
            // Like the active branch, this formats the view date when present, falling back to the
            // invite date.
            if (data.getApplyTradeInfo().getStatus() >= 2) {
                viewHolder.getView(R.id.ll_status).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.item_apply_tv_time1, Util.timeStampToDate(String.valueOf(data.getApplyTradeInfo().getApplyDate()), "yyyy-MM-dd HH:mm"));
                viewHolder.setText(R.id.item_apply_tv_status2, "简历被查看");
                viewHolder.getView(R.id.item_apply_tv_time2).setVisibility(View.VISIBLE);
                if (!"".equals(data.getApplyTradeInfo().getViewDate()) && data.getApplyTradeInfo().getViewDate() != null) {
                    viewHolder.setText(R.id.item_apply_tv_time2, Util.timeStampToDate(String.valueOf(data.getApplyTradeInfo().getViewDate()), "yyyy-MM-dd HH:mm"));
                } else {
                    viewHolder.setText(R.id.item_apply_tv_time2, Util.timeStampToDate(String.valueOf(data.getApplyTradeInfo().getInviteDate()), "yyyy-MM-dd HH:mm"));
                }
                viewHolder.setTextColorRes(R.id.tv_post, R.color.text_gray_99);
                viewHolder.setTextColorRes(R.id.tv_salary, R.color.text_gray_99);
                viewHolder.setTextColorRes(R.id.tv_companyname, R.color.text_gray_99);

                //过期职位：第一个第二个都是灰色打勾的圆
                viewHolder.setImageResource(R.id.item_apply_iv1, R.drawable.circle_check_gray);
                // Both steps get circle_check_gray, which is the grey counterpart of the two
                // checked circles in the live status-2 case.
                viewHolder.setImageResource(R.id.item_apply_iv2, R.drawable.circle_check_gray);
                //时间，状态，连接线都改为灰色
                viewHolder.setTextColorRes(R.id.item_apply_tv_time1, R.color.text_gray_99);
                viewHolder.setTextColorRes(R.id.item_apply_tv_time2, R.color.text_gray_99);
                viewHolder.setBackgroundRes(R.id.item_apply_iv_line, R.color.text_gray_cc);
                viewHolder.setTextColorRes(R.id.item_apply_tv_status2, R.color.text_gray_99);
                viewHolder.setTextColorRes(R.id.item_apply_tv_status1, R.color.text_gray_99);
            }
        }
    }


}
