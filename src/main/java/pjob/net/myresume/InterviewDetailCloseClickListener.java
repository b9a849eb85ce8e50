package pjob.net.myresume;

import android.view.View;

/**
 * Finishes the Interview_detail activity on click, the same single action as the detail back
 * listener.
 */
class InterviewDetailCloseClickListener implements View.OnClickListener {
	final Interview_detail interviewDetail;

	InterviewDetailCloseClickListener(Interview_detail interviewDetail) {
		this.interviewDetail = interviewDetail;
	}

	public void onClick(View view) {
		this.interviewDetail.finish();
	}
}
