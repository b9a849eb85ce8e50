package pjob.net.newversion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;
import pjob.net.bean.BbsAddrBean;

/**
 * The first row is special: it shows a fixed string and its own colour instead of the bean's name.
 */
class AddressListAdapter extends BaseAdapter {
	final CurrentPositionActivity activity;

	List items;
	private Context context;
	private LayoutInflater inflater;

	public AddressListAdapter(CurrentPositionActivity activity, Context c, List i) {
		this.activity = activity;
		this.items = i;
		this.context = c;
		this.inflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		int count = 0;
		if (this.items != null) {
			count = this.items.size();
		}
		return count;
	}

	public Object getItem(int position) {
		return this.items == null ? null : this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		View convertView_ = null;
		final AddressViewHolder viewHolder_;
		if (items != null && items.get(position) != null) {
			if (convertView == null) {
				convertView_ = inflater.inflate(
						R.layout.address_list_item, null);
				viewHolder_ = new AddressViewHolder(AddressListAdapter.this);
				viewHolder_.nameText = (TextView) convertView_
						.findViewById(R.id.text_address_name);
				viewHolder_.addrText = (TextView) convertView_
						.findViewById(R.id.text_address_detail_address);
				viewHolder_.checkIcon = (ImageView) convertView_
						.findViewById(R.id.icon_select);
				viewHolder_.itemLayout = (RelativeLayout) convertView_
						.findViewById(R.id.layout_item);
				convertView_.setTag(viewHolder_);
			} else {
				convertView_ = convertView;
				viewHolder_ = (AddressViewHolder) convertView_.getTag();
				// A recycled row may still carry the previous row's selection and colour, so both
				// are reset before binding.
				viewHolder_.checkIcon.setSelected(false);
				viewHolder_.nameText.setTextColor(activity.getResources().getColor(R.color.text_black));
			}
			BbsAddrBean addr = (BbsAddrBean) items.get(position);
			// Position 0 overrides the text colour set by the reset above.
			if (position == 0) {
				viewHolder_.nameText.setTextColor(activity.getResources().getColor(R.color.text_red_e8));
				viewHolder_.nameText.setText(activity.getString(R.string.address_not_shown));
			} else {
				viewHolder_.nameText.setText(addr.getName());
			}
			// An empty address hides the detail line; visibility is set on both branches because
			// rows are reused.
			if ("".equals(addr.getAddr())) {
				viewHolder_.addrText.setVisibility(View.GONE);
			} else {
				viewHolder_.addrText.setVisibility(View.VISIBLE);
				viewHolder_.addrText.setText(addr.getAddr());
			}
			// The check icon is only ever set here, relying on the reset above for unselected
			// rows.
			if (addr.isSelected()) {
				viewHolder_.checkIcon.setSelected(true);
			}
			viewHolder_.itemLayout
					.setOnClickListener(new AddressItemClickListener(
							AddressListAdapter.this, position));
		} else {
			convertView_ = null;
		}
		return convertView_;
	}
}
