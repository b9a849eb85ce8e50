/*
 * Backs a ListView of departments. Each row shows either an arrow, when type is 0, or a checkbox
 * that mirrors DeptModel.isSelected. refresh swaps the list and mode, then clears oldView, so
 * every row bound afterwards slides its arrow or checkbox in through AnimationUtil.
 */
package pjob.net.company.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;
import pjob.net.company.my.AnimationUtil;
import pjob.net.company.my.model.DeptModel;

/**
 * 头部列表适配
 */
public class DepartAdapter extends BaseAdapter {


    /**
     * Replaced wholesale by refresh. getCount and getView always read this current list.
     */
    private List<DeptModel> list;
    private Context mContext;
    /**
     * Mode flag: 0 shows the arrow, and any other value shows the checkbox.
     */
    private int type;
    /**
     * Starts true, so the first binding of rows does not animate. refresh sets it to false and
     * nothing sets it back, so each later getView call animates.
     */
    public boolean oldView = true;
    private AnimationUtil animationUtil;
    public DepartAdapter(List<DeptModel> list, Context context, int type) {

        this.list = list;
        this.mContext = context;
        this.type = type;
        animationUtil = new AnimationUtil();
    }



    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row keeps its holder in the tag, which saves repeating the findViewById
        // lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_departmen, null);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            viewHolder.arrow = (TextView) convertView.findViewById(R.id.arrow);
            viewHolder.tvDeptName = (TextView) convertView.findViewById(R.id.item_tvname);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DeptModel entity = list.get(position);
        if (type == 0) {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.arrow.setVisibility(View.VISIBLE);
            // Runs on every bind after a refresh, including rows that scroll into view later.
            if (!oldView){
                animationUtil.showUI(viewHolder.arrow);
            }
        } else {
            viewHolder.arrow.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // The checked state is set on every bind, so a recycled checkbox cannot keep the
            // previous row's state.
            viewHolder.checkBox.setChecked(list.get(position).isSelected);
            if (!oldView){
                animationUtil.showUI(viewHolder.checkBox);
            }
        }
        viewHolder.tvDeptName.setText("部门名称："+entity.deptName);

        return convertView;
    }

    /**
     * Passing a different type here toggles every row between arrow and checkbox.
     * notifyDataSetChanged rebinds the visible rows, which then animate.
     */
    public void refresh(int type, List<DeptModel> deps) {
        this.type = type;
        this.list = deps;
        oldView = false;
        notifyDataSetChanged();
    }


    class ViewHolder {
        TextView tvDeptName;
        CheckBox checkBox;
        TextView arrow;
    }


}
