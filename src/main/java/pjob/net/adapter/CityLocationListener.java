/*
 * Click listener for a post's location text: it holds one row's city and place name and forwards
 * them to PostListAdapter.startLocationActivity on tap.
 */
package pjob.net.adapter;

import android.view.View;

class CityLocationListener implements View.OnClickListener
{
  final PostListAdapter adapter;
  private final String city;
  private final String locationName;

  CityLocationListener(PostListAdapter adapter, String city, String locationName)
  {
    this.adapter = adapter;
    this.city = city;
    this.locationName = locationName;
  }

  public void onClick(View v)
  {
    this.adapter.startLocationActivity(this.city, this.locationName);
  }
}
