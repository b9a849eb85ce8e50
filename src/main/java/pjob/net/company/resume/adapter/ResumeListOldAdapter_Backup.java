/*
 * Binds rows of unhandled old resumes. No field of CompanyResumeOldBean is read; each bind only
 * makes the rl_item_see_status view visible.
 */
package pjob.net.company.resume.adapter;

import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import pjob.net.R;
import pjob.net.company.resume.model.CompanyResumeOldBean;

/**
 * 历史未处理简历
 */
public class ResumeListOldAdapter_Backup extends CommonAdapter<CompanyResumeOldBean> {

    public ResumeListOldAdapter_Backup(Context context, int layoutId, List<CompanyResumeOldBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, CompanyResumeOldBean companyResumeOldBean, int position) {
        // This is set on every bind, whatever the item holds.
        viewHolder.getView(R.id.rl_item_see_status).setVisibility(View.VISIBLE);
    }
}
