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

/**
 * Renders the maps from SeeMoreActivity.buildPositionMaps. items is the activity's own list, so
 * notifyDataSetChanged shows appended rows.
 */
class SeeMoreAdapter extends BaseAdapter {

	final SeeMoreActivity activity;
	
	private Context context;
	private List items;

	public SeeMoreAdapter(SeeMoreActivity seemoreactivity, Context context, List list) {
		activity = seemoreactivity;
		this.context = context;
		items = list;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		// Only index size()+1 returns null; every other index goes straight to the list.
		if (i == items.size() + 1)
			return null;
		else
			return items.get(i);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	@SuppressWarnings("unchecked")
	public View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder2 viewHolder;
		// Rows are recycled, and the holder stored as the tag avoids repeated findViewById calls.
		if (view == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			view = layoutInflater.inflate(R.layout.job_view_item, null);

			viewHolder = new ViewHolder2(this);

			viewHolder.posNameView = (TextView) view.findViewById(R.id.posName);
			viewHolder.companyNameView = (TextView) view
					.findViewById(R.id.companyName);
			viewHolder.locationView = (TextView) view
					.findViewById(R.id.distance);
			viewHolder.dateView = (TextView) view.findViewById(R.id.postDate);
			viewHolder.newBadge = (ImageView) view.findViewById(R.id.new_badge);
			viewHolder.upBadge = (ImageView) view.findViewById(R.id.up_badge);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder2) view.getTag();
		}

		Map companies = (Map) items.get(i);
		viewHolder.posNameView.setText(companies.get("posName").toString());
		viewHolder.companyNameView.setText(companies.get("memName").toString());
		viewHolder.locationView.setText(companies.get("jobLocation_Name")
				.toString());

		viewHolder.dateView.setText(companies.get("postDate").toString());

		// The new badge shows only when postDate is today's date.
		if (activity.isToday(companies.get("postDate").toString()))
			viewHolder.newBadge.setVisibility(View.VISIBLE);
		else
			viewHolder.newBadge.setVisibility(View.GONE);

		// add "up position" begin
		int iUpFlag = 0;
		// A missing or non-numeric upFlag is logged and counts as 0, so no badge. redFlag below
		// works the same way.
		try {
			iUpFlag = Integer.parseInt(companies.get("upFlag").toString());
		} catch (Exception e1) {
			NetLogger.logError(e1.toString());
		}

		if (iUpFlag > 0)
			viewHolder.upBadge.setVisibility(View.VISIBLE);
		else
			viewHolder.upBadge.setVisibility(View.GONE);
		// add "up position" end

		// add "red position" begin
		int iRedFlag = 0;
		try {
			iRedFlag = Integer.parseInt(companies.get("redFlag").toString());
		} catch (Exception e1) {
			NetLogger.logError(e1.toString());
		}

		// Both branches always set the state, because a recycled row would otherwise keep the
		// previous row's badge or colour.
		if (iRedFlag > 0)
			viewHolder.posNameView.setTextColor(activity.getResources().getColor(R.color.red));
		else
			viewHolder.posNameView.setTextColor(activity.getResources().getColor(R.color.mediumGray2));
		// add "red position" end

		return view;
	}

}
