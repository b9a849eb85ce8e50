/*
 * Shows a paged list of positions requested with state 3, with pull-to-refresh, load-more paging,
 * and an editing mode in which rows are checked and then republished or deleted together. initView
 * binds the views and builds the list, adapter and load-more wrapper, after which isPrepared
 * allows loading. loadData sends a request only while the fragment is prepared, visible, online
 * and not already loading; page 1 replaces the list and later pages append to it. EventBus events
 * switch editing on and off, start the bulk operations, and ask for a reload, each only when the
 * event's pos is 2.
 */
package pjob.net.company.position.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.company.position.dao.PositionDao;
import pjob.net.company.position.event.PositionEvent;
import pjob.net.company.position.model.PositionModel;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

public class OutOfDatePositionFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, LoadMoreWrapper.OnLoadMoreListener {
    /**
     * Set once the recycler view and adapters exist; loadData and the first-show reload both wait
     * for it.
     */
    private boolean isPrepared;

    /**
     * Only ever set true, by onHiddenChanged when the fragment is shown; until then loadData sends
     * nothing.
     */
    private boolean isVisible;

    private CompanyPositionAdapter companyPositionAdapter;
    @InjectView(R.id.company_position_list_rv)
    RecyclerView mRv;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;

    /**
     * Backing list shared with the adapter: refreshes clear it, further pages append to it, and
     * successful operations remove checked rows from it.
     */
    private List<PositionModel> mDatas = new ArrayList<>();

