/*
 * Opens the post detail screen for a fixed post id, passing the id under the "posId" key with an
 * empty "website" value. A null, empty or "0" id counts as no post, so the click does nothing.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PostOpenClickListener implements View.OnClickListener {
    final ZhiyouBlockQuestionDetail activity;
    private final String postId;

    PostOpenClickListener(ZhiyouBlockQuestionDetail detail, String postId) {
        this.activity = detail;
        this.postId = postId;
    }

    @Override
    public void onClick(View view) {
        if ((this.postId != null) && (!"0".equals(this.postId)) && (!"".equals(this.postId))) {
            Intent intent = new Intent(this.activity.context, PostDetail.class);
            Bundle bundle = new Bundle();
            bundle.putString("posId", this.postId);
            bundle.putString("website", "");
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }
    }
}
