/*
 * Opens the personal info screen for the person in a tapped praise row, passing that person's id,
 * name, head image and gender.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.view.View;

import pjob.net.bbs.ZhiyouPersonalInfoActivity;
import pjob.net.bean.ZhiyouPraiseBean;

class PraiseItemClickListener implements View.OnClickListener {
	final PraiseListAdapter adapter;

	private final int position;
	
	PraiseItemClickListener(PraiseListAdapter praiseListAdapter, int position) {
		this.adapter = praiseListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ZhiyouPersonalInfoActivity.class);
		// userType is fixed at 1 for every praise row.
		intent.putExtra("userType", 1);
		// The item is read from adapter.items at click time. If the list changed since binding,
		// the position may point at a different person or be out of range.
		intent.putExtra("personId", ((ZhiyouPraiseBean)this.adapter.items.get(position)).getPersonId());
		intent.putExtra("name", ((ZhiyouPraiseBean)this.adapter.items.get(position)).getPersonName());
		intent.putExtra("head", ((ZhiyouPraiseBean)this.adapter.items.get(position)).getPersonHead());
		intent.putExtra("gender", ((ZhiyouPraiseBean)this.adapter.items.get(position)).getGender());
		adapter.activity.startActivity(intent);
	}
}
