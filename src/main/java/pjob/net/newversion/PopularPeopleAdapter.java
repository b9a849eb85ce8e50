/*
 * Feeds the popular-people ranking list. Each row is inflated fresh, filled from one
 * PopularPersonInf, and gets its avatar through ImageLoaderHelper. The first entry is read through
 * its own-rank getters and gets no click. Every other row calls back into the activity with its
 * position and the person's id, name and avatar path.
 */
package pjob.net.newversion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;
import pjob.net.bean.PopularPersonInf;
import pjob.net.util.ImageLoaderHelper;

/**
 * Row 0 is the user's own rank (the "my" fields), every later row one ranked person; a tap opens
 * that person's page.
 */
class PopularPeopleAdapter extends BaseAdapter {
	final PopularPeoplePlaceActivity activity;
	private Context context;
	private List people;
	private LayoutInflater inflater;

	PopularPeopleAdapter(PopularPeoplePlaceActivity activity, Context context, List people) {
		this.activity = activity;
		this.context = context;
		this.people = people;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return people != null ? people.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return people != null ? people.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is not reused: each call inflates a new row, so no text or click listener
		// from a recycled row can carry over.
		View view = inflater.inflate(R.layout.popular_people_item, null);
		final PopularPersonInf person = (PopularPersonInf) people.get(position);
		// A null entry still gets a row, left as the layout defines it.
		if (person == null) {
			return view;
		}
		TextView rank = (TextView) view.findViewById(R.id.rank_text);
		TextView name = (TextView) view.findViewById(R.id.name_text);
		TextView count = (TextView) view.findViewById(R.id.count_text);
		ImageView head = (ImageView) view.findViewById(R.id.head_image);
		if (position == 0) {
			rank.setText(person.getMyRank());
			name.setText(person.getUserNickName());
			// With 120 points, 8 posts and 15 replies this reads "120分 8帖 15回复".
			count.setText(person.getMyIntegral() + "分 " + person.getMyPostsCount() + "帖 " + person.getMyReplyCount() + "回复");
			ImageLoaderHelper.getInstance().display(person.getUserAttachPath(), head, R.drawable.default_avatar);
		} else {
			rank.setText(person.getRowNumber());
			// Nickname and rank title share one text, separated by a space.
			name.setText(person.getNickName() + " " + person.getRankName());
			count.setText(person.getUserIntegral() + "分 " + person.getPostsCount() + "帖 " + person.getReplyCount() + "回复");
			ImageLoaderHelper.getInstance().display(person.getAttachPath(), head, R.drawable.default_avatar);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position and person are final, so a tap reports the values of this row, not
					// of whatever row was built last.
					activity.openPersonInfo(position, person.getPersonId(), person.getNickName(), person.getAttachPath());
				}
			});
		}
		return view;
	}
}
