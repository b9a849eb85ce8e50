package pjob.net.newversion;

import android.view.View;
import android.view.View.OnClickListener;

import pjob.net.search.SearchPrefs;

/**
 * Opens the personal info view for a user, choosing which view from whether it is the signed-in
 * forum user.
 */
class UserTypeFilterClickListener implements OnClickListener {

	private final String userId;
	final PostListAdapter activity;
	private final String label;
	private final String value;

	UserTypeFilterClickListener(PostListAdapter _activity, String usrID,
			String _label, String _value) {
		activity = _activity;
		userId = usrID;
		label = _label;
		value = _value;
	}

	@Override
	public void onClick(View view) {

		// 0 when the clicked user is the current forum user, 1 for anyone else; userId must not be
		// null.
		int position = userId.equals(SearchPrefs.getForumUserId(null)) ? 0 : 1;

		activity.detail.openPersonalInfo(position, userId, label, value);
	}
}
