/*
 * Fills received resume rows from ResumeModel. Each row shows the name, applied position, time and
 * source, plus degree, salary, experience and location. Fields that are blank or zero are hidden.
 * Salary is the only field whose view is never hidden; it gets empty text instead. The avatar uses
 * the application's default drawable id.
 */
package pjob.net.company.resume.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import pjob.net.R;
import pjob.net.base.PrintApplication;
import pjob.net.company.resume.model.ResumeModel;
import pjob.net.utils.ImgLoader;
import pjob.net.view.CircleImageView;

/**
 * 新版简历适配器
 */
public class ResumeListNewAdapter extends CommonAdapter<ResumeModel> {

    private int type;
    public static final int NEW_RESUME_TYPE = 0;
    public static final int OLD_RESUME_TYPE = 1;

    /**
     * The type argument is stored in the type field. convert here does not read it.
     */
    public ResumeListNewAdapter(Context context, int layoutId, List<ResumeModel> datas, int type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder viewHolder, ResumeModel resumeModel, int position) {
        viewHolder.setText(R.id.item_resume_name, resumeModel.perName);
        // The applied position is shown after "投递职位：". When it is empty, "暂无" is shown instead.
        viewHolder.setText(R.id.tv_item_position, "投递职位：" + (TextUtils.isEmpty(resumeModel.memFunctionName) ? "暂无" : resumeModel.memFunctionName));
        viewHolder.setText(R.id.tv_item_time, resumeModel.perTime);

        TextView tvDescrtion = viewHolder.getView(R.id.tv_descrtion);
        String source = "";
        // direction sets the source label: "0" is 在线应聘 (online application), "1" is 主动搜索 (active
        // search), and "2" or "3" is 客服推荐 (customer service recommendation). Any other non-empty
        // value leaves the view visible with empty text. An empty direction hides the view.
        if (!TextUtils.isEmpty(resumeModel.direction)) {
            tvDescrtion.setVisibility(View.VISIBLE);
            if ("0".equals(resumeModel.direction)) {
                source = "在线应聘";
            } else if ("1".equals(resumeModel.direction)) {
                source = "主动搜索";
            } else if ("2".equals(resumeModel.direction) || "3".equals(resumeModel.direction)) {
                source = "客服推荐";
            }
            tvDescrtion.setText(source);
        } else {
            tvDescrtion.setVisibility(View.GONE);
        }

        String salary = resumeModel.salary;
        String workedYear = resumeModel.workedYear;
        String jobLocationName = resumeModel.jobLocationName;
        String degreeMemo = resumeModel.degreeScript;

        // degreeScript is shown as-is, with no dictionary lookup.
        if (!TextUtils.isEmpty(degreeMemo)) {
            viewHolder.setText(R.id.tv_item_degree, degreeMemo);
            viewHolder.setVisible(R.id.tv_item_degree, true);
        } else {
            viewHolder.setVisible(R.id.tv_item_degree, false);
        }

        // Salary "0" shows 面议 ("negotiable"), and "5000" shows "5000元". An empty salary sets empty
        // text but does not change the view's visibility.
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(salary)) {
            if ("0".equals(salary)) {
                sb.append("面议");
            } else {
                sb.append(salary + "元");
            }
        }
        viewHolder.setText(R.id.tv_item_salary, sb.toString());

        // Work years of "0" hide the view, just like an empty value, and "3" shows "3年".
        if (!TextUtils.isEmpty(workedYear) && !"0".equals(workedYear)) {
            viewHolder.setText(R.id.tv_item_exp, workedYear + "年");
            viewHolder.setVisible(R.id.tv_item_exp, true);
        } else {
            viewHolder.setVisible(R.id.tv_item_exp, false);
        }
        // The location is shown raw, with commas left unchanged.
        if (!TextUtils.isEmpty(jobLocationName)) {
            viewHolder.setText(R.id.tv_item_location, jobLocationName);
            viewHolder.setVisible(R.id.tv_item_location, true);
        } else {
            viewHolder.setVisible(R.id.tv_item_location, false);
        }

        CircleImageView ivHead = viewHolder.getView(R.id.item_resume_circle_img);
        ImgLoader.getInstance().displayImg(resumeModel.photoUrl, ivHead, PrintApplication.getInstance().getDefaultDrawableId());
    }
}
