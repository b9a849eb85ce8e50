package pjob.net.bbs;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pjob.net.bbs.bean.ZhiyouPostDetail;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.NetLogger;
import pjob.net.util.UiUtils;

/**
 * List adapter for a question page: position 0 is the question header and every later position is
 * a reply.
 */
class ZhiyouBlockQuestionDetail$QuestionDetailAdapter extends BaseAdapter {
    private static final int TYPE_COUNT = 2;
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_OTHER = 1;
    private Context context;
    private LayoutInflater inflater;
    final ZhiyouBlockQuestionDetail outer;
    List list;

    public ZhiyouBlockQuestionDetail$QuestionDetailAdapter(ZhiyouBlockQuestionDetail detail, Context context, List list) {
        this.outer = detail;
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.list != null ? this.list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The position is not range-checked; an index outside the list throws.
        return this.list != null ? this.list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // the first row is the question header, the rest are replies
        if (position == 0)
            return 0;
        if (position > 0)
            return 1;
        // Negative positions fall through to -1, which getView ignores and returns the view it was
        // given.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null list or null entry returns null from getView, which ListView does not accept.
        if ((this.list == null) || (this.list.get(position) == null))
            return null;
        switch (getItemViewType(position)) {
            default:
                break;
            case 0:
                // The header is inflated fresh on every call and convertView is ignored, so
                // initHead must rebuild its whole state each time.
                convertView = this.inflater.inflate(2130903066, null);
                this.outer.initHead(convertView, position);
                break;
            case 1:
                ZhiyouBlockQuestionDetail$QuestionDetailAdapter$ViewHolder holder;
                // A row is inflated once and its views are cached in a tag; recycled rows reuse
                // that holder.
                if (convertView == null) {
                    convertView = this.inflater.inflate(2130903068, null);
                    holder = new ZhiyouBlockQuestionDetail$QuestionDetailAdapter$ViewHolder(this);
                    holder.headImg = ((ImageView) convertView.findViewById(2131165353));
                    holder.nameTv = ((TextView) convertView.findViewById(2131165354));
                    holder.levelImg = ((ImageView) convertView.findViewById(2131165391));
                    holder.replyTv = ((TextView) convertView.findViewById(2131165392));
                    holder.floorTv = ((TextView) convertView.findViewById(2131165393));
                    holder.timeTv = ((TextView) convertView.findViewById(2131165357));
                    holder.txtTv = ((TextView) convertView.findViewById(2131165358));
                    holder.line1 = convertView.findViewById(2131165395);
                    holder.seeMoreTv = ((TextView) convertView.findViewById(2131165397));
                    holder.commentLay = ((LinearLayout) convertView.findViewById(2131165396));
                    holder.photoLay1 = ((LinearLayout) convertView.findViewById(2131165394));
                    convertView.setTag(holder);
                } else {
                    holder = (ZhiyouBlockQuestionDetail$QuestionDetailAdapter$ViewHolder) convertView.getTag();
                    // Recycled rows are reset to gone (8) and cleared first, so photos and
                    // comments from an earlier reply do not appear on this one.
                    holder.seeMoreTv.setVisibility(8);
                    holder.commentLay.setVisibility(8);
                    holder.line1.setVisibility(8);
                    holder.photoLay1.setVisibility(8);
                    holder.seeMoreTv.setVisibility(8);
                    try {
                        // Children are removed before addPhoto and addComments run, otherwise each
                        // rebind would append a duplicate set.
                        holder.photoLay1.removeAllViews();
                        holder.commentLay.removeAllViews();
                    } catch (Exception e) {
                        NetLogger.logError(e.toString());
                    }
                }
                ZhiyouPostDetail postDetail = (ZhiyouPostDetail) this.list.get(position);
                ImageLoaderHelper.getInstance().displayWithOptions(postDetail.getPersonHead(), holder.headImg, 2130837574, false, true, 5);
                holder.nameTv.setText(postDetail.getPersonName());
                holder.levelImg.setImageResource(this.outer.getPermitLevelImg(postDetail.getUserPermitLevel()));
                StringBuilder floorText = new StringBuilder("第");
                // fall back to the row position when no floor number is given
                Object floor = "".equals(postDetail.getFloor()) ? (Object) Integer.valueOf(position) : (Object) postDetail.getFloor();
                holder.floorTv.setText(floorText.append(floor).append("楼").toString());
                holder.timeTv.setText(postDetail.getPersonTime());
                // A shielded reply shows fixed text and no reply button, and its photos and
                // comments are not added.
                if ("1".equals(postDetail.getIsShield())) {
                    holder.txtTv.setText(this.outer.getString(2131558899));
                    // replyTv is hidden here and made visible again in the else branch, so a
                    // recycled row always ends in the right state.
                    holder.replyTv.setVisibility(8);
                } else {
                    holder.txtTv.setText(UiUtils.addLinkSpans(UiUtils.buildEmojiText(this.context, postDetail.getPersonContent(), false)));
                    holder.txtTv.setMovementMethod(LinkMovementMethod.getInstance());
                    this.outer.addPhoto(holder.photoLay1, null, position, 1);
                    int replyCount = 0;
                    if (postDetail.getReplyList() != null)
                        replyCount = postDetail.getReplyList().size();
                    if (replyCount > 0) {
                        holder.line1.setVisibility(0);
                        holder.commentLay.setVisibility(0);
                        this.outer.addComments(holder.commentLay, position);
                        // The "see more" link appears only when the server count is more than 3,
                        // and only if some replies were actually sent.
                        if (postDetail.getReplyListCount() > 3) {
                            holder.seeMoreTv.setVisibility(0);
                            holder.seeMoreTv.setOnClickListener(new ZhiyouBlockQuestionDetail$QuestionDetailAdapter$1(this, position));
                        }
                    }
                    holder.replyTv.setVisibility(0);
                    holder.replyTv.setOnClickListener(new ZhiyouBlockQuestionDetail$QuestionDetailAdapter$2(this, position));
                }
                String personId = postDetail.getPersonId();
                String personName = postDetail.getPersonName();
                String personHead = postDetail.getPersonHead();
                // The avatar and the name open the same user page using the values taken at bind
                // time.
                holder.headImg.setOnClickListener(new ZhiyouBlockQuestionDetail$QuestionDetailAdapter$3(this, personId, personName, personHead));
                holder.nameTv.setOnClickListener(new ZhiyouBlockQuestionDetail$QuestionDetailAdapter$4(this, personId, personName, personHead));
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two types returned by getItemViewType, so that ListView never hands a
        // header view to a reply row.
        return 2;
    }
}
