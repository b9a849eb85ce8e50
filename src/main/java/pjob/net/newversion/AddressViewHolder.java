/*
 * Caches one address row's views so the adapter can rebind recycled rows without looking them up
 * again.
 */
package pjob.net.newversion;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AddressViewHolder {
	final AddressListAdapter adapter;
	public TextView nameText;
	public TextView addrText;
	public ImageView checkIcon;
	public RelativeLayout itemLayout;
	AddressViewHolder(AddressListAdapter addressListAdapter) {
		this.adapter = addressListAdapter;
	}
	
}
