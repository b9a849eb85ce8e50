/*
 * Caches a grid cell's image view so recycled cells skip findViewById.
 */
package pjob.net.adapter;

import android.widget.ImageView;

public class IconViewHolder{
	ImageView image;
}
