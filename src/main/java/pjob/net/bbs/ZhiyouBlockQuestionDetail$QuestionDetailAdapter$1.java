package pjob.net.bbs;

import android.view.View;

import pjob.net.bbs.bean.ZhiyouPostDetail;

/**
 * Click handler for "see more" on a reply; it passes the post id and that row's detail to the
 * outer screen.
 */
class ZhiyouBlockQuestionDetail$QuestionDetailAdapter$1 implements View.OnClickListener {
    final ZhiyouBlockQuestionDetail$QuestionDetailAdapter adapter;
    private final int pos;

    ZhiyouBlockQuestionDetail$QuestionDetailAdapter$1(ZhiyouBlockQuestionDetail$QuestionDetailAdapter questionDetailAdapter, int position) {
        this.adapter = questionDetailAdapter;
        this.pos = position;
    }

    @Override
    public void onClick(View view) {
        // The list is read at click time, so it must still hold this position when the user
        // clicks.
        this.adapter.outer.gotoSeeMore(this.adapter.outer.post.getPostsId(), (ZhiyouPostDetail) this.adapter.list.get(this.pos));
    }
}
