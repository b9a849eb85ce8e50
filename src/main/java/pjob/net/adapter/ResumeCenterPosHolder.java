/*
 * Caches one row's views for ResumeCenterPosAdapter; keeping the checkbox and unread icon lets a
 * recycled row reset them before it is rebound.
 */
package pjob.net.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

// Simple view holder
class ResumeCenterPosHolder {
    final ResumeCenterPosAdapter adapter;

    ResumeCenterPosHolder(ResumeCenterPosAdapter adapter) {
        this.adapter = adapter;
    }
    public CheckBox checkBox;
    public TextView titleView;
    public TextView locationView;
    public TextView nameView;
    public TextView dateView;
    public ImageView unreadView;
}
