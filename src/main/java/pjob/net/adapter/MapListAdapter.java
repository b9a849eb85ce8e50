/*
 * Adapter for rows that are each a Map with values under posName, cityId, cusName, updatetime,
 * upPos and redPos. getView binds these through a MapItemHolder kept in the row tag. It shows a
 * new badge when isToday accepts updatetime, shows a top badge when upPos is positive, and colors
 * the name red when redPos is positive.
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

public class MapListAdapter
  extends BaseAdapter
{
  private Context context;
  private List items;

  public MapListAdapter(Context context, List items)
  {
    this.context = context;
    this.items = items;
  }

  /**
   * Splits the trimmed string on dashes and needs exactly three numeric parts that equal the
   * current year, month and day. Integer.valueOf accepts zero padding, so a month part of 05
   * equals 5.
   */
  public boolean isToday(String date) {
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);//获取年份 
    // Calendar.MONTH counts from 0, hence the +1 to compare with the 1-based month in the string.
    int month = calendar.get(Calendar.MONTH) + 1;//获取月份 
    int day = calendar.get(Calendar.DATE);//获取日 

    try
    {
      String[] dateParts = date.trim().split("-");
      if ((dateParts == null) || (dateParts.length != 3)) {
        return false;
      }

      if ((year == Integer.valueOf(dateParts[0]).intValue()) && (month == Integer.valueOf(dateParts[1]).intValue()) && (day == Integer.valueOf(dateParts[2]).intValue()))
      {
        return true;
      }
    }
    catch (NumberFormatException e)
    {
      // Parse failures, including a day part followed by time text, fall through to false; a null
      // date is caught by the second handler.
      e.printStackTrace();
      Log.e("Error---->", "数据格式转换异常！");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public int getCount()
  {
    return this.items.size();
  }

  public Object getItem(int position)
  {
    return position == this.items.size() + 1 ? null : this.items.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    System.out.println(position);
    MapItemHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.map_list_item, null);
      holder = new MapItemHolder(this);
      holder.nameView = ((TextView)convertView.findViewById(R.id.post_name_text));
      holder.cityView = ((TextView)convertView.findViewById(R.id.location_text));
      holder.companyView = ((TextView)convertView.findViewById(R.id.company_name_text));
      holder.dateView = ((TextView)convertView.findViewById(R.id.update_time_text));
      holder.newBadge = ((ImageView)convertView.findViewById(R.id.new_badge));
      holder.topBadge = ((ImageView)convertView.findViewById(R.id.top_badge));
      convertView.setTag(holder); } else {
      holder = (MapItemHolder)convertView.getTag();
    }

    // Every listed key must be present, since toString on a missing value throws.
    Map map = (Map)this.items.get(position);
    holder.nameView.setText(map.get("posName").toString());
    Log.d("db", map.get("cityId").toString());
    holder.cityView.setText(map.get("cityId").toString());
    holder.companyView.setText(map.get("cusName").toString());
    holder.dateView.setText(map.get("updatetime").toString());

    if (isToday(map.get("updatetime").toString())) {
      // Both visibility states are set on each bind because a recycled row keeps the previous
      // row's badges.
      holder.newBadge.setVisibility(View.VISIBLE);
    }
    else {
      holder.newBadge.setVisibility(View.GONE);
    }

    int upPos = 0;
    try
    {
      // A missing or non-numeric upPos is logged and treated as 0, which hides the top badge.
      upPos = Integer.parseInt(map.get("upPos").toString());
    } catch (Exception e) {
      NetLogger.logError(e.toString());
    }
    if (upPos > 0)
      holder.topBadge.setVisibility(View.VISIBLE);
    else {
      holder.topBadge.setVisibility(View.GONE);
    }

    int redPos = 0;
    try
    {
      redPos = Integer.parseInt(map.get("redPos").toString());
    } catch (Exception e) {
      NetLogger.logError(e.toString());
    }
    // Same fallback as upPos: a failure leaves 0 and the name stays black.
    if (redPos > 0)
      holder.nameView.setTextColor(this.context.getResources().getColor(R.color.text_red));
    else {
      holder.nameView.setTextColor(this.context.getResources().getColor(R.color.black));
    }

    return convertView;
  }
}
