/*
 * Forwards a click to the adapter, which opens the popular-people screen, or the login screen when
 * no one is logged in.
 */
package pjob.net.adapter;

import android.view.View;

class PeoplePlaceClickListener implements View.OnClickListener
{
	final BlockDetailAdapter adapter;
	
	PeoplePlaceClickListener( BlockDetailAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		adapter.openPopularPeople();
	}
	
}
