/*
 * Shows job rows from a list of maps, one map per row, writing its "posName", "cityId", "cusName"
 * and "updatetime" values as text into the item layout. Rows are recycled through a ViewHolder
 * stored in the view's tag. isNewPost compares the update time with the device's current date and
 * shows the new tag image only on a same-day match. Otherwise it hides the image, so a recycled
 * row never keeps a stale tag.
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

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import pjob.net.R;

public class CompanyAdapter extends BaseAdapter {
	private Context context;

	private List<Map<String, Object>> datas;

	public CompanyAdapter(Context context, List<Map<String, Object>> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		// A position inside the list returns that row's map, and only a position equal to size
		// plus one yields null.
		return position == datas.size() + 1 ? null : datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
			holder = new ViewHolder();
			/** 得到子项的所有组件 **/
			holder.posName = (TextView) convertView.findViewById(R.id.posName);
			holder.cityId = (TextView) convertView.findViewById(R.id.cityId);
			holder.cusName = (TextView) convertView.findViewById(R.id.cusName);
			holder.updatetime = (TextView) convertView.findViewById(R.id.updatetime);
			holder.tag_view = (ImageView) convertView.findViewById(R.id.listview_item_new_tag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		/** 给组件赋值---显示内容 */
		Map<String, Object> item = datas.get(position);
		// Each map must hold all four keys with non-null values, since toString is called on each.
		holder.posName.setText(item.get("posName").toString());

		Log.d("db", item.get("cityId").toString());
		holder.cityId.setText(item.get("cityId").toString());
		
		holder.cusName.setText(item.get("cusName").toString());
		
		holder.updatetime.setText(item.get("updatetime").toString());
		
		// Visibility is set in both branches because a recycled row may still show the tag from an
		// earlier item.
		if (isNewPost(item.get("updatetime").toString())) {
			holder.tag_view.setVisibility(View.VISIBLE);
		} else {
			holder.tag_view.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	// 判断是否是新职位的显示
	public boolean isNewPost(String dateString) {
		// Splits the trimmed string on "-" and requires exactly three parts: year, month and day.
		// Each part is parsed with Integer.valueOf, so "07" and "7" both match month 7, and
		// Calendar.MONTH counts from zero, hence the +1. A third part such as "15 10:30" fails
		// parsing and returns false. A null string also returns false, through the general
		// handler.
		boolean isNew = true;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		try {
			//日期以"-"分开
			String[] date = dateString.trim().split("-");
			if (date == null || date.length != 3) {
				return false;
			}
			if (year == Integer.valueOf(date[0]) && month ==Integer.valueOf(date[1]) 
					&& day == Integer.valueOf(date[2])) {
				return isNew;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Log.e("Error---->", "数据格式转换异常！");
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;

	}

	class ViewHolder {
		TextView posName;
		TextView cityId;
		TextView cusName;
		TextView updatetime;
		ImageView tag_view;
	}
}
