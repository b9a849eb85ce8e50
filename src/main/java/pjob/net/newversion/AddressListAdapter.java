/*
 * Binds the address list to rows that show a name, a detail line and a check icon. Each bound row
 * gets an AddressItemClickListener holding this adapter and the row position. That listener reads
 * items and activity.addressList through this adapter's fields.
 */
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

class AddressListAdapter extends BaseAdapter {
	final CurrentPositionActivity activity;

	/**
	 * Read and mutated directly by AddressItemClickListener when a row is tapped.
	 */
	List items;
	private Context context;
	private LayoutInflater inflater;

	public AddressListAdapter(CurrentPositionActivity activity, Context context, List items) {
		this.activity = activity;
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * A null list counts as zero rows rather than failing.
	 */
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
		View rowView = null;
		final AddressViewHolder holder;
		// A null list or null item yields a null row view.
		if (items != null && items.get(position) != null) {
			if (convertView == null) {
				rowView = inflater.inflate(
						R.layout.address_list_item, null);
				holder = new AddressViewHolder(AddressListAdapter.this);
				holder.nameText = (TextView) rowView
						.findViewById(R.id.text_address_name);
				holder.addrText = (TextView) rowView
						.findViewById(R.id.text_address_detail_address);
				holder.checkIcon = (ImageView) rowView
						.findViewById(R.id.icon_select);
				holder.itemLayout = (RelativeLayout) rowView
						.findViewById(R.id.layout_item);
				rowView.setTag(holder);
			} else {
				rowView = convertView;
				holder = (AddressViewHolder) rowView.getTag();
				// A recycled row may still show red text and a set check from an earlier position.
				// Both are reset here because the code below only sets them in one direction.
				holder.checkIcon.setSelected(false);
				holder.nameText.setTextColor(activity.getResources().getColor(R.color.text_black));
			}
			BbsAddrBean addr = (BbsAddrBean) items.get(position);
			// Position 0 always shows the fixed red "address not shown" label instead of the
			// bean's name.
			if (position == 0) {
				holder.nameText.setTextColor(activity.getResources().getColor(R.color.text_red_e8));
				holder.nameText.setText(activity.getString(R.string.address_not_shown));
			} else {
				holder.nameText.setText(addr.getName());
			}
			// The detail line is hidden only when the address equals the empty string; any other
			// value is shown.
			if ("".equals(addr.getAddr())) {
				holder.addrText.setVisibility(View.GONE);
			} else {
				holder.addrText.setVisibility(View.VISIBLE);
				holder.addrText.setText(addr.getAddr());
			}
			if (addr.isSelected()) {
				holder.checkIcon.setSelected(true);
			}
			// The listener is replaced on every bind so a recycled row never reports an old
			// position.
			holder.itemLayout
					.setOnClickListener(new AddressItemClickListener(
							AddressListAdapter.this, position));
		} else {
			rowView = null;
		}
		return rowView;
	}
}
