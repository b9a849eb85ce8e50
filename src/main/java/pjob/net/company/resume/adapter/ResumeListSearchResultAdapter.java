/*
 * Fills search result rows from SearchResumeModel. Salary, work years and location are packed into
 * one " | "-separated line in tv_item_salary, and resumeFlag is turned into a status badge. Blank
 * parts are left out of the line, and zero or no_condition2 values are replaced with fixed labels.
 * The avatar uses the application's default drawable id.
 */
package pjob.net.company.resume.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import pjob.net.R;
import pjob.net.base.PrintApplication;
import pjob.net.company.resume.model.SearchResumeModel;
import pjob.net.utils.DateUtils;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CircleImageView;

/**
 * 搜索全部简历列表适配器
 */
public class ResumeListSearchResultAdapter extends CommonAdapter<SearchResumeModel> {

    public ResumeListSearchResultAdapter(Context context, int layoutId, List<SearchResumeModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, SearchResumeModel resumeModel, int position) {
        viewHolder.setText(R.id.item_resume_name, resumeModel.perName);
        viewHolder.setText(R.id.tv_item_time, DateUtils.getShortTime(resumeModel.updateDate));
        // The expected position is shown after "期望职位：". When it is empty, "暂无" is shown instead.
        viewHolder.setText(R.id.tv_item_position, "期望职位：" + (TextUtils.isEmpty(resumeModel.jobFunctionName) ? "暂无" : resumeModel.jobFunctionName));

        String salary = resumeModel.salary;
        String workedYear = resumeModel.reqWorkYear;
        String jobLocationName = resumeModel.jobLocationName;

        // Salary and work years each append " | " after their text, and location appends nothing.
        // For example, salary "6000", years "0" and an empty location give the salary text plus
        // yuan, then " | ", then exp_unlimit, then " | ".
        StringBuffer sb = new StringBuffer();
        if (!Util.StringisNull(salary)) {
            if ("0".equals(salary)) {
                sb.append(UIUtils.getString(R.string.negotiable));
            } else if (UIUtils.getString(R.string.no_condition2).equals(salary)) {
                sb.append(UIUtils.getString(R.string.negotiable));
            } else {
                sb.append(salary + UIUtils.getString(R.string.yuan));
            }
            sb.append(" | ");
        }

        if (!Util.StringisNull(workedYear)) {
            if (UIUtils.getString(R.string.no_condition2).equals(workedYear) || "0".equals(workedYear)) {
                sb.append(UIUtils.getString(R.string.exp_unlimit));
            } else {
                sb.append(workedYear).append(UIUtils.getString(R.string.util_year));
            }
            sb.append(" | ");
        }

        if (!Util.StringisNull(jobLocationName)) {
            if (UIUtils.getString(R.string.no_condition2).equals(jobLocationName)) {
                sb.append(UIUtils.getString(R.string.job_location_unlimit));
            } else {
                sb.append(jobLocationName.replace(",", "、"));
            }
        }
        // This strips the trailing separator left when location is blank, so the example above
        // ends after exp_unlimit. If every part is blank, the text is empty.
        if (sb.toString().endsWith(" | ")) {
            sb = sb.delete(sb.length() - 3, sb.length());
        }
        viewHolder.setText(R.id.tv_item_salary, sb.toString());

        CircleImageView ivHead = viewHolder.getView(R.id.item_resume_circle_img);
        ImgLoader.getInstance().displayImg(resumeModel.photoName, ivHead, PrintApplication.getInstance().getDefaultDrawableId());
        // resumeFlag "1" shows 已投递 (delivered), "2" shows 已下载 (downloaded) and "3" shows 已预览
        // (previewed). An empty flag, or any other value, hides the badge.
        if (TextUtils.isEmpty(resumeModel.resumeFlag)) {
            viewHolder.getView(R.id.rl_item_see_status).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.rl_item_see_status).setVisibility(View.VISIBLE);
            if (resumeModel.resumeFlag.equals("1")) {
                viewHolder.setText(R.id.tv_item_see_status, "已投递");
            } else if (resumeModel.resumeFlag.equals("2")) {
                viewHolder.setText(R.id.tv_item_see_status, "已下载");
            } else if (resumeModel.resumeFlag.equals("3")) {
                viewHolder.setText(R.id.tv_item_see_status, "已预览");
            } else {
                viewHolder.getView(R.id.rl_item_see_status).setVisibility(View.GONE);
            }
        }
    }
}
