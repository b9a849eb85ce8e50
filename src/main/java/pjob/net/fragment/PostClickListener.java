package pjob.net.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import pjob.net.search.DetailActivityGroup;

/**
 * Opens the position of the clicked row.
 */
class PostClickListener implements AdapterView.OnItemClickListener {
	final FreshrawActivity activity;

	PostClickListener(FreshrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position >= activity.items.size()) {
			return;
		}
		Intent intent = new Intent(activity, DetailActivityGroup.class);
		intent.putExtra("posId", (String) ((Map) activity.items.get(position)).get("posId"));
		activity.startActivity(intent);
	}
}
