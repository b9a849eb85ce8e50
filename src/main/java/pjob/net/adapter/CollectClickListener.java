/*
 * Click listener set on each post row's collect count by PostListAdapter; its onClick has an empty
 * body.
 */
package pjob.net.adapter;

import android.view.View;

class CollectClickListener implements View.OnClickListener
{
  final PostListAdapter adapter;

  CollectClickListener(PostListAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void onClick(View v)
  {
  }
}
