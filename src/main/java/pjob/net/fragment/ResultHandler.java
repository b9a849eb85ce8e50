/*
 * Handler for PostListFragment's load results. It always hides the progress bar and resets the
 * load-more button text first. Code 0 then reports no content, 1 parses the JSON cached for
 * memberIdArg, 2 shows "no more", and any other code shows the no-network text.
 */
package pjob.net.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import pjob.net.R;
import pjob.net.util.UserPrefs;

/**
 * 处理加载结果的Handler
 */
class ResultHandler extends Handler {

	final PostListFragment fragment;

	ResultHandler(PostListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.loadMoreButton.setText(R.string.more);
		switch (msg.what) {
		case 0: // 没有数据
			// Cases 0 and 2 and the default touch the toast and button text only while the
			// fragment is added; otherwise only the earlier progress bar and button reset take
			// effect.
			if (fragment.isAdded()) {
				Toast.makeText(fragment.activity,
						fragment.activity.getResources().getString(R.string.no_content),
						Toast.LENGTH_SHORT).show();
				fragment.loadMoreButton.setText(fragment.activity.getResources().getString(R.string.no_content));
			}
			break;
		case 1: // 读取保存的数据并解析
			fragment.cachedJson = UserPrefs.getEmployOccupation(fragment.activity,
					fragment.memberIdArg);
			fragment.parsePosts(fragment.cachedJson);
			break;
		case 2: // 没有更多数据
			if (fragment.isAdded()) {
				fragment.loadMoreButton.setText(fragment.activity.getResources()
						.getString(R.string.no_more));
			}
			break;
		default: // 网络失败
			if (fragment.isAdded()) {
				Toast.makeText(fragment.activity,
						fragment.activity.getResources().getString(R.string.no_wifi),
						Toast.LENGTH_SHORT).show();
				fragment.loadMoreButton.setText(fragment.activity.getResources()
						.getString(R.string.no_wifi));
			}
			break;
		}
	}
}
