/*
 * Lists the company types given as a string array, one text row per entry, reusing recycled rows
 * through a Holder kept in the view's tag. getItem and getItemId both return the position, so
 * callers map a selection back to the array themselves.
 */
package pjob.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import pjob.net.R;

public class CompanyTypeAdapter extends BaseAdapter {
	private String[] typeArray;
	private Context context;
	private LayoutInflater inflater;
	public CompanyTypeAdapter(Context context, String[] typeArray) {
		this.context = context;
		this.typeArray = typeArray;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return typeArray.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Only a newly inflated row needs its TextView looked up; recycled rows get it back from
		// the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.company_type_item, null);
			holder = new Holder();
				holder.companyType = (TextView) convertView.findViewById(R.id.company_type);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.companyType.setText(typeArray[position]);
		return convertView;
	}

	class Holder {
		public TextView companyType;
	}
}
