/*
 * Forwards a click to the adapter, which opens the block search screen for the current block.
 */
package pjob.net.adapter;

import android.view.View;

class BlockSearchClickListener implements View.OnClickListener
{
	final BlockDetailAdapter adapter;
	
	BlockSearchClickListener( BlockDetailAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		adapter.openBlockSearch();
	}
	
}
