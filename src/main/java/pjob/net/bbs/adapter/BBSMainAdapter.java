/*
 * Renders each forum post in a list as one row: avatar, name and time; body text; a grid of
 * picture attachments; location with up to three replies; and a footer with praise, favorite and
 * comment counts. For every row, convert runs the init helpers in a fixed order over the same
 * DataBean, and the adapter-wide mType decides what each list mode allows. Taps either open
 * activities, passing data through extras or through sticky EventBus events posted right after
 * startActivity, or send BBSDao requests. Those request callbacks change the bean in place and
 * call notifyDataSetChanged, so the row is rebound from the new values. Every action that needs
 * the forum user id stored in SpUtil checks the login state first.
 */
package pjob.net.bbs.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yongchun.library.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.PrintApplication;
import pjob.net.bbs.dao.BBSDao;
import pjob.net.bbs.event.CollectEvent;
import pjob.net.bbs.event.CommentEvent;
import pjob.net.bbs.event.DeleteDynamicEvent;
import pjob.net.bbs.event.PraiseEvent;
import pjob.net.bbs.event.ReplyCommanEvent;
import pjob.net.bbs.event.ReplyReturnEvent;
import pjob.net.bbs.model.AttachmentsBean;
import pjob.net.bbs.model.BBSBean;
import pjob.net.bbs.model.ReplysBean;
import pjob.net.bbs.view.BBSCommActivity;
import pjob.net.bbs.view.BBSDynamicStateDetailActivity;
import pjob.net.common.model.PhotoBean;
import pjob.net.common.view.PhotoPreviewActivity;
import pjob.net.home.fragment.PostDetailActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.my.user.LoginActivity;
import pjob.net.utils.AnimationUtils;
import pjob.net.utils.BBSUtils;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.DateUtils;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.SpUtil;
import pjob.net.utils.StringUtils;
import pjob.net.utils.TextParser;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.ViewHolder;
import pjob.net.view.CircleImageView;
import pjob.net.view.NoScrollGridView;
import pjob.net.view.ResumeToastDialog;

/**
 * Row adapter over CommonAdapter's mDatas list of posts. The rows, the picture grid and the reply
 * list are all rebuilt from the bean on each bind.
 */
public class BBSMainAdapter extends CommonAdapter<BBSBean.DataBean> implements View.OnClickListener {

    /**
     * List mode, fixed for the adapter's lifetime. 1 makes the text open the detail page and stops
     * change events from being posted. 2 drops a row once its favorite is cancelled. 3 shows the
     * delete button.
     */
    private int mType;
    //粘贴服务
    private ClipboardManager myClipboard;

    /**
     * Takes an explicit list mode, which is later passed on to the detail page and to posted
     * events.
     */
    public BBSMainAdapter(int type, Context context, int layoutId, List<BBSBean.DataBean> datas) {
        super(context, layoutId, datas);
        this.mType = type;
    }

    public BBSMainAdapter(Context context, int layoutId, List<BBSBean.DataBean> datas) {
        super(context, layoutId, datas);
        // Without a mode argument the adapter behaves as mode 1.
        mType = 1;
    }

    /**
     * Rows are recycled, so each helper resets the views it touches instead of trusting earlier
     * state. initPic and initComm both set the visibility of layout_reply. Because initComm runs
     * later, its reply-based decision is the one that stays.
     */
    @Override
    public void convert(final ViewHolder viewHolder, final BBSBean.DataBean data) {
        //获取头像，昵称,时间
        initHeaderInfgo(viewHolder, data);
        //内容
        initContentInfgo(viewHolder, data);
        //图片
        initPic(viewHolder, data);
        //位置与评论
        initComm(viewHolder, data);

        //底部点赞、分享、评论
        initFooter(viewHolder, data);
    }

