/*
 * Holds the one TextView of a TextListAdapter row, together with its owning adapter.
 */
package pjob.net.adapter;

import android.widget.TextView;

class TextViewHolder
{
  public TextView textView;
  final TextListAdapter adapter;

  TextViewHolder(TextListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
