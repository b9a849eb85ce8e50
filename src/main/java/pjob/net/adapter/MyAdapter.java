/*
 * Binds job rows from a list of maps into a layout resource chosen by the caller. The row views
 * are found by fixed ids, so the layout passed in must contain the posName, cusName, updatetime
 * and listview_item_new_tag views that are written to. Views found on a new row are cached in a
 * ViewHolder set as its tag and read back when the row is recycled. The new-job tag is shown only
 * when isNewPost finds the row's update time equals today's date.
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

// 职位列表适配器
public class MyAdapter extends BaseAdapter {

	private List<? extends Map<String, ?>> mData;
	private int mResource;
	private String[] mFrom;
	private int[] mTo;
	private LayoutInflater mInflater;

	/**
	 * The inflater comes from the context's LAYOUT_INFLATER_SERVICE, and the data list is held by
	 * reference rather than copied into the adapter.
	 */
	public MyAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		this.mData = data;
		this.mResource = resource;
		this.mFrom = from;
		this.mTo = to;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv_lu;
		TextView tv_ld;
		TextView tv_ru;
		TextView tv_rd;
		ImageView img_ru;
		ImageView img_rm;

		// On the first bind of a row all six views are looked up and wrapped in a ViewHolder. On
		// reuse the same six come from the tag, so both branches leave every local set.
		if (convertView == null) {
			convertView = mInflater.inflate(mResource, null);
			/** 得到子项的所有组件 **/
			tv_lu = (TextView) convertView.findViewById(R.id.posName);
			tv_ld = (TextView) convertView.findViewById(R.id.cusName);
			tv_ru = (TextView) convertView.findViewById(R.id.cityId);
			tv_rd = (TextView) convertView.findViewById(R.id.updatetime);
			img_ru = (ImageView) convertView.findViewById(R.id.listview_item_new_tag);
			img_rm = (ImageView) convertView.findViewById(R.id.item_right);

			
			convertView.setTag(new ViewHolder(tv_lu, tv_ld, tv_ru, tv_rd, img_ru, img_rm));
		} else {
			ViewHolder dataWrapper = (ViewHolder) convertView.getTag();
			tv_lu = dataWrapper.tv_lu;
			tv_ld = dataWrapper.tv_ld;
			tv_ru = dataWrapper.tv_ru;
			tv_rd = dataWrapper.tv_rd;
			img_ru = dataWrapper.img_ru;
			img_rm = dataWrapper.img_rm;
		}

		/** 给组件赋值---显示内容 */

		tv_lu.setText(mData.get(position).get("posName").toString());
		// Each row map needs non-null "posName", "cusName" and "updatetime" values because
		// toString is called on each.
		tv_ld.setText(mData.get(position).get("cusName").toString());
		tv_rd.setText(mData.get(position).get("updatetime").toString());

		// 显示新职位
		if (isNewPost(mData.get(position).get("updatetime").toString())) {
			// Both branches set visibility so a recycled row does not keep the tag of a previous
			// item.
			img_ru.setVisibility(View.VISIBLE);
		} else {
			img_ru.setVisibility(View.GONE);
		}

		return convertView;
	}

	// 判断是否是新职位的显示
	public boolean isNewPost(String dateString) {
		// This is a same-day test: the trimmed string must split on "-" into exactly three integer
		// parts equal to the current year, month and day. The month is Calendar.MONTH plus one,
		// because that field starts at zero. Leading zeros are fine since Integer.valueOf("03") is
		// 3. Two parts, non-numeric parts or a null string all return false.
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

	class ViewHolder {
		public ViewHolder() {
		}

		public ViewHolder(TextView tv_lu, TextView tv_ld, TextView tv_ru, TextView tv_rd, ImageView img_ru,
				ImageView img_rm) {
			this.tv_lu = tv_lu;
			this.tv_ld = tv_ld;
			this.tv_ru = tv_ru;
			this.tv_rd = tv_rd;
			this.img_ru = img_ru;
			this.img_rm = img_rm;
		}

		TextView tv_lu;
		TextView tv_ld;
		TextView tv_ru;
		TextView tv_rd;
		ImageView img_ru;
		ImageView img_rm;
	}
}
