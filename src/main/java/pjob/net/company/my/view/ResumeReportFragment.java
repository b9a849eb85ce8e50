/*
 * Shows a paged, pull-to-refresh list of per-position resume counts for the logged-in company
 * user, with drop-down filter tabs above it. initView inflates and binds the layout and wraps the
 * list adapter in a load-more wrapper; initData and onHiddenChanged then call loadData, which
 * requests pages of ten and either replaces the list (refresh or filter change) or appends to it
 * (load more). Three popups, built on first open, set the publish-date, department and
 * position-state filter fields; picking a row stores its tag, dismisses the popup and reloads from
 * page one. mIsLoading, isPrepared and isVisible together gate every list request so only one runs
 * at a time.
 */
package pjob.net.company.my.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.company.my.adapter.PostStatisticsAdater;
import pjob.net.company.my.dao.MineDao;
import pjob.net.company.my.event.MineEvent;
import pjob.net.company.my.model.DeptModel;
import pjob.net.company.my.model.MemPosCountModel;
import pjob.net.company.position.dao.PositionDao;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.utils.CommonArr;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.PopupWindowUtil;

public class ResumeReportFragment extends BaseFragment implements SwipeRefreshLayout
		.OnRefreshListener,MultiItemTypeAdapter.OnItemClickListener, LoadMoreWrapper.OnLoadMoreListener,View.OnClickListener {

	@InjectView(R.id.company_position_statistics_rv)
	RecyclerView mRv;
	@InjectView(R.id.layout_srl)
	SwipeRefreshLayout mLayoutSrl;
	@InjectView(R.id.position_text)
	TextView mTvPosition;
	@InjectView(R.id.request_text)
	TextView mTvRequset;
	@InjectView(R.id.place_text)
	TextView mTvPlace;
	@InjectView(R.id.company_position_tab_iv_place)
	ImageView mIvPlace;
	@InjectView(R.id.company_position_tab_iv_request)
	ImageView mIvRequset;
	@InjectView(R.id.company_position_tab_iv_position)
	ImageView mIvPosition;
	@InjectView(R.id.common_divider)
	View mDivider;
	@InjectView(R.id.company_position_tab_pos_container)
	View posStateContainer;


	/**
	 * Rows shown by the adapter; cleared on a refresh or filter reload and extended on load more,
	 * each change followed by notifyDataSetChanged on the wrapper.
	 */
	private List<MemPosCountModel> mDatas = new ArrayList<>();
	private PostStatisticsAdater mAdapter;
	private boolean mIsEditing;
	private LoadMoreWrapper mLoadMoreAdapter;
	/**
	 * Stays true until a page arrives with a non-null list; while true, load-more requests are
	 * ignored and showing the fragment starts a first load.
	 */
	private boolean mIsFirstLoad = true/*是否是第一次加载数据*/;
	/**
	 * Set just before a list request and cleared in both callbacks, so a second loadData during a
	 * request is refused.
	 */
	private boolean mIsLoading/*是否正在加载数据*/;
	/**
	 * Page to request next; reset to 1 for request types 1 and 3, incremented for type 2.
	 */
	private int mPageNum = 1;//页数
	private PopupWindowUtil updateTimePopupWindowUtil,deptPopupWindowUtil,posStatePopupWindowUtil;
	private LinearLayout mPosContainer, mDeptContainer,mUpdateTimeContainer;
	/**
	 * Current filter values taken from the tags of popup rows; null or empty means no filter.
	 * mPublishDate and mDept are sent as request parameters, and all three colour their tab in
	 * initPopupColor(-1).
	 */
	private String mPosState,mPublishDate,mDept;
	/**
	 * Both must be true for loadData to send anything: isPrepared once initRv has built the list,
	 * isVisible once onHiddenChanged reports the fragment shown.
	 */
	private boolean isPrepared,isVisible;
	private TextView mLoadEndTextView;
	/**
	 * Department list from loadDept; null until that request succeeds, which leaves the department
	 * popup without rows.
	 */
	private List<DeptModel> mDeptModels;

	public static ResumeReportFragment newInstance(){
		Bundle args = new Bundle();
		ResumeReportFragment fragment = new ResumeReportFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initListener() {
		mLayoutSrl.setOnRefreshListener(this);
	}

	@Override
	protected View initView() {
		// Binding must come before any use of the injected fields below, since they are null until
		// inject runs.
		View view = View.inflate(mActivity, R.layout.company_position_statistics, null);
		ButterKnife.inject(this, view);
		// The position-state tab is hidden at creation; its click handler and popup stay wired
		// regardless.
		posStateContainer.setVisibility(View.GONE);
		mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color), UIUtils.getColor(R.color.blue), UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));
		initRv();
		return view;
	}

	private void initRv() {
		mRv.setLayoutManager(new LinearLayoutManager(mActivity));
		mAdapter = new PostStatisticsAdater(mActivity, R.layout.item_company_position_statistics, mDatas, 1);
		mRv.setLayoutManager(new LinearLayoutManager(mActivity));
		mAdapter.setOnItemClickListener(this);
		//创建加载更多的adapter
		mLoadMoreAdapter = new LoadMoreWrapper<>(mAdapter, false);
		mLoadMoreAdapter.setOnLoadMoreListener(this);
		View loadMoreView = generateLoadingView();
		mLoadMoreAdapter.setLoadMoreView(loadMoreView);
		View loadEndView = generateLoadEndView();
		// The end view's text is kept so loadData can swap in the no-data message when a page
		// comes back empty or null.
		mLoadEndTextView = (TextView) loadEndView.findViewById(R.id.common_loading_end_view_msg);
		mLoadMoreAdapter.setLoadEndView(loadEndView);
		mRv.setAdapter(mLoadMoreAdapter);
		// Set last, so loadData refuses to run until the adapter and footers exist.
		isPrepared = true;
	}

	@Override
	protected void initData() {
		// The department list is fetched on its own; loadData(1) here only resets the refresh
		// state unless isVisible is already true.
		loadDept();
		loadData(1);
	}

	/**
	 * @param requestType 1 刷新，2 加载更多，3 筛选条件变化后重新加载
	 */
	private void loadData(final int requestType) {
		// Sends a request only when the list is built, the fragment is visible, a network is
		// present and no request is running; every other case stops the spinner instead.
		if (isPrepared && isVisible && Util.checkNet(mActivity) && !mIsLoading) {
			// Worked example: after page 1, a load more (type 2) requests pageNo 2, then 3; a
			// refresh or filter change goes back to 1.
			if (requestType == 1 || requestType == 3) mPageNum = 1;
			else mPageNum++;
			HashMap<String, String> params = new HashMap<>();
			params.put("memId",(String)SpUtil.getInstance().get("companyuserid",""));
			params.put("pageSize", "10");
			params.put("pageNo", "" + mPageNum);
			// Filters are added only when set, so clearing one to null drops its parameter on the
			// next reload.
			if (!TextUtils.isEmpty(mPublishDate)) params.put("pushDate", mPublishDate);
			if (!TextUtils.isEmpty(mDept)) params.put("deptId", mDept);
			// Marked before the call so a refresh or scroll during the request is turned away by
			// the gate above.
			mIsLoading = true;
			PositionDao.fetchPositionCountInfo(1,"http://app.recruit.example/mem/report/resume", params, new BaseCallBack() {
				@Override
				public void success(Object data) {
					mIsLoading = false;
					dismissDialog();
					// Refresh and filter reloads replace the list, so old rows are cleared before
					// the new page is added; load more keeps them.
					if (requestType == 1 || requestType == 3) {
						mLayoutSrl.setRefreshing(false);
						mDatas.clear();
						mLoadMoreAdapter.notifyDataSetChanged();
					}
					Response<List<MemPosCountModel>> response = (Response<List<MemPosCountModel>>) data;
					// A code of 500 shows the server's message and leaves the list as it stands
					// after the clear above.
					if (response.code.equals("500")) {
						ToastDialog.showToast(mActivity, response.getMsg());
					} else {
						List<MemPosCountModel> memPosCountModels = response.data;
						// Worked example: an empty list shows the no-data text and ends loading; 7
						// rows are added and end loading because fewer than 10 came back; exactly
						// 10 rows keep the footer ready for page 2.
						if(memPosCountModels != null && memPosCountModels.size() == 0){
							mLoadEndTextView.setText("暂无数据");
							mLoadMoreAdapter.setLoadEnd(true);
						}else mLoadMoreAdapter.setLoadEnd(false);
						if (memPosCountModels != null) {
							if (memPosCountModels.size() < 10) {
								mLoadMoreAdapter.setLoadEnd();
							}else mLoadMoreAdapter.setLoadEnd(false);
							mDatas.addAll(memPosCountModels);
							mLoadMoreAdapter.notifyDataSetChanged();
							// Only a non-null page clears the first-load flag, which is what lets
							// onLoadMoreRequested go through.
							mIsFirstLoad = false;
						} else {
							mLoadMoreAdapter.setLoadEnd(true);
							mLoadEndTextView.setText("暂无数据");
						}
					}
				}

				@Override
				public void failed(Object data) {
					ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
					mIsLoading = false;
					mLayoutSrl.setRefreshing(false);
					dismissDialog();
					// On failure the footer is set to its end state and the spinner stopped,
					// whatever the request type.
					mLoadMoreAdapter.setLoadEnd();
				}
			});
		} else if (mIsLoading) {
			// A load more during a running request is dropped; a refresh or filter reload just
			// stops its own spinner.
			if (requestType != 2) mLayoutSrl.setRefreshing(false);
		} else {
			// Offline, hidden or not yet built: clear the loading state and show the footer's end
			// state instead of sending a request.
			mIsLoading = false;
			mLayoutSrl.setRefreshing(false);
			dismissDialog();
			mLoadMoreAdapter.setLoadEnd();
		}
	}

	@Override
	public void onRefresh() {
		// A pull reloads from page 1, subject to loadData's gate.
		loadData(1);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			isVisible = true;
			// Only when the list is built and no page has been loaded yet; later shows keep the
			// rows already present.
			if(mIsFirstLoad && isPrepared){
				// Posted to the layout's queue so the spinner and the load run after the current
				// show has been handled.
				mLayoutSrl.post(new Runnable() {
					@Override
					public void run() {
						mLayoutSrl.setRefreshing(true);
						loadData(1);
					}
				});
			}
		}
	}

	//点击mRv的item
	@Override
	public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
		// The sticky post keeps the clicked row in EventBus after the new activity starts, so that
		// activity can still receive it when it registers.
		startActivity(new Intent(mActivity,CompanyPositionResumeStatistics.class));
		EventBus.getDefault().postSticky(new MineEvent.CompanyPositionResumeStatisticsEvent(mDatas.get(position)));
	}

	@Override
	public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
		return false;
	}

	@Override
	public void onLoadMoreRequested() {
		// Load more is ignored offline and until a first page has arrived, so the footer cannot
		// ask for page 2 before page 1 is in.
		if (Util.checkNet(mActivity) && !mIsFirstLoad) {
			loadData(2);
		}
	}

	/**
	 * 初始化发布时间数据
	 */
	private void initAndShowTopTabPopupWindow() {
		if (updateTimePopupWindowUtil == null) {
			updateTimePopupWindowUtil = new PopupWindowUtil(mActivity, R.layout.pop_update_time);
			updateTimePopupWindowUtil.setAnimation(R.style.popupAnimation);
			mUpdateTimeContainer = (LinearLayout) updateTimePopupWindowUtil.getView
					().findViewById(R.id.company_pop_update_time);
			// Rows are inserted at index 0 from the last entry back, so they end in array order:
			// for entries a, b, c the container becomes c, then b c, then a b c, ahead of any
			// child the layout already had.
			for (int i = CommonArr.publishdate.length - 1; i >= 0; i--) {
				final TextView view = (TextView) View.inflate(mActivity, R
						.layout.city_item_layout, null);
				view.setText(CommonArr.publishdate[i]);
				// The tag carries the value sent as pushDate; the text is only the label.
				view.setTag(CommonArr.publish_value[i]);
				mUpdateTimeContainer.addView(view, 0);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//每次点击的时候都恢复正常颜色
						for (int i = 0; i < mUpdateTimeContainer.getChildCount(); i++) {
							mUpdateTimeContainer.getChildAt(i).setBackgroundColor(Color
									.WHITE);
						}
						// Tapping the row already selected clears the filter and leaves every row
						// white; tapping another row selects it and shades it.
						if(mPublishDate != null && mPublishDate.equals(v.getTag()))mPublishDate = null;
						else{
							mPublishDate = (String) v.getTag();
							v.setBackgroundColor(UIUtils.getColor(R.color.bg_white_f3));
						}
						// The popup closes before the reload is posted, and its dismiss listener
						// restores the list opacity and tab colours.
						updateTimePopupWindowUtil.dismiss();
						mLayoutSrl.post(new Runnable() {
							@Override
							public void run() {
								mLayoutSrl.setRefreshing(true);
								loadData(3);
							}
						});
					}
				});
			}
		}
		// The tab toggles: a second click closes an open popup and restores the tab colours and
		// list opacity.
		if (updateTimePopupWindowUtil.isShowing()) {
			initPopupColor(-1);
			updateTimePopupWindowUtil.dismiss();
			setWindowAlpha(1.0f);
		} else {
			initPopupColor(0);
			// Drops below the divider at full width and dims the list to half opacity while open.
			updateTimePopupWindowUtil.showAsDropDown(mDivider, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			setWindowAlpha(0.5f);
			// Set on each open so any dismissal undoes the dimming and tab highlight.
			updateTimePopupWindowUtil.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					//显示正常颜色
					setWindowAlpha(1.0f);
					initPopupColor(-1);
				}
			});
		}
	}


	/**
	 * 初始化部门信息
	 */
	private void initAndShowDeptInfoPopupWindow() {
		if (deptPopupWindowUtil == null) {
			deptPopupWindowUtil = new PopupWindowUtil(mActivity, R.layout.pop_update_time);
			deptPopupWindowUtil.setAnimation(R.style.popupAnimation);
			mDeptContainer = (LinearLayout) deptPopupWindowUtil.getView
					().findViewById(R.id.company_pop_update_time);
		}
		// Rows are added only while the container holds exactly one child and departments have
		// loaded; once added the count passes one, so later opens do not add them again, while an
		// open before loadDept finishes shows no departments and a later open can still fill them.
		if(mDeptContainer.getChildCount() == 1 && mDeptModels != null){
			for (int i = 0; i < mDeptModels.size(); i++) {
				DeptModel deptModel = mDeptModels.get(i);
				TextView view = (TextView) View.inflate(mActivity, R
						.layout.city_item_layout, null);
				view.setText(deptModel.deptName);
				// The department id becomes the tag sent as deptId; because each row is inserted
				// at index 0 going forward, departments x then y are shown as y, x.
				view.setTag(deptModel.id);
				mDeptContainer.addView(view, 0);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//每次点击的时候都恢复正常颜色
						for (int i = 0; i < mDeptContainer.getChildCount(); i++) {
							mDeptContainer.getChildAt(i).setBackgroundColor(Color
									.WHITE);
						}
						if(mDept != null && mDept.equals(v.getTag()))mDept = null;
						else{
							mDept = (String) v.getTag();
							v.setBackgroundColor(UIUtils.getColor(R.color.bg_white_f3));
						}
						deptPopupWindowUtil.dismiss();
						mLayoutSrl.post(new Runnable() {
							@Override
							public void run() {
								mLayoutSrl.setRefreshing(true);
								loadData(3);
							}
						});
					}
				});
			}
		}
		if (deptPopupWindowUtil.isShowing()) {
			initPopupColor(-1);
			deptPopupWindowUtil.dismiss();
			setWindowAlpha(1.0f);
		} else {
			// Index 1 highlights the request tab, which this fragment uses for departments.
			initPopupColor(1);
			deptPopupWindowUtil.showAsDropDown(mDivider, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			setWindowAlpha(0.5f);
			deptPopupWindowUtil.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					//显示正常颜色
					setWindowAlpha(1.0f);
					initPopupColor(-1);
				}
			});
		}

	}

	/**
	 * 初始化职位状态信息
	 */
	private void initAndShowPosStatePopupWindow() {
		if (posStatePopupWindowUtil == null) {
			posStatePopupWindowUtil = new PopupWindowUtil(mActivity, R.layout.pop_update_time);
			posStatePopupWindowUtil.setAnimation(R.style.popupAnimation);
			mPosContainer = (LinearLayout) posStatePopupWindowUtil.getView
					().findViewById(R.id.company_pop_update_time);
			// Built once, like the publish-date popup, with rows in the same order as the
			// position-state arrays.
			for (int i = CommonArr.posState.length - 1; i >= 0; i--) {
				final TextView view = (TextView) View.inflate(mActivity, R
						.layout.city_item_layout, null);
				view.setText(CommonArr.posState[i]);
				view.setTag(CommonArr.posState_value[i]);
				mPosContainer.addView(view, 0);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//每次点击的时候都恢复正常颜色
						for (int i = 0; i < mPosContainer.getChildCount(); i++) {
							mPosContainer.getChildAt(i).setBackgroundColor(Color
									.WHITE);
						}
						// Same toggle as the other popups; the chosen state is kept in mPosState.
						if(mPosState != null && mPosState.equals(v.getTag()))mPosState = null;
						else{
							mPosState = (String) v.getTag();
							v.setBackgroundColor(UIUtils.getColor(R.color.bg_white_f3));
						}
						posStatePopupWindowUtil.dismiss();
						mLayoutSrl.post(new Runnable() {
							@Override
							public void run() {
								mLayoutSrl.setRefreshing(true);
								loadData(3);
							}
						});
					}
				});
			}
		}
		if (posStatePopupWindowUtil.isShowing()) {
			initPopupColor(-1);
			posStatePopupWindowUtil.dismiss();
			setWindowAlpha(1.0f);
		} else {
			initPopupColor(2);
			posStatePopupWindowUtil.showAsDropDown(mDivider, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			setWindowAlpha(0.5f);
			posStatePopupWindowUtil.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					//显示正常颜色
					setWindowAlpha(1.0f);
					initPopupColor(-1);
				}
			});
		}

	}
	@OnClick({R.id.company_position_tab_pos_container,R.id.company_position_tab_place_container,R.id
			.company_position_tab_request_container})
	@Override
	public void onClick(View v) {
		// Each tab id opens its own popup; the place tab holds publish dates and the request tab
		// holds departments.
		switch (v.getId()) {
			case R.id.company_position_tab_place_container:
				initAndShowTopTabPopupWindow();
				break;
			case R.id.company_position_tab_request_container:
				initAndShowDeptInfoPopupWindow();
				break;
			case R.id.company_position_tab_pos_container:
				initAndShowPosStatePopupWindow();
				break;
		}
	}

	/**
	 * 设置顶部筛选标签的颜色，num 为展开的标签，-1 表示都未展开
	 */
	private void initPopupColor(int num) {
		// Worked example: num 1 colours the request text as active with an up arrow and the other
		// two black with down arrows; -1 resets all three, then recolours any tab whose filter is
		// still set, so an active filter stays marked after the popup closes.
		if (num == 0) {
			mTvPlace.setTextColor(getResources().getColor(R.color.new_topic_color));
			mTvRequset.setTextColor(getResources().getColor(R.color.text_black));
			mTvPosition.setTextColor(getResources().getColor(R.color.text_black));
			mIvPlace.setImageResource(R.drawable.icon_arrow_up_black);
			mIvRequset.setImageResource(R.drawable.icon_arrow_down_black);
			mIvPosition.setImageResource(R.drawable.icon_arrow_down_black);
		}
		if (num == 1) {
			mTvPlace.setTextColor(getResources().getColor(R.color.text_black));
			mTvRequset.setTextColor(getResources().getColor(R.color.new_topic_color));
			mTvPosition.setTextColor(getResources().getColor(R.color.text_black));
			mIvPlace.setImageResource(R.drawable.icon_arrow_down_black);
			mIvRequset.setImageResource(R.drawable.icon_arrow_up_black);
			mIvPosition.setImageResource(R.drawable.icon_arrow_down_black);
		}
		if (num == 2) {
			mTvPlace.setTextColor(getResources().getColor(R.color.text_black));
			mTvRequset.setTextColor(getResources().getColor(R.color.text_black));
			mTvPosition.setTextColor(getResources().getColor(R.color.new_topic_color));
			mIvPlace.setImageResource(R.drawable.icon_arrow_down_black);
			mIvRequset.setImageResource(R.drawable.icon_arrow_down_black);
			mIvPosition.setImageResource(R.drawable.icon_arrow_up_black);
		}
		if (num == -1) {
			mTvPlace.setTextColor(getResources().getColor(R.color.text_black));
			mTvRequset.setTextColor(getResources().getColor(R.color.text_black));
			mTvPosition.setTextColor(getResources().getColor(R.color.text_black));
			mIvPlace.setImageResource(R.drawable.icon_arrow_down_black);
			mIvRequset.setImageResource(R.drawable.icon_arrow_down_black);
			mIvPosition.setImageResource(R.drawable.icon_arrow_down_black);
			if(!TextUtils.isEmpty(mPublishDate))mTvPlace.setTextColor(getResources().getColor(R.color.new_topic_color));
			if(!TextUtils.isEmpty(mDept))mTvRequset.setTextColor(getResources().getColor(R.color.new_topic_color));
			if(!TextUtils.isEmpty(mPosState))mTvPosition.setTextColor(getResources().getColor(R.color.new_topic_color));
		}
	}

	/**设置列表区域的透明度
	 * @param bgAlpha 透明度
	 */
	private void setWindowAlpha(float bgAlpha) {
		// Fades the list area alone: 0.5 while a popup is open, 1.0 after.
		mLayoutSrl.setAlpha(bgAlpha);
	}


	private void loadDept(){
		// The member id goes in the query string, so the parameter map stays empty.
		String url = "http://app.recruit.example/mem/department/list?memId="+(String)SpUtil.getInstance().get("companyuserid","");
		final HashMap<String,String> params = new HashMap<>();
		MineDao.fetchDeptInfo(0, url, params, new BaseCallBack() {
			@Override
			public void success(Object data) {
				try {
					Response<List<DeptModel>> response = (Response<List<DeptModel>>) data;
					// Comparing from the literal side avoids a crash if the code is null; a 500
					// shows the server message and keeps mDeptModels as it was.
					if("500".equals(response.code)){
						ToastDialog.showToast(mActivity,response.msg);
					}else{
						mDeptModels = response.data;
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
				}
			}

			@Override
			public void failed(Object data) {
				// Dismisses any progress dialog and shows the connection-failure toast;
				// mDeptModels is left unchanged.
				dismissDialog();
				ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
			}
		});
	}
}
