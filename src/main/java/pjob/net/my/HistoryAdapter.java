/*
 * List adapter that shows one searched keyword per row, using the item_history layout. It keeps
 * the caller's list by reference, so the count and row text always follow that list's current
 * contents.
 */
package pjob.net.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;

/**
 * 搜索历史列表: 每行一个搜过的关键字
 */
public class HistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> list;

    public HistoryAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Reads the shared list's size on each call, so items the caller adds show up after the
        // list is refreshed.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and its text is set again on every call, so it never shows a
        // stale keyword.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_history, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_history)).setText(list.get(position));
        return convertView;
    }
}
