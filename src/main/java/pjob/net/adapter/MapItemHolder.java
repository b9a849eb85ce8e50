package pjob.net.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the child views of one MapListAdapter row.
 */
class MapItemHolder
{
  TextView nameView;
  TextView cityView;
  TextView companyView;
  TextView dateView;
  ImageView newBadge;
  ImageView topBadge;
  final MapListAdapter adapter;

  MapItemHolder(MapListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
