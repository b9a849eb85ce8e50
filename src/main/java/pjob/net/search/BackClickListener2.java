/*
 * Click listener that finishes the SeeMoreCommandPosActivity it holds, which closes that screen.
 */
package pjob.net.search;

import android.view.View;

class BackClickListener2 implements View.OnClickListener{
	
	final SeeMoreCommandPosActivity activity;
	
	BackClickListener2(SeeMoreCommandPosActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
