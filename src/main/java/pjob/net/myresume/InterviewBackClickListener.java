package pjob.net.myresume;

import android.view.View;

/**
 * Finishes the Interview activity whenever the view this listener is attached to is clicked.
 */
class InterviewBackClickListener implements View.OnClickListener {
	final Interview interview;

	InterviewBackClickListener(Interview interview) {
		this.interview = interview;
	}

	public void onClick(View view) {
		this.interview.finish();
	}
}
