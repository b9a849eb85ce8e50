/*
 * Shows one forum block's posts in a pull-to-refresh list with a load-more footer, and lets a
 * logged-in user follow or unfollow the block from the list. Loads run BlockPostLoader on new
 * threads; its runnable swaps topPosts and postList on the handler's thread and then dispatches to
 * BlockPostHandler, which calls renderResult. Follow and unfollow open a dialog and run
 * ForumFollowTask or ForumUnfollowTask; the handler closes the dialog through dismissLoading and,
 * on success, reloads.
 */
package pjob.net.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.adapter.BlockDetailAdapter;
import pjob.net.bean.ZhiyouBlockBean;
import pjob.net.bean.ZhiyouPostBean;
import pjob.net.dialog.MessageDialog;
import pjob.net.listener.BundleReceiver;
import pjob.net.listener.ViewClickCallback;
import pjob.net.newversion.UserLoginActivity;
import pjob.net.search.SearchPrefs;
import pjob.net.view.PullToRefreshListView;

public class BlockPostListFragment extends Fragment implements OnScrollListener, BundleReceiver {

	/**
	 * Set in onAttach and package-visible, so the loader, tasks and listeners can read
	 * preferences, post requests and toast through it.
	 */
	Activity activity;
	private View rootView;
	private LayoutInflater inflater;
	private BlockDetailAdapter adapter;
	PullToRefreshListView listView;

	ZhiyouBlockBean block;
	List posts;
	/**
	 * Replaced, together with postList, just before each render. After a failed load both are
	 * null, since the loader had nothing parsed.
	 */
	List topPosts;
	List postList;

	View footerView;
	private TextView footerText;
	private ProgressBar footerProgress;
	private MessageDialog loadingDialog;

	private boolean loading = false;
	/**
	 * The last visible row when the latest touch scroll began; it stays -1 until the first drag.
	 */
	private int lastVisiblePosition = -1;

	private final String queryType = "2";
	private final String queryTypeCopy = "2";

	/**
	 * The listener reads the fragment's fields only when clicked, so building it before onAttach
	 * is harmless.
	 */
	private ViewClickCallback attentionListener = new BlockPostActionListener(this);
	Handler handler = new BlockPostHandler(this);

	private void initViews() {
		try {
			block = (ZhiyouBlockBean) this.getArguments().getSerializable("block");
		} catch (Exception e) {
		}
		listView = (PullToRefreshListView) rootView.findViewById(R.id.ptr_listview);
		// Inflated with no parent and added once as a list footer. Its visibility shows a
		// load-more in progress.
		footerView = inflater.inflate(R.layout.loading_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.loading_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.loading_progress);
		listView.addFooterView(footerView);
		posts = new ArrayList();
		posts.add(new ZhiyouPostBean());			// placeholder item
		posts.add(new ZhiyouPostBean());			// placeholder item
		adapter = new BlockDetailAdapter(activity, posts, block, attentionListener);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnRefreshListener(new BlockPostRefreshListener(this));
		// The first load replaces the placeholders only when the server returns posts.
		loadPosts(0);
	}

	/**
	 * Each call starts a new thread with no guard; overlapping loads each render their own result,
	 * in the order they finish.
	 */
	void loadPosts(int loadType) {
		new Thread(new BlockPostLoader(this, loadType)).start();
	}

	void follow(String forumId) {
		showLoading(this.getString(R.string.network_img_loading_message));
		new Thread(new ForumFollowTask(this, forumId)).start();
	}

