/*
 * Shows one forum block's posts as a pull-to-refresh list with a load-more footer, and lets the
 * user follow the block from the list. Each load runs BlockPostLoaderAlt on a new thread. loadType
 * 0 is a first load or reload, 1 is the next page, and 2 is a pull or a flagged resume. Results
 * reach renderResult through BlockPostHandlerAlt. Follow actions open a dialog that dismissLoading
 * closes.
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

public class BlockPostListAltFragment extends Fragment implements OnScrollListener, BundleReceiver {

	Activity activity;
	private View rootView;
	private LayoutInflater inflater;
	private BlockDetailAdapter adapter;
	PullToRefreshListView listView;

	ZhiyouBlockBean block;
	/**
	 * This is the adapter's backing list: two empty placeholder beans, then loaded posts in page
	 * order. The loader reads its last item to ask for the next page.
	 */
	List posts;
	List topPosts;
	List postList;

	View footerView;
	private TextView footerText;
	private ProgressBar footerProgress;
	private MessageDialog loadingDialog;

	/**
	 * Set when a scroll starts a load-more and cleared by the next handler message. It gates only
	 * the scroll trigger, not loadPosts itself.
	 */
	private boolean loading = false;
	private int lastVisiblePosition = -1;

	private final String queryType = "1";
	private final String queryTypeCopy = "1";

	private ViewClickCallback attentionListener = new BlockPostActionListenerAlt(this);
	/**
	 * The field initializer builds the handler, so it binds to the looper of the thread that
	 * constructs the fragment.
	 */
	Handler handler = new BlockPostHandlerAlt(this);

	private void initViews() {
		// With no arguments, getArguments() is null. The exception is swallowed and block stays
		// null, so each loader request fails inside its try and arrives as message 2.
		try {
			block = (ZhiyouBlockBean) this.getArguments().getSerializable("block");
		} catch (Exception e) {
		}
		listView = (PullToRefreshListView) rootView.findViewById(R.id.ptr_listview);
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
		listView.setOnRefreshListener(new BlockPostRefreshListenerAlt(this));
		loadPosts(0);
	}

	void loadPosts(int loadType) {
		new Thread(new BlockPostLoaderAlt(this, loadType)).start();
	}

	/**
	 * The dialog is shown before the thread starts. It stays up until the handler's next message
	 * calls dismissLoading.
	 */
	void follow(String forumId) {
		showLoading(this.getString(R.string.network_img_loading_message));
		new Thread(new CancelModuleTask(this, forumId)).start();
	}

	/**
	 * The reference is dropped even when the dialog was never shown, so each showLoading starts
	 * from a new dialog.
	 */
	final void dismissLoading() {
		loading = false;
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	/**
	 * Any delivered bundle triggers a type 0 reload; its contents are never read.
	 */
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
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.ptr_listview, null);
		initViews();		
		return rootView;
	}

	/**
	 * Missing or empty counts and follow flags become "0" before they are written into the block.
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
			block.setComments(replyCt);
			block.setAttentCount(userCt);
			block.setIs_attentioned(attention);
			adapter.setPosts(topPosts);
			// Example: posts holds 2 placeholders plus 20 posts. A type 1 load returning 20 grows
			// it to 42. A type 2 load returning none leaves only the 2 placeholders and ends the
			// refresh with false.
			switch (b.getInt("loadType")) {
			case 0:
				// A type 0 load that returns no posts keeps the current list rather than clearing
				// it.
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
		// Reloads with type 2 only when the stored block-detail flag is "1". The SearchPrefs
		// object built next is discarded, so it is created only for its constructor's effect.
		if ("1".equals(SearchPrefs.getBlockDetailUpdate(activity))) {
			loadPosts(2);
			new SearchPrefs(47, "", activity);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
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
			if (lastVisibleItem > lastVisiblePosition) {
				boolean lastPosition = false;
				try {
					lastPosition = (absListView.getPositionForView(footerView) == absListView.getLastVisiblePosition());
				} catch (Exception e) {
				}
				if (lastPosition) {
					footerView.setVisibility(View.VISIBLE);
					loading = true;
					loadPosts(1);
				}
			}
		}
	}

	void unfollow(final String forumId) {
		showLoading(this.getString(R.string.network_img_loading_message));
		new Thread(new AddModuleTask(this, forumId)).start();
	}

	final boolean isLoggedIn() {
		// Only a stored status of "-1" counts as logged out; null or any other value counts as
		// logged in.
		return !"-1".equals(SearchPrefs.getLoginStatus(activity));
	}

	final void gotoLogin() {
		startActivity(new Intent(activity, UserLoginActivity.class));
	}
}
