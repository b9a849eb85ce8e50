/*
 * Forwards a click to the adapter's toggleAttention, which follows or unfollows the block
 * according to its current attention flag.
 */
package pjob.net.adapter;

import android.view.View;

class AttentionClickListener implements View.OnClickListener
{
	final BlockDetailAdapter adapter;
	
	AttentionClickListener( BlockDetailAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		adapter.toggleAttention(v);
	}
	
}
