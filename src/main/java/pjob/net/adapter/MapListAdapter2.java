/*
 * Lists rows backed by maps. getView inflates the layout id given to the constructor, caches its
 * views in a MapItemHolder and fills them from fixed keys of the map at each position. The update
 * time is both the date text and the input to isToday, which decides the "new" flag, while upPos
 * and redPos turn into an up marker and a red or blue name colour.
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
import pjob.net.util.NetLogger;

public class MapListAdapter2 extends BaseAdapter{
	private List data;
	private int   layoutId;
	private Context context;
	private String[] fromKeys ;
	private int[] toViewIds;
	private LayoutInflater inflater;
	/**
	 * Each list entry must be a Map holding posName, cusName and updatetime, since getView calls
	 * toString on those values.
	 */
	public MapListAdapter2(Context context,List data, int layoutId,
			String[] fromKeys, int[] toViewIds) {

		this.data = data;
		this.layoutId = layoutId;
		this.fromKeys = fromKeys;
		this.toViewIds = toViewIds;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}
	
	/**
	 * True only for a trimmed string of three dash-separated numbers matching the current year,
	 * month (Calendar's 0-based month plus 1) and day; parse failures and null are logged and give
	 * false.
	 */
	public boolean isToday(String datetime) {

		// 创建一个Calendar实例并初始化为当前系统时间
		Calendar cal = Calendar.getInstance();
		int currYear = cal.get(Calendar.YEAR);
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
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tvName;
		TextView tvCity;
		TextView tvCompany;
		TextView tvDate;
		ImageView ivNew;
		ImageView ivBadge;
		ImageView ivUp;
		
		// On first use of a row, every view is looked up once and stored in the tag holder; the
		// else branch reads them back for recycled rows.
		if(convertView == null ){
			convertView = inflater.inflate(layoutId, null);
			
			tvName = (TextView) convertView.findViewById(R.id.position);
			tvCity = (TextView) convertView.findViewById(R.id.city);
			tvCompany = (TextView) convertView.findViewById(R.id.company);
			tvDate = (TextView) convertView.findViewById(R.id.date);
			ivNew = (ImageView) convertView.findViewById(R.id.new_img);
			ivBadge = (ImageView) convertView.findViewById(R.id.newbadge);
			ivUp = (ImageView) convertView.findViewById(R.id.up_img);
			convertView.setTag(new MapItemHolder(this, tvName, tvCity, tvCompany,
					tvDate, ivNew, ivBadge, ivUp));
		}else {
			MapItemHolder holder = (MapItemHolder) convertView.getTag();
			tvName = holder.nameView;
			tvCity = holder.cityView;
			tvCompany = holder.companyView;
			tvDate = holder.dateView;
			ivNew = holder.newFlagView;
			ivBadge = holder.badgeView;
			ivUp = holder.upView;
		}
		tvName.setText(((Map)data.get(position)).get("posName").toString());
		tvCity.setText(((Map)data.get(position)).get("cusName").toString());
		tvDate.setText(((Map)data.get(position)).get("updatetime").toString());
		
		 // Both branches set visibility because a recycled row may still show the flag from an
		 // earlier item.
		 if(isToday(((Map)data.get(position)).get("updatetime").toString()))
		 {
			ivNew.setVisibility(View.VISIBLE); 
		 }else {
			 ivNew.setVisibility(View.GONE);
		}
		 // A missing or non-numeric upPos is logged and left at 0, which hides the up marker; for
		 // example "2" shows it and "0" hides it.
		 int up = 0;
		 try {
			up = Integer.parseInt(((Map)data.get(position)).get("upPos").toString());
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
		 if(up > 0){
			 ivUp.setVisibility(ImageView.VISIBLE);
		 }else {
			 ivUp.setVisibility(ImageView.GONE);
		}
		 int  red = 0;
			try {
				red = Integer.parseInt(((Map)data.get(position)).get("redPos").toString());
			} catch (Exception e) {
				NetLogger.logError(e.toString());
			}
			// A redPos above 0 colours the name red; anything else, including an unparsable value,
			// gives blue, and setting it on every bind keeps a recycled row from holding the old
			// colour.
			if(red > 0){
				tvName.setTextColor(context.getResources().getColor(R.color.applybackred));
			}else {
				tvName.setTextColor(context.getResources().getColor(R.color.blue));
			}
		return convertView;
	}
}
