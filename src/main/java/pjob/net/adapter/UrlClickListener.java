/*
 * On tap, parses the URL string at its row index in the adapter's urls list and starts an
 * ACTION_VIEW intent, so the system picks the handler.
 */
package pjob.net.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UrlClickListener implements View.OnClickListener
{
  final InfoListAdapter adapter;
  private final int position;

  UrlClickListener(InfoListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View v)
  {
    Uri uri = Uri.parse((String)this.adapter.urls.get(this.position));
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    this.adapter.context.startActivity(intent);
  }
}
