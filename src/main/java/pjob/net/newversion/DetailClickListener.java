/*
 * Click handler that starts a quote reply on the detail screen, passing the title and content
 * captured when the listener was built.
 */
package pjob.net.newversion;

import android.view.View;

	class DetailClickListener implements View.OnClickListener {
		final ZhiyouBlockQuestionDetail detail;
		private final String title;
		private final String content;

		DetailClickListener(ZhiyouBlockQuestionDetail detail, String title, String content) {
			this.detail = detail;
			this.title = title;
			this.content = content;
		}

		@Override
		public void onClick(View v) {
			detail.startQuoteReply(this.title, this.content);
		}
	}
