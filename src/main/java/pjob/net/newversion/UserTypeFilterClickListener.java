/*
 * On click, compares the row's user id with the current forum user id and opens that user's
 * personal info, using type 0 for oneself and type 1 for others, with the given name and head.
 */
package pjob.net.newversion;

import android.view.View;
import android.view.View.OnClickListener;

import pjob.net.search.SearchPrefs;

class UserTypeFilterClickListener implements OnClickListener {

	private final String userId;
	final PostListAdapter adapter;
	private final String name;
	private final String head;

	UserTypeFilterClickListener(PostListAdapter adapter, String userId,
			String name, String head) {
		this.adapter = adapter;
		this.userId = userId;
		this.name = name;
		this.head = head;
	}

	@Override
	public void onClick(View view) {

		int type = userId.equals(SearchPrefs.getForumUserId(null)) ? 0 : 1;

		adapter.detail.openPersonalInfo(type, userId, name, head);
	}
}
