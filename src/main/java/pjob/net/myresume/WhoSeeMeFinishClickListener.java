package pjob.net.myresume;

import android.view.View;

/**
 * Finishes the WhoSeeMe activity whenever the view this listener is attached to is clicked.
 */
class WhoSeeMeFinishClickListener implements View.OnClickListener {
	final WhoSeeMe whoSeeMe;

	WhoSeeMeFinishClickListener(WhoSeeMe whoSeeMe) {
		this.whoSeeMe = whoSeeMe;
	}

	public void onClick(View v) {

		this.whoSeeMe.finish();

	}
}
