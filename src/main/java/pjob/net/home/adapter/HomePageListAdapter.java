/*
 * Fills one row of the home page post list from a SearchResultBean. Salary is written first and
 * then read back from its TextView to decide on a currency prefix; location, work years and degree
 * each have their own view, hidden when the label is missing; post date, name and company are set
 * last.
 */
package pjob.net.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;
import pjob.net.search.model.SearchBean;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.utils.ViewHolder;

/**
 * 首页岗位列表adapter
 */

public class HomePageListAdapter extends CommonAdapter<SearchBean.SearchResultBean> {

    public HomePageListAdapter(Context context, int layoutId, List<SearchBean.SearchResultBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder viewHolder, SearchBean.SearchResultBean data) {
        // A missing salary or one equal to no_condition2 after trimming both show the negotiable
        // string; any other label is shown untrimmed.
        if (!Util.StringisNull(data.getSalaryLabel())) {
            if (UIUtils.getString(R.string.no_condition2).equals(data.getSalaryLabel().trim())) {
                viewHolder.setText(R.id.tv_post_salary, UIUtils.getString(R.string.negotiable));
            } else {
                viewHolder.setText(R.id.tv_post_salary, data.getSalaryLabel());
            }
        } else {
            viewHolder.setText(R.id.tv_post_salary, UIUtils.getString(R.string.negotiable));
        }
        // Reading back the view makes the prefix test see whichever text was just written; only
        // text exactly equal to the literal 面议 skips the sign, so a label of 8k-10k is shown as
        // ￥8k-10k.
        String salary = ((TextView) viewHolder.getView(R.id.tv_post_salary)).getText().toString();
        if (!"面议".equals(salary)) {
            viewHolder.setText(R.id.tv_post_salary, "￥" + salary);
        }

        // Each of the three label views gets VISIBLE or GONE in both branches, so a row never
        // keeps the visibility left from an earlier item; a label matching no_condition2 is
        // swapped for the specific unlimited string.
        if (!Util.StringisNull(data.getJobLocationLabel())) {
            viewHolder.getView(R.id.tv_post_city).setVisibility(View.VISIBLE);
            if (UIUtils.getString(R.string.no_condition2).equals(data.getJobLocationLabel().trim())) {
                viewHolder.setText(R.id.tv_post_city, UIUtils.getString(R.string.job_location_unlimit));
            } else {
                viewHolder.setText(R.id.tv_post_city, data.getJobLocationLabel());
            }
        } else {
            viewHolder.getView(R.id.tv_post_city).setVisibility(View.GONE);
        }
        if (!Util.StringisNull(data.getReqWorkyearLabel())) {
            viewHolder.getView(R.id.tv_post_workyear).setVisibility(View.VISIBLE);
            if (UIUtils.getString(R.string.no_condition2).equals(data.getReqWorkyearLabel().trim())) {
                viewHolder.setText(R.id.tv_post_workyear, UIUtils.getString(R.string.exp_unlimit));
            } else {
                viewHolder.setText(R.id.tv_post_workyear, data.getReqWorkyearLabel());
            }
        } else {
            viewHolder.getView(R.id.tv_post_workyear).setVisibility(View.GONE);
        }

        if (!Util.StringisNull(data.getDegreeLabel())) {
            viewHolder.getView(R.id.tv_post_degree).setVisibility(View.VISIBLE);
            if (UIUtils.getString(R.string.no_condition2).equals(data.getDegreeLabel().trim())) {
                viewHolder.setText(R.id.tv_post_degree, UIUtils.getString(R.string.degree_unlimit));
            } else {
                viewHolder.setText(R.id.tv_post_degree, data.getDegreeLabel());
            }
        } else {
            viewHolder.getView(R.id.tv_post_degree).setVisibility(View.GONE);
        }
        if (!Util.StringisNull(data.getPostDateLable())) {
            // The post date label is formatted with yyyy-MM-dd by Util.timeStampToDate; an empty
            // label leaves the time view unwritten.
            viewHolder.setText(R.id.tv_post_time, Util.timeStampToDate(data.getPostDateLable(), "yyyy-MM-dd"));
        }
        viewHolder.setText(R.id.tv_post_name, data.getPosName());
        viewHolder.setText(R.id.tv_company_name, data.getMemName());
    }
}
