/*
 * Opens ZhiyouBlockQuestionDetail for the post at a fixed row index, passing the bean as the
 * Serializable post extra.
 */
package pjob.net.adapter;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import pjob.net.bean.ZhiyouPostBean;
import pjob.net.newversion.ZhiyouBlockQuestionDetail;
import pjob.net.util.NetLogger;

class PostOpenListener implements View.OnClickListener
{
  final PostListAdapter adapter;
  private final int position;

  PostOpenListener(PostListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View v)
  {
    try {
      Intent intent = new Intent(this.adapter.context, ZhiyouBlockQuestionDetail.class);

      intent.putExtra("post", (Serializable)this.adapter.items.get(this.position));
      this.adapter.context.startActivity(intent);

      // In viewMode 1 the dynamic flag is cleared after opening and the list is refreshed, so the
      // row's dynamic icon disappears on rebind.
      if ((this.adapter.viewMode == 1) && (((ZhiyouPostBean)this.adapter.items.get(this.position)).getHasDynamic() == 1)) {
        ((ZhiyouPostBean)this.adapter.items.get(this.position)).setHasDynamic(0);
        this.adapter.notifyDataSetChanged();
      }
    }
    catch (Exception e)
    {
      // Cast or index failures, for example when the list has shrunk since binding, are logged
      // instead of thrown.
      NetLogger.logError(e.toString());
    }
  }
}
