package pjob.net.bbs;

import android.view.View;

import pjob.net.search.SearchPrefs;

/**
 * Click handler for an author's avatar that opens the user detail screen.
 */
class ZhiyouBlockQuestionDetail$QuestionDetailAdapter$3 implements View.OnClickListener {
    final ZhiyouBlockQuestionDetail$QuestionDetailAdapter adapter;
    private final String headUrl;
    private final String name;
    private final String personId;

    ZhiyouBlockQuestionDetail$QuestionDetailAdapter$3(ZhiyouBlockQuestionDetail$QuestionDetailAdapter questionDetailAdapter, String personId, String name, String headUrl) {
        this.adapter = questionDetailAdapter;
        this.personId = personId;
        this.name = name;
        this.headUrl = headUrl;
    }

    @Override
    public void onClick(View view) {
        // Throws NullPointerException if personId is null; the comparison takes the stored forum
        // user id without a context.
        boolean isSelf = this.personId.equals(SearchPrefs.getForumUserId(null));
        ZhiyouBlockQuestionDetail detail = this.adapter.outer;
        // 0 for the current user's own profile, 1 for someone else's
        int i = isSelf ? 0 : 1;
        detail.gotoUserDetail(i, this.personId, this.name, this.headUrl);
    }
}