	/**
	 * Nulls the dialog even when it was not showing, so the next showLoading always builds a fresh
	 * one. Every handler message comes here first, so a load-more ends here too, failed or not.
	 */
	final void dismissLoading() {
		loading = false;
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	@Override
	public void receive(Bundle b) {
		loadPosts(0);
	}
	
	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		this.activity = act;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		// The inflater must be stored before initViews, which uses it to build the footer.
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.ptr_listview, null);
		initViews();		
		return rootView;
	}

	/**
	 * Runs on the handler's thread after a successful load; topPosts and postList were set to the
	 * loader's results on that thread just before.
	 */
	void renderResult(Bundle b) {
		if (null == b) {
			footerView.setVisibility(View.GONE);
			listView.completeRefreshWithTime(false);
		} else {
			String replyCt = b.getString("replyCt");
			String userCt = b.getString("userCt");
			String attention = b.getString("attention");
			if (null == replyCt || "".equals(replyCt)) {
				replyCt = "0";
			}
			if (null == userCt || "".equals(userCt)) {
				userCt = "0";
			}
			if (null == attention || "".equals(attention)) {
				attention = "0";
			}
			// block is the same object that initViews passed to the adapter, so the adapter holds
			// these new values.
			block.setComments(replyCt);
			block.setAttentCount(userCt);
			block.setIs_attentioned(attention);
			adapter.setPosts(topPosts);
			switch (b.getInt("loadType")) {
			case 0:
				if (null != postList && postList.size() > 0) {
					posts.clear();
					posts.add(new ZhiyouPostBean());
					posts.add(new ZhiyouPostBean());
					posts.addAll(postList);
				}
				footerView.setVisibility(View.GONE);
				break;
			case 1:
				if (null != postList && postList.size() > 0) {
					posts.addAll(postList);
				}
				footerView.setVisibility(View.GONE);
				break;
			case 2:
				// A refresh always resets to the two placeholders, even when the server returns
				// nothing.
				posts.clear();
				posts.add(new ZhiyouPostBean());
				posts.add(new ZhiyouPostBean());
				if (null != postList && postList.size() > 0) {
					posts.addAll(postList);
					listView.completeRefreshWithTime(true);
				} else {
					listView.completeRefreshWithTime(false);
					footerView.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if ("1".equals(SearchPrefs.getBlockDetailUpdate(activity))) {
			loadPosts(2);
			new SearchPrefs(47, "", activity);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Forwarded so the PullToRefreshListView still gets scroll events while the fragment is
		// the registered scroll listener.
		listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	private void showLoading(String message) {
		loadingDialog = new MessageDialog(activity, 180, 180, R.layout.dialog_loading, R.anim.loading_animation);
		loadingDialog.show();
		TextView text = (TextView) loadingDialog.findViewById(R.id.loading_message);
		text.setText(message);
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		listView.onScrollStateChanged(absListView, scrollState);
		// A touch scroll records the last visible row and the idle state that follows compares
		// against it. Only a drag that ends further down, with the footer last on screen, loads a
		// page. Fling leaves lastVisibleItem at -1 and never triggers.
		if (!loading) {
			int lastVisibleItem = -1;
			switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_IDLE:
				lastVisibleItem = absListView.getLastVisiblePosition();
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				lastVisiblePosition = absListView.getLastVisiblePosition();
				break;
			default:
				break;
			}
			// Example: a drag starts with row 21 last and settles with the footer at row 22 last.
			// Since 22 > 21 and the footer matches, a type 1 load starts.
			if (lastVisibleItem > lastVisiblePosition) {
				boolean lastPosition = false;
				try {
					// getPositionForView gives INVALID_POSITION for a footer that is not on
					// screen.
					lastPosition = (absListView.getPositionForView(footerView) == absListView.getLastVisiblePosition());
				} catch (Exception e) {
				}
				if (lastPosition) {
					footerView.setVisibility(View.VISIBLE);
					// Set before the thread starts, so later idle events cannot start a second
					// page until dismissLoading clears it.
					loading = true;
					loadPosts(1);
				}
			}
		}
	}

	void unfollow(final String forumId) {
		showLoading(this.getString(R.string.network_img_loading_message));
		// The same pattern as follow, with actionType 1 sent by ForumUnfollowTask.
		new Thread(new ForumUnfollowTask(this, forumId)).start();
	}

	final boolean isLoggedIn() {
		return !"-1".equals(SearchPrefs.getLoginStatus(activity));
	}

	final void gotoLogin() {
		// Uses plain startActivity, so nothing here reloads the list when login returns.
		startActivity(new Intent(activity, UserLoginActivity.class));
	}
}
