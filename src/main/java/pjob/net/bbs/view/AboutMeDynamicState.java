/*
 * Shows a paged list of forum activity aimed at the current user: comments on their posts, replies
 * to their comments and praises. Pull-to-refresh and load-more both go through requestData, which
 * keeps mIndex as the shared page cursor. Its callback replaces or extends mDatas, the list the
 * adapter also holds, then updates the end-of-list state and stops the spinner. initView inflates
 * and binds the views, and initListener and initData use them, so both depend on initView having
 * run. Tapping a row opens the post detail screen; a row's reply button opens the comment screen
 * and posts a sticky CommentEvent.
 */
package pjob.net.bbs.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pjob.net.R;
import pjob.net.base.PrintApplication;
import pjob.net.base.ToolBarActivity;
import pjob.net.bbs.dao.BBSDao;
import pjob.net.bbs.event.CommentEvent;
import pjob.net.bbs.model.BBSAboutMeBean;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.DateUtils;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.SpUtil;
import pjob.net.utils.StringUtils;
import pjob.net.utils.TextParser;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.utils.ViewHolder;
import pjob.net.view.CustomListView;

/**
 * 关于我的动态页面
 */
public class AboutMeDynamicState extends ToolBarActivity implements CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {


    private Handler handler;
    private AboutMeAdapter mAboutMeAdapter;
    /**
     * The adapter is given this same list, so requestData changes it in place and then notifies
     * the adapter, rather than assigning a new list.
     */
    private List<BBSAboutMeBean.DataBean> mDatas;
    @InjectView(R.id.customlistview_about_me)
    CustomListView mListViewAboutMe;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;
    private boolean mFaltloaddatas;
    private int totalPage;
    private boolean mFaltrefresh;
    /**
     * Page number sent as pageNo, starting at 1; onLoadMore raises it and a type-1 request resets
     * it to 1.
     */
    private int mIndex = 1;
    /**
     * Total page count from the last non-empty response; once mIndex equals it, load-more is
     * switched off.
     */
    private int maxPageCount;

