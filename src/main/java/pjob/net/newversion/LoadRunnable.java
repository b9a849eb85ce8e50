/*
 * Runnable whose only action is to show the keyboard on the detail screen.
 */
package pjob.net.newversion;

	class LoadRunnable implements Runnable {
		final ZhiyouBlockQuestionDetail detail;

		LoadRunnable(ZhiyouBlockQuestionDetail detail) {
			this.detail = detail;
		}

		@Override
		public void run() {
			detail.showKeyboard();
		}
	}
