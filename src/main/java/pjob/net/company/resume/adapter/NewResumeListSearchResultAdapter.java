/*
 * Fills each row of a resume search result list from a SearchResumeModel, and sets every optional
 * view's visibility on each bind. Blank fields hide their views. Zero or a resource-defined "no
 * condition" value is swapped for a fixed label, and other values get a unit suffix. The avatar's
 * fallback drawable is chosen using the sex field.
 */
package pjob.net.company.resume.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import pjob.net.R;
import pjob.net.base.PrintApplication;
import pjob.net.company.resume.model.SearchResumeModel;
import pjob.net.utils.DateUtils;
import pjob.net.utils.DicManager;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CircleImageView;

/**
 * 搜索全部简历列表适配器
 */
public class NewResumeListSearchResultAdapter extends CommonAdapter<SearchResumeModel> {

    public static final int NEW_RESUME_TYPE = 0;
    public static final int OLD_RESUME_TYPE = 1;

    public NewResumeListSearchResultAdapter(Context context, int layoutId, List<SearchResumeModel> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Binds one search result into a recycled row. Every optional view is set to VISIBLE or GONE
     * on both branches so a reused row never keeps state from an earlier item.
     */
    @Override
    protected void convert(ViewHolder viewHolder, SearchResumeModel resumeModel, int position) {
        viewHolder.setText(R.id.item_resume_name, resumeModel.perName);
        viewHolder.setText(R.id.tv_item_time, DateUtils.getShortTime(resumeModel.updateDate));
        // An empty job function name shows the placeholder "暂无" ("none yet").
        viewHolder.setText(R.id.tv_item_position, TextUtils.isEmpty(resumeModel.jobFunctionName) ? "暂无" : resumeModel.jobFunctionName);

        String salary = resumeModel.salary;
        String workedYear = resumeModel.reqWorkYear;
        String jobLocationName = resumeModel.jobLocationName;
        String degreeId = resumeModel.reqDegreeID;
        String selfDescription = resumeModel.selfDescription;

        String reqSex = resumeModel.reqSex;
        // Any non-empty sex value shows the icon. "1" selects icon_nan and every other value
        // selects icon_nv. An empty value hides the icon.
        ImageView ivSex = (ImageView) viewHolder.getView(R.id.iv_sex);
        if (!TextUtils.isEmpty(reqSex)) {
            ivSex.setVisibility(View.VISIBLE);
            if ("1".equals(reqSex)) {
                ivSex.setImageResource(R.drawable.icon_nan);
            } else {
                ivSex.setImageResource(R.drawable.icon_nv);
            }
        } else {
            ivSex.setVisibility(View.GONE);
        }
        // The description is shown only when Util.StringisNull rejects it. The dash_line2 divider
        // is set to GONE on both branches.
        if (!Util.StringisNull(selfDescription)) {
            viewHolder.getView(R.id.dash_line2).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_item_desc).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_item_desc, selfDescription);
        } else {
            viewHolder.getView(R.id.dash_line2).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_item_desc).setVisibility(View.GONE);
        }

        // Degree id "0" is treated like a missing one and hides the view. Other ids are turned
        // into display text by DicManager.getDegreeName.
        if (!Util.StringisNull(degreeId)&&!"0".equals(degreeId)) {
            String degreeName = DicManager.getDegreeName(degreeId,0);
            viewHolder.setText(R.id.degree_txt, degreeName);
            viewHolder.getView(R.id.degree_txt).setVisibility(View.VISIBLE);
        } else {
           viewHolder.getView(R.id.degree_txt).setVisibility(View.GONE);
        }
        // Salary "0", or a salary equal to the no_condition2 string, shows the negotiable label.
        // Any other value is shown with the yuan suffix, so "8000" becomes "8000" followed by that
        // string.
        if (!Util.StringisNull(salary)) {
            viewHolder.getView(R.id.tv_item_salary).setVisibility(View.VISIBLE);
            if ("0".equals(salary)) {
                viewHolder.setText(R.id.tv_item_salary, UIUtils.getString(R.string.negotiable));
            } else if (UIUtils.getString(R.string.no_condition2).equals(salary)) {
                viewHolder.setText(R.id.tv_item_salary, UIUtils.getString(R.string.negotiable));
            } else {
                viewHolder.setText(R.id.tv_item_salary, salary + UIUtils.getString(R.string.yuan));
            }
        } else {
            viewHolder.getView(R.id.tv_item_salary).setVisibility(View.GONE);
        }
        // Work years of "0" or no_condition2 show exp_unlimit. Any other value gets the util_year
        // suffix, so "3" becomes "3" followed by that string.
        if (!Util.StringisNull(workedYear)) {
            viewHolder.getView(R.id.tv_item_exp).setVisibility(View.VISIBLE);
            if (UIUtils.getString(R.string.no_condition2).equals(workedYear) || "0".equals(workedYear)) {
                viewHolder.setText(R.id.tv_item_exp, UIUtils.getString(R.string.exp_unlimit));
            } else {
                viewHolder.setText(R.id.tv_item_exp, workedYear + UIUtils.getString(R.string.util_year));
            }
        } else {
            viewHolder.getView(R.id.tv_item_exp).setVisibility(View.GONE);
        }

        // With no location, the location view is hidden. Commas in a list of cities are shown as
        // the Chinese enumeration comma.
        if (!Util.StringisNull(jobLocationName)) {
            viewHolder.getView(R.id.tv_item_location).setVisibility(View.VISIBLE);
            // A location equal to no_condition2 shows the job_location_unlimit label. For example,
            // "北京,上海" is shown as "期望城市：北京、上海".
            if (UIUtils.getString(R.string.no_condition2).equals(jobLocationName)) {
                viewHolder.setText(R.id.tv_item_location, "期望城市：" + UIUtils.getString(R.string.job_location_unlimit));
            } else {
                viewHolder.setText(R.id.tv_item_location, "期望城市：" + jobLocationName.replace(",", "、"));
            }
        } else {
            viewHolder.getView(R.id.tv_item_location).setVisibility(View.GONE);
        }

        CircleImageView ivHead = viewHolder.getView(R.id.item_resume_circle_img);
        // reqSex is passed to getDefaultDrawableId, so the fallback image passed to displayImg
        // depends on the sex field.
        ImgLoader.getInstance().displayImg(resumeModel.photoName, ivHead, PrintApplication.getInstance().getDefaultDrawableId(reqSex));
    }
}
