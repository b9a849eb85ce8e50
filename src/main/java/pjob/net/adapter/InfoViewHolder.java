/*
 * Holds the icon, title, subtitle and action button of one InfoListAdapter row, stored in the
 * row's tag.
 */
package pjob.net.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class InfoViewHolder
{
  public ImageView icon;
  public TextView titleView;
  public TextView subtitleView;
  public Button actionButton;
  final InfoListAdapter adapter;

  InfoViewHolder(InfoListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
