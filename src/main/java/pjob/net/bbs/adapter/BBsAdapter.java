/*
 * Builds the forum post rows of a list: author, time, text with emoji, status icons, a photo grid,
 * the names of users who praised the post and inline replies. getView inflates or recycles a row
 * and caches its child views in a ViewHolder kept in the row's tag. initOther, addPhoto and
 * addComments then fill that row from a ZhiyouPostBean. Taps either open
 * ZhiyouPersonalInfoActivity or become Message objects on the caller's Handler. Praise toggling
 * runs on a worker thread and reports its outcome to the same Handler. The Handler therefore owns
 * every list update that follows a network result.
 */
package pjob.net.bbs.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.bbs.ZhiyouPersonalInfoActivity;
import pjob.net.bbs.bean.PraiseUser;
import pjob.net.bbs.bean.ZhiyouPostBean;
import pjob.net.bbs.bean.ZhiyouPostReply;
import pjob.net.newversion.UserLoginActivity;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.NetLogger;
import pjob.net.util.SpanTextBuilder;
import pjob.net.util.ShareDialog;
import pjob.net.util.ToastUtil;
import pjob.net.util.UiUtils;

/**
 * Every row uses one layout, bbs_mine_post_item, whichever constructor was used.
 */
public class BBsAdapter extends BaseAdapter {
    /**
     * Elements are cast to ZhiyouPostBean on read, so the list must hold only that type. It is
     * shared with the caller, so changes to it appear on the next notifyDataSetChanged.
     */
    private List list;
    Activity context;
    Handler handler;

    /**
     * 0 selects the interactive mode, with author, praise, share and reply taps wired to the
     * Handler. 1 leaves those views without the listeners set here.
     */
    private int typeFlag;
    private LayoutInflater inflater;

    /**
     * Interactive mode. The handler receives reply taps (what 20 and 21) and every praise or
     * cancel result sent from worker threads.
     */
    public BBsAdapter(Activity context, List list, Handler handler)
    {
        super();
        this.context = context;
        this.list = list;
        this.handler = handler;
        typeFlag = 0;
        this.inflater = LayoutInflater.from(this.context);// 只构造一次
    }

