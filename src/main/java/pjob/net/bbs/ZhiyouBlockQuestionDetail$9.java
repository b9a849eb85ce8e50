package pjob.net.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import pjob.net.newversion.PostDetail;

/**
 * Click handler that opens the post detail screen for a linked post id.
 */
class ZhiyouBlockQuestionDetail$9 implements View.OnClickListener {
    final ZhiyouBlockQuestionDetail outer;
    private final String posId;

    ZhiyouBlockQuestionDetail$9(ZhiyouBlockQuestionDetail detail, String posId) {
        this.outer = detail;
        this.posId = posId;
    }

    @Override
    public void onClick(View view) {
        // Null, empty and "0" ids are all treated as no linked post, so the click does nothing.
        if ((this.posId == null) || ("0".equals(this.posId)) || ("".equals(this.posId)))
            return;
        Intent intent = new Intent(this.outer.mContext, PostDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("posId", this.posId);
        // An empty "website" is always passed to the detail screen.
        bundle.putString("website", "");
        intent.putExtras(bundle);
        this.outer.startActivity(intent);
    }
}
