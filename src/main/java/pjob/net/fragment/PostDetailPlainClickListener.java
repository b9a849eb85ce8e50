/*
 * Works like the website-tagged row listener, except that the bundle carries only posId. Rows with
 * a null or empty posId get a toast instead of navigation, and the position must be valid in
 * companyEntities when the row is clicked.
 */
package pjob.net.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import pjob.net.newversion.PostDetail;

class PostDetailPlainClickListener implements View.OnClickListener {

	final HomePageFragment fragment;
	private final int position;

	PostDetailPlainClickListener(HomePageFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		if (fragment.companyEntities.get(position).getPosId() != null
				&& !fragment.companyEntities.get(position).getPosId().equals("")) {
			Intent gotoPostDetailIntent = new Intent();
			gotoPostDetailIntent.setClass(fragment.activity, PostDetail.class);
			Bundle bc = new Bundle();
			bc.putString("posId", fragment.companyEntities.get(position)
					.getPosId());
			gotoPostDetailIntent.putExtras(bc);
			fragment.startActivity(gotoPostDetailIntent);
		} else {
			fragment.showToast("测试数据，不能跳转!");
		}
	}
}
