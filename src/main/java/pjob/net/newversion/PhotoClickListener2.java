/*
 * Opens the photo preview for a single image. The big and small URLs captured at construction are
 * wrapped in a one-element list, which is passed with start index 0.
 */
package pjob.net.newversion;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pjob.net.bean.ZhiyouPostUrl;

	class PhotoClickListener2 implements View.OnClickListener {
		final ZhiyouBlockQuestionDetail detail;
		private final String bigPhoto;
		private final String smallPhoto;

		PhotoClickListener2(ZhiyouBlockQuestionDetail detail, String big, String small) {
			this.detail = detail;
			this.bigPhoto = big;
			this.smallPhoto = small;
		}

		public void onClick(View v) {
			List<ZhiyouPostUrl> dataList = new ArrayList<ZhiyouPostUrl>();
			ZhiyouPostUrl photo = new ZhiyouPostUrl();
			photo.setBigPhoto(this.bigPhoto);
			photo.setSmallPhoto(this.smallPhoto);
			dataList.add(photo);
			detail.openPhotoPreview(dataList, 0);
		}
	}
