/*
 * Draws the row maps built by SeeMoreActivity.buildPositionMaps. Each row shows the position name,
 * company, location text and date. It adds a new badge when the activity's isToday accepts the
 * date and an up badge for a positive upFlag, and it colours the title red for a positive redFlag.
 */
package pjob.net.search;

import pjob.net.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pjob.net.util.NetLogger;

class SeeMoreAdapter extends BaseAdapter {

	final SeeMoreActivity activity;
	
	private Context context;
	/**
	 * The same list object the activity appends to, not a copy.
	 */
	private List items;

	public SeeMoreAdapter(SeeMoreActivity activity, Context context, List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	/**
	 * The footer is not counted here, because ListView wraps this adapter and adds the footer
	 * itself.
	 */
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		if (position == items.size() + 1)
			return null;
		else
			return items.get(position);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 viewHolder;
		// Recycled rows reuse the ViewHolder2 kept in the view's tag and skip findViewById; new
		// rows are inflated without a parent.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.job_view_item, null);

			viewHolder = new ViewHolder2(this);

			viewHolder.posNameView = (TextView) convertView.findViewById(R.id.posName);
			viewHolder.companyNameView = (TextView) convertView
					.findViewById(R.id.companyName);
			viewHolder.locationView = (TextView) convertView
					.findViewById(R.id.distance);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.postDate);
			viewHolder.newBadge = (ImageView) convertView.findViewById(R.id.new_badge);
			viewHolder.upBadge = (ImageView) convertView.findViewById(R.id.up_badge);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder2) convertView.getTag();
		}

		// posName, memName, jobLocation_Name and postDate must be non-null, since toString is
		// called on each.
		Map item = (Map) items.get(position);
		viewHolder.posNameView.setText(item.get("posName").toString());
		viewHolder.companyNameView.setText(item.get("memName").toString());
		viewHolder.locationView.setText(item.get("jobLocation_Name")
				.toString());

		viewHolder.dateView.setText(item.get("postDate").toString());

		if (activity.isToday(item.get("postDate").toString()))
			viewHolder.newBadge.setVisibility(View.VISIBLE);
		else
			viewHolder.newBadge.setVisibility(View.GONE);

		int iUpFlag = 0;
		try {
			// A missing or non-numeric flag is logged and counts as 0, which hides the badge; "1"
			// shows it.
			iUpFlag = Integer.parseInt(item.get("upFlag").toString());
		} catch (Exception e1) {
			NetLogger.logError(e1.toString());
		}

		if (iUpFlag > 0)
			viewHolder.upBadge.setVisibility(View.VISIBLE);
		else
			viewHolder.upBadge.setVisibility(View.GONE);

		int iRedFlag = 0;
		try {
			iRedFlag = Integer.parseInt(item.get("redFlag").toString());
		} catch (Exception e1) {
			NetLogger.logError(e1.toString());
		}

		// Both branches set the colour explicitly because a recycled row keeps the colour of the
		// row it last showed.
		if (iRedFlag > 0)
			viewHolder.posNameView.setTextColor(activity.getResources().getColor(R.color.red));
		else
			viewHolder.posNameView.setTextColor(activity.getResources().getColor(R.color.mediumGray2));

		return convertView;
	}

}
