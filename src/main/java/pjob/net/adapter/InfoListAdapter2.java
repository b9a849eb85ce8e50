/*
 * Lists PrintJobInfo rows. getView binds four of each item's fields to text views and shows a
 * "new" flag only when the item's tag string, read as a date, equals today's date, as decided by
 * isToday. Row views are cached in InfoViewHolder2 and reused.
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
import pjob.net.util.PrintJobInfo;

public class InfoListAdapter2 extends BaseAdapter {
	private List items = new ArrayList();;
	private LayoutInflater inflater;
	private Context context;

	/**
	 * The list is held as given, replacing the empty default, so getCount reads its current size.
	 */
	public InfoListAdapter2(Context context, List data) {
		this.context = context;
		this.items = data;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Trims the string, splits it on dashes and needs exactly three numbers matching the current
	 * year, month and day; leading zeros are fine, as "03" parses to 3. Wrong part counts give
	 * false; non-numbers and a null string also give false after logging.
	 */
	public boolean isToday(String datetime) {
		/* 比较显示时间和系统当前时间，面判断是否为新职位 */
		// 创建一个Calendar实例并初始化为当前系统时间
		Calendar cal = Calendar.getInstance();
		int currYear = cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added to compare with the string's 1-based month.
		int currMonth = cal.get(Calendar.MONTH) + 1;
		int currDay = cal.get(Calendar.DATE);

		// 处理数据中的时间字符串
		String dbtime = null;
		String dbTimeDate[] = null;

		try {
			dbtime = datetime.trim();
			dbTimeDate = dbtime.split("-");

			// 判断是否为新职位
			if (dbTimeDate != null && dbTimeDate.length == 3
					&& currYear == Integer.valueOf(dbTimeDate[0]).intValue()
					&& currMonth == Integer.valueOf(dbTimeDate[1]).intValue()
					&& currDay == Integer.valueOf(dbTimeDate[2]).intValue()) {
				System.out.println("的确是新职位...");
				return true;
			}
		} catch (java.lang.NumberFormatException nfe) {
			nfe.printStackTrace();
			Log.e("Error---->", "数据格式转换异常！");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error---->", "数据格式转换异常！");
		}
		return false;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives back the index, not the PrintJobInfo; getView reads items directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InfoViewHolder2 holder;
		if (convertView == null) {
			holder = new InfoViewHolder2(this);

			convertView = inflater
					.inflate(R.layout.sent_position_item, null);

			holder.jobView = (TextView) convertView.findViewById(R.id.company);
			holder.companyView = (TextView) convertView
					.findViewById(R.id.city);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.position);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			holder.flagView = (ImageView) convertView
					.findViewById(R.id.new_img);
			convertView.setTag(holder);
		} else {
			holder = (InfoViewHolder2) convertView.getTag();
		}

		// The company view shows getExtra, the city view getCode, the position view getName and
		// the date view getTag, the same string isToday tests.
		holder.jobView
				.setText(((PrintJobInfo) items.get(position)).getExtra());
		holder.companyView.setText(((PrintJobInfo) items.get(position))
				.getCode());
		holder.nameView.setText(((PrintJobInfo) items.get(position)).getName());
		holder.dateView.setText(((PrintJobInfo) items.get(position)).getTag());

		// The flag is shown for today's jobs and hidden otherwise, since rows are recycled.
		if (isToday(((PrintJobInfo) items.get(position)).getTag()))
			holder.flagView.setVisibility(View.VISIBLE);
		else
			holder.flagView.setVisibility(View.GONE);

		return convertView;
	}
}
