/*
 * Caches one row's child views so that recycled rows in AttentionBlockAdapter are rebound without
 * repeated lookups. The adapter stores the holder as the row view's tag.
 */
package pjob.net.newversion;

import android.widget.ImageView;
import android.widget.TextView;

import pjob.net.view.CircleImageView;

class ViewHolder {
    public CircleImageView avatar;
    public TextView nameView;
    public TextView countView;
    public ImageView iconView;
    final AttentionBlockAdapter owner;

    ViewHolder(AttentionBlockAdapter adapter) {
        this.owner = adapter;
    }
}
