/*
 * Handles a tap on a row of the WhoSeeMe list.
 */
package pjob.net.myresume;

import pjob.net.bean.ResumeCenterPosBean;
import pjob.net.listener.IndexCallback;

/**
 * A tapped unread "who saw my resume" row is marked as read.
 */
class WhoSeeMeItemListener implements IndexCallback {
	final WhoSeeMe whoSeeMe;

	WhoSeeMeItemListener(WhoSeeMe whoSeeMe) {
		this.whoSeeMe = whoSeeMe;
	}

	@Override
	public void onIndex(int index) {
		// The index must be valid for adapterData, and the cast requires every row to be a
		// ResumeCenterPosBean.
		ResumeCenterPosBean item = (ResumeCenterPosBean) whoSeeMe.adapterData.get(index);
		// Putting the constant first keeps a null unread flag from throwing; a tap on a row that
		// is already read does nothing.
		if ("1".equals(item.getUnread())) {
			whoSeeMe.markRead(index, item.getId());
		}
	}
}
