/*
 * Click listener that, on tap, reads the city and place name from its post and passes them to
 * BlockDetailAdapter.openLocation.
 */
package pjob.net.adapter;

import android.view.View;

import pjob.net.bean.ZhiyouPostBean;

class PostLocationListener implements View.OnClickListener
{
  final BlockDetailAdapter adapter;
  private final ZhiyouPostBean post;

  PostLocationListener(BlockDetailAdapter adapter, ZhiyouPostBean post)
  {
    this.adapter = adapter;
    this.post = post;
  }

  public void onClick(View v)
  {
    this.adapter.openLocation(this.post.getLocationCity(), this.post.getLocationName()); }
}
