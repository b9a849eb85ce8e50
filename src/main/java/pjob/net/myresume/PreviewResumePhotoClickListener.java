package pjob.net.myresume;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import pjob.net.bean.ImageDetail;
import pjob.net.newversion.PhotoPreview;
import pjob.net.util.NetLogger;

/**
 * Opens the photo viewer at the tapped photo, passing the large-image paths of all photos.
 */
class PreviewResumePhotoClickListener implements View.OnClickListener {

	final PreviewResumeActivity previewResumeActivity;
	private final int position;

	PreviewResumePhotoClickListener(PreviewResumeActivity previewResumeActivity, int position) {
		this.previewResumeActivity = previewResumeActivity;

		this.position = position;
	}

	public void onClick(View paramView) {
		try {
			ArrayList<String> pathList = new ArrayList<String>();

			// A null photos list throws, which the catch below absorbs.
			for (int i=0; i<previewResumeActivity.photos.size(); i++) {
				pathList.add(((ImageDetail) previewResumeActivity.photos.get(i)).getPhotoMax());
			}

			Intent localIntent = new Intent(previewResumeActivity.context, PhotoPreview.class);
			// pos is the tapped index into pathList; the type and flag extras are read by
			// PhotoPreview.
			localIntent.putExtra("pos", this.position);
			localIntent.putExtra("type", 0);
			localIntent.putExtra("flag", 1);
			localIntent.putStringArrayListExtra("pathList", pathList);

			previewResumeActivity.startActivity(localIntent);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}
}
