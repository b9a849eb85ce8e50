/*
 * Caches the avatar, name and icon views of one related-person row for reuse when rows are
 * recycled.
 */
package pjob.net.newversion;

import android.widget.ImageView;
import android.widget.TextView;

class RelatedPersonViewHolder {
	final RelatedPersonAdapter adapter;

	public ImageView avatar;

	public TextView nameText;

	public ImageView icon;
	
	RelatedPersonViewHolder(RelatedPersonAdapter relatedPersonAdapter) {
		this.adapter = relatedPersonAdapter;
	}
	
	
}
