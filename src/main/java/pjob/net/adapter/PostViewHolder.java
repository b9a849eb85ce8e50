/*
 * Caches the child views of one post row. Nothing here fills or reads the views, so whichever
 * adapter builds the row assigns every field; fields that adapter never sets stay null.
 */
package pjob.net.adapter;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one post row so a recycled row skips findViewById. BlockDetailAdapter and
 * PostListAdapter name the same row parts differently, so each fills its own set of fields.
 */
class PostViewHolder {
	// BlockDetailAdapter
	public ImageView avatarView;
	public TextView usernameView;
	public TextView dateView;
	public ImageView bestBadge;
	public ImageView hotBadge;
	public ImageView newBadge;
	public ImageView attachBadge;
	public ImageView recommendBadge;
	// PostListAdapter
	public ImageView headImage;
	public TextView nicknameView;
	public TextView updateTimeView;
	public ImageView attachIcon;
	public ImageView bestIcon;
	public ImageView hotIcon;
	public ImageView newIcon;
	public ImageView recommendIcon;
	public ImageView dynamicIcon;
	// both
	public TextView collectCountView;
	public TextView contentView;
	public TextView praiseCountView;
	public TextView commentCountView;
	public TextView locationView;
	/**
	 * Set once at construction, so a holder always knows the adapter that created it.
	 */
	final BaseAdapter adapter;

	PostViewHolder(BaseAdapter adapter) {
		this.adapter = adapter;
	}
}
