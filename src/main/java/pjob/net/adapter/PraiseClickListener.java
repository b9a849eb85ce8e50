/*
 * Click listener set on each post row's praise count by PostListAdapter; its onClick has an empty
 * body.
 */
package pjob.net.adapter;

import android.view.View;

class PraiseClickListener implements View.OnClickListener
{
  final PostListAdapter adapter;

  PraiseClickListener(PostListAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void onClick(View v)
  {
  }
}
