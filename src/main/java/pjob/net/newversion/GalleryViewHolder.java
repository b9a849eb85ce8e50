/*
 * Caches the image, name and count views of one gallery folder row so SelectGalleryAdapter can
 * reuse a recycled row without looking its views up again.
 */
package pjob.net.newversion;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GalleryViewHolder {
    public RelativeLayout itemLayout = null;
    public ImageView imageView = null;
    public TextView nameView = null;
    public TextView countView = null;
    final SelectGalleryAdapter adapter;

    GalleryViewHolder(SelectGalleryAdapter adapter) {
        this.adapter = adapter;
    }
}
