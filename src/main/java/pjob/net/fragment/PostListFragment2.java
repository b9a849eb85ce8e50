/*
 * Lists the positions posted by one member, given by the "memId" and "memName" arguments, and
 * opens a position's detail screen when it is tapped. initViews sets up the adapter over dataList
 * and starts a PostListLoader thread. The loader fills companyList and posts a result code to a
 * PostListHandler. On success the handler calls refreshList on its own thread, which turns each
 * bean into a map for the adapter. companyList is written by the loader thread and read on the UI
 * thread, and the handler message is what passes it from one to the other.
 */
package pjob.net.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pjob.net.R;
import pjob.net.adapter.MapListAdapter2;
import pjob.net.bean.companybean;
import pjob.net.newversion.PostDetail;
import pjob.net.base.BaseFragment;

/**
 * 会员发布的职位列表的fragment
 */
public class PostListFragment2 extends BaseFragment implements
		AdapterView.OnItemClickListener {
	/**
	 * Set in onAttach; the loader and the handler use it for the HTTP call and for toasts.
	 */
	Activity activity;
	private LayoutInflater inflater;
	private View rootView;
	private ListView listView;
	/**
	 * Member id taken from the arguments, which PostListLoader sends as the request parameter.
	 */
	String memId;
	private String memName;
	private ArrayList dataList;
	private MapListAdapter2 adapter;
	private LinearLayout loadingLayout;
	/**
	 * Parallel arrays passed to MapListAdapter2, where entry i of keys pairs with entry i of
	 * viewIds.
	 */
	private String[] keys = new String[5];
	private int[] viewIds = new int[5];
	private int pageNumber = 1;
	private int lastPosition = -1;
	/**
	 * Beans from the latest load; it is null until the loader first runs, and the loader clears it
	 * at the start of each load.
	 */
	List companyList;
	/**
	 * PostListHandler's constructor uses Handler's no-argument constructor, so it binds to the
	 * looper of the thread that constructs this fragment.
	 */
	Handler handler = new PostListHandler(this);

	private void initViews() {
		loadingLayout = (LinearLayout) rootView
				.findViewById(R.id.loading_layout);
		Bundle args = getArguments();
		// get returns null for a missing key, so toString needs both "memId" and "memName" to be
		// supplied.
		memId = args.get("memId").toString();
		memName = args.get("memName").toString();
		listView = (ListView) rootView.findViewById(R.id.list);
		// 页面需要显示的key值
		keys[0] = "posName";
		keys[1] = "cityId";
		keys[2] = "cusName";
		keys[3] = "updatetime";
		keys[4] = "topIcon";
		// 页面上需要显示的内容的id值
		viewIds[0] = R.id.post_text_jobname;
		viewIds[1] = R.id.post_text_city;
		viewIds[2] = R.id.post_text_company;
		viewIds[3] = R.id.post_text_date;
		viewIds[4] = R.id.imageViewJobTop;
		// 要塞入页面展示的数据
		dataList = new ArrayList();
		adapter = new MapListAdapter2(activity, dataList,
				R.layout.my_post_list_item, keys, viewIds);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		loadData();
	}

	private void loadData() {
		new PostListLoader(this).start();
	}

	/**
	 * Called by the handler on message 1. It builds one map per bean, putting empty text for
	 * missing fields and memName for a missing company name, and appends the maps to dataList
	 * without clearing it first. A null companyList shows the empty-list message instead.
	 */
	final void refreshList() {
		if (companyList != null) {
			for (int i = 0; i < companyList.size(); i++) {
				HashMap<String, Object> itemMap = new HashMap<String, Object>();
				itemMap.put(
						"posName",
						((companybean) companyList.get(i)).getPosName() == null ? ""
								: ((companybean) companyList.get(i))
										.getPosName());
				itemMap.put(
						"cityId",
						((companybean) companyList.get(i)).getCityId() == null ? ""
								: ((companybean) companyList.get(i))
										.getCityId());
				itemMap.put(
						"cusName",
						((companybean) companyList.get(i)).getCusName() == null ? memName
								: ((companybean) companyList.get(i))
										.getCusName());
				itemMap.put(
						"updatetime",
						((companybean) companyList.get(i)).getUpdatetime() == null ? ""
								: ((companybean) companyList.get(i))
										.getUpdatetime());
				// upPos and redPos are stored as returned, null included.
				itemMap.put("upPos", ((companybean) companyList.get(i))
						.getUpPos());
				itemMap.put("redPos", ((companybean) companyList.get(i))
						.getRedPos());
				dataList.add(itemMap);
			}
			adapter.notifyDataSetChanged();
			hideNoData();
		} else {
			showLoadError();
		}
	}

	/**
	 * 隐藏无数据时的文字提示
	 */
	final void hideNoData() {
		if (rootView != null) {
			rootView.findViewById(R.id.linearLayoutNoData).setVisibility(
					View.GONE);
		}
	}

	/**
	 * 无数据时的显示文字
	 */
	private void showLoadError() {
		if (rootView != null) {
			// Hides the spinner and reuses the loading text view to show the empty-list message.
			rootView.findViewById(R.id.linearLayoutLoading).setVisibility(
					View.GONE);
			((TextView) rootView.findViewById(R.id.textViewIsLoading))
					.setText(getString(R.string.no_job_myfavorite));
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.posts_list_fragment, null);
		initViews();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ignores taps before any data has arrived and at positions at or beyond the size of
		// companyList.
		if (companyList == null || companyList.size() == 0) {
			return;
		}
		if (position < companyList.size()) {
			Intent intent = new Intent();
			intent.setClass(activity, PostDetail.class);
			// PostDetail is opened with only the position id.
			intent.putExtra("posId",
					((companybean) companyList.get(position)).getPosId());
			startActivity(intent);
		}
	}
}
