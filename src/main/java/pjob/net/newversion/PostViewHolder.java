/*
 * Groups the avatar, name, time, content and image container views of one post row, together with
 * a reference to its BlockListAdapter.
 */
package pjob.net.newversion;

import android.widget.LinearLayout;
import android.widget.TextView;

import pjob.net.view.CircleImageView;

class PostViewHolder {
    public CircleImageView avatar;
    public TextView nameView;
    public TextView timeView;
    public TextView contentView;
    public LinearLayout imageContainer;
    final BlockListAdapter owner;

    PostViewHolder(BlockListAdapter owner) {
        this.owner = owner;
    }
}
