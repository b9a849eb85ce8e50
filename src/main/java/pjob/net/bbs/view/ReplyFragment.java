/*
 * Shows a paged list of replies for one post and grows it as the user scrolls. The RecyclerView's
 * adapter is a load-more wrapper around the reply adapter. When the wrapper asks for more,
 * onLoadMoreRequested advances the page counter and requestData fetches ten replies, replacing the
 * list on the first page and appending after that. The shared mDatas list backs the adapter, so
 * every change is followed by a refresh of the wrapper. Replies posted elsewhere arrive through
 * EventBus and are put at the top of the list.
 */
package pjob.net.bbs.view;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.bbs.adapter.ReplyListAdapter;
import pjob.net.bbs.dao.BBSDao;
import pjob.net.bbs.event.ReplyEventFinalXXX;
import pjob.net.bbs.model.ReplyListBean;
import pjob.net.bbs.model.ReplysBean;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;

public class ReplyFragment extends BaseFragment implements LoadMoreWrapper.OnLoadMoreListener {
    @InjectView(R.id.reply_recyclerview)
    RecyclerView mRecyclerView;
    @InjectView(R.id.reply_no_data)
    NestedScrollView mTvReplyNoData;
    /**
     * Stays true until a request returns at least one reply, so load-more keeps asking for the
     * first page and clearing the list until then.
     */
    private boolean isFirstLoad = true;
    private TextView mLoadEndTextView;
    private ReplyListAdapter mAdapter;
    /**
     * Prevents overlapping requests; it is set before a request and cleared in both callbacks.
     */
    private boolean mIsLoading;
    private List<ReplysBean> mDatas = new ArrayList<>();
    /**
     * Page number sent as pageNo; it stays 0 until the first load-more moves it to 1.
     */
    private int mIndex = 0;
    private LoadMoreWrapper<ReplysBean> mLoadMoreWrapper;

    @Override
    protected void initListener() {
        // Needs mLoadMoreWrapper, which initAdapter creates from initView; if this runs earlier it
        // throws a NullPointerException.
        mLoadMoreWrapper.setOnLoadMoreListener(this);
    }

    @Override
    protected View initView() {

        View view = View.inflate(mActivity, R.layout.fragment_reply, null);
        //绑定初始化Views
        ButterKnife.inject(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        View loadEndView = generateLoadEndView();
        // Kept so the end text can be switched to the empty-list prompt when no replies come back.
        mLoadEndTextView = (TextView) loadEndView.findViewById(R.id.common_loading_end_view_msg);
        initAdapter(loadEndView);

        return view;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    private void initAdapter(View loadEndView) {
        mAdapter = new ReplyListAdapter(mActivity, R.layout.layout_item_detail_reply, mDatas);
        mLoadMoreWrapper = new LoadMoreWrapper<ReplysBean>(mAdapter);
        mLoadMoreWrapper.setLoadMoreView(generateLoadingView());
        mLoadMoreWrapper.setLoadEndView(loadEndView);
        mRecyclerView.setAdapter(mLoadMoreWrapper);
    }

    public void requestData(final int requestType) {
        // Type 1 always resets the page to 1, even while a request is already running.
        if(requestType==1){
            mIndex = 1;
        }
        if (!mIsLoading) {
            mIsLoading = true;
            HashMap<String, String> params = new HashMap<>();
            // Assumes the host activity is BBSDynamicStateDetailActivity; any other host makes
            // this cast throw.
            params.put("postsId",String.valueOf(((BBSDynamicStateDetailActivity) mActivity).poststId));
            params.put("pageNo", String.valueOf(mIndex));
            params.put("pageSize", "10");

            BBSDao.getBBSReplyList(1,"http://community.example/posts/comment/list",params , new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        if (data != null) {
                            ReplyListBean listBean = (ReplyListBean) data;
                            // A code of 500 shows the server message and stops further loading,
                            // leaving the list as it is.
                            if ("500".equals(listBean.getCode())){
                                ToastDialog.showToast(mActivity, listBean.getMsg());
                                mLoadMoreWrapper.setLoadEnd();
                            }
                            else {
                                if (listBean.getData() != null && listBean.getData().size() > 0) {
                                    if (requestType == 1) {
                                        mDatas.clear();
                                    }
                                    isFirstLoad = false;
                                    listBean.getTotalPage();
                                    mDatas.addAll(listBean.getData());
                                    // A short page is treated as the last one: 7 replies stops
                                    // loading, while 10 lets the wrapper ask for the next page.
                                    if (listBean.getData().size() < 10) {
                                        mLoadMoreWrapper.setLoadEnd();
                                    }
                                }
                                else {
                                    mLoadEndTextView.setText("快来评论吧...");
                                    mLoadMoreWrapper.setLoadEnd();
                                }
                            }

                        } else {
                            mLoadEndTextView.setText("快来评论吧...");
                            mLoadMoreWrapper.setLoadEnd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLoadMoreWrapper.setLoadEnd();
                        ToastDialog.showToast(mActivity, UIUtils.getString(R.string.request_data_fail));
                    }
                    // Cleared after every outcome of success, including the exception path, so the
                    // next scroll can request again.
                    mIsLoading = false;
                    mLoadMoreWrapper.notifyDataSetChanged();
                }

                @Override
                public void failed(Object data) {
                    ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                    mIsLoading = false;
                    mLoadMoreWrapper.setLoadEnd();
                }
            });
        }
    }

    @Subscribe
    public void onUpdateEvent(ReplyEventFinalXXX event) {
        if(event!=null){
            ReplysBean replysBean = event.getReplysBean();
            if(replysBean!=null){
                mDatas.add(0,replysBean);
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        if (mIsLoading) {
            return;
        }
        mIndex++;
        // Example: the first trigger moves mIndex from 0 to 1 and sends type 1, which sets it to 1
        // and clears the list. After a non-empty page, the next trigger sends page 2 as type 2 and
        // appends.
        requestData(isFirstLoad ? 1 : 2);
    }
}
