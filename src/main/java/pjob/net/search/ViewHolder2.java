/*
 * Caches one row's text and badge views for SeeMoreAdapter so that recycled rows skip repeated
 * findViewById lookups.
 */
package pjob.net.search;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder2 {
	final SeeMoreAdapter owner;
	TextView posNameView;
	TextView companyNameView;
	TextView locationView;
	TextView dateView;

	ImageView upBadge;
	ImageView newBadge;
	
	
	ViewHolder2(SeeMoreAdapter adapter) {
		owner = adapter;
	}
}
