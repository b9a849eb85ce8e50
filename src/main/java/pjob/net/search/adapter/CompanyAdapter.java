/*
 * Binds job postings, each held as a map keyed by field name, into rows of R.layout.item and
 * reuses rows through a ViewHolder stored as the row's tag. Each row shows the position name, city
 * id, customer name and update time. A "new" marker appears when the update time is today's date,
 * a top icon when upPos is positive, and the position name turns red when redPos is positive.
 * posName, cityId, cusName and updatetime must be present, because toString is called on them
 * directly.
 */
package pjob.net.search.adapter;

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
import pjob.net.utils.Logger;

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

        return (position == datas.size() + 1) ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        System.out.println(position);
        // A fresh row is inflated and its child views are cached in a holder; a recycled row reads
        // the holder back from its tag, so findViewById runs only once per row.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
            holder = new ViewHolder();
            holder.posName = (TextView) convertView.findViewById(R.id.posName);
            holder.cityId = (TextView) convertView.findViewById(R.id.cityId);
            holder.cusName = (TextView) convertView.findViewById(R.id.cusName);
            holder.updatetime = (TextView) convertView.findViewById(R.id.updatetime);
            holder.tag_view = (ImageView) convertView.findViewById(R.id.listview_item_new_tag);
            holder.topImg = (ImageView) convertView.findViewById(R.id.topIcon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        Map<String, Object> item = datas.get(position);
        holder.posName.setText(item.get("posName").toString());
        Log.d("db", item.get("cityId").toString());
        holder.cityId.setText(item.get("cityId").toString());
        holder.cusName.setText(item.get("cusName").toString());
        holder.updatetime.setText(item.get("updatetime").toString());
        // Visibility is set in both branches because a recycled row keeps whatever its previous
        // item set.
        if (isNewPost(item.get("updatetime").toString())) {
            holder.tag_view.setVisibility(View.VISIBLE);
        } else {
            holder.tag_view.setVisibility(View.GONE);
        }
        int upPos = 0;
        // A missing key (NullPointerException) or non-numeric text is caught and logged, and upPos
        // stays 0, which hides the top icon.
        try {
            upPos = Integer.parseInt(item.get("upPos").toString());
        } catch (Exception e) {
            Logger.e(e.toString());

        }
        if (upPos > 0) {
            holder.topImg.setVisibility(View.VISIBLE);

        } else {
            holder.topImg.setVisibility(View.GONE);

        }
        int redpos = 0;
        // Same fallback as upPos: any failure leaves redpos at 0, which gives black text.
        try {
            redpos = Integer.parseInt(item.get("redPos").toString());
        } catch (Exception e) {
            Logger.e(e.toString());

        }
        if (redpos > 0) {
            holder.posName.setTextColor(context.getResources().getColor(R.color.text_red));

        } else {
            holder.posName.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    /**
     * Cached child views of one row, attached as the row's tag.
     */
    class ViewHolder {
        TextView posName;
        TextView cityId;
        TextView cusName;
        TextView updatetime;
        ImageView tag_view;
        ImageView topImg;
    }

    /**
     * Splits the trimmed text on '-' and needs exactly three integer parts equal to today's year,
     * month and day in the device's default time zone. Parts are compared as numbers, so "05" and
     * "5" match alike. Any other shape, extra text or null input lands in a catch block or fails
     * the length check and returns false.
     */
    public boolean isNewPost(String dateString) {

        final Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1; // 因为大小是从0开始算的，所以此处加1
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            String[] dates = dateString.trim().split("-");
            if (dates != null && dates.length == 3
                    && currentYear == Integer.valueOf(dates[0]).intValue()
                    && currentMonth == Integer.valueOf(dates[1]).intValue()
                    && currentDay == Integer.valueOf(dates[2]).intValue()) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Log.e("Error---->", "数据格式转换异常！");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
