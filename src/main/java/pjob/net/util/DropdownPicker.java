/*
 * Shows a full-screen popup that lists the given titles for a TextView. show() inflates the
 * layout, hides the top and bottom labels, makes the bar close the popup, and fills the list
 * through setupList. The three listener classes share pw, target and items through package access.
 * A row tap writes to target and dismisses the popup, and every dismissal resets pw to null, so
 * the next show() builds a fresh popup.
 */
package pjob.net.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import pjob.net.R;

public class DropdownPicker {
	
	private Context context;
	TextView target;
	private String[] titles,values;
	ArrayList items;
	PopupWindow pw;
	private TextView topLabel;
	private TextView bottomLabel;
	private TextView centerLabel;
	
	public DropdownPicker(){
		
	}
	
	public DropdownPicker(Context context,TextView target,String[] titles,String[] values){
		this.context = context;
		this.target = target;
		this.titles = titles;
		this.values = values;
	}
	
	public void dismiss(){
		if(pw != null && pw.isShowing()){
			pw.dismiss();
			pw = null;
		}
	}
	
	public void show(View parent, int layoutId,String title){
		// While a popup exists this call does nothing, so repeated taps don't stack popups.
		if(pw == null){
			View view = LayoutInflater.from(context).inflate(layoutId, null);
			topLabel = (TextView)view.findViewById(R.id.topLabelID);
			bottomLabel = (TextView)view.findViewById(R.id.bottomLabelID);
			centerLabel = (TextView)view.findViewById(R.id.centerTextID);
			centerLabel.setText(title);
			topLabel.setVisibility(View.GONE);
			bottomLabel.setVisibility(View.GONE);
			LinearLayout bar = (LinearLayout)view.findViewById(R.id.navigatorBar);
			bar.setOnClickListener(new DismissClickListener(this));
			ListView listView = (ListView)view.findViewById(R.id.dropdownListID);			
			setupList(listView);

			DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();

			pw = new PopupWindow(view, outMetrics.widthPixels, outMetrics.heightPixels);

			pw.setBackgroundDrawable(new BitmapDrawable());
			pw.setAnimationStyle(R.style.MenuPopupAnimation);
			pw.setFocusable(true);

			// Clears pw however the popup closes, not only through dismiss() or the bar.
			pw.setOnDismissListener(new PopupDismissListener(this));
			pw.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, 0, 0);	        
		}
	}
	
	public void setupList(ListView listView){

		items = new ArrayList();		
		// values needs at least as many entries as titles, or values[i] throws; extra values are
		// ignored.
		for (int i = 0; i < titles.length; i++) {
			HashMap item= new HashMap();
			item.put("ItemTitle", titles[i]);
			item.put("ItemValue", values[i]);
			items.add(item);
		}

		// Only the ItemTitle key is bound to the row view; ItemValue stays in the map for the
		// click listener.
		SimpleAdapter listItemAdapter = new SimpleAdapter(context,            
				items,
				R.layout.activity_dropdown_item,
				new String[] {"ItemTitle"},  
				new int[] {R.id.ItemTitle}  
		        );

		listView.setAdapter(listItemAdapter);

		listView.setOnItemClickListener(new DropdownItemListener(this));
	}
}
