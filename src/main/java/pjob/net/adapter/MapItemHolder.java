package pjob.net.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the child views of one MapListAdapter or MapListAdapter2 row.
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

  // MapListAdapter2 rows: the views are looked up before the holder is made.
  ImageView newFlagView;
  ImageView badgeView;
  ImageView upView;

  MapItemHolder(MapListAdapter2 adapter2, TextView nameView, TextView cityView, TextView companyView,
      TextView dateView, ImageView newFlagView, ImageView badgeView, ImageView upView)
  {
    this.adapter = null;
    this.nameView = nameView;
    this.cityView = cityView;
    this.companyView = companyView;
    this.dateView = dateView;
    this.newFlagView = newFlagView;
    this.badgeView = badgeView;
    this.upView = upView;
  }
}
