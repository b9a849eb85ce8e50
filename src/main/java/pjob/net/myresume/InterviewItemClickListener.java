/*
 * Opens Interview_detail for the tapped row, passing the row's position name as memName and its
 * memo as memMemo. When the row's unread value is "1", it also asks the activity to mark the row
 * read.
 */
package pjob.net.myresume;

import android.content.Intent;
import android.os.Bundle;

import pjob.net.bean.ResumeCenterPosBean;
import pjob.net.listener.IndexCallback;

class InterviewItemClickListener implements IndexCallback {
	final Interview interview;

	InterviewItemClickListener(Interview interview) {
		this.interview = interview;

	}

	@Override
	public void onIndex(int index) {
		Intent intent = new Intent();
		intent.setClass(this.interview, Interview_detail.class);

		Bundle bundle = new Bundle();
		bundle.putString("memName", ((ResumeCenterPosBean) this.interview.items.get(index)).getPosName());
		bundle.putString("memMemo", ((ResumeCenterPosBean) this.interview.items.get(index))
				.getMemMemo());
		intent.putExtras(bundle);
		this.interview.startActivity(intent);

		// The detail screen is started before markRead is called, and rows whose unread value is
		// not "1" make no call at all.
		if ("1".equals(((ResumeCenterPosBean) this.interview.items.get(index)).getUnread())) {
			this.interview.markRead(index,
					((ResumeCenterPosBean) this.interview.items.get(index)).getId());
		}

	}
}
