/*
 * Caches one list row's text and icon views so SearchResultAdapter looks them up only once per
 * row.
 */
package pjob.net.search;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	TextView nameView;
	TextView memberView;
	TextView timeView;
	ImageView newIcon;
	ImageView upIcon;

	final SearchResultAdapter adapter;

	ViewHolder(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}

}