    /**
     * 内容
     *
     * @param viewHolder
     * @param data
     */
    private void initContentInfgo(final ViewHolder viewHolder, final BBSBean.DataBean data) {
        // Formats the raw post content through StringUtils.getWeiboContent, which also receives
        // the TextView that will display it.
        final TextView tvText = viewHolder.getView(R.id.tv_bbs_item_text);
        tvText.setText(StringUtils.getWeiboContent(mContext, tvText, data.getPostContent()));

        // mType never changes for this adapter, so in any other mode no row in the list gets this
        // tap-to-detail listener.
        if (mType == 1) {
            tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BBSDynamicStateDetailActivity.class);
                    // The post id is sent as a String built by concatenation. The position is read
                    // from the holder when the tap happens, not when the row is bound.
                    intent.putExtra("postid", "" + data.getPostsId());
                    intent.putExtra("position", viewHolder.getPosition());
                    intent.putExtra("type", mType);
                    mContext.startActivity(intent);
                }
            });
        }

        // Long press shows the displayed text, trimmed, in a dialog. Returning true marks the
        // event as consumed, so the tap listener does not also fire.
        tvText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                UIUtils.showDialog(mContext, tvText.getText().toString().trim());
                return true;
            }
        });

        //分享帖子
        viewHolder.getView(R.id.share_post_wrapper).setVisibility(data.getPosId() > 0 ? View.VISIBLE : View.GONE);
        // The shared-post block shows only for a positive posId, so 0 or -1 hides it. The name and
        // the tap handler are still bound in either case.
        viewHolder.setText(R.id.tv_share_post, data.getPosName());
        viewHolder.getView(R.id.tv_share_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the shared post's detail page, passing posId as a String.
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("posId", data.getPosId() + "");
                mContext.startActivity(intent);
            }
        });

        //分享帖子
        viewHolder.getView(R.id.share_post_wrapper).setVisibility(data.getPosId() <= 0 ? View.GONE : View.VISIBLE);
        viewHolder.setText(R.id.tv_share_post, data.getPosName());
        viewHolder.getView(R.id.tv_share_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("posId", data.getPosId() + "");
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 底部点赞、分享、评论
     *
     * @param holder
     * @param bean
     */
    private void initFooter(final ViewHolder holder, final BBSBean.DataBean bean) {
        // The count is set here and then overwritten on tv_my_praise_number a few lines down with
        // the zero-as-blank form.
        holder.setTextViewText(R.id.tv_my_praise_number, bean.getPraiseCount() + "");
        final ImageView ivPraise = holder.getView(R.id.iv_praise);
        //点赞数
        TextView tvPraise = holder.getView(R.id.tv_my_praise_number);
        // A zero count shows as blank, so 0 gives "" and 12 gives "12". The comment and favorite
        // counts below use the same rule.
        tvPraise.setText(bean.getPraiseCount() == 0 ? "" : bean.getPraiseCount() + "");
        //点赞
        LinearLayout priaseLayout = holder.getView(R.id.ll_bbs_main_praise);
        // Any non-zero isPraise counts as praised, so a value of 2 also selects the icon. The
        // favorite icon below needs exactly 1.
        ivPraise.setSelected(bean.getIsPraise() != 0);
        // Logged-out users are sent to the login screen. Otherwise the toggle goes to doPraise,
        // which chooses praise or cancel from the bean's current state.
        priaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PrintApplication.getInstance().isLogined()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    doPraise(holder, bean);
                }

            }
        });

        //收藏次数
        holder.setTextViewText(R.id.tv_my_collect_count, bean.getFavoriteCount() + "");
        TextView tvCollect = holder.getView(R.id.tv_my_collect_count);
        tvCollect.setText(bean.getFavoriteCount() == 0 ? "" : "" + bean.getFavoriteCount());
        ImageView ivCollect = holder.getView(R.id.iv_collect);
        //我的收藏
        LinearLayout collectLayout = holder.getView(R.id.ll_bbs_main_collect);
        // Selected only when isFavorite equals 1. doCollect treats every non-zero value as already
        // favorited.
        ivCollect.setSelected(bean.getIsFavorite() == 1);
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PrintApplication.getInstance().isLogined()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    doCollect(holder, bean);
                }
            }
        });

        //评论数
        holder.setTextViewText(R.id.tv_my_comm_count, bean.getCommentCount() + "");
        TextView tvComm = holder.getView(R.id.tv_my_comm_count);
        tvComm.setText(bean.getCommentCount() == 0 ? "" : "" + bean.getCommentCount());
        //去评论
        holder.getView(R.id.ll_bbs_main_comm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PrintApplication.getInstance().isLogined()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    //跳转到评论页面
                    Intent intent = new Intent(mContext, BBSCommActivity.class);
                    // The comment screen is started first and the event posted after. The event is
                    // sticky, so BBSCommActivity still receives it when it registers later.
                    mContext.startActivity(intent);
                    String nickName = bean.getNickName();
                    // The event carries the mode, the row position, the nickname (or the forum
                    // user id when the nickname is empty), the post id and 0.
                    EventBus.getDefault().postSticky(new ReplyCommanEvent(mType, holder.getPosition(),
                            TextUtils.isEmpty(nickName) ? String.valueOf(bean.getForumUserId()) : nickName, bean.getPostsId(), 0));
                }
            }
        });
    }

    /**
     * 点赞
     *
     * @param holder
     * @param bean
     */
    private void doPraise(ViewHolder holder, final BBSBean.DataBean bean) {
        final ImageView ivPraise = holder.getView(R.id.iv_praise);
        // The scale animation starts at once, before the request, so it plays whether or not the
        // request succeeds.
        AnimationUtils.startScaleAnimation(ivPraise, 500, 1f, 1.5f, 1f, 1.5f);
        // A bean with isPraise 0 sends a praise with actionType 0. Any other value sends a cancel.
        // objectType 0 is used in both branches.
        if (bean.getIsPraise() == 0) {
            HashMap<String, String> params = new HashMap<String, String>();
            // The user id comes from SpUtil with "" as the default and is cast to String. This is
            // reached only after the caller's login check.
            params.put("userId", (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, ""));
            params.put("objectId", "" + bean.getPostsId());
            params.put("actionType", "0");
            params.put("objectType", "0");
            // The response must be a JSON string. Only code "500" counts as failure and shows the
            // server's msg. Any other code counts as success, including a missing one, because
            // optString returns "".
            BBSDao.doPraise(1, "http://community.example/post/manage/praise", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        if (data != null) {
                            JSONObject json = new JSONObject((String) data);
                            if ("500".equals(json.optString("code"))) {
                                ToastDialog.showToast(mContext, json.optString("msg"));
                            } else {
                                // The bean is updated in place and the whole list rebound, so a
                                // count of 4 shows 5 and the icon becomes selected.
                                bean.setIsPraise(1);
                                bean.setPraiseCount(bean.getPraiseCount() + 1);
                                notifyDataSetChanged();
                                // Outside mode 1, a PraiseEvent is posted with the post id, mode,
                                // -1 and true so subscribers can update their own copy of this
                                // post.
                                if (mType != 1) {
                                    EventBus.getDefault().post(new PraiseEvent(bean.getPostsId(), mType, -1, true));
                                }
                            }
                        } else {
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                    }
                }

                @Override
                public void failed(Object data) {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            });
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userId", (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, ""));
            params.put("objectId", "" + bean.getPostsId());
            params.put("objectType", "0");
            BBSDao.doCancelPraise(1, "http://community.example/post/manage/cancelpraise", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        if (data != null) {
                            JSONObject json = new JSONObject((String) data);
                            if ("500".equals(json.optString("code"))) {
                                ToastDialog.showToast(mContext, json.optString("msg"));
                            } else {
                                bean.setIsPraise(0);
                                // Cancelling reverses the praise: isPraise goes to 0 and the count
                                // drops by one, so 5 becomes 4.
                                bean.setPraiseCount(bean.getPraiseCount() - 1);
                                notifyDataSetChanged();
                                if (mType != 1) {
                                    EventBus.getDefault().post(new PraiseEvent(bean.getPostsId(), mType, -1, false));
                                }
                            }
                        } else {
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    }
                }

                @Override
                public void failed(Object data) {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            });
        }
    }

    /**
     * 收藏
     *
     * @param holder
     * @param bean
     */
    private void doCollect(ViewHolder holder, final BBSBean.DataBean bean) {
        final ImageView ivCollect = holder.getView(R.id.iv_collect);
        // Same flow as doPraise, but it drives isFavorite and favoriteCount and posts CollectEvent
        // instead.
        AnimationUtils.startScaleAnimation(ivCollect, 500, 1f, 1.5f, 1f, 1.5f);
        if (bean.getIsFavorite() == 0) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userId", (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, ""));
            params.put("objectId", "" + bean.getPostsId());
            // Adding and removing a favorite go to the same endpoint: type "0" adds and type "1"
            // (sent in the else branch) removes.
            params.put("type", "0");
            BBSDao.doCollect(1, "http://community.example/post/manage/favorite", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        if (data != null) {
                            JSONObject json = new JSONObject((String) data);
                            if ("500".equals(json.optString("code"))) {
                                ToastDialog.showToast(mContext, json.optString("msg"));
                            } else {
                                bean.setIsFavorite(1);
                                bean.setFavoriteCount(bean.getFavoriteCount() + 1);
                                notifyDataSetChanged();
                                if (mType != 1) {
                                    EventBus.getDefault().post(new CollectEvent(bean.getPostsId(), mType, -1, true));
                                }
                            }
                        } else {
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                    }
                }

                @Override
                public void failed(Object data) {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            });
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userId", (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, ""));
            params.put("objectId", "" + bean.getPostsId());
            params.put("type", "1");
            BBSDao.doCancelPraise(1, "http://community.example/post/manage/favorite", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        if (data != null) {
                            JSONObject json = new JSONObject((String) data);
                            if ("500".equals(json.optString("code"))) {
                                ToastDialog.showToast(mContext, json.optString("msg"));
                            } else {
                                bean.setIsFavorite(0);
                                bean.setFavoriteCount(bean.getFavoriteCount() - 1);
                                // In mode 2 the list shows only favorites. The bean is removed by
                                // identity before the refresh, so the row disappears at once.
                                if (mType == 2) {
                                    mDatas.remove(bean);
                                }
                                notifyDataSetChanged();
                                if (mType != 1) {
                                    EventBus.getDefault().post(new CollectEvent(bean.getPostsId(), mType, -1, false));
                                }
                            }
                        } else {
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                    }
                }

                @Override
                public void failed(Object data) {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            });
        }
    }

    /**
     * 删除动态
     *
     * @param holder
     * @param bean
     */
    private void doDeleteDynamic(final ViewHolder holder, final BBSBean.DataBean bean) {
        // Deletion is only reachable from mode 3's delete button, after the confirmation dialog.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, ""));
        params.put("objectId", "" + bean.getPostsId());

        BBSDao.doDeleteDynamic(1, "http://community.example/post/manage/delete", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    if (data != null) {
                        JSONObject json = new JSONObject((String) data);
                        if ("500".equals(json.optString("code"))) {
                            ToastDialog.showToast(mContext, json.optString("msg"));
                        } else {
                            // deleteItem removes the row at the holder's position as read when the
                            // response arrives, then broadcasts the deleted post id.
                            deleteItem(bean.getPostsId(), holder.getPosition());
                        }
                    } else {
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                }
            }

            @Override
            public void failed(Object data) {
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
            }
        });
    }


    /**
     * 图片
     *
     * @param holder
     * @param bean
     */
    private void initPic(ViewHolder holder, BBSBean.DataBean bean) {
        final List<AttachmentsBean> picAttachments = bean.getAttachments();
        LinearLayout picWrapper = holder.getView(R.id.layout_pic_container);
        RelativeLayout replyWrapper = holder.getView(R.id.layout_reply);
        // Grids added by earlier binds of this recycled row are removed before a new one may be
        // added.
        picWrapper.removeAllViews();
        // layout_reply is shown first and then hidden when there are no attachments (null or
        // empty). initComm later sets it again from the replies.
        replyWrapper.setVisibility(View.VISIBLE);
        if (picAttachments != null) {
            if (picAttachments.size() != 0) {
                replyWrapper.setVisibility(View.VISIBLE);
                // A fresh grid and adapter are built on every bind, sized by the attachment count.
                NoScrollViewAdapter picAdapter = new NoScrollViewAdapter(mContext, R.layout.layout_item_pic, picAttachments);
                NoScrollGridView noScrollGridView = new NoScrollGridView(mContext);
                noScrollGridView.setVerticalSpacing(UIUtils.dip2Px(3));
                noScrollGridView.setHorizontalSpacing(UIUtils.dip2Px(3));
                // Column rule: 3 pictures or 5 and more use 3 columns, 2 or 4 use 2, and 1 uses
                // one. For example, 5 pictures lay out as a row of 3 and a row of 2.
                if (picAttachments.size() == 3 || picAttachments.size() > 4) {//样式为3列
                    noScrollGridView.setNumColumns(3);
                } else if (picAttachments.size() == 4 || picAttachments.size() == 2) {//样式为2行2列
                    noScrollGridView.setNumColumns(2);
                } else if (picAttachments.size() == 1) {//样式为1列
                    noScrollGridView.setNumColumns(1);
                }

                noScrollGridView.setAdapter(picAdapter);
                // The grid gets an exact width for its column count, so a 2-column grid does not
                // stretch across the row.
                calculateScrollViewWidth(noScrollGridView, picAttachments.size());
                noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The PhotoBean list is built at tap time from the full attachment list
                        // and passed together with the tapped index.
                        ArrayList<PhotoBean> photos = BBSUtils.convertAttachmentsToPhoto(picAttachments);

                        Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
                        intent.putExtra("photo", photos);
                        intent.putExtra("photo_position", position);
                        mContext.startActivity(intent);
                    }
                });
                picWrapper.addView(noScrollGridView);
            } else {
                replyWrapper.setVisibility(View.GONE);
            }
        } else {
            replyWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * 位置与评论
     *
     * @param holder
     * @param bean
     */
    private void initComm(final ViewHolder holder, final BBSBean.DataBean bean) {
        TextView tvLoc = holder.getView(R.id.tv_loc);
        // The location is hidden only when both name and city are empty. Otherwise the two are
        // joined through getTextInTwoString.
        if (TextUtils.isEmpty(bean.getLocationName()) && TextUtils.isEmpty(bean.getLocationCity())) {
            tvLoc.setVisibility(View.GONE);
        } else {
            holder.setTextViewText(R.id.tv_loc, StringUtils.getTextInTwoString(bean.getLocationCity(), bean.getLocationName()));
            tvLoc.setVisibility(View.VISIBLE);
        }
        //回复
        RelativeLayout replyContainer = holder.getView(R.id.layout_reply);
        LinearLayout replyLayout = holder.getView(R.id.layout_reply_container);
        if (replyLayout != null) {
            // Reply views left from the previous bind are cleared before the new ones are added.
            replyLayout.removeAllViews();
        }
        final List<ReplysBean> beanReplys = bean.getReplys();
        TextView tvLookAllComm = holder.getView(R.id.tv_look_all_comm);
        ImageView ivLeftComm = holder.getView(R.id.iv_bbs_item_text);
        // Everything is set visible first, then narrowed below, because a recycled row may have
        // hidden these views.
        tvLookAllComm.setVisibility(View.VISIBLE);
        ivLeftComm.setVisibility(View.VISIBLE);
        replyContainer.setVisibility(View.VISIBLE);
        if (beanReplys != null) {
            // An empty, non-null list hides the reply area, the comment icon and the reply
            // container.
            replyContainer.setVisibility(beanReplys.size() == 0 ? View.GONE : View.VISIBLE);
            replyLayout.setVisibility(beanReplys.size() == 0 ? View.GONE : View.VISIBLE);
            ivLeftComm.setVisibility(beanReplys.size() == 0 ? View.GONE : View.VISIBLE);
            //获取回复的总条数
            int shownCount;
            // At most three replies are drawn. The "view all" link shows at three or more, so 3
            // replies show 3 with the link, and 2 show 2 without it.
            if (beanReplys.size() >= 3) {//多于3条回复
                shownCount = 3;
                tvLookAllComm.setVisibility(View.VISIBLE);
            } else {
                shownCount = beanReplys.size();
                tvLookAllComm.setVisibility(View.GONE);
            }
            //在回复容器内循环加入回复条目
            for (int i = 0; i < shownCount; i++) {
                ReplysBean replysBean = beanReplys.get(i);
                // A quoteUserId of 0 marks a direct comment: the author's name falls back to the
                // forum user id, and there is no target name and no "回复" word. Otherwise the line
                // reads author, "回复" (reply), quoted user.
                if (replysBean.getQuoteUserId() == 0) {
                    addComment(holder.getPosition(), replysBean, replyLayout,
                            TextUtils.isEmpty(replysBean.getApplyUserName()) ? replysBean.getForumUserId() + "" : replysBean.getApplyUserName(), "", "",
                            DateUtils.getShortTime(replysBean.getApplyTime() + ""), ":  " + replysBean.getApplyContent());
                } else {
                    //回复的回复的操作
                    addComment(holder.getPosition(), replysBean, replyLayout,
                            replysBean.getApplyUserName(),
                            replysBean.getQuoteUserName(), "回复", DateUtils.getShortTime(replysBean.getApplyTime() + ""), ":  " + replysBean.getApplyContent());
                }
            }

            // Children were added to an emptied container in list order, so child i matches
            // beanReplys entry i.
            int count = replyLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                final ReplysBean replysBean = beanReplys.get(i);
                View view = replyLayout.getChildAt(i);
                final TextView tv = (TextView) view.findViewById(R.id.tv_reply);
                String content = tv.getText().toString();
                final String displayName = TextUtils.isEmpty(replysBean.getApplyUserName()) ? replysBean.getForumUserId() + "" : replysBean.getApplyUserName();
                final String quoteName = replysBean.getQuoteUserName();

                // Rebuilds the reply text through getWeiboContent2 from the text addComment just
                // produced, together with the author and quoted names.
                tv.setText(StringUtils.getWeiboContent2(displayName, quoteName, mContext, tv, content));
                final int finalI = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the reply line needs a login, and replying to one's own reply
                        // only shows a toast. Otherwise the comment screen opens and a sticky
                        // ReplyReturnEvent hands it this reply.
                        if (!PrintApplication.getInstance().isLogined()) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            String userId = (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, "");
                            // The stored user id string is compared with the reply author's
                            // forumUserId written as a String.
                            if (userId.equals(String.valueOf(replysBean.getForumUserId()))) {
                                ToastDialog.showToast(mContext, "不能回复自己");
                            } else {
                                Intent intent = new Intent(mContext, BBSCommActivity.class);
                                mContext.startActivity(intent);
                                //设置回复的回复的数据源
                                EventBus.getDefault().postSticky(new ReplyReturnEvent(bean.getReplys().get(finalI), holder.getPosition(),
                                        displayName));
                            }
                        }
                    }
                });

                // Long press shows the finished reply text in a dialog and consumes the event so
                // the tap handler does not fire.
                tv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        UIUtils.showDialog(mContext, tv.getText().toString().trim());
                        return true;
                    }
                });
            }
        } else {
            // A null reply list hides the whole reply area, the same as an empty one.
            replyContainer.setVisibility(View.GONE);
            tvLookAllComm.setVisibility(View.GONE);
            ivLeftComm.setVisibility(View.GONE);
            replyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取头像，昵称,时间
     *
     * @param holder
     * @param bean
     */
    private void initHeaderInfgo(final ViewHolder holder, final BBSBean.DataBean bean) {
        CircleImageView ivHead = holder.getView(R.id.iv_bbs_item_head);
        // The avatar loads through ImgLoader, with the application's default drawable as a
        // fallback.
        ImgLoader.getInstance().displayImg(bean.getHeadImage(), ivHead, PrintApplication.getInstance().getDefaultDrawableId());
        String nickName = bean.getNickName();
        // An empty nickname falls back to the forum user id, so a null nickname with id 42 shows
        // "42".
        if (TextUtils.isEmpty(nickName)) {
            nickName = String.valueOf(bean.getForumUserId());
        }
        holder.setTextViewText(R.id.tv_bbs_item_name, nickName);
        // createTime is turned into a String and formatted by DateUtils.getShortTime.
        holder.setTextViewText(R.id.tv_bbs_item_time, DateUtils.getShortTime(String.valueOf(bean.getCreateTime())));
        //删除
        TextView tvOperate = holder.getView(R.id.iv_bbs_delete);

        // Only mode 3, the personal centre, shows the delete control. Modes 1 and 2 hide it.
        if (mType == 1) {//主页

            tvOperate.setVisibility(View.GONE);
        } else if (mType == 2) {//收藏
            tvOperate.setVisibility(View.GONE);
        } else if (mType == 3) {//个人中心,删除帖子
            tvOperate.setVisibility(View.VISIBLE);
            // Deletion always passes through a confirmation dialog first.
            tvOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //询问操作
                    showAlertDialog(holder, bean);
                }
            });

            UIUtils.setTextViewDrawable(tvOperate, UIUtils.Orentation.LEFT, R.drawable.icon_delete);
        }


        //头像点击事件
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar opens in preview only when its URL is non-empty, differs from one
                // fixed address, and does not end in "/".
                if (!TextUtils.isEmpty(bean.getHeadImage()) && !"http://www.jobsite.example/my_photo/".equals(bean.getHeadImage()) && !bean.getHeadImage().endsWith("/")) {
                    PhotoBean photo = new PhotoBean();
                    photo.setUrl(bean.getHeadImage());
                    Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
                    // A single PhotoBean is passed under the "photo" key, whereas the picture grid
                    // passes a whole list under the same key.
                    intent.putExtra("photo", photo);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    private void deleteItem(int postId, int position) {
        // Removes by index, refreshes the list, then posts the deleted post id so subscribers can
        // drop it too.
        mDatas.remove(position);
        notifyDataSetChanged();
        EventBus.getDefault().post(new DeleteDynamicEvent(postId));

    }

    private void showAlertDialog(final ViewHolder holder, final BBSBean.DataBean bean) {
        // Asks whether to delete this post, with "删除" (delete) and "不删除" (do not delete) as the
        // buttons.
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "您确认要删除该动态？", "删除", "不删除");
        if (dialog != null) {
            dialog.show();
        }
        // The listener is attached after show. Both callbacks act only while the dialog is still
        // showing.
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    // The delete request is sent before the dialog is dismissed. Its result
                    // arrives later through doDeleteDynamic's callback.
                    doDeleteDynamic(holder, bean);
                    dialog.dismiss();
                }
            }

            @Override
            public void doCancel() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Width equals the column count times the image width plus the same number of 3dp gaps. For
     * example, if getImgWidth is 331 and dip2Px(3) is 9, two columns give 331*2+9*2=680.
     */
    private void calculateScrollViewWidth(NoScrollGridView noScrollGridView, int picSize) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The cases match initPic's columns: 1 gives one column, 2 and 4 give two, and 3 or 5 and
        // more give three.
        if (picSize == 1) {
            params.width = getImgWidth();
        } else if (picSize == 2) {
            params.width = getImgWidth() * 2 + UIUtils.dip2Px(3) * 2;
        } else if (picSize == 3) {
            params.width = getImgWidth() * 3 + UIUtils.dip2Px(3) * 3;
        } else if (picSize == 4) {
            params.width = getImgWidth() * 2 + UIUtils.dip2Px(3) * 2;
        } else {
            params.width = getImgWidth() * 3 + UIUtils.dip2Px(3) * 3;
        }

        noScrollGridView.setLayoutParams(params);
    }

    /**
     * Cell adapter for the picture grid: each attachment becomes one square thumbnail.
     */
    private class NoScrollViewAdapter extends CommonAdapter<AttachmentsBean> {
        private List<AttachmentsBean> datas;

        public NoScrollViewAdapter(Context context, int layoutId, List<AttachmentsBean> datas) {
            super(context, layoutId, datas);
            this.datas = datas;
        }

        @Override
        public void convert(ViewHolder viewHolder, AttachmentsBean data) {
            ImageView iv = viewHolder.getView(R.id.iv_pic);
            // The cast requires iv_pic in layout_item_pic to sit in a LinearLayout. Any other
            // parent would throw ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
            int imgWidth = getImgWidth();
            // Cells are square, with the same side as getImgWidth, so the grid width computed
            // above fits the columns exactly.
            params.width = imgWidth;
            params.height = imgWidth;
            iv.setLayoutParams(params);
            // Loads the small photo, showing image_placeholder until it arrives.
            ImgLoader.getInstance().displayImg(data.getSamllPhoto(), iv, R.drawable.image_placeholder);
        }
    }

    private int getImgWidth() {
        // Screen width minus 20dp of margin, less three 3dp gaps, split into three with integer
        // division. If the screen is 1080 and the dip2Px values are 60 and 9, the result is
        // (1020-27)/3=331.
        int width = ScreenUtils.getScreenWidth(mContext) - UIUtils.dip2Px(20);
        return (width - UIUtils.dip2Px(3) * 3) / 3;
    }


    /**
     * Builds one reply line from the author, an optional verb and target, the content and the
     * time, then appends it. initComm relies on the append order.
     */
    private void addComment(final int position, final ReplysBean bean, LinearLayout container, final String fromName, final String toName, String operateMsg, String time, String msg) {
        // A null or empty message becomes "", so the parser always gets a string for the content
        // part.
        String content = TextUtils.isEmpty(msg) ? "" : msg;
        View view = View.inflate(mContext, R.layout.layout_item_reply, null);
        TextView tvReply = (TextView) view.findViewById(R.id.tv_reply);

        TextParser parser = new TextParser();
        // All four parts use 12sp. The names use the topic colour and are tappable; the verb and
        // content use the black font colour.
        parser.append(fromName, UIUtils.sp2px(mContext, 12.0F), UIUtils.getColor(R.color.new_topic_color),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the author name, when logged in and not one's own reply, opens
                        // the comment screen with a sticky CommentEvent. That event carries the
                        // position, author name, post id and reply id.
                        if (PrintApplication.getInstance().isLogined()) {
                            String userId = (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, "");
                            // Both name handlers check against the reply author's id, not the id
                            // of the tapped name.
                            if (userId.equals(String.valueOf(bean.getForumUserId()))) {
                                ToastDialog.showToast(mContext, "不能回复自己");
                            } else {
                                Intent intent = new Intent(mContext, BBSCommActivity.class);
                                mContext.startActivity(intent);
                                EventBus.getDefault().postSticky(new CommentEvent(position, bean.getApplyUserName(), bean.getPostsId() + "", bean.getApplyId() + ""));
                            }
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    }
                })
                .append(operateMsg, UIUtils.sp2px(mContext, 12.0F), UIUtils.getColor(R.color.new_common_font_black_color))
                .append(toName, UIUtils.sp2px(mContext, 12.0F), UIUtils.getColor(R.color.new_topic_color),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PrintApplication.getInstance().isLogined()) {
                                    String userId = (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, "");
                                    if (userId.equals(String.valueOf(bean.getForumUserId()))) {
                                        ToastDialog.showToast(mContext, "不能回复自己");
                                    } else {
                                        Intent intent = new Intent(mContext, BBSCommActivity.class);
                                        mContext.startActivity(intent);
                                        // Tapping the target name posts a sticky ReplyReturnEvent
                                        // with this reply, the row position and the author's name.
                                        EventBus.getDefault().postSticky(new ReplyReturnEvent(bean, position, fromName));
                                    }
                                } else {
                                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                }
                            }
                        })
                .append(content, UIUtils.sp2px(mContext, 12.0F), UIUtils.getColor(R.color.new_common_font_black_color));
        // parse renders the assembled parts into tvReply, including the tappable name spans.
        parser.parse(mContext, tvReply);

        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvTime.setText(time);

        // Each line goes after the previous ones, keeping reply order.
        container.addView(view);
    }


}
