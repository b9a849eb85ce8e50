/*
 * Supplies the list rows for followed blocks. Each row is inflated once, and its child views are
 * cached in a ViewHolder stored as the view's tag. On every bind the row is filled from the
 * ZhiyouBlockBean at its position. Each bind also attaches a BlockItemClickListener carrying that
 * position, which opens the block's detail screen through the host activity.
 */
package pjob.net.newversion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;
import pjob.net.bean.ZhiyouBlockBean;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.view.CircleImageView;

public class AttentionBlockAdapter extends BaseAdapter {
    /**
     * Host activity, which the click listeners use to start the detail screen.
     */
    final ZhiyouAttentionBlockActivity activity;
    Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list, held by reference. Count and lookups read it live, so changes appear
     * after notifyDataSetChanged.
     */
    List items;

    public AttentionBlockAdapter(ZhiyouAttentionBlockActivity activity, Context context, List list) {
        this.activity = activity;
        this.context = context;
        this.items = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stays null, and is returned as null, when the list or the item at this position is null.
        View rowView = null;
        if ((this.items != null) && (this.items.get(position) != null)) {
            ViewHolder holder = null;
            // A null convertView means no recycled row is available, so the row is inflated and
            // its children looked up once. Recycled rows reuse the holder from their tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.zhiyou_attention_block_item, null);
                holder = new ViewHolder(this);
                holder.avatar = (CircleImageView)convertView.findViewById(R.id.zhiyou_attention_block);
                holder.nameView = ((TextView)convertView.findViewById(R.id.zhiyou_attention_block_name));
                holder.countView = ((TextView)convertView.findViewById(R.id.zhiyou_attention_block_count));
                holder.iconView = ((ImageView)convertView.findViewById(R.id.zhiyou_attention_block_icon));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            ZhiyouBlockBean bean = (ZhiyouBlockBean)this.items.get(position);
            holder.nameView.setText(bean.getForumName());
            // The follower count followed by a fixed suffix, so 42 gives "42" plus the suffix.
            holder.countView.setText(bean.getAttentCount() + "人 关注");
            ImageLoaderHelper.getInstance().displayWithOptions(bean.getAttachPath(), holder.avatar, R.drawable.zhiyou_default_icon, false, true, 5);
            rowView = convertView;
            // Replaced on every bind, because a recycled row may now show a different position.
            convertView.setOnClickListener(new BlockItemClickListener(this, position));
        }
        return rowView;
    }
}
