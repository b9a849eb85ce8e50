/*
 * Binds position list items to the company position tab layout. Each item gets its name and a
 * one-line summary joined with " | ". The summary is built from department, location, required
 * degree and required work years. Degree and experience text come from DicManager lookups, and
 * empty parts are skipped.
 */
package pjob.net.company.position.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;
import pjob.net.company.position.model.PositionListModel;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.DicManager;
import pjob.net.utils.UIUtils;
import pjob.net.utils.ViewHolder;

public class CompanyPostitionCopyAdapter extends CommonAdapter<PositionListModel.DataBean.ListBean> {

    public CompanyPostitionCopyAdapter(Context context, int layoutId, List<PositionListModel.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, PositionListModel.DataBean.ListBean listBean) {
        TextView name = holder.getView(R.id.company_position_tab_item_name);
        name.setText(listBean.getPosName());
        TextView desc = holder.getView(R.id.company_position_tab_item_desc);
        boolean hasDept = !TextUtils.isEmpty(listBean.getDeptName());
        // Appending "" turns the degree id into the String key that DicManager.getDegreeName
        // takes. The same lookup is repeated in the append below.
        boolean hasDegree = !TextUtils.isEmpty(DicManager.getDegreeName(listBean.getReqDegreeId() + "", 0));
        boolean hasLocation = !TextUtils.isEmpty(listBean.getJobLocationName());
        boolean hasExp = !TextUtils.isEmpty(DicManager.getWork(listBean.getReqWorkyear(), 0));
        StringBuffer sb = new StringBuffer();
        sb
                .append(!hasDept ? "" : listBean.getDeptName() + " | ")
                .append(!hasLocation ? "" : listBean.getJobLocationName() + " | ")
                .append(!hasDegree ? "" : UIUtils.getString(R.string.no_condition2).equals(DicManager.getDegreeName(listBean.getReqDegreeId() + "", 0)) ? UIUtils.getString(R.string.str_degree) + DicManager.getDegreeName(listBean.getReqDegreeId() + "", 0) + " | " : DicManager.getDegreeName(listBean.getReqDegreeId() + "", 0) + " | ")
                .append(!hasExp ? "" : UIUtils.getString(R.string.no_condition2).equals(DicManager.getWork(listBean.getReqWorkyear(), 0)) ? UIUtils.getString(R.string.str_exp) + DicManager.getWork(listBean.getReqWorkyear(), 0) : DicManager.getWork(listBean.getReqWorkyear(), 0))
        ;

        // Only the experience part lacks a trailing separator, so one is left over when experience
        // is empty. For example, "Sales | Beijing | " becomes "Sales | Beijing". If every part is
        // empty, the text stays empty.
        if (sb.toString().endsWith(" | ")) {
            sb = sb.delete(sb.length() - 3, sb.length());
        }
        desc.setText(sb);
    }
}
