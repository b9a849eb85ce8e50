/*
 * Binds a saved-job row and forwards its button clicks to a listener. convert builds a summary
 * line from the location, experience and degree requirements, replacing any value equal to the
 * no_condition2 string with an "unlimited" string. The salary falls back to the negotiable text.
 * Whether the end-valid date has passed decides the row colours and which action bar is visible.
 * The click handlers call the OclickInterface given through setOclickInterface, so it must be set
 * before any row is clicked.
 */
package pjob.net.my.setting.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import pjob.net.R;
import pjob.net.my.setting.model.CollectPostListBean;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.utils.ViewHolder;

public class CollectPostAdapter extends CommonAdapter<CollectPostListBean.CollectPostBean> {


    /**
     * Stays null until setOclickInterface is called; every click handler below dereferences it
     * without a check.
     */
    private OclickInterface mOclickInterface;

    public CollectPostAdapter(List<CollectPostListBean.CollectPostBean> datas, Context context, int layoutId) {
        super(context, layoutId, datas);
    }


    @Override
    public void convert(ViewHolder viewHolder, final CollectPostListBean.CollectPostBean data) {


        // Summary pieces are separated by two spaces, and the degree is appended last with no
        // trailing space. For example, location "A", years "B" and a degree equal to no_condition2
        // give "A  B  " followed by the degree_unlimit string.
        StringBuffer str = new StringBuffer();

        if (!Util.StringisNull(data.getReqLocationName())) {
            // The value is trimmed before comparison, so a padded no_condition2 still maps to the
            // unlimited text. The appended value is trimmed as well.
            if (UIUtils.getString(R.string.no_condition2).equals(data.getReqLocationName().trim())) {
                str.append(UIUtils.getString(R.string.job_location_unlimit) + "  ");
            } else {
                str.append(data.getReqLocationName().trim() + "  ");
            }
        }
        if (!Util.StringisNull(data.getReqWorkYearName())) {
            if (UIUtils.getString(R.string.no_condition2).equals(data.getReqWorkYearName().trim())) {
                str.append(UIUtils.getString(R.string.exp_unlimit) + "  ");
            } else {
                str.append(data.getReqWorkYearName().trim() + "  ");
            }
        }

        if (!Util.StringisNull(data.getReqDegreeName())) {
            if (UIUtils.getString(R.string.no_condition2).equals(data.getReqDegreeName().trim())) {
                str.append(UIUtils.getString(R.string.degree_unlimit));
            } else {
                str.append(data.getReqDegreeName().trim());
            }
        }


        viewHolder.setText(R.id.tv_post, data.getPosName());


        // Both an empty salary and a salary equal to no_condition2 show the negotiable text. Any
        // other salary is shown untrimmed.
        if (!Util.StringisNull(data.getSalaryName())) {

            if (UIUtils.getString(R.string.no_condition2).equals(data.getSalaryName().trim())) {
                viewHolder.setText(R.id.tv_salary, UIUtils.getString(R.string.negotiable));
            } else {
                viewHolder.setText(R.id.tv_salary, data.getSalaryName());
            }
        } else {
            viewHolder.setText(R.id.tv_salary, UIUtils.getString(R.string.negotiable));
        }


        // The operate date is turned into a string before the empty check and is formatted as a
        // day only. If the check fails, tv_updatetime is left untouched.
        if (!Util.StringisNull(String.valueOf(data.getOperateDate()))) {
            viewHolder.setText(R.id.tv_updatetime, Util.timeStampToDate(String.valueOf(data.getOperateDate()), "yyyy-MM-dd"));
        }

        viewHolder.setText(R.id.tv_companyname, data.getMemName());

        // The summary view is hidden whenever none of the three requirement parts added anything.
        if (!Util.StringisNull(str.toString())) {

            viewHolder.getView(R.id.tv_other_msg).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_other_msg, str.toString());
        } else {
            viewHolder.getView(R.id.tv_other_msg).setVisibility(View.GONE);

        }

        // Expiry here depends on the end-valid date alone, with no post-state check. An end date 1
        // ms in the past gives -1, which selects the hes_item_sel background, shows the cancel bar
        // and hides the deliver bar.
        Long time = data.getEndValidDate() - System.currentTimeMillis();
        if (time < 0) {
            viewHolder.getView(R.id.ll_collectpost_item).setBackgroundColor(UIUtils.getColor(R.color.hes_item_sel));
            viewHolder.setTextColor(R.id.tv_post, UIUtils.getColor(R.color.text_gray_99));
            viewHolder.setTextColor(R.id.tv_companyname, UIUtils.getColor(R.color.text_gray_99));
            viewHolder.setTextColor(R.id.tv_salary, UIUtils.getColor(R.color.text_gray_99));
            viewHolder.getView(R.id.tv_oldtime).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.ll_cancelcollect).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.ll_collect_deliver).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.ll_collectpost_item).setBackgroundColor(UIUtils.getColor(R.color.white));
            viewHolder.setTextColor(R.id.tv_post, UIUtils.getColor(R.color.text_black_33));
            viewHolder.setTextColor(R.id.tv_companyname, UIUtils.getColor(R.color.text_black_33));
            viewHolder.setTextColor(R.id.tv_salary, UIUtils.getColor(R.color.new_topic_color));
            viewHolder.getView(R.id.tv_oldtime).setVisibility(View.GONE);
            viewHolder.getView(R.id.ll_cancelcollect).setVisibility(View.GONE);
            viewHolder.getView(R.id.ll_collect_deliver).setVisibility(View.VISIBLE);
        }

        // Two separate views, tv_cancelcollect and ll_cancel_collect, both trigger the cancel
        // callback. Each handler captures the bean bound in this call.
        viewHolder.getView(R.id.tv_cancelcollect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOclickInterface.cancelCollectOclick(data);
            }
        });

        viewHolder.getView(R.id.ll_cancel_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOclickInterface.cancelCollectOclick(data);
            }
        });

        viewHolder.getView(R.id.ll_deliver_resume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOclickInterface.deliverResumeOclick(data);
            }
        });

    }


    /**
     * Replaces any previous listener; the handlers read the field when clicked, so rows bound
     * earlier use the new listener.
     */
    public void setOclickInterface(OclickInterface mOclickInterface) {

        this.mOclickInterface = mOclickInterface;
    }

    /**
     * Callbacks receive the bean of the row whose view was clicked.
     */
    public interface OclickInterface {

        void cancelCollectOclick(CollectPostListBean.CollectPostBean data);

        void deliverResumeOclick(CollectPostListBean.CollectPostBean data);
    }


}
