/*
 * Opens PostDetail for a tapped row, passing that row's posId as a string and a detail_bt_xsshow
 * value of 1.
 */
package pjob.net.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import pjob.net.newversion.PostDetail;
import pjob.net.util.PrintJobInfo;

class PostItemClickListener implements AdapterView.OnItemClickListener {

	final SimilarJob activity;
	
	PostItemClickListener(SimilarJob activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity, PostDetail.class);
		Bundle bundle = new Bundle();
		// The row position is used directly as an index into loadedJobs, so list rows must match
		// that list one for one.
		bundle.putString("posId", String.valueOf(((PrintJobInfo) activity.loadedJobs.get(position)).getIndex()));
		bundle.putInt("detail_bt_xsshow", 1);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
