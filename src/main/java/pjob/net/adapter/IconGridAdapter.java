/*
 * Fills one page of an icon picker grid. The constructor copies the integer drawable ids from the
 * application's face map into a list, and getView maps each of the 18 cells to an icon, a delete
 * button or a blank. The page index offsets into that list, so consecutive pages show consecutive
 * slices of 17 icons. Cell views are reused through IconViewHolder.
 */
package pjob.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pjob.net.base.PrintApplication;
import pjob.net.R;
import pjob.net.util.UiUtils;

public class IconGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List icons;
	private Map iconMap;
	private int pageIndex = 0;
	private Context context;
	public IconGridAdapter(Context context,int pageIndex) {
		icons = new ArrayList();
		inflater = LayoutInflater.from(context);
		this.pageIndex = pageIndex;
		this.context = context;
		this.iconMap = PrintApplication.getInstance().getFaceMap();
		loadIcons();
	}

	/**
	 * Copies the values in the map's own iteration order, so icon order on every page follows that
	 * order.
	 */
	private void loadIcons(){
		Iterator iter = iconMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Integer val = (Integer) entry.getValue();
			icons.add(val);
		}
	}
	@Override
	public int getCount() {
		// Fixed cell count: 17 icons plus the delete cell on a regular page.
		return 18;
	}

	@Override
	public Object getItem(int position) {
		return icons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconViewHolder holder = null;
		
		if(convertView == null){
			holder = new IconViewHolder();
			convertView = inflater.inflate(R.layout.icon_item, null,false);
			holder.image = (ImageView) convertView.findViewById(R.id.icon_view);
			convertView.setTag(holder);
		}else{
			holder = (IconViewHolder) convertView.getTag();
		}
		
		// Each page shows 17 icons followed by a delete button
		int iconIndex = this.pageIndex * 17 + position;
		// For cell 5 on page 2, iconIndex is 2 * 17 + 5 = 39. The fifth page (pageIndex 4) puts
		// icons in cells 0 to 15, the delete button in cell 16 and clears cell 17.
		if(this.pageIndex + 1 == 5){
			if (position == 16) {
				holder.image.setImageResource(R.drawable.chatting_del_icon);
				holder.image.setBackgroundResource(R.color.mm_select_panel_bg_selector);
				// Five dip are converted to pixels so the delete icon sits inset within its
				// highlighted background.
				int padding = (int) UiUtils.dipToFloatPx(context, 5.0f);
				holder.image.setPadding(padding, padding, padding, padding);
			}else if (position < 16) {
				holder.image.setImageResource((Integer) icons.get(iconIndex));
			}else {
				holder.image.setImageDrawable(null);
			}
		}else {
			
			if (position == 17) {
				holder.image.setImageResource(R.drawable.chatting_del_icon);
				holder.image.setBackgroundResource(R.color.mm_select_panel_bg_selector);
				int padding = (int) UiUtils.dipToFloatPx(context, 5.0f);
				holder.image.setPadding(padding, padding, padding, padding);
			}else if (position < 17) {
				holder.image.setImageResource((Integer) icons.get(iconIndex));
			}
		}
		return convertView;
	}
}
