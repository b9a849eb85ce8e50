/*
 * Fills one search-result row from a SearchResultBean: salary, location, required work years,
 * degree, update date, position name and company name. A label equal to the no_condition2 string
 * is swapped for a readable "unlimited" or "negotiable" string. An empty location, work-year or
 * degree label hides its view, while an empty salary label falls back to the negotiable string.
 */
package pjob.net.search.adapter;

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

public class SearchResultListAdapter extends CommonAdapter<SearchBean.SearchResultBean> {
    public SearchResultListAdapter(Context context, int layoutId, List<SearchBean.SearchResultBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder viewHolder, SearchBean.SearchResultBean data) {
        if (!Util.StringisNull(data.getSalaryLabel())) {
            if (UIUtils.getString(R.string.no_condition2).equals(data.getSalaryLabel().trim())) {
                viewHolder.setText(R.id.tv_post_salary, UIUtils.getString(R.string.negotiable));

            } else {
                viewHolder.setText(R.id.tv_post_salary, data.getSalaryLabel());

            }
        } else {
            viewHolder.setText(R.id.tv_post_salary, UIUtils.getString(R.string.negotiable));
        }

        // The salary is read back from the view so that the prefix check sees the final text from
        // whichever branch set it.
        String salary = ((TextView) viewHolder.getView(R.id.tv_post_salary)).getText().toString();

        // The ￥ sign is prefixed unless the shown text equals the literal 面议.
        if (!"面议".equals(salary)) {
            viewHolder.setText(R.id.tv_post_salary, "￥" + salary);
        }


        // Visibility is set in both branches so that reused rows do not keep an earlier item's
        // state.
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

        // The label is treated as a timestamp and shown as yyyy-MM-dd; when it is empty,
        // tv_post_time is not touched.
        if (!Util.StringisNull(data.getUpdateDateLabel())) {
            viewHolder.setText(R.id.tv_post_time, Util.timeStampToDate(data.getUpdateDateLabel(), "yyyy-MM-dd"));
        }

        viewHolder.setText(R.id.tv_post_name, data.getPosName());
        viewHolder.setText(R.id.tv_company_name, data.getMemName());

    }
}
