/*
 * Binds praise entries (ZhiyouPraiseBean) to person rows showing a name and an avatar image. Each
 * row gets a PraiseItemClickListener that reads back through this adapter's items, context and
 * activity.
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

class PraiseListAdapter extends BaseAdapter {
	final ZhiyouPostDetailPraiseActivity activity;

	List items;
	
	Context context;
	/**
	 * Holder and current item are fields reused across getView calls, so they only hold the row
	 * most recently bound.
	 */
	private PraiseViewHolder holder = null;
	private LayoutInflater inflater;
	private ZhiyouPraiseBean currentItem;

	
	public PraiseListAdapter(ZhiyouPostDetailPraiseActivity activity,Context context, List items) {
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
		// A null list or a null entry gives a null view for that position.
		if (this.items != null && this.items.get(position) != null) {
			if (convertView == null) {
				this.holder = new PraiseViewHolder(this);
				view = this.inflater.inflate(R.layout.zhiyou_person_item, null);
				this.holder.avatar = (ImageView) view.findViewById(R.id.img_header);
				this.holder.nameText = (TextView) view.findViewById(R.id.text_name);
				this.holder.icon = (ImageView) view.findViewById(R.id.icon);
				view.setTag(holder);
			} else {
				view = convertView;
				this.holder = (PraiseViewHolder) view.getTag();
			}
			this.currentItem = (ZhiyouPraiseBean) this.items.get(position);//对于可能是List集合，一定要指定类型，这样方便调方法
			this.holder.nameText.setText(this.currentItem.getPersonName());
			// The avatar is loaded with bbs_user_default as the default image; the extra flags and
			// the 5 are passed through to the helper unchanged.
			ImageLoaderHelper.getInstance()
					.displayWithOptions(this.currentItem.getPersonHead(),
							this.holder.avatar, R.drawable.bbs_user_default, true, true, 5);
			// The listener is set on the whole row and replaced on every bind, so recycled rows
			// use their current position.
			view.setOnClickListener(new PraiseItemClickListener(this, position));
		} else {
			view = null;
		}
		return view;
	}

}
