/*
 * Opens the image preview for one photo when a view is clicked, wrapping the big and small URLs
 * given at construction into a single-entry list for the activity's preview.
 */
package pjob.net.newversion;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;
import java.util.List;

import pjob.net.bean.ZhiyouPostUrl;

class BigPhotoClickListener implements OnClickListener {

	final ZhiyouMoreReplyActivity activity;
	private final String bigPhotoUrl;
	private final String smallPhotoUrl;

	BigPhotoClickListener(ZhiyouMoreReplyActivity _activity, String bigPhotoURL,
			String smallPhotoURL) {
		activity = _activity;
		bigPhotoUrl = bigPhotoURL;
		smallPhotoUrl = smallPhotoURL;
	}

	@Override
	public void onClick(View v) {

		// 打开大图
		List<ZhiyouPostUrl> imgs = new ArrayList<ZhiyouPostUrl>();
		ZhiyouPostUrl url = new ZhiyouPostUrl();
		url.setBigPhoto(bigPhotoUrl);
		url.setSmallPhoto(smallPhotoUrl);
		imgs.add(url);

		// Index 0 selects the only entry, so the preview starts on this photo.
		activity.openImagePreviewList(imgs, 0);
	}

}
