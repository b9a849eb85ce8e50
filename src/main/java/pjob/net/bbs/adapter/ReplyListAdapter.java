/*
 * Binds one reply per row: its styled text built by StringUtils.getWeiboContent2 and a short form
 * of its reply time.
 */
package pjob.net.bbs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import pjob.net.R;
import pjob.net.bbs.model.ReplysBean;
import pjob.net.utils.DateUtils;
import pjob.net.utils.StringUtils;

/**
 * 帖子详情的评论列表：“评论人: 内容”，回复评论时为“回复人回复被回复人: 内容”。
 */
public class ReplyListAdapter extends CommonAdapter<ReplysBean> {

    public ReplyListAdapter(Context context, int layoutId, List<ReplysBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ReplysBean bean, int position) {
        // When the reply has no user name, the numeric forum user id is shown instead.
        String name = TextUtils.isEmpty(bean.getApplyUserName()) ? bean.getForumUserId() + "" : bean.getApplyUserName();
        String quoteName = bean.getQuoteUserName();
        // Example: name "A", quote "B", text "hi" gives "A回复B:  hi"; with no quote it is "A:  hi".
        // Two spaces follow the colon.
        String content = (TextUtils.isEmpty(quoteName) ? name : name + "回复" + quoteName) + ":  " + bean.getApplyContent();
        TextView tvReply = holder.getView(R.id.tv_reply);
        tvReply.setText(StringUtils.getWeiboContent2(name, quoteName, mContext, tvReply, content));
        // The time is turned into a string before formatting.
        holder.setText(R.id.tv_time, DateUtils.getShortTime(bean.getApplyTime() + ""));
    }
}
