package pjob.net.adapter;

import android.view.View;

import pjob.net.bean.ZhiyouPostBean;

/**
 * Passes a tap on a post to the adapter's openPostDetail for that post.
 */
class PostActionListener implements View.OnClickListener
{
  final BlockDetailAdapter adapter;
  private final ZhiyouPostBean post;

  PostActionListener(BlockDetailAdapter adapter, ZhiyouPostBean post) {
    this.adapter = adapter;
    this.post = post;
  }

  public void onClick(View v)
  {
    this.adapter.openPostDetail(this.post);
  }
}