    /**
     * Read-only mode. handler stays null, and typeFlag 1 keeps getView from wiring the praise,
     * share and reply listeners that would use it. Reply-line taps still check for null before
     * sending.
     */
    public BBsAdapter(Activity context, List list)
    {
        super();
        this.context = context;
        this.list = list;
        typeFlag = 1;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * A post's state was changed on another screen (NetAppConstant.FORBIDEN broadcast): the row at
     * position takes status as its praise state ("1" praised) and the list is redrawn.
     */
    public void updateStatus(int position, String status) {
        // An out-of-range position is ignored without any redraw, so a stale index from another
        // screen cannot throw here.
        if (list != null && position >= 0 && position < list.size()) {
            ((ZhiyouPostBean) list.get(position)).setPostsIsPraised(status);
            notifyDataSetChanged();
        }
    }

    /**
     * Reported to the list for view recycling. No per-position type is chosen in this class, so
     * every row is handed out as the same type.
     */
    private static final int TYPE_COUNT = 3;

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        if (list == null || list.get(position) == null)
            return null;
        final ViewHolder viewHolder;
        // Child views are looked up only when a row is first inflated. Recycled rows reuse the
        // holder stored in the tag, so every field set below must be overwritten on each bind, or
        // old post data stays visible.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.bbs_mine_post_item, null);
            viewHolder = new ViewHolder(this);
            viewHolder.headImg = (ImageView) convertView
                    .findViewById(R.id.mine_head_img);
            viewHolder.nameTv = (TextView) convertView
                    .findViewById(R.id.mine_name_txt);
            viewHolder.timeTv = (TextView) convertView
                    .findViewById(R.id.mine_time_txt);
            viewHolder.pos_content_img = (GridView) convertView
                    .findViewById(R.id.pos_content_img);
            viewHolder.contentTv = (TextView) convertView
                    .findViewById(R.id.mine_content_txt);
            viewHolder.praiseTv = (TextView) convertView
                    .findViewById(R.id.post_praise);
            viewHolder.post_reply = (TextView) convertView
                    .findViewById(R.id.mine_post_reply);
            viewHolder.parise_txt = (TextView) convertView
                    .findViewById(R.id.mine_praise_persons);
            viewHolder.iconEssenImg = (ImageView) convertView
                    .findViewById(R.id.mine_icon_essen);
            viewHolder.iconHotImg = (ImageView) convertView
                    .findViewById(R.id.mine_icon_hot);
            viewHolder.iconNewImg = (ImageView) convertView
                    .findViewById(R.id.mine_icon_new);
            viewHolder.iconPicImg = (ImageView) convertView
                    .findViewById(R.id.mine_icon_pic);
            viewHolder.iconRecomImg = (ImageView) convertView
                    .findViewById(R.id.mine_icon_recom);
            viewHolder.praise_view = (LinearLayout) convertView.findViewById(R.id.post_praise_view);
            viewHolder.pos_praise_img = (ImageView) convertView.findViewById(R.id.post_praise_img);
            viewHolder.post_reply_view = (LinearLayout) convertView
                    .findViewById(R.id.post_row2_layout);
            viewHolder.post_reply_img = (ImageView) convertView
                    .findViewById(R.id.post_reply_img);
            viewHolder.share_view = (LinearLayout) convertView
                    .findViewById(R.id.post_share_img);
            viewHolder.reply_view = convertView.findViewById(R.id.replyWrap);
            viewHolder.reply_list = (LinearLayout) convertView.findViewById(R.id.reply_list);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The final local is captured by the listeners below, so each listener acts on the post
        // bound at this moment, not on a later one.
        final ZhiyouPostBean bean = (ZhiyouPostBean) list.get(position);

        // initOther runs inside its own try/catch. The praise code after it calls
        // getPraiseList().size() with no guard, so a null praise list throws here.
        initOther(viewHolder, bean);

        addPhoto(bean, viewHolder.pos_content_img);

        // The loop runs over the praise list that was loaded, while the branch tests the server's
        // praise count. A count of 5 with 2 loaded names shows two names and the number 5.
        int praiseSize = bean.getPraiseList().size();
        int nameColor = context.getResources().getColor(R.color.filter_value_text_color);
        int commaColor = context.getResources().getColor(R.color
                .filter_key_text_color);

        if (bean.getPraiseCount()>0) {
            SpanTextBuilder builder = new SpanTextBuilder();
            viewHolder.parise_txt.setVisibility(View.VISIBLE);
            // Every name is preceded by a comma segment in commaColor, the first name included.
            // Each name is a clickable span that captures its own index.
            for(int i=0;i<praiseSize;i++) {
                final int index = i;
                builder.addSegment(",", commaColor);
                builder.addClickSegment(((PraiseUser) bean.getPraiseList().get(i)).getPersonName(), nameColor, new
                        View
                        .
                        OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ZhiyouPersonalInfoActivity
                                .class);
                        intent.putExtra("personId",
                                ((PraiseUser) bean.getPraiseList().get(index)).getPersonId());
                        intent.putExtra("name",
                                ((PraiseUser) bean.getPraiseList().get(index)).getPersonName());
                        intent.putExtra("head",
                                ((PraiseUser) bean.getPraiseList().get(index)).getPersonId());
                        context.startActivity(intent);
                    }
                });
            }
            // The spans are applied to the TextView in one step. The text view is reused, so the
            // builder's output replaces the previous row's names.
            builder.applyTo(context, viewHolder.parise_txt);
            viewHolder.praiseTv.setText("" + bean.getPraiseCount());
        } else {
            viewHolder.parise_txt.setVisibility(View.GONE);
            viewHolder.praiseTv.setText("0");
        }

        // Only the interactive mode binds these listeners. In mode 1 a recycled view never had
        // them set, because this adapter's rows are only ever created by this adapter.
        if (typeFlag == 0) {
            viewHolder.headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ZhiyouPersonalInfoActivity.class);
                    intent.putExtra("personId", bean.getForumUserId());
                    intent.putExtra("name", bean.getUsername());
                    intent.putExtra("head", bean.getHeadImage());
                    context.startActivity(intent);
                }
            });

            viewHolder.nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ZhiyouPersonalInfoActivity.class);
                    intent.putExtra("personId", bean.getForumUserId());
                    intent.putExtra("name", bean.getUsername());
                    intent.putExtra("head", bean.getHeadImage());
                    context.startActivity(intent);
                }
            });
            // Toggles praise: praiseThePost decides between login, send and cancel from the bean's
            // current praised flag.
            viewHolder.praise_view
                    .setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            praiseThePost(bean, position);
                        }
                    });

            viewHolder.share_view
                    .setOnClickListener(new View.OnClickListener() {

                        // The share text quotes at most 15 characters of the post. For example, a
                        // 20-character post becomes its first 15 characters plus "...", while a
                        // 10-character post is used whole. A null post content throws here.
                        public void onClick(View v) {
                            String summary = bean.getPostContent().length() > 15 ? bean.getPostContent()
                                    .substring(0, 15) + "..." : bean.getPostContent();
                            String text = bean.getUsername() + "发表说说" + "“" + summary +
                                    "”" + "更多详情" + "请点击" + "http://a.app.qq.com/o/simple.jsp?pkgname=pjob.net" + " 下载查看吧";
                            new ShareDialog(context, text).show();
                        }
                    });

            viewHolder.post_reply_view
                    .setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            // what 20 hands the whole bean to the Handler, which decides how to
                            // open the reply flow.
                            Message message = new Message();
                            message.obj = bean;
                            message.what = 20;
                            handler.sendMessage(message);

                        }
                    });
        }

        return convertView;
    }

    private void addPhoto(ZhiyouPostBean bean, GridView pos_content_img) {
        // The grid starts hidden, so a recycled row never shows the previous post's photos when
        // this post has none or has a null image list.
        pos_content_img.setVisibility(View.GONE);
        if (bean != null && bean.getImages() != null) {
            List images = bean.getImages();
            int size = images.size();
            if (size > 0) {
                pos_content_img.setVisibility(View.VISIBLE);
            } else {
                pos_content_img.setVisibility(View.GONE);
                return;
            }

            // Each cell is one third of the screen width, less 15dp and 100 px. On a 1080 px
            // screen at density 3, this gives (1080 - 45 - 100) / 3 = 311 px.
            int width = ((UiUtils.getScreenWidth(context) - UiUtils.dpToPx(context, 15.0f) -
                    100) / 3);
            PhotoGridAdapter adapter = new PhotoGridAdapter(context, images, width);
            pos_content_img.setAdapter(adapter);
            pos_content_img.setColumnWidth(width);

            // The cast requires the grid's parent in the row layout to be a RelativeLayout. Any
            // other parent type throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pos_content_img
                    .getLayoutParams();
            // Rows are the image count divided by 3, rounded up: 4 images give 1 + 1 = 2 rows, and
            // 3 images give 1 row.
            int rows = size / 3 + (size % 3 == 0 ? 0 : 1);
            // The height is set explicitly so the grid shows every row inside the list row. Two
            // rows of 311 px with one 5dp gap (15 px at density 3) give 311 * 2 + 15 = 637 px.
            params.height = rows * width + UiUtils.dpToPx(context, 5.0f) * (rows - 1);
            pos_content_img.setLayoutParams(params);
        }
    }

    /**
     * Binds all per-post text, icons, avatar and replies. Any exception is logged and the rest of
     * the binding is skipped, so a failure partway leaves that row partly showing the recycled
     * row's old values.
     */
    private void initOther(ViewHolder viewHolder,
                           ZhiyouPostBean bean)
    {
        if (bean == null) return;
        // The praise icon follows the bean's flag: "1" shows the selected drawable, and anything
        // else, null included, shows the plain one.
        try{
            if ("1".equals(bean.getPostsIsPraised())) {
                viewHolder.pos_praise_img
                        .setImageResource(R.drawable.bbs_btn_praise_selected);
            } else {
                viewHolder.pos_praise_img
                        .setImageResource(R.drawable.bbs_btn_praise);
            }
            viewHolder.nameTv.setText(bean.getUsername());
            viewHolder.timeTv.setText(bean.getLastUpdateDate());
            viewHolder.contentTv.setText(UiUtils.buildEmojiText(context, bean.getPostContent(),
                    true));
            int praiseCount = bean.getPraiseCount();
            viewHolder.praiseTv.setText(praiseCount == 0 ? "0" : bean.getPraiseCount()+"");
            // An empty comment count is shown as "0". The reply branch below overwrites this text
            // in both cases, so the value set here is always replaced.
            viewHolder.post_reply.setText("".equals(bean.getCommentCount()) ? "0" : bean.getCommentCount());
            viewHolder.iconEssenImg.setVisibility(("1".equals(bean.getIsBest())) ? View.VISIBLE : View
                    .GONE);
            viewHolder.iconHotImg.setVisibility("1".equals(bean.getIsHot()) ? View.VISIBLE : View.GONE);
            viewHolder.iconNewImg.setVisibility(("1".equals(bean.getIsNewPosts())) ? View.VISIBLE : View.GONE);
            viewHolder.iconPicImg.setVisibility(("1".equals(bean.getIsContainsAttach())) ? View.VISIBLE : View
                    .GONE);
            viewHolder.iconRecomImg.setVisibility("1".equals(bean.getIsRecommend()) ? View.VISIBLE : View.GONE);

            ImageLoaderHelper.getInstance().displayWithOptions(bean.getHeadImage(),
                    viewHolder.headImg, R.drawable.default_head_ico, false, true, 5);

            // The reply area is hidden for a null or empty reply list. A null list then throws at
            // the size() check below, which the catch turns into a log entry.
            if(bean.getReplyList() == null || bean.getReplyList().size() == 0)
                viewHolder.reply_view.setVisibility(View.GONE);
            else
                viewHolder.reply_view.setVisibility(View.VISIBLE);

            if(bean.getPraiseList().size() > 0)
                viewHolder.parise_txt.setVisibility(View.VISIBLE);

            if (bean.getReplyList().size() > 0) {
                viewHolder.post_reply.setText(bean.getCommentCount());
                // Old reply lines are removed before new ones are added. A recycled row would
                // otherwise pile one post's replies on top of another's.
                viewHolder.reply_list.removeAllViews();
                addComments(viewHolder.reply_list, bean);
            } else {
                viewHolder.reply_list.removeAllViews();
                viewHolder.post_reply.setText("0");
            }
        }catch (Exception e){
            NetLogger.logError(e.toString());
        }
    }

    /**
     * Adds one TextView per reply. The reply's author, and the target if there is one, are
     * tappable and open that user's profile. A tap on the rest of the line sends what 21 with arg1
     * set to the reply index.
     */
    private void addComments(LinearLayout replyList, final ZhiyouPostBean bean) {
        List<ZhiyouPostReply> replies = bean.getReplyList();
        int size = replies.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 5dp padding is converted once and reused for every reply line of this post.
        int padding = (int) UiUtils.dipToFloatPx(context, 5.0f);
        for(int i=0;i<size; i++)
        {
            final int index = i;
            TextView text = new TextView(context);
            text.setPadding(0, padding, 0, padding);
            text.setTextColor(context.getResources().getColor(R.color.light_gray_444));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            final ZhiyouPostReply reply = replies.get(i);

            int contentColor = context.getResources().getColor(R.color.filter_value_text_color2);
            int nameColor = context.getResources().getColor(R.color.filter_value_text_color);

            SpanTextBuilder textBuilder = new SpanTextBuilder();

            // An empty reply-to name marks a direct reply to the post, shown as "name: content
            // time". Otherwise the line reads "from 回复 to: content time", with both names
            // tappable.
            if("".equals(reply.getReplyToName()))
            {
                textBuilder.addClickSegment(reply.getReplyFromName(), nameColor, new
                        View
                        .
                        OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ZhiyouPersonalInfoActivity
                                .class);
                        intent.putExtra("personId",
                                reply.getReplyFromId());
                        intent.putExtra("name",
                                reply.getReplyFromName());
                        intent.putExtra("head",
                                reply.getReplyFromHeadImage());
                        context.startActivity(intent);
                    }
                });
                textBuilder.addSegment(": " + reply.getApplyContent()
                        + " " + reply.getApplyTime(), contentColor);
            }
            else {
                textBuilder.addClickSegment(reply.getReplyFromName(), nameColor, new
                        View
                        .
                                OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, ZhiyouPersonalInfoActivity
                                        .class);
                                intent.putExtra("personId",
                                        reply.getReplyFromId());
                                intent.putExtra("name",
                                        reply.getReplyFromName());
                                intent.putExtra("head",
                                        reply.getReplyFromHeadImage());
                                context.startActivity(intent);
                            }
                        });
                textBuilder.addSegment("回复", contentColor);
                textBuilder.addClickSegment(reply.getReplyToName(), nameColor, new
                        View
                        .
                                OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, ZhiyouPersonalInfoActivity
                                        .class);
                                intent.putExtra("personId",
                                        reply.getReplyToId());
                                intent.putExtra("name",
                                        reply.getReplyToName());
                                intent.putExtra("head",
                                        reply.getReplyToHeadImage());
                                context.startActivity(intent);
                            }
                        });
                textBuilder.addSegment(": " + reply.getApplyContent()
                        + " " +reply.getApplyTime(), contentColor);
            }
            textBuilder.applyTo(context, text);
            // The line-level tap carries the bean and the reply's index, so the Handler can tell
            // which reply was chosen. The null check keeps read-only mode from failing here.
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Message message = new Message();
                    message.obj = bean;
                    message.arg1 = index;
                    message.what = 21;
                    if (handler != null)
                        handler.sendMessage(message);
                }
            });
            replyList.addView(text, params);

        }
    }

    /**
     * A stored status of "-1" means logged out. Any other value, null included since equals would
     * then be false, counts as logged in.
     */
    private boolean isLogined() {
        String loginStatus = SearchPrefs.getLoginStatus(context);
        return !"-1".equals(loginStatus);
    }

    private void gotoLogin() {
        Intent intent = new Intent(context, UserLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 点赞
     */
    final void praiseThePost(ZhiyouPostBean bean, int position) {
        // Checks run in this order: login first, so a logged-out user is redirected before any
        // post data is read. Next, an empty post id only logs a warning and sends nothing.
        if (!isLogined()) {
            ToastUtil.showToast(context, context.getString(R.string.req_login_to_praise));
            gotoLogin();
        } else if (bean == null || "".equals(bean.getPostsId())) {
            NetLogger.logWarning("--lack of post id--");
        } else if ("1".equals(bean.getPostsIsPraised())) {
            cancelPraise(bean, position);
        } else {
            sendPraise(bean, position);
        }
    }

    /**
     * Network I/O runs on a new thread because Android forbids it on the main thread. The result
     * goes back to the main thread through the Handler, with msg.obj set to the row position as an
     * Integer.
     */
    private void cancelPraise(final ZhiyouPostBean bean, final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                msg.obj = position;
                try {
                    List params = new ArrayList();
                    params.add(new BasicNameValuePair("forumUserId",
                            SearchPrefs.getForumUserId(context)));
                    params.add(new BasicNameValuePair("actionType", "0"));
                    params.add(new BasicNameValuePair("objectType", "0"));
                    params.add(new BasicNameValuePair("objectId", bean
                            .getPostsId()));

                    String result = HttpUtils.postForm(
                            "http://bbs.forum-site.example/cancelPraise.do", params, context);
                    // A raw "0" from postForm is treated as its own outcome (what 1000) and is not
                    // parsed as JSON.
                    if ("0".equals(result)) {
                        msg.what = 1000;
                    } else {
                        // JSON "result" "1" means the cancel succeeded (what 18), and anything
                        // else means it failed (what 19). A missing result or forumUserId key
                        // throws and falls to the catch, which also reports 19.
                        JSONObject jsonObject = new JSONObject(result);
                        if ("1".equals(jsonObject.getString("result"))) {
                            msg.what = 18;
                        } else {
                            msg.what = 19;
                        }
                        Bundle bundle = new Bundle();
                        // The bundle carries the responding user's id and the local user name, so
                        // the Handler can remove that user from the post's praise names.
                        bundle.putString("personId", jsonObject.getString("forumUserId") + "");
                        bundle.putString("personName", SearchPrefs.getUserName());
                        msg.setData(bundle);
                    }
                } catch (Exception e) {
                    msg.what = 19;
                }
                handler.sendMessage(msg);
            }
        }).start();
    }


    /**
     * Mirrors cancelPraise with a different endpoint and codes: 1000 for a raw "0", 10 when result
     * is "1", 12 when it is "2", and 11 otherwise.
     */
    private void sendPraise(final ZhiyouPostBean bean, final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call starts its own thread. Rapid taps can therefore send overlapping
                // requests, whose results arrive in whatever order the server answers.
                Message msg = handler.obtainMessage();
                msg.obj = position;
                try {
                    List params = new ArrayList();
                    params.add(new BasicNameValuePair("actionType", "0"));
                    params.add(new BasicNameValuePair("objectType", "0"));
                    params.add(new BasicNameValuePair("objectId", bean
                            .getPostsId()));
                    params.add(new BasicNameValuePair("forumUserId",
                            SearchPrefs.getForumUserId(context)));
                    String result = HttpUtils
                            .postForm("http://bbs.forum-site.example/PraiseOrTread.do",
                                    params, context);
                    if ("0".equals(result)) {
                        msg.what = 1000;
                    } else {
                        JSONObject jsonObject = new JSONObject(result);
                        if ("1".equals(jsonObject.getString("result"))) {
                            msg.what = 10;
                        } else if ("2".equals(jsonObject.getString("result"))) {
                            msg.what = 12;
                        } else {
                            msg.what = 11;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("personId", jsonObject.getString("forumUserId") + "");
                        bundle.putString("personName", SearchPrefs
                                .getUserName());
                        msg.setData(bundle);
                    }

                } catch (Exception e) {
                }
                // The message is always sent, even when the request or parsing threw. Its what
                // code then keeps whatever value it had before the try.
                handler.sendMessage(msg);
            }
        }).start();

    }

    /**
     * Caches one row's child views so findViewById runs only on first inflation. It is stored in
     * the row's tag and read back by getView.
     */
    static class ViewHolder {
    public TextView nameTv;
    public TextView timeTv;
    public TextView countTv;
    public TextView contentTv;
    public GridView pos_content_img;
    ImageView pos_praise_img;
    ImageView post_reply_img;

    public TextView praiseTv;
    public TextView post_reply;
    public TextView parise_txt;
    public ImageView headImg;
    public ImageView iconEssenImg;
    public ImageView iconHotImg;
    public ImageView iconNewImg;
    public ImageView iconPicImg;
    public ImageView iconRecomImg;

    LinearLayout post_reply_view;
    LinearLayout praise_view;
    LinearLayout share_view;
    LinearLayout reply_list;
    View reply_view;
    /**
     * Set once in the constructor to the adapter that created the row.
     */
    final BBsAdapter adapter;

    ViewHolder(pjob.net.bbs.adapter.BBsAdapter adapter) {
        this.adapter = adapter;
    }
    }
}
