/*
 * Binds one PositionModel to a position row in a RecyclerView list. Each row shows the name, a ' |
 * '-joined summary line, an optional update date, and either a tag image with an arrow or a
 * selection circle. Which of those last two appears depends on isEdit, which updateStatus sets and
 * convert reads on every bind, and on mType, which is fixed in the constructor.
 */
package pjob.net.company.position.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import pjob.net.R;
import pjob.net.company.position.model.PositionModel;
import pjob.net.utils.DateUtils;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

public class CompanyPositionAdapter extends CommonAdapter<PositionModel>{

    /**
     * False by default, so rows start in browse mode with tag and arrow. It changes only through
     * updateStatus.
     */
    private boolean isEdit;
    /**
     * Read last in convert, so any non-zero value hides the tag whatever the flags or edit mode
     * chose before.
     */
    private int mType;
    public CompanyPositionAdapter(Context context, int layoutId, List<PositionModel> datas,int type) {
        super(context, layoutId, datas);
        mType = type;
    }

    @Override
    protected void convert(ViewHolder holder, final PositionModel positionModel, int position) {
        TextView textView = (TextView) holder.getView(R.id.company_position_tab_item_name);
        textView.setText(positionModel.posName);

        TextView textViewDesc = (TextView) holder.getView(R.id.company_position_tab_item_desc);
        if(!TextUtils.isEmpty(positionModel.deptName)){
        }
        if(!TextUtils.isEmpty(positionModel.reqDegreeName)){
        }
        if(!TextUtils.isEmpty(positionModel.jobLocationName)){
        }
        if(!TextUtils.isEmpty(positionModel.reqWorkyearName)){
        }

        // Fields that pass Util.StringisNull are joined in a fixed order: department, location,
        // degree, work years. A value equal to the no_condition2 string is swapped for that
        // field's own unlimit text.
        StringBuffer buffer = new StringBuffer();
        if(!Util.StringisNull(positionModel.deptName)){
            if(UIUtils.getString(R.string.no_condition2).equals(positionModel.deptName)){
                buffer.append(UIUtils.getString(R.string.dept_unlimit));
            }else {
                buffer.append(positionModel.deptName);
            }
            buffer.append(" | ");
        }
        if(!Util.StringisNull(positionModel.jobLocationName)){
            if(UIUtils.getString(R.string.no_condition2).equals(positionModel.jobLocationName)){
                buffer.append(UIUtils.getString(R.string.job_location_unlimit));
            }else {
                // Plus signs in a location list become the 、 separator, so "A+B" shows as "A、B".
                buffer.append(positionModel.jobLocationName.replace("+","、"));
            }
            buffer.append(" | ");
        }
        if(!Util.StringisNull(positionModel.reqDegreeName)){
            if(UIUtils.getString(R.string.no_condition2).equals(positionModel.reqDegreeName)){
                buffer.append(UIUtils.getString(R.string.degree_unlimit));
            }else {
                buffer.append(positionModel.reqDegreeName);
            }
            buffer.append(" | ");
        }
        if(!Util.StringisNull(positionModel.reqWorkyearName)){
            if(UIUtils.getString(R.string.no_condition2).equals(positionModel.reqWorkyearName)){
                buffer.append(UIUtils.getString(R.string.exp_unlimit));
            }else {
                buffer.append(positionModel.reqWorkyearName);
            }
        }

        // Only the work-years field appends no separator, so a trailing " | " remains whenever it
        // is absent and an earlier field was added. For example, deptName "Sales" and location
        // "A+B" alone give "Sales | A、B | ", trimmed here to "Sales | A、B".
        if(buffer.toString().endsWith(" | ")){
            buffer = buffer.delete(buffer.length()-3, buffer.length());
        }
        textViewDesc.setText(buffer);

        // The date view appears only for a non-zero timestamp, passed to DateUtils.getShortTime as
        // its decimal string. Zero hides the view, so a recycled row shows no earlier row's date.
        if(!TextUtils.isEmpty( positionModel.updateDateTime+"") && positionModel.updateDateTime!=0){
            holder.setText(R.id.company_position_tab_item_updatedate, DateUtils.getShortTime(positionModel.updateDateTime+""));
            holder.getView(R.id.company_position_tab_item_updatedate).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.company_position_tab_item_updatedate).setVisibility(View.GONE);
        }

        if(!isEdit) {
            holder.getView(R.id.company_position_tab_item_tag).setVisibility(View.VISIBLE);
            // redFlag and upFlag pick the tag image: both positive gives hightlignt_top, only
            // redFlag gives hight_light, only upFlag gives top. Neither positive hides the tag.
            if(positionModel.redFlag > 0 || positionModel.upFlag > 0) {
                holder.getView(R.id.company_position_tab_item_tag).setVisibility(View.VISIBLE);
                if(positionModel.redFlag > 0 && positionModel.upFlag > 0){
                    holder.setImageResource(R.id.company_position_tab_item_tag, R.drawable.hightlignt_top);
                }else if(positionModel.redFlag > 0) {
                    holder.setImageResource(R.id.company_position_tab_item_tag, R.drawable.hight_light);
                }
                else if(positionModel.upFlag > 0) {
                    holder.setImageResource(R.id.company_position_tab_item_tag, R.drawable.top);
                }
            }else {
                holder.getView(R.id.company_position_tab_item_tag).setVisibility(View.GONE);
            }

            holder.getView(R.id.company_position_cicle).setVisibility(View.GONE);
            holder.getView(R.id.company_position_arrow).setVisibility(View.VISIBLE);
        }else {
            // In edit mode the circle takes the place of tag and arrow, and its background shows
            // the row's isChecked state. Both branches set every one of these views, so a recycled
            // row never keeps the other mode's look.
            holder.getView(R.id.company_position_cicle).setVisibility(View.VISIBLE);
            holder.getView(R.id.company_position_tab_item_tag).setVisibility(View.GONE);

            holder.getView(R.id.company_position_arrow).setVisibility(View.GONE);
            if(positionModel.isChecked) {
                holder.getView(R.id.company_position_cicle).setBackgroundResource(R.drawable.shape_circle_topic);
            } else {
                holder.getView(R.id.company_position_cicle).setBackgroundResource(R.drawable.shape_circle_gray);
            }
        }

        //我的职位 标签
        if(mType!=0){
            // Runs after both mode branches so it can override the visibility they set.
            holder.getView(R.id.company_position_tab_item_tag).setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the mode. Rows already on screen keep their look until they are bound again, so
     * the adapter has to be notified after this call.
     */
    public void updateStatus(boolean isEdit){
        this.isEdit = isEdit;
    }
}
