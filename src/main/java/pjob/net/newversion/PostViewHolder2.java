/*
 * Holds references to the image, text and layout views of one post-list row, plus the owning
 * adapter; it only stores them and does no work itself.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PostViewHolder2 {

	public ImageView headImage,levelImage;
	public TextView nameText, timeText, contentText, countText,titleText;
	public View divider;
	public LinearLayout quoteLayout;
	public LinearLayout replyLayout;
	public  TextView quoteText;
	final PostListAdapter adapter;

	public PostViewHolder2(PostListAdapter _adapter) {
		super();
		
		adapter = _adapter;
	}
}
