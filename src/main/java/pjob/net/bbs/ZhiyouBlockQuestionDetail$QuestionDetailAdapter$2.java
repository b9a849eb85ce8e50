package pjob.net.bbs;

import android.view.View;

import pjob.net.bbs.bean.ZhiyouPostDetail;

/**
 * Click handler for replying to one answer row; it passes that row's author name and apply id.
 */
class ZhiyouBlockQuestionDetail$QuestionDetailAdapter$2 implements View.OnClickListener {
    final ZhiyouBlockQuestionDetail$QuestionDetailAdapter adapter;
    private final int pos;

    ZhiyouBlockQuestionDetail$QuestionDetailAdapter$2(ZhiyouBlockQuestionDetail$QuestionDetailAdapter questionDetailAdapter, int position) {
        this.adapter = questionDetailAdapter;
        this.pos = position;
    }

    @Override
    public void onClick(View view) {
        // The item is looked up again on every click, so changes to the list after binding will
        // change the target.
        this.adapter.outer.replyQuest(((ZhiyouPostDetail) this.adapter.list.get(this.pos)).getPersonName(), ((ZhiyouPostDetail) this.adapter.list.get(this.pos)).getApplyId());
    }
}
