/*
 * Caches the avatar, name and icon views of one praise row so recycled rows are rebound without
 * repeated lookups.
 */
package pjob.net.newversion;

import android.widget.ImageView;
import android.widget.TextView;

class PraiseViewHolder {
	final PraiseListAdapter adapter;

	public ImageView avatar;

	public TextView nameText;

	public ImageView icon;
	
	PraiseViewHolder(PraiseListAdapter praiseListAdapter) {
		this.adapter = praiseListAdapter;
	}
	
	
}
