/*
 * Backs the gallery folder list: each item is a Map with "path" (cover image file), "name" and
 * "count" entries, shown as a thumbnail and two labels. getView recycles rows through a
 * GalleryViewHolder kept in the row's tag, loads the cover with the activity's image loader and
 * display options, and gives each row a GalleryFolderClickListener keyed by the folder name.
 */
package pjob.net.newversion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pjob.net.R;

public class SelectGalleryAdapter extends BaseAdapter {
	Context context = null;
	private List items = null;
	private LayoutInflater inflater = null;
	final SelectGalleryActivity activity;

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int pos) {
		return this.items.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public SelectGalleryAdapter(SelectGalleryActivity activity, Context context, List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public View getView(int position, View itemView, ViewGroup parent) {
		GalleryViewHolder holder = null;

		if (itemView == null) {
			itemView = this.inflater.inflate(R.layout.newversion_gallery_item, null);
			holder = new GalleryViewHolder(this);
			holder.itemLayout = (RelativeLayout) itemView;
			holder.imageView = (ImageView) itemView.findViewById(R.id.newversion_gallery_item_img);
			holder.nameView = (TextView) itemView.findViewById(R.id.newversion_gallery_item_name);
			holder.countView = (TextView) itemView.findViewById(R.id.newversion_gallery_item_count);
			itemView.setTag(holder);
		} else {
			holder = (GalleryViewHolder) itemView.getTag();
			// A recycled row may still carry a background from the item it showed before, so it is
			// cleared before reuse.
			holder.imageView.setBackgroundDrawable(null);
		}

		if (this.items == null) {
			return null;
		}

		if ((this.items != null) && (this.items.get(position) != null)) {
			String thumbPath = (String) ((Map) this.items.get(position)).get("path");
			if ((thumbPath != null) && (!thumbPath.equals(""))) {
				activity.imageLoader.displayImage("file://" + thumbPath,
						holder.imageView, activity.displayOptions);
			}
		}

		// The values are cast to CharSequence, so "name" and "count" must be stored as strings (or
		// another CharSequence), not numbers, or the cast throws.
		holder.nameView.setText((CharSequence) ((Map) this.items.get(position)).get("name"));
		holder.countView.setText((CharSequence) ((Map) this.items.get(position)).get("count"));

		String folderName = (String) ((Map) this.items.get(position)).get("name");

		// A new listener is attached on every bind, so a recycled row always opens the folder it
		// now shows.
		holder.itemLayout.setOnClickListener(new GalleryFolderClickListener(this, folderName));
		return itemView;
	}
}
