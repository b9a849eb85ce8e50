/*
 * Opens PhotoPreview at the tapped photo. Each click builds the list of large-photo paths from the
 * activity's photos in their list order, so the clicked position indexes the same entry, and
 * passes fixed type 0 and flag 1 extras.
 */
package pjob.net.myresume;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import pjob.net.bean.ImageDetail;
import pjob.net.newversion.PhotoPreview;
import pjob.net.util.NetLogger;

class PreviewResumePhotoClickListener implements View.OnClickListener {

	final PreviewResumeActivity previewResumeActivity;
	private final int position;

	PreviewResumePhotoClickListener(PreviewResumeActivity previewResumeActivity, int position) {
		this.previewResumeActivity = previewResumeActivity;

		this.position = position;
	}

	public void onClick(View view) {
		try {
			ArrayList<String> pathList = new ArrayList<String>();

			for (int i=0; i<previewResumeActivity.photos.size(); i++) {
				pathList.add(((ImageDetail) previewResumeActivity.photos.get(i)).getPhotoMax());
			}

			Intent intent = new Intent(previewResumeActivity.context, PhotoPreview.class);
			intent.putExtra("pos", this.position);
			intent.putExtra("type", 0);
			intent.putExtra("flag", 1);
			intent.putStringArrayListExtra("pathList", pathList);

			previewResumeActivity.startActivity(intent);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}
}
