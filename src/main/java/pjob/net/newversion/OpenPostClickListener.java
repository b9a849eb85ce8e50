/*
 * Opens the post detail screen for the stored post id when clicked; a null, empty or "0" id does
 * nothing. The id goes in the extra "posId", alongside an empty "website" extra.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

	class OpenPostClickListener implements View.OnClickListener {
		final ZhiyouBlockQuestionDetail detail;
		private final String postId;

		OpenPostClickListener(ZhiyouBlockQuestionDetail detail, String postId) {
			this.detail = detail;
			this.postId = postId;
		}

		@Override
		public void onClick(View v) {
			if (this.postId != null && !"0".equals(this.postId)
					&& !"".equals(this.postId)) {
				Intent postDetail = new Intent(detail.context, PostDetail.class);
				Bundle extras = new Bundle();
				extras.putString("posId", this.postId);
				extras.putString("website", "");
				postDetail.putExtras(extras);
				detail.startActivity(postDetail);
			}
		}
	}
