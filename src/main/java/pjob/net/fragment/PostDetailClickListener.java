/*
 * Click handler for one companyEntities row. A non-empty posId opens PostDetail with that posId
 * and website "efjob", while a null or empty posId shows a toast instead. The position is read at
 * click time, so it must still lie inside the current list.
 */
package pjob.net.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import pjob.net.newversion.PostDetail;

class PostDetailClickListener implements View.OnClickListener {

	final HomePageFragment fragment;
	private final int position;

	PostDetailClickListener(HomePageFragment fragment, int position) {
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
			bc.putString("website", "efjob");
			gotoPostDetailIntent.putExtras(bc);
			fragment.startActivity(gotoPostDetailIntent);
		} else {
			fragment.showToast("测试数据，不能跳转!");
		}
	}
}
