/*
 * Adapts a list of file paths to 60dp square ImageViews in a grid. A "-1" entry draws the add
 * button, which hides the keyboard and opens the photo menu. Any other entry is loaded from its
 * file through the activity's image loader and opens the preview at its position.
 */
package pjob.net.newversion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import pjob.net.R;
import pjob.net.util.UiUtils;

/**
 * Photo grid of the send screen: every path is a thumbnail that opens the preview, and the trailing
 * "-1" entry is the button that opens the take/select panel.
 */
class PhotoGridAdapter3 extends BaseAdapter {
	final PhotoSendActivity activity;
	private Context context;
	private List paths;

	PhotoGridAdapter3(PhotoSendActivity activity, Context context, List paths) {
		this.activity = activity;
		this.context = context;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		// The "-1" entry is counted like a photo, so three photos plus the button give a count of
		// 4.
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is made on every call and convertView is not reused, so each cell gets fresh
		// layout and listeners.
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new AbsListView.LayoutParams(
				(int) UiUtils.dipToFloatPx(context, 60.0F),
				(int) UiUtils.dipToFloatPx(context, 60.0F)));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Putting the constant first avoids a null check. Every other entry must be a String,
		// because of the cast below.
		if ("-1".equals(paths.get(position))) {
			imageView.setImageResource(R.drawable.default_add_picture_btn_bg);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.hideKeyboard();
					activity.showPopupMenu();
				}
			});
		} else {
			activity.imageLoader.displayImage("file://" + (String) paths.get(position),
					imageView, activity.displayOptions);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The final position is captured, so the preview opens at the index this cell
					// had when it was built.
					activity.previewImage(position);
				}
			});
		}
		return imageView;
	}
}
