/*
 * Adapts a list of ZhiyouBlockBean objects to ask_item rows for AddBlockActivity. Each row shows
 * the forum name, a follower count, an avatar loaded through ImageLoaderHelper and a follow-state
 * label. Taps on the image holder go to a BlockClickListener and taps on the label go to an
 * OptionClickListener; both receive this adapter and the row position.
 */
package pjob.net.newversion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;
import pjob.net.bean.ZhiyouBlockBean;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.view.CircleImageView;

public  class BlockListAdapter extends BaseAdapter {
	final AddBlockActivity activity;
	private LayoutInflater inflater;
	Context context;
	/**
	 * Untyped list; getView casts each element to ZhiyouBlockBean, so every element must be of
	 * that type.
	 */
	List blocks;
	public BlockListAdapter(AddBlockActivity activity, Context context, List blocks) {
		this.activity = activity;
		this.context = context;
		this.blocks=blocks;
		this.inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return blocks.size();
	}

	@Override
	public Object getItem(int position) {
		return blocks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(null==blocks||null==blocks.get(position)){
			return null;
		}
		PostViewHolder holder=null;
		// Child views are looked up and cached in a PostViewHolder only when there is no recycled
		// view; a recycled view already carries its holder as its tag.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.ask_item, null);
			holder=new PostViewHolder(this);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.contentView = (TextView) convertView.findViewById(R.id.content);
			holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.image_holder);
			convertView.setTag(holder);
		}else {
			holder=(PostViewHolder) convertView.getTag();
		}
		ZhiyouBlockBean block=(ZhiyouBlockBean) blocks.get(position);
		holder.nameView.setText(block.getForumName());
		// An empty count string is shown as 0, so "" gives "0人 关注" while "12" gives "12人 关注".
		String attentCount = "".equals(block.getAttentCount()) ? "0" : block.getAttentCount();
		holder.timeView.setText(attentCount + "人 关注");
		ImageLoaderHelper.getInstance().display(block.getAttachPath(), holder.avatar, R.drawable.default_avatar);
		holder.imageContainer.setOnClickListener(new BlockClickListener(BlockListAdapter.this,position));
		final String isAttentioned=block.getIs_attentioned();
		// Only the exact string "1" counts as followed; null or any other value gets the
		// not-followed style.
		if("1".equals(isAttentioned)){//设置成已关注样式
			holder.contentView.setBackgroundResource(R.drawable.is_attented);
			holder.contentView.setTextColor(activity.getResources().getColor(R.color.has_attent));
			holder.contentView.setText(activity.getString(R.string.has_attent));
		}else{//设置成未关注样式
			holder.contentView.setBackgroundResource(R.drawable.un_attented);
			holder.contentView.setTextColor(activity.getResources().getColor(R.color.un_attent));
			holder.contentView.setText(activity.getString(R.string.not_attent));
		}
		final String id=block.getForumId();
		// Listeners are recreated on every bind, so a recycled row reports this position, follow
		// state and forum id rather than those of the row it last showed.
		holder.contentView.setOnClickListener(new OptionClickListener(BlockListAdapter.this,isAttentioned,id,position));
		return convertView;
	}



}