    /**
     * Both objects are built here, before any lifecycle callback, so mDatas exists by the time
     * initData hands it to the adapter.
     */
    public AboutMeDynamicState() {
        handler = new Handler();
        mDatas = new ArrayList<BBSAboutMeBean.DataBean>();
    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutMeDynamicState.this.finish();
            }
        });
        mLayoutSrl.setOnRefreshListener(this);
        mListViewAboutMe.setOnLoadListener(this);
        mListViewAboutMe.setOnItemClickListener(this);

    }

    @Override
    protected void initView() {
        // setContentView has to come before ButterKnife.inject, because injection finds the views
        // in the layout inflated here.
        setContentView(R.layout.layout_bbs_about_me_dynamic_state);
        ButterKnife.inject(this);
        setContentTitleViewText("关于我的");
        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color), UIUtils.getColor(R.color.blue), UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));
    }

    @Override
    protected void initData() {

        mAboutMeAdapter = new AboutMeAdapter(mDatas, mContext, R.layout.layout_about_me_list_item);
        mListViewAboutMe.setAdapter(mAboutMeAdapter);
        // The first load starts only with a network connection; otherwise the list stays empty
        // until the user pulls to refresh.
        if (Util.checkNet(mContext)) {
            // Posting puts the spinner and the request on the view's message queue, so they run
            // after the view has been laid out.
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                    mLayoutSrl.setRefreshing(true);
                    requestData(1);
                }
            });
        }

    }

    @Override
    public void onRefresh() {
        // A refresh loads page 1, and the success path then clears mDatas before adding the new
        // page; without a connection nothing is requested.
        if (Util.checkNet(this)) {
            mFaltrefresh = true;
            mIndex = 1;
            requestData(1);
        }
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; a failed or rejected request moves it back.
        mIndex++;
        mFaltloaddatas = true;
        requestData(2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(AboutMeDynamicState.this, BBSDynamicStateDetailActivity.class);
        // The position is shifted down by one before indexing mDatas, so list position 1 reads
        // mDatas[0]; the post id goes out as a string extra under "postid".
        intent.putExtra("postid", "" + mDatas.get(position - 1).getPostsId());
        startActivity(intent);
    }

    /**
     * Fills one row from a BBSAboutMeBean.DataBean; the text, visibility and images are set again
     * on every bind, so a reused row view shows only the current item.
     */
    private class AboutMeAdapter extends CommonAdapter<BBSAboutMeBean.DataBean> {

        public AboutMeAdapter(List<BBSAboutMeBean.DataBean> data, Context context, int layoutId) {
            super(context, layoutId, data);
        }

        @Override
        public void convert(ViewHolder viewHolder, final BBSAboutMeBean.DataBean data) {
            //头像
            ImageView ivHead = (ImageView) viewHolder.getView(R.id.iv_bbs_item_head);
            // The default drawable is shown first, so a reused row does not show the previous
            // avatar while the new one loads, and it is also passed to displayImg as its fallback.
            ivHead.setImageResource(PrintApplication.getInstance().getDefaultDrawableId());
            ImgLoader.getInstance().displayImg(data.getApplyHeadImage(), ivHead, PrintApplication.getInstance().getDefaultDrawableId());
            //文字
            final TextView tvText = (TextView) viewHolder.getView(R.id.tv_bbs_item_text);
            //用户名
            TextView tvName = (TextView) viewHolder.getView(R.id.tv_bbs_item_name);
            TextParser parser = new TextParser();
            //时间
            TextView tvTime = (TextView) viewHolder.getView(R.id.tv_bbs_item_time);
            // createTime is turned into a string first, because getShortTime takes a String.
            tvTime.setText(DateUtils.getShortTime(String.valueOf(data.getCreateTime())));
            TextView tvReplyContent = (TextView) viewHolder.getView(R.id.tv_reply_content);

            //1是回复贴子 2是回复评论
            if (1 == data.getType()) {
                parser.append(data.getApplyNickName(), UIUtils.sp2px(mContext, 12), UIUtils.getColor(R.color.new_topic_color));
                parser.append("评论了你", UIUtils.sp2px(mContext, 12), UIUtils.getColor(R.color.black_text_new));
                tvText.setVisibility(View.VISIBLE);
                tvReplyContent.setVisibility(View.GONE);
                tvText.setText(StringUtils.getWeiboContent(mContext, tvText, data.getApplyContent()));
            } else if (2 == data.getType()) {
                parser.append(data.getApplyNickName(), UIUtils.sp2px(mContext, 12), UIUtils.getColor(R.color.new_topic_color));
                parser.append("回复了你", UIUtils.sp2px(mContext, 12), UIUtils.getColor(R.color.black_text_new));
                tvText.setVisibility(View.VISIBLE);
                tvText.setText(StringUtils.getWeiboContent(mContext, tvText, data.getApplyContent()));
                tvReplyContent.setVisibility(View.VISIBLE);
                // Example: nickname A quoting B's text "hi" builds "A回复了B:hi", and
                // getWeiboContent2 receives both names alongside that string.
                String content = data.getApplyNickName() + "回复了" + data.getQuoteNickName() + ":" + data.getQuoteApplyContent();
                tvReplyContent.setText(StringUtils.getWeiboContent2(data.getApplyNickName(), data.getQuoteNickName(), mContext, tvReplyContent, content));
            } else if (data.getType() == 0) {//赞

                parser.append(data.getApplyNickName(), UIUtils.sp2px(mContext, 12), UIUtils.getColor(R.color.new_topic_color));
                parser.append("赞了你", UIUtils.sp2px(mContext, 12), UIUtils.getColor(R.color.black_text_new));
                // Praise rows carry no text, so both text views are hidden.
                tvText.setVisibility(View.GONE);
                tvReplyContent.setVisibility(View.GONE);

            }
            // The name line is built from the pieces appended above: the nickname in the topic
            // color, then the action phrase in black, both at 12sp; for a type other than 0, 1 or
            // 2 nothing was appended.
            parser.parse(mContext, tvName);
            //回复按钮
            TextView tvReply = (TextView) viewHolder.getView(R.id.iv_bbs_delete);
            tvReply.setText("回复");
            tvReply.setVisibility(View.VISIBLE);
            tvReply.setBackgroundResource(R.drawable.shape_yuanjiao_rect_gray_stroke);
            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, BBSCommActivity.class);
                    mContext.startActivity(intent);
                    // The comment screen is started before the event is posted; postSticky keeps
                    // the event, so a subscriber that registers after the post still receives it.
                    // The ids are passed as strings.
                    EventBus.getDefault().postSticky(new CommentEvent(data.getApplyNickName(), data.getPostsId() + "", data.getApplyId() + ""));

                }
            });
            //源用户名
            TextView tvSourceName = (TextView) viewHolder.getView(R.id.tv_source_name);
            tvSourceName.setText(TextUtils.isEmpty(data.getPostsNickName()) ? "" : data.getPostsNickName());
            //原用户头像
            ImageView ivSourceView = (ImageView) viewHolder.getView(R.id.iv_source_head);
            ivSourceView.setImageResource(PrintApplication.getInstance().getDefaultDrawableId());
            ImgLoader.getInstance().displayImg(data.getPostsHeadImage(), ivSourceView, PrintApplication.getInstance().getDefaultDrawableId());
            //源文本
            TextView tvSourceText = (TextView) viewHolder.getView(R.id.tv_source_text);
            // With empty content the text is cleared, so a reused row never keeps the previous row's
            // text.
            if (!TextUtils.isEmpty(data.getPostContent())) {
                tvSourceText.setText(StringUtils.getWeiboContent(mContext, tvSourceText, data.getPostContent()));
            } else {
                tvSourceText.setText("");
            }
        }
    }


    /**
     * requestType 1 loads page 1 and replaces mDatas, while 2 appends the page at mIndex; the
     * request sends pageNo, a page size of 10 and the stored forum user id, or "" when none is
     * stored.
     */
    public void requestData(final int requestType) {

        if (requestType == 1) {
            mIndex = 1;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(mIndex));
        params.put("pageSize", "10");
        params.put("userId", (String) mSpUtil.get(SpUtil.FORUMUSERID, ""));
        BBSDao.doAboutMeDynamic(1, "http://forum.example/posts/manage/dynamic/list", params,
                new BaseCallBack() {
                    @Override
                    public void success(Object object) {
                        try {
                            BBSAboutMeBean bbsBean = (BBSAboutMeBean) object;
                            if (bbsBean != null) {
                                // A "500" code is shown as a toast; for a load-more, the cursor is
                                // stepped back and the footer completed, so the next load-more
                                // asks for the same page again.
                                if ("500".equals(bbsBean.getCode())) {
                                    ToastDialog.showToast(mContext, bbsBean.getMsg());
                                    if (requestType == 2) {
                                        mIndex--;
                                        mListViewAboutMe.onLoadMoreComplete();
                                    }
                                } else if (bbsBean.getData() != null && bbsBean.getData().size() > 0) {
                                    maxPageCount = bbsBean.getTotalPage();
                                    if (requestType == 1) {
                                        //刷新需要清除原数据
                                        if (mDatas.size() > 0) {
                                            mDatas.clear();
                                        }
                                    }
                                    mDatas.addAll(bbsBean.getData());
                                    mListViewAboutMe.onLoadMoreComplete();
                                    mAboutMeAdapter.notifyDataSetChanged();
                                    // Example: with totalPage 3, reaching mIndex 3 ends load-more,
                                    // while at mIndex 2 load-more stays available.
                                    if (mIndex == maxPageCount) {
                                        mListViewAboutMe.setIsLoadEnd(true);
                                    } else {
                                        mListViewAboutMe.setIsLoadEnd(false);
                                    }
                                } else {
                                    // An empty data list only marks the end of the list; mDatas
                                    // keeps its current rows.
                                    mListViewAboutMe.setIsLoadEnd(true);
                                }
                            } else {
                                // A null result stops the spinner and ends load-more.
                                mLayoutSrl.setRefreshing(false);
                                mListViewAboutMe.setIsLoadEnd(true);
                            }
                            dismissDialog();
                        } catch (Exception e) {
                            // Any exception in the block above, such as a response of another type
                            // failing the cast, ends here with a failure toast.
                            e.printStackTrace();
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                        }
                        // These lines run after the try block whether or not it threw, so every
                        // success callback stops the spinner and refreshes the list.
                        dismissDialog();
                        mLayoutSrl.setRefreshing(false);
                        mAboutMeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(Object object) {
                        // On a load-more failure the footer is completed and mIndex is rolled
                        // back.
                        if (requestType == 2) {
                            mIndex--;
                            mListViewAboutMe.onLoadMoreComplete();
                        }
                        // The spinner is stopped for both request types, and a connection-failure
                        // toast is shown.
                        mLayoutSrl.setRefreshing(false);
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    }
                });

    }
}
