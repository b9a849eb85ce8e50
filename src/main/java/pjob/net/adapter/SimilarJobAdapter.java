/*
 * Shows similar jobs from a list of JobEntity objects, writing each entity's city name, company
 * name, position name and update time into the similar_job_item layout. Recycled rows get their
 * views back from a Holder stored in the tag instead of searching again. The new tag image appears
 * only when isNewPost finds the update time is today's date.
 */
package pjob.net.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pjob.net.R;
import pjob.net.util.JobEntity;

public class SimilarJobAdapter extends BaseAdapter {

	/**
	 * The empty list set here is replaced by the constructor's argument, so the adapter works on
	 * the caller's list.
	 */
	private List<JobEntity> list = new ArrayList<JobEntity>();
	private Context context;
	private LayoutInflater inflater;

	public SimilarJobAdapter(Context context, List<JobEntity> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the JobEntity.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.similar_job_item, null);
			holder.cityName = (TextView) convertView.findViewById(R.id.cityId);
			holder.cusName = (TextView) convertView.findViewById(R.id.cusName);
			holder.posName = (TextView) convertView.findViewById(R.id.posName);
			holder.updatetime = (TextView) convertView
					.findViewById(R.id.updatetime);
			holder.tag_img = (ImageView) convertView
					.findViewById(R.id.listview_item_new_tag);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.cityName.setText(list.get(position).getCityName());
		holder.cusName.setText(list.get(position).getCusName());
		holder.posName.setText(list.get(position).getPosName());
		holder.updatetime.setText(list.get(position).getUpdatetime());
		// Visibility is set both ways so a reused row never carries a tag from an earlier entity.
		if (isNewPost(list.get(position).getUpdatetime())) {
			holder.tag_img.setVisibility(View.VISIBLE);
		} else {
			holder.tag_img.setVisibility(View.GONE);
		}
		return convertView;
	}

	class Holder {
		TextView cityName;
		TextView cusName;
		TextView posName;
		TextView updatetime;
		ImageView tag_img;
	}

	// 判断是否是新职位的显示
	public boolean isNewPost(String dateString) {
		// Returns true only when the trimmed text splits on "-" into three parts whose integer
		// values equal today's year, month and day. Calendar.MONTH is zero-based, hence the +1. A
		// third part such as "5 09:00" throws NumberFormatException, which is logged and gives
		// false. A null update time is caught by the general handler and also gives false.
		boolean isNew = true;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		try {
			// 日期以"-"分开
			String[] date = dateString.trim().split("-");
			if (date == null || date.length != 3) {
				return false;
			}
			if (year == Integer.valueOf(date[0]) && month == Integer.valueOf(date[1])
					&& day == Integer.valueOf(date[2])) {
				System.out.println("的确是新职位...");
				return isNew;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Log.e("Error---->", "数据格式转换异常！");
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error---->", "数据格式转换异常！");
			return false;
		}
		return false;
	}

}
