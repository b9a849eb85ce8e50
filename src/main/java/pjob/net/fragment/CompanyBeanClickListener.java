/*
 * Click handler bound to one row of the fragment's companyBeans list. When that entry has a
 * non-empty posId, it opens PostDetail with the posId and a fixed website value of "efjob";
 * otherwise the click does nothing.
 */
package pjob.net.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import pjob.net.newversion.PostDetail;

class CompanyBeanClickListener implements View.OnClickListener {
	final HomePageFragment fragment;
	/**
	 * Index into fragment.companyBeans. It is read at click time, so it must still be in range if
	 * the list has been refilled since the listener was built.
	 */
	private final int position;

	CompanyBeanClickListener(HomePageFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		if (fragment.companyBeans.get(position).getPosId() != null
				&& !fragment.companyBeans.get(position).getPosId().equals("")) {
			Intent gotoPostDetailIntent = new Intent();
			gotoPostDetailIntent.setClass(fragment.activity, PostDetail.class);
			Bundle bundPostDetail = new Bundle();
			bundPostDetail.putString("posId", fragment.companyBeans.get(position)
					.getPosId());
			bundPostDetail.putString("website", "efjob");
			gotoPostDetailIntent.putExtras(bundPostDetail);
			fragment.startActivity(gotoPostDetailIntent);
		}
	}
}
