/*
 * Binds a list of map rows to the large_viewflipper_item layout for SeeMoreCommandPosActivity, and
 * reuses row views through ViewHolder tags. Each row shows the position name, member name and
 * update time. It also shows a new icon when the activity reports the time as today, an up icon
 * when upPos is positive, and a red name when redPos is positive.
 */
package pjob.net.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pjob.net.R;
import pjob.net.util.NetLogger;

class SearchResultAdapter extends BaseAdapter {

	private Context context;
	private List items;
	final SeeMoreCommandPosActivity activity;

	public SearchResultAdapter(SeeMoreCommandPosActivity activity, Context context, List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();

	}

	@Override
	public Object getItem(int position) {
		// Only position size()+1 returns null; every other position, including size(), goes to
		// items.get.
		if(position==items.size()+1){
			return null;
		}
		 return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;

		// A new row is inflated and its child views looked up once; recycled rows take the holder
		// back from the tag instead of searching the view tree again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.large_viewflipper_item, null);
			holder = new ViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.list_item_cmdposname_tv);
			holder.memberView = (TextView) convertView.findViewById(R.id.list_item_cmdposmemname_tv);
			holder.timeView = (TextView) convertView.findViewById(R.id.list_item_cmdposupdatetime_tv);
			holder.newIcon = (ImageView) convertView.findViewById(R.id.list_item_new_iv);
			holder.upIcon = (ImageView) convertView.findViewById(R.id.list_item_headup_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each item must be a Map with posName, memName and updatetime keys. A missing key gives
		// null, and toString then throws NullPointerException.
		Map item = (Map) items.get(position);
		holder.nameView.setText(item.get("posName").toString());
		holder.memberView.setText(item.get("memName").toString());
		holder.timeView.setText(item.get("updatetime").toString());

		if (activity.isToday(item.get("updatetime").toString())) {
			holder.newIcon.setVisibility(View.VISIBLE);
		} else {
			holder.newIcon.setVisibility(View.GONE);
		}

		// A missing or non-numeric upPos is logged and left at 0, which hides the icon. For
		// example, "2" shows it and "x" hides it.
		int posUp = 0;
		try {
			posUp = Integer.parseInt(item.get("upPos").toString());
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}

		// Both visibility branches are needed because a recycled row still has the previous row's
		// icon state.
		if (posUp > 0) {
			holder.upIcon.setVisibility(View.VISIBLE);
		} else {
			holder.upIcon.setVisibility(View.GONE);
		}

		int posRed = 0;
		try {
			// Same fallback as upPos: an unparsable redPos counts as 0, and the name keeps the
			// normal color.
			posRed = Integer.parseInt(item.get("redPos").toString());
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}

		// The color is set on both branches so a recycled row never keeps red from an earlier
		// item.
		if (posRed > 0) {
			holder.nameView.setTextColor(activity.getResources().getColor(R.color.red));
		} else {
			holder.nameView.setTextColor(activity.getResources().getColor(R.color.post_detail_position));
		}

		return convertView;
	}

}
