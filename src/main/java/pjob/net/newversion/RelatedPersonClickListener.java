/*
 * Opens the personal info screen for the tapped related person. It passes only the person's id,
 * name and head image, which it reads from the adapter's list when the row is tapped.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.view.View;

import pjob.net.bbs.ZhiyouPersonalInfoActivity;
import pjob.net.bean.ZhiyouPraiseBean;

class RelatedPersonClickListener implements View.OnClickListener {
	final RelatedPersonAdapter adapter;

	private final int position;
	
	RelatedPersonClickListener(RelatedPersonAdapter relatedPersonAdapter, int position) {
		this.adapter = relatedPersonAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ZhiyouPersonalInfoActivity.class);
		intent.putExtra("personId", ((ZhiyouPraiseBean)this.adapter.items.get(position)).getPersonId());
		intent.putExtra("name", ((ZhiyouPraiseBean)this.adapter.items.get(position)).getPersonName());
		intent.putExtra("head", ((ZhiyouPraiseBean)this.adapter.items.get(position)).getPersonHead());
		adapter.activity.startActivity(intent);
	}
}
