/*
 * Shows one person's topic posts from the forum server, with a first load, pull-to-refresh and
 * load-more at the list bottom, all sharing one request routine. Each load runs on a new worker
 * thread that posts to cmd31, parses the reply into tempList and sends the handler a message whose
 * what is the outcome and whose arg1 is the load type. The handler then merges tempList into
 * dataList for the adapter. onAttach must store the activity before onCreateView runs init, which
 * starts the first load.
 */
package pjob.net.bbs;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.bbs.adapter.BBsAdapter;
import pjob.net.bbs.bean.ZhiyouPostBean;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;
import pjob.net.util.ToastUtil;
import pjob.net.view.PullToRefreshListView;
import pjob.net.view.RefreshListener2;

/**
 * 智游 主贴
 * 
 */
public class ZhiyouAttentionTopicFrag extends BaseFragment implements
		AbsListView.OnScrollListener, RefreshListener2 {

	private LayoutInflater mainInflater;
	private View mainView;
	Activity mainActivity;
	
	// -----智游 主贴------
	private int lastPosition = -1; // 最后的位置
	/**
	 * Read from the "personId" argument in init; if the fragment has no arguments, the exception
	 * is logged and an empty id is sent.
	 */
	String personId = "";
	
	View footView; // 底部加载
	PullToRefreshListView listView; // 论坛列表
	
	List dataList; // 帖子数据
	/**
	 * Written by the worker thread just before it sends its success message and read in showData,
	 * so each reply replaces the previous one.
	 */
	List tempList; // 临时加载数据
	private BBsAdapter adapter;
	
	View loadingLay; // 提示语加载
	

	// what: 1000 服务器返回失败, 1001 成功, 1002 请求异常; arg1: 加载类型
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int loadType = msg.arg1;
			switch (msg.what) {
			case 1000:
				if (loadType == 1000) {

					hideLoading();
					ToastUtil.showToast(mainActivity, getTheString(R.string.no_network_connect));
					
				} else {
					footView.setVisibility(View.GONE);
					if (loadType == 1002) {
						listView.completeRefreshWithTime(false);
						ToastUtil.showToast(mainActivity, getTheString(R.string.no_network_connect));
					}
				}
				break;
			case 1002:
				
				if (loadType == 1000) {

					hideLoading();
					ToastUtil.showToast(mainActivity, getTheString(R.string.connect_fail));
					
				} else {
					footView.setVisibility(View.GONE);
					if (loadType == 1002) {
						listView.completeRefreshWithTime(false);
						ToastUtil.showToast(mainActivity, getTheString(R.string.connect_fail));
					}
				}
			
				break;
			case 1001:
				showData(loadType);
				break;
			}
		}
	};
	
	final void hideLoading(){
		if (loadingLay != null) {
			loadingLay.setVisibility(View.GONE);
		}
		
	}
	
	private void init() {

		listView = (PullToRefreshListView) mainView.findViewById(R.id.listView);
		
		/**
		 * 正在加载
		 */
		footView = mainInflater.inflate(R.layout.loading_footview, null);
		footView.setVisibility(View.GONE);
		loadingLay = mainView.findViewById(R.id.loadingLayout);
		listView.addFooterView(footView);
		footView.setVisibility(View.GONE); // 底部隐藏
		listView.setOnRefreshListener(this); // 下拉刷新
		listView.setOnScrollListener(this); // 滚动
		
		// 数据
		dataList = new ArrayList<Object>();
		adapter = new BBsAdapter(mainActivity, dataList);
		listView.setAdapter(adapter);
		
		// 初始化加载数据
		try {
			personId = getArguments().getString("personId");
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
		loadData(1000);
	}
	
	// loadType: 1000 首次加载, 1001 加载更多, 1002 下拉刷新
	private void loadData(final int loadType) {
		// Each call starts its own thread, whose only way back to the UI is the handler message;
		// that message is sent whether the request succeeded or threw.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				msg.arg1 = loadType;
				
				try {

					List<NameValuePair> pairList = new ArrayList<NameValuePair>();
					String forumUserId = SearchPrefs.getForumUserId(null);

					pairList.add(new BasicNameValuePair("forumUserId",
							forumUserId));
					pairList.add(new BasicNameValuePair("type", "0"));
					pairList.add(new BasicNameValuePair("personId", personId));
					pairList.add(new BasicNameValuePair("pageSize", "12"));
					
					// 加载更多数据
					if (loadType == 1001) {
						// Load-more pages by the id of the last shown post: with 12 posts shown,
						// the 12th post's id goes out as postsId. On an empty list get(-1) throws,
						// the catch swallows it, and the request goes out without postsId.
						try {
							ZhiyouPostBean bean = (ZhiyouPostBean) dataList
									.get(dataList.size() - 1);
							String lastId = bean.getPostsId();
							pairList.add(new BasicNameValuePair("postsId",
									lastId));
						} catch (Exception e) {
						}
					}

					String result = HttpUtils.postForm(HttpUrls.cmd31, pairList, getActivity());
					// 下载失败
					if ("0".equals(result)) {
						msg.what = 1000;
					} else {
						// 下载成功
						JSONObject jo = new JSONObject(result);
						tempList = JsonParser.parseList(jo.getString("postsList"),ZhiyouPostBean.class);
						
						msg.what = 1001;
					}	
					
				} catch (Exception e) {
					NetLogger.logError(e.toString());
					msg.what = 1002;
				}

				handler.sendMessage(msg);
			}
		}).start();

	}
	

	/**
	 * First load and refresh replace the list, while load-more appends. An empty page shows the
	 * no-data text for first load and refresh, but leaves the list unchanged for load-more.
	 */
	final void showData(int loadType) {
		switch (loadType) {
		case 1000: {
			if (tempList != null && tempList.size() > 0) {
				dataList.clear();
				dataList.addAll(tempList);
				
				hideLoading();
			} else {
				showNoData();
			}
			footView.setVisibility(View.GONE);
		}
			break;
		case 1001: {
			if (tempList != null && tempList.size() > 0) {
				dataList.addAll(tempList);
			} 
			footView.setVisibility(View.GONE);
		}
			break;
		case 1002: {
			if (tempList != null && tempList.size() > 0) {
				dataList.clear();
				dataList.addAll(tempList);
				listView.completeRefreshWithTime(true);
			} else {
				listView.completeRefreshWithTime(false);
				showNoData();
			}
			// foot
			footView.setVisibility(View.GONE);
		}
			break;
		}

		adapter.notifyDataSetChanged();
	}
	
	

	private void showNoData() {
		// Shown after 500 ms by reusing the loading layout: its spinner is hidden and its text is
		// set to the no-data string.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (loadingLay != null) {
					loadingLay.setVisibility(View.VISIBLE);
					loadingLay.findViewById(R.id.loading).setVisibility(View.GONE);
					TextView textView = (TextView) loadingLay.findViewById(R.id.textView);
					textView.setText(getString(R.string.no_data));
				}
			}
		}, 500);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mainActivity = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mainInflater = inflater;
		mainView = inflater.inflate(R.layout.frag_topic, null);

		init();
		return mainView;
	}

	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	
	
	@Override
	public void onRefresh() {
		loadData(1002);
	}



	@Override
	public void onRefreshStart() {
		hideLoading();
	}

	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Forwarded so the pull-to-refresh list can track scrolling itself.
		listView.onScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
	}
	
	
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		listView.onScrollStateChanged(view, scrollState);
		
		// Stays -1 unless the scroll has come to rest, so only the idle state can trigger
		// load-more. Example: a touch starts with item 10 last visible, and the list rests with
		// the footer at position 12 last visible. Since 12 > 10 and 12 matches the footer, the
		// footer is shown and loadData(1001) runs.
		int lastVisibleIndex = -1;
		switch (scrollState) {
		// 停止状态
		case SCROLL_STATE_IDLE: {
			lastVisibleIndex = view.getLastVisiblePosition();
		}
			break;

		// 触屏滚动
		case SCROLL_STATE_TOUCH_SCROLL: {
			lastPosition = view.getLastVisiblePosition();
		}
			break;

		// 飞速滚动
		case SCROLL_STATE_FLING: {

		}
			break;
		}
		// 向 下
		if (lastVisibleIndex > lastPosition) {
			// 显示底部
			boolean showQueryFoot = false;
			try {
				int bottomViewPosition = view.getPositionForView(footView); // 底部位置

				if (lastVisibleIndex == bottomViewPosition) {
					showQueryFoot = true;
				}
			} catch (Exception e) {
				NetLogger.logError(e.toString());
			}

			if (showQueryFoot) {
				footView.setVisibility(View.VISIBLE);
				loadData(1001);
			}

		}
		
	}

	
}