    public static OutOfDatePositionFragment newInstance() {

        Bundle args = new Bundle();

        OutOfDatePositionFragment fragment = new OutOfDatePositionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True while editing mode is on; clicks then toggle a row's check instead of opening its
     * details.
     */
    private boolean mIsEditing;

    @Override protected void initListener() {
        mLayoutSrl.setOnRefreshListener(this);
    }

    @Override protected View initView() {
        View view = View.inflate(mActivity, R.layout.company_position_publishing_layout, null);
        ButterKnife.inject(this, view);
        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color), UIUtils.getColor(R.color.blue), UIUtils.getColor(R.color.gray_color),
            UIUtils.getColor(R.color.yellow));
        initRv();
        // Registered here and unregistered in onDestroyView, so sticky events posted earlier are
        // delivered as soon as the view is built.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override protected void initData() {
        // The refresh is posted to the layout's queue so the spinner is shown once the layout is
        // attached; if loadData then declines, its requestType 1 branch turns the spinner off
        // again.
        if (Util.checkNet(mActivity)) {
            mLayoutSrl.post(new Runnable() {
                @Override public void run() {
                    mLayoutSrl.setRefreshing(true);
                    loadData(1);
                }
            });
        }
    }


    private LoadMoreWrapper mLoadMoreAdapter;

    private TextView mLoadEndTextView;

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        companyPositionAdapter = new CompanyPositionAdapter(mActivity, R.layout.company_position_tab_item4, mDatas, 2);
        companyPositionAdapter.setOnItemClickListener(this);
        // The wrapper, not the inner adapter, is set on the list and notified after each change,
        // so the loading and end footer rows stay in place.
        mLoadMoreAdapter = new LoadMoreWrapper<PositionModel>(companyPositionAdapter, false);
        mLoadMoreAdapter.setOnLoadMoreListener(this);
        mLoadMoreAdapter.setLoadMoreView(generateLoadingView());
        View loadEndView = generateLoadEndView();
        // Kept so the empty-result branch can change the end footer's text.
        mLoadEndTextView = (TextView) loadEndView.findViewById(R.id.common_loading_end_view_msg);
        mLoadMoreAdapter.setLoadEndView(loadEndView);
        mRv.setAdapter(mLoadMoreAdapter);
        isPrepared = true;
    }

    /**
     * Stops overlapping requests; both callbacks clear it.
     */
    private boolean isLoading;

    private void loadData(final int requestType) {
        if (isPrepared && isVisible && Util.checkNet(mActivity) && !isLoading) {
            HashMap<String, String> params = new HashMap<>();
            // A refresh resets to page 1; any other type moves to the next page, e.g. after pages
            // 1 and 2 a load-more asks for page 3.
            mPageNo = requestType == 1 ? 1 : ++mPageNo;
            params.put("pageSize", "10");
            params.put("pageNo", mPageNo + "");
            params.put("memberId", (String) SpUtil.getInstance().get("companyuserid", ""));
            // Matches the "3" checked in onPositionOperateFinishEvent.
            params.put("posState", "3");
            isLoading = true;
            PositionDao.fetchPositionListData(1, "http://app.jobboard.example/mem/position/list", params, new BaseCallBack() {

                @Override public void success(Object data) {
                    try {
                        // Cleared first so later requests are still allowed even if the handling
                        // below throws.
                        isLoading = false;
                        if (requestType == 1) {
                            mLayoutSrl.setRefreshing(false);
                            mDatas.clear();
                        }
                        Response<List<PositionModel>> response = (Response<List<PositionModel>>) data;
                        List<PositionModel> datas = response.data;
                        // An empty or missing page shows the no-data message and ends paging. On
                        // a refresh, the list was already cleared above, so the screen shows as
                        // empty.
                        if (datas == null || datas.size() == 0) {
                            mLoadEndTextView.setText("暂无职位数据");
                            mLoadMoreAdapter.setLoadEnd();
                        } else {
                            // A short page, such as 7 items when the size is 10, means there is
                            // nothing further, so load-more is ended; a full page opens it again.
                            // This must stay in step with the pageSize sent above.
                            if (datas.size() < 10) {
                                mLoadMoreAdapter.setLoadEnd();
                            } else {
                                mLoadMoreAdapter.setLoadEnd(false);
                            }
                            mDatas.addAll(datas);

                        }
                        mLoadMoreAdapter.notifyDataSetChanged();
                        // Cleared only after a successful response, which lets load-more start and
                        // stops onHiddenChanged from reloading each time the fragment is shown.
                        mIsFirstLoadData = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override public void failed(Object error) {
                    mLayoutSrl.setRefreshing(false);
                    // Ending load-more on failure keeps the wrapper from asking again at once; a
                    // later full page reopens it.
                    mLoadMoreAdapter.setLoadEnd();
                    isLoading = false;
                }
            });

        } else if (requestType == 1) {
            // Stops the spinner that initData, onHiddenChanged or a pull started when the request
            // is skipped.
            mLayoutSrl.setRefreshing(false);
        }
    }


    @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (!mIsEditing) {
            Intent intent = new Intent(mActivity, PositionDetailActivity.class);
            intent.putExtra("pos_id", mDatas.get(position).posId);
            startActivity(intent);
        } else {
            // In editing mode a click flips the row's check, and the list is redrawn to show it.
            mDatas.get(position).isChecked = !mDatas.get(position).isChecked;
            mLoadMoreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取选中的job
     */
    private String getSelectedPost() {
        // Joins the posIds of checked rows with underscores, e.g. checked ids 12 and 40 give
        // "12_40" once the trailing underscore is removed; no checked rows give an empty string.
        StringBuffer sb = new StringBuffer();
        for (PositionModel data : mDatas) {
            if (data.isChecked) {
                sb.append(data.posId + "_");
            }
        }
        if (sb.toString().endsWith("_")) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }


    @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Sticky, so the last editing state posted before registration is still applied; the event is
     * not removed, so later registrations receive it too.
     */
    @Subscribe(sticky = true)
    public void onPositionManageEvent(PositionEvent.PositionManageEvent event) {
        if (event.getPos() == 2) {
            mIsEditing = event.isEdit();
            companyPositionAdapter.updateStatus(mIsEditing);
            mLoadMoreAdapter.notifyDataSetChanged();
            // Leaving editing mode unchecks every row, so the next editing session starts with
            // nothing selected.
            if (!mIsEditing) {
                for (PositionModel model : mDatas) {
                    model.isChecked = false;
                }
            }
        }
    }

    @Subscribe(sticky = true)
    public void onPositionOperateEvent(PositionEvent.PositionOperateEvent event) {
        if (event.getPos() == 2) {
            // Removed at once so the operation does not run again when the fragment registers
            // again.
            EventBus.getDefault().removeStickyEvent(event);
            if (event.getType() == CompanyPositionFragment.REPUBLISH) {
                //刷新
                operatePost(event.getType());
            } else if (event.getType() == CompanyPositionFragment.DELETE) {
                //删除
                operatePost(event.getType());
            }
        }
    }

    @Override public void onRefresh() {
        loadData(1);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private boolean mIsFirstLoadData = true;
    private int mPageNo = 1;


    /**
     * Blocked until the first page has loaded, so load-more cannot run before or alongside the
     * first refresh.
     */
    @Override public void onLoadMoreRequested() {
        if (Util.checkNet(mActivity) && !mIsFirstLoadData) {
            loadData(2);
        }
    }

    /**
     * 刷新失效的职位
     *
     * @param operateType 2 删除，3刷新
     */
    private void operatePost(int operateType) {
        if (Util.checkNet(mActivity)) {
            String url = "";
            String postList = getSelectedPost();
            // With no rows checked, only a toast is shown and no request is made.
            if("".equals(postList.trim())){
                ToastDialog.showToast(mActivity,"请选择需要操作的职位");
            }else{
                if (operateType == CompanyPositionFragment.REPUBLISH) {
                    // The selected ids go in the URL path, e.g. ".../republish/12_40".
                    url = "http://app.jobboard.example/mem/position/manage/republish/" + postList;
                } else if (operateType == CompanyPositionFragment.DELETE) {
                    url = "http://app.jobboard.example/mem/position/manage/delete/" + postList;
                }
                //网络访问
                showAlertDialog();
               PositionDao.deletePositionData(0,url,new HashMap<String, String>(),new BaseCallBack() {
                   @Override
                   public void success(Object data) {
                       dismissDialog();
                       Response response= (Response) data;
                       // A "500" code shows the server's message and leaves the list unchanged.
                       if ("500".equals(response.code)) {
                           ToastDialog.showToast(mActivity, response.getMsg());
                       } else {
                               // Removing through the iterator drops every checked row from the
                               // shared list while walking it, which removing from the list inside
                               // a for-each loop would not allow.
                               ListIterator<PositionModel> positionModelListIterator=mDatas.listIterator();
                               while(positionModelListIterator.hasNext()){
                                   PositionModel positionModel=positionModelListIterator.next();
                                   if(positionModel.isChecked){
                                       positionModelListIterator.remove();
                                   }
                               }
                           mLoadMoreAdapter.notifyDataSetChanged();
                           ToastDialog.showToast(mActivity, "操作成功");
                       }
                   }

                   @Override
                   public void failed(Object error) {
                       dismissDialog();
                       ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                   }});
            }
        }
    }

    /**
     * When shown before any page has loaded, this starts the first refresh, since initData's
     * attempt is skipped while isVisible is still false.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            isVisible = true;
            if (mIsFirstLoadData && isPrepared) {
                mLayoutSrl.post(new Runnable() {

                    @Override public void run() {
                        mLayoutSrl.setRefreshing(true);
                        loadData(1);
                    }
                });
            }
        }
    }

    @Subscribe
    public void onPositionOperateFinishEvent(PositionEvent.PositionOperateFinishEvent event) {
        // Only finish events for state 3, the state this list requests, reload it from page 1.
        if("3".equals(event.getPosState())){
            mLayoutSrl.post(new Runnable() {

                @Override public void run() {
                    mLayoutSrl.setRefreshing(true);
                    loadData(1);
                }
            });
        }
    }
}
