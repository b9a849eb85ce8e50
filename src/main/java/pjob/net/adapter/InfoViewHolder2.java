/*
 * Holds one row's looked-up views for InfoListAdapter2, plus the owning adapter, so recycled rows
 * skip findViewById.
 */
package pjob.net.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class InfoViewHolder2 {
    final InfoListAdapter2 adapter;

    InfoViewHolder2(InfoListAdapter2 adapter) {
        this.adapter = adapter;
    }
    TextView jobView;
    TextView companyView;
    TextView nameView;
    TextView dateView;
    ImageView flagView;
}
