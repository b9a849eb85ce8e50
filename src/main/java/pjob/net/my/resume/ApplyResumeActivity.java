/*
 * Shows a paged list of the user's applied posts, filled from a POST request. initData reads the
 * user and resume ids from mSpUtil and, on first entry, starts a refresh once the swipe layout is
 * attached. Pull-to-refresh resets pageNo to 1 and load-more advances it, and both call
 * initNetworkData. Its callback uses the mFaltrefresh and mFaltloaddatas flags to decide whether
 * to replace or append rows and which spinner to stop. Tapping a row opens PostDetailActivity only
 * for posts still within their end date and in state 2.
 */
package pjob.net.my.resume;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.home.fragment.PostDetailActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.setting.ApplyPostAdapter;
import pjob.net.my.setting.dao.CollectPostListDao;
import pjob.net.my.setting.model.ad;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CustomListView;

public class ApplyResumeActivity extends ToolBarActivity implements CustomListView.OnRefreshListener,
        CustomListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @InjectView(R.id.lv_collectpost)
    CustomListView mListview;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;


    /**
     * Backs the adapter directly, so rows change by changing this list and then calling
     * notifyDataSetChanged.
     */
    private List<ad.DataBean> collectpostdatas = new ArrayList<>();// 数据集合
    private ApplyPostAdapter mCollectPostAdapter; // 适配器
    private ad mCollectPostListBean;
    private String userId = "";
    private String resId = "";
    private int pageNo = 1;
    private int pageSize = 10;//每页的条数
    /**
     * Total page count from the last accepted response; when pageNo equals it, the list is told no
     * more pages remain.
     */
    private int maxPageCount;
    // 刷新时用到
    private boolean mFaltrefresh;
    // 加载更多时用到
    private boolean mFaltloaddatas;
    //首次进入页面加载数据
    private boolean mIsFirstLoadData = true;


    @Override
    protected void initView() {
        setContentView(R.layout.layout_collectpost_activity);
        ButterKnife.inject(this);
        initUI();

    }

    private void initUI() {
        setContentTitleViewText(UIUtils.getString(R.string.apply_post));
        // 下拉刷新颜色控制
        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color),
                UIUtils.getColor(R.color.blue), UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));

        mCollectPostAdapter = new ApplyPostAdapter(collectpostdatas, mContext,R.layout.applypost_list_item);
        mListview.setAdapter(mCollectPostAdapter);

    }


    @Override
    protected void initData() {
        // 读取用户信息，首次进入时请求服务器数据
        userId = String.valueOf(mSpUtil.get("myuserid", ""));
        resId = String.valueOf(mSpUtil.get("resid", ""));
        // mIsFirstLoadData goes back to true on any failed or rejected response, so a later call
        // to initData requests again.
        if (mIsFirstLoadData) {
            // Posting runs this after the current UI pass, once the layout is attached, so the
            // spinner set here is shown.
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                    mLayoutSrl.setRefreshing(true);
                    initNetworkData();
                }
            });
        }

    }

    private void initNetworkData() {
        //接口URL地址
        String url = "http://api.example/applyHistory";
        //请求参数
        HashMap<String, String> params = new HashMap<>();
        //userId
        if (!Util.StringisNull(userId)) {
            // resId is sent only when userId is non-empty; pageNo and pageSize are always sent,
            // for example pageNo=3 and pageSize=10.
            params.put("resId", ""+resId);
        }
        //pageNo	当前第几页	Y	1
        params.put("pageNo", "" + pageNo);
        //pageSize
        params.put("pageSize", "" + pageSize);
        // With no network nothing is sent; the refresh spinner is stopped and a message is shown.
        if (Util.checkNet(mContext)) {
            CollectPostListDao.applylistData(HttpNet.POST, url, params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    // The spinner is stopped before any check, so it stops whatever the response
                    // holds.
                    mLayoutSrl.setRefreshing(false);
                    // There are three outcomes. A result that is not an ad, or an ad with null
                    // data, shows a message and re-arms the first load. A code other than "200"
                    // shows the server's msg. Only "200" changes the list.
                    if (ad.class.isInstance(data)) {
                        mCollectPostListBean = (ad) data;
                        if (mCollectPostListBean != null && mCollectPostListBean.getData() != null) {
                            maxPageCount = mCollectPostListBean.getTotalPage();
                            if (!"200".equals(mCollectPostListBean.getCode())) {
                                mIsFirstLoadData = true;
                                ToastDialog.showToast(mContext, "" + mCollectPostListBean.getMsg());
                                return;
                            } else {
                                mIsFirstLoadData = false;
                                // On refresh the old rows are cleared before the new page is
                                // appended, so page 1 replaces the list instead of extending it.
                                if (mFaltrefresh && collectpostdatas.size() > 0) {
                                    collectpostdatas.clear();
                                }
                                // With maxPageCount 3, reaching pageNo 3 marks the list as ended;
                                // pages 1 and 2 keep load-more enabled.
                                if (pageNo == maxPageCount) {
                                    mListview.setIsLoadEnd(true);
                                } else {
                                    mListview.setIsLoadEnd(false);
                                }
                                if (mFaltrefresh) {
                                    if (collectpostdatas.size() > 0) {
                                        mListview.onRefreshComplete();
                                        collectpostdatas.clear();//清空数据
                                    }
                                    // Resetting the flag here means the next load-more appends
                                    // instead of clearing.
                                    mFaltrefresh = false;
                                }
                                if (mFaltloaddatas) {
                                    mFaltloaddatas = false;
                                    mListview.onLoadMoreComplete();
                                }
                                collectpostdatas.addAll(mCollectPostListBean.getData());
                                mCollectPostAdapter.notifyDataSetChanged();
                                return;
                            }
                        } else {
                            mIsFirstLoadData=true;
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.no_data));
                            return;
                        }
                    } else {
                        mIsFirstLoadData=true;
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                        return;
                    }
                }

                @Override
                public void failed(Object data) {
                    // A failed load-more steps pageNo back, so the next load-more asks for the
                    // page that failed.
                    if (mFaltloaddatas) {
                        mFaltloaddatas = false;
                        pageNo--;
                        mListview.onLoadMoreComplete();
                    }
                    // Any failure stops the swipe spinner and re-arms the first load, whichever
                    // request failed.
                    mIsFirstLoadData=true;
                    mLayoutSrl.setRefreshing(false);
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            });
        } else {
            mLayoutSrl.setRefreshing(false);
            ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
        }
    }

    @Override
    protected void initListener() {
        mListview.setOnLoadListener(this);
        mLayoutSrl.setOnRefreshListener(this);
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回
                finish();
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //跳转到职位详情界面
                Intent intent;
                // Header rows shift the adapter index: with one header, tapping index 1 reads
                // collectpostdatas[0]. Taps on headers or footers fall outside the list and are
                // ignored.
                int position = i - mListview.getHeaderViewsCount();
                if (position < 0 || position >= collectpostdatas.size()) {
                    return;
                }
                // A post opens only if its end date has not passed and its state is "2". For
                // example, an end date one hour ahead with state "2" opens the detail; anything
                // else shows the expired toast.
                Long remainTime = collectpostdatas.get(position).getEndValidDate() - System.currentTimeMillis();
                if (remainTime >= 0 && "2".equals(collectpostdatas.get(position).getPosState())) {
                    intent = new Intent(mContext, PostDetailActivity.class);
                    intent.putExtra("posId",String.valueOf(collectpostdatas.get(position).getPosId()));
                    startActivity(intent);
                } else {
                    ToastDialog.showToast(mContext, "职位已过期!");
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The flag is set before the request so the callback can append the page and end the
        // load-more state, or step pageNo back on failure.
        mFaltloaddatas = true;
        pageNo++;
        initNetworkData();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1; the flag makes the callback clear the old rows before
        // adding the new page.
        mFaltrefresh = true;
        pageNo = 1;
        initNetworkData();
    }

}
