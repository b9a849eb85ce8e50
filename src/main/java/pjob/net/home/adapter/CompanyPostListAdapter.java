/*
 * Fills one row of a company's post list from a CompanyPostBean: salary, post name, company name,
 * update date and a combined line of location, required work years and degree. Each text field is
 * compared, trimmed, against the no_condition2 string and replaced by a specific unlimited or
 * negotiable string when it matches.
 */
package pjob.net.home.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import pjob.net.R;
import pjob.net.home.model.CompanyPostListBean;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.utils.ViewHolder;

/**
 * 公司岗位列表adapter
 */

public class CompanyPostListAdapter extends CommonAdapter<CompanyPostListBean.CompanyPostBean> {

    public CompanyPostListAdapter(Context context, int layoutId, List<CompanyPostListBean.CompanyPostBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder viewHolder, CompanyPostListBean.CompanyPostBean data) {
        // Collects location, work years and degree into one line, each trimmed and followed by two
        // spaces except degree, which ends the line; for example, location Shanghai, work years
        // equal to no_condition2 and degree Bachelor give Shanghai, two spaces, the exp_unlimit
        // text, two spaces, Bachelor.
        StringBuffer otherMsg = new StringBuffer();
        if (!Util.StringisNull(data.getJobLocationName())) {
            if (UIUtils.getString(R.string.no_condition2).equals(data.getJobLocationName().trim())) {
                otherMsg.append(UIUtils.getString(R.string.job_location_unlimit) + "  ");
            } else {
                otherMsg.append(data.getJobLocationName().trim() + "  ");
            }
        }
        if (!Util.StringisNull(data.getReqWorkyearName())) {
            if (UIUtils.getString(R.string.no_condition2).equals(data.getReqWorkyearName().trim())) {
                otherMsg.append(UIUtils.getString(R.string.exp_unlimit) + "  ");
            } else {
                otherMsg.append(data.getReqWorkyearName().trim() + "  ");
            }
        }
        if (!Util.StringisNull(data.getReqDegreeName())) {
            if (UIUtils.getString(R.string.no_condition2).equals(data.getReqDegreeName().trim())) {
                otherMsg.append(UIUtils.getString(R.string.degree_unlimit));
            } else {
                otherMsg.append(data.getReqDegreeName().trim());
            }
        }
        if (!Util.StringisNull(data.getUpdateDate())) {
            // The update date goes through Util.timeStampToDate with the yyyy-MM-dd pattern; when
            // it is empty the time view is not written.
            viewHolder.setText(R.id.tv_post_time, Util.timeStampToDate(data.getUpdateDate(), "yyyy-MM-dd"));
        }
        // Salary falls back to the negotiable string both when missing and when equal to
        // no_condition2; otherwise the untrimmed value is shown.
        if (!Util.StringisNull(data.getSalaryName())) {
            if (UIUtils.getString(R.string.no_condition2).equals(data.getSalaryName().trim())) {
                viewHolder.setText(R.id.tv_post_salary, UIUtils.getString(R.string.negotiable));
            } else {
                viewHolder.setText(R.id.tv_post_salary, data.getSalaryName());
            }
        } else {
            viewHolder.setText(R.id.tv_post_salary, UIUtils.getString(R.string.negotiable));
        }
        viewHolder.setText(R.id.tv_post_name, data.getPosName());
        viewHolder.setText(R.id.tv_company_name, data.getMemName());
        // The summary view is hidden when no part was appended and shown again otherwise, so its
        // visibility follows each item.
        if (!Util.StringisNull(otherMsg.toString())) {
            viewHolder.getView(R.id.tv_other_msg).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_other_msg, otherMsg.toString());
        } else {
            viewHolder.getView(R.id.tv_other_msg).setVisibility(View.GONE);
        }

    }
}
