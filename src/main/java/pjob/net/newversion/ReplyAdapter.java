/*
 * Feeds the reply list: position 0 shows the post header and every later position a reply row,
 * with the actual filling delegated to the activity's fillPostHeader and fillReplyItem.
 */
package pjob.net.newversion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;

/**
 * 回复列表适配器
 */
class ReplyAdapter extends BaseAdapter {

	/**
	 * Two types let the list keep header and reply views in separate recycling pools; this count
	 * must match the values getItemViewType returns.
	 */
	private final int viewTypeCount = 2;

	private final int viewTypeHeader = 0;

	private final int viewTypeItem = 1;

	private Context context;
	private List items;
	private LayoutInflater inflater;
	final ZhiyouMoreReplyActivity activity;

	public ReplyAdapter(ZhiyouMoreReplyActivity _activity, Context context,
			List items) {
		activity = _activity;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int pos) {
		return items != null ? items.get(pos) : null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is always the header; a negative position gets -1, which falls to the default
		// branch in getView and yields a null view.
		if (position == 0) {
			return viewTypeHeader;
		} else if (position > 0) {
			return viewTypeItem;
		}

		return -1;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (items == null || items.get(pos) == null) {
			return null;
		}

		View view = null;
		int type = getItemViewType(pos);
		switch (type) {
		case viewTypeHeader:

			// The header is inflated fresh on every call and never reuses convertView.
			view = inflater.inflate(R.layout.zhiyou_post_detail_header, null);
			activity.fillPostHeader(view);
			break;

		case viewTypeItem:
			if (convertView == null) {

				// Reply rows reuse convertView when given, otherwise start from a bare TextView
				// that fillReplyItem populates.
				view = new TextView(context);
			} else {
				view = convertView;
			}

			activity.fillReplyItem(view, pos);			
			break;

		default:
			break;
		}

		return view;
	}
}
