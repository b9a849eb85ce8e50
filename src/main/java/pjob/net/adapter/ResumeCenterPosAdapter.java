/*
 * Shows ResumeCenterPosBean rows in one of four layouts chosen by the type passed to the
 * constructor, reusing row views through ResumeCenterPosHolder. Each bind fills the title,
 * location, name and date views according to the type, shows the unread icon for flagged beans and
 * installs a PositionClickListener that reports the row's index to the supplied IndexCallback.
 */
package pjob.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;
import pjob.net.bean.ResumeCenterPosBean;
import pjob.net.dialog.OptionPicker;
import pjob.net.listener.IndexCallback;

public class ResumeCenterPosAdapter extends BaseAdapter {

    private List items;
    private Context context = null;
    private LayoutInflater inflater;
    // Selects which bean fields each row shows (0 - 3)
    private int viewType;
    /**
     * Package-private so PositionClickListener can read it when a row is clicked; it may be null.
     */
    IndexCallback itemClickListener;

    public ResumeCenterPosAdapter(Context context, List items, int type, IndexCallback itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.items = items;
        this.viewType = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (items == null || items.get(position) == null) {
            return null;
        }
        ResumeCenterPosHolder holder;
        if (convertView == null) {
            holder = new ResumeCenterPosHolder(this);
            convertView = inflater.inflate(R.layout.position_sent_item, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.delete);
            holder.titleView = (TextView) convertView.findViewById(R.id.position);
            holder.locationView = (TextView) convertView.findViewById(R.id.company);
            holder.nameView = (TextView) convertView.findViewById(R.id.city);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.unreadView = (ImageView) convertView.findViewById(R.id.unreadIcon);
            convertView.setTag(holder);
        } else {
            holder = (ResumeCenterPosHolder) convertView.getTag();
            // On a recycled row, drops the checkbox listener from the earlier binding and hides
            // the unread icon, which the code below can only switch on.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.unreadView.setVisibility(View.GONE);
        }

        ResumeCenterPosBean bean = (ResumeCenterPosBean) items.get(position);
        // Types 0 and 2 bind the same fields, and 3 differs only by showing the operate date; 1
        // shows the member as the title, hides the location and prefixes labels. Any other type
        // leaves the views as they were.
        switch (viewType) {
        case 0:
            holder.titleView.setText(bean.getPosName());
            holder.locationView.setVisibility(View.VISIBLE);
            holder.locationView.setText(bean.getJobLocation());
            holder.nameView.setText(bean.getMemName());
            holder.dateView.setText(bean.getCreateDate());
            break;
        case 1:
            holder.titleView.setText(bean.getMemName());
            holder.locationView.setVisibility(View.GONE);
            // A new OptionPicker on each bind turns the numeric calling code, as a string, into an
            // industry category name shown after the industry label.
            OptionPicker option = new OptionPicker(context);
            holder.nameView.setText(context.getString(R.string.industry) + option.findIndustryCategory(Integer.toString(bean.getCalling())));
            holder.dateView.setText(context.getString(R.string.login_time) + bean.getOperateDate());
            break;
        case 2:
            holder.titleView.setText(bean.getPosName());
            holder.locationView.setVisibility(View.VISIBLE);
            holder.locationView.setText(bean.getJobLocation());
            holder.nameView.setText(bean.getMemName());
            holder.dateView.setText(bean.getCreateDate());
            break;
        case 3:
            holder.titleView.setText(bean.getPosName());
            holder.locationView.setVisibility(View.VISIBLE);
            holder.locationView.setText(bean.getJobLocation());
            holder.nameView.setText(bean.getMemName());
            holder.dateView.setText(bean.getOperateDate());
            break;
        default:
            break;
        }
        // Unread flag
        if ("1".equals(bean.getUnread())) {
            // Only the exact string "1" marks a bean unread; with equals called on the literal, a
            // null getUnread simply counts as read.
            holder.unreadView.setVisibility(View.VISIBLE);
        }

        // A fresh listener on each bind carries this position, so a recycled view reports its
        // current row.
        convertView.setOnClickListener(new PositionClickListener(this, position));
        return convertView;
    }
}
