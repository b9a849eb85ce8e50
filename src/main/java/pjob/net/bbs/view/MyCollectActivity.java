/*
 * Shows the forum posts favourited by the user whose forum id is stored in SpUtil, in a
 * pull-to-refresh list that loads more pages. initData sets up the adapter and posts the first
 * page request. requestData fetches pages of 10 from BBSDao, with mIndex tracking the page asked
 * for and maxPageCount ending further loading. EventBus subscriptions are registered in initData
 * and removed in onDestroy. They patch rows in mDatas by position when replies, praises or
 * favourite changes are posted.
 */
package pjob.net.bbs.view;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.bbs.adapter.BBSMainAdapter;
import pjob.net.bbs.dao.BBSDao;
import pjob.net.bbs.event.CollectEvent;
import pjob.net.bbs.event.PraiseEvent;
import pjob.net.bbs.event.ReplyEventFinalXXX;
import pjob.net.bbs.model.BBSBean;
import pjob.net.bbs.model.ReplysBean;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CustomListView;

public class MyCollectActivity extends ToolBarActivity implements View.OnClickListener, CustomListView.OnRefreshListener,
        CustomListView.OnLoadMoreListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Same list instance the adapter shows, and each event handler indexes into it by the posted
     * position, so it must stay in adapter order.
     */
    private List<BBSBean.DataBean> mDatas;
    private BBSMainAdapter mAdapter;
    /**
     * Taken from the last response that had data. requestData compares it with mIndex to decide
     * whether the list may load more.
     */
    private int maxPageCount;
    private Handler handler = new Handler();
    /**
     * One-based number of the page last requested. A refresh resets it to 1 and load-more raises
     * it before asking.
     */
    private int mIndex = 1;

    @InjectView(R.id.customlistview_mycollect)
    CustomListView mListViewMyCollect;

    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;

    @Override
    protected void initView() {
        setContentView(R.layout.layout_mycollect);
        ButterKnife.inject(this);
        initUI();

    }

    @Override
    protected void initData() {
        mDatas = new ArrayList<BBSBean.DataBean>();
        // The adapter holds mDatas itself, so clearing, adding or removing items followed by
        // notifyDataSetChanged updates the list.
        mAdapter = new BBSMainAdapter(2, mContext, R.layout.layout_bbs_main_item, mDatas);
        mListViewMyCollect.setAdapter(mAdapter);
        if (Util.checkNet(mContext)) {
            // Posting to the layout runs setRefreshing after the view is attached, so the spinner
            // actually shows. Without a network nothing is requested and the list stays empty
            // until the user pulls to refresh.
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                    mLayoutSrl.setRefreshing(true);
                    requestData(1);
                }
            });
        }
        // Registered only after mDatas and mAdapter exist, because every handler below reads
        // mDatas.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initUI() {
        mLayoutSrl.setColorSchemeColors(
                UIUtils.getColor(R.color.new_topic_color),
                UIUtils.getColor(R.color.blue),
                UIUtils.getColor(R.color.gray_color),
                UIUtils.getColor(R.color.yellow));
        setContentTitleViewText("我的收藏");
    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(this);
        mLayoutSrl.setOnRefreshListener(this);
        mListViewMyCollect.setOnLoadListener(this);
        mListViewMyCollect.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onRefresh() {
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and is rolled back only if the request fails or
        // returns the error code.
        mIndex++;
        requestData(2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The data index is one less than the row position, so tapping row 1 opens mDatas.get(0).
        // Type 2 is passed on to the detail screen.
        Intent intent = new Intent(this, BBSDynamicStateDetailActivity.class);
        intent.putExtra("postid", mDatas.get(position - 1).getPostsId() + "");
        intent.putExtra("position", position - mListViewMyCollect.getHeaderViewsCount());
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * @param requestType 1-刷新
     *                    2-加载
     */
    private void requestData(final int requestType) {
        // A refresh always starts again from page 1, whatever page load-more had reached.
        if (requestType == 1) {
            mIndex = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(mIndex));
        params.put("pageSize", "10");
        // The user id falls back to an empty string when none is stored.
        params.put("userId", (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, ""));
        BBSDao.doMyCollect(1, "http://forum.example/posts/manage/favorite/list", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    final BBSBean bbsBean = (BBSBean) data;
                    if (bbsBean != null) {
                        // Code "500" shows the server message and undoes a load-more page advance,
                        // and the list is left as it was.
                        if ("500".equals(bbsBean.getCode())) {
                            if (requestType == 2) {
                                mIndex--;
                                mListViewMyCollect.onLoadMoreComplete();
                            }
                            ToastDialog.showToast(mContext, bbsBean.getMsg());
                        } else if (bbsBean.getData() != null && bbsBean.getData().size() > 0) {
                            // Only a non-empty page updates the page count. A refresh replaces the
                            // list, while a load-more appends to it.
                            maxPageCount = bbsBean.getTotalPage();
                            if (requestType == 1) {
                                if (mDatas.size() > 0) {
                                    mDatas.clear();
                                }
                            }
                            mDatas.addAll(bbsBean.getData());
                            mListViewMyCollect.onLoadMoreComplete();
                            mAdapter.notifyDataSetChanged();
                            // Example with totalPage 3: after two load-more calls mIndex is 3, so
                            // further loading is switched off. On a refresh of a one-page list,
                            // mIndex 1 equals 1 and loading is off at once.
                            if (mIndex == maxPageCount) {
                                //加载完毕
                                mListViewMyCollect.setIsLoadEnd(true);
                            } else {
                                mListViewMyCollect.setIsLoadEnd(false);
                            }
                        } else {
                            // An empty or missing page marks the end of the list without changing
                            // mIndex or the shown items.
                            mListViewMyCollect.setIsLoadEnd(true);
                        }
                    } else {
                        mListViewMyCollect.setIsLoadEnd(true);
                    }
                    dismissDialog();
                } catch (Exception e) {
                    // A response that cannot be read as a BBSBean lands here. It shows a failure
                    // toast and still reaches the cleanup below.
                    e.printStackTrace();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                }
                // Runs after every success path, including code 500, so the refresh spinner always
                // stops.
                dismissDialog();
                mLayoutSrl.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(Object data) {
                // Only a load-more advanced mIndex, so only that case steps it back. A failed
                // refresh keeps page 1 and the current list.
                if (requestType == 2) {
                    mIndex--;
                    mListViewMyCollect.onLoadMoreComplete();
                }
                mLayoutSrl.setRefreshing(false);
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                dismissDialog();
            }
        });
    }

    /**
     * 评论、回复返回的总的实体
     *
     * @param event
     */
    @Subscribe
    public void onUpdateEvent(ReplyEventFinalXXX event) {
        if (event != null) {
            ReplysBean replysBean = event.getReplysBean();
            int position = event.getPosition();
            if (replysBean != null) {
                // A new reply goes in front of the post's existing replies. If the post has no
                // reply list yet, a new one is created to hold it.
                if (mDatas.get(position).getReplys() != null) {
                    mDatas.get(position).getReplys().add(0, replysBean);
                } else {
                    List<ReplysBean> replys = new ArrayList<ReplysBean>();
                    replys.add(0, replysBean);
                    mDatas.get(position).setReplys(replys);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 点赞
     *
     * @param event
     */
    @Subscribe
    public void onPraiseEvent(PraiseEvent event) {
        if (event != null) {
            //是点赞
            if (event.isPraise()) {
                // Praising sets the flag to 1 and adds one to the count, and un-praising sets it
                // to 0 and subtracts one. Example: a count of 5 becomes 6, then 5 again.
                mDatas.get(event.getPosition()).setIsPraise(1);
                mDatas.get(event.getPosition()).setPraiseCount(mDatas.get(event.getPosition()).getPraiseCount() + 1);
            } else {
                //取消赞
                mDatas.get(event.getPosition()).setIsPraise(0);
                mDatas.get(event.getPosition()).setPraiseCount(mDatas.get(event.getPosition()).getPraiseCount() - 1);
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 收藏
     *
     * @param event
     */
    @Subscribe
    public void onCollectEvent(CollectEvent event) {
        if (event != null) {
            //是否收藏
            if (event.isCollect()) {
                // Favouriting sets the flag and adds one to the count. Unfavouriting removes the
                // row, so this list keeps only favourited posts and later positions shift down by
                // one.
                mDatas.get(event.getPosition()).setIsFavorite(1);
                mDatas.get(event.getPosition()).setFavoriteCount(mDatas.get(event.getPosition()).getFavoriteCount() + 1);
            } else {
                mDatas.remove(event.getPosition());
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
