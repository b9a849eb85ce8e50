/*
 * Binds the related-person list to rows with a name and an avatar. Each non-null row gets a
 * RelatedPersonClickListener that reads the item from this adapter's list when tapped. The list,
 * context and activity fields are shared with that listener.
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
import pjob.net.bean.ZhiyouPraiseBean;
import pjob.net.util.ImageLoaderHelper;

class RelatedPersonAdapter extends BaseAdapter {
	final ZhiyouRelatedPersonActivity activity;

	List items;
	
	Context context;
	/**
	 * Holder and current item are per-adapter fields overwritten on each bind, so they describe
	 * only the last row drawn.
	 */
	private RelatedPersonViewHolder holder = null;
	private LayoutInflater inflater;
	private ZhiyouPraiseBean currentItem;

	
	public RelatedPersonAdapter(ZhiyouRelatedPersonActivity activity,Context context, List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items == null ? null : this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// A null list gives a null view; a null item gives a blank row.
		if (this.items != null) {
			if (convertView == null) {
				this.holder = new RelatedPersonViewHolder(this);
				view = this.inflater.inflate(R.layout.zhiyou_person_item, null);
				this.holder.avatar = (ImageView) view.findViewById(R.id.img_header);
				this.holder.nameText = (TextView) view.findViewById(R.id.text_name);
				this.holder.icon = (ImageView) view.findViewById(R.id.icon);
				view.setTag(holder);
			} else {
				view = convertView;
				this.holder = (RelatedPersonViewHolder) view.getTag();
			}
			// A null entry is drawn as a blank row. Its text, image and click listener are cleared
			// so a recycled view does not still show or open a previous person.
			if (this.items.get(position) == null) {
				this.holder.nameText.setText("");
				this.holder.avatar.setImageDrawable(null);
				view.setOnClickListener(null);
				return view;
			}
			this.currentItem = (ZhiyouPraiseBean) this.items.get(position);//对于可能是List集合，一定要指定类型，这样方便调方法
			this.holder.nameText.setText(this.currentItem.getPersonName());
			// Passes bbs_user_default as the fallback avatar, with the same display options as the
			// praise list.
			ImageLoaderHelper.getInstance()
					.displayWithOptions(this.currentItem.getPersonHead(),
							this.holder.avatar, R.drawable.bbs_user_default, true, true, 5);
			// A new listener is bound each time, so the tapped position always matches the row as
			// currently drawn.
			view.setOnClickListener(new RelatedPersonClickListener(this, position));
		} else {
			view = null;
		}
		return view;
	}

}
