/*
 * Shows a full-screen PopupWindow listing caller-supplied labels, then writes the tapped label and
 * its paired value into a given TextView as text and view tag. The constructor supplies the
 * TextView and two parallel arrays. showListPopupWindow builds the window once, sets the title,
 * hides back and save, and fills the list through initListData. The popupWindow field is nulled on
 * dismiss, which lets the next call build a new window.
 */
package pjob.net.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import pjob.net.R;

public class PopupWindowUtil {
	private PopupWindow popupWindow;
	private Context context;
	private TextView back, save, content_text, pop_title;
	/**
	 * Parallel arrays: arrayName[i] is shown and arrayValue[i] becomes the tag, so arrayValue must
	 * be at least as long as arrayName.
	 */
	private String[] arrayName = null, arrayValue = null;
	private ArrayList<HashMap<String, String>> items;

	public PopupWindowUtil() {

	}

	public PopupWindowUtil(Context context, TextView content_text,
			String[] arrayName, String[] arrayValue) {
		this.context = context;
		this.content_text = content_text;
		this.arrayName = arrayName;
		this.arrayValue = arrayValue;
	}

	public void closePopupWindow() {
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			}
		}
	}
	
	/**
	 * Does nothing while a window is open. With back and save hidden, the window closes through
	 * left_layout or an item pick.
	 */
	public void showListPopupWindow(View view, int layoutid, String title) {
		if (popupWindow == null) {
			View contentview = LayoutInflater.from(context).inflate(layoutid,
					null);
			back = (TextView) contentview.findViewById(R.id.back);
			save = (TextView) contentview.findViewById(R.id.save);
			pop_title = (TextView) contentview.findViewById(R.id.pop_title);
			pop_title.setText(title);
			// 隐藏不需显示的控件
			back.setVisibility(View.GONE);
			save.setVisibility(View.GONE);
			LinearLayout imgview = (LinearLayout) contentview
					.findViewById(R.id.left_layout);
			imgview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					popupWindow.dismiss();
					popupWindow = null;
				}
			});

			ListView list = (ListView) contentview
					.findViewById(R.id.popupwindow_listview);
			initListData(list);
			DisplayMetrics play = context.getResources().getDisplayMetrics();
			popupWindow = new PopupWindow(contentview, play.widthPixels,
					play.heightPixels);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setAnimationStyle(R.style.popup_horizontal_exit_enter);
			popupWindow.setFocusable(true);
			// 添加一个消失事件
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					popupWindow = null;
				}
			});
			popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, 0, 0);
		}
	}

	/**
	 * An empty arrayName gives an empty list. A click copies the title and value to content_text
	 * and closes; without content_text the click is ignored and the window stays open.
	 */
	public void initListData(ListView listview) {
		items = new ArrayList<HashMap<String, String>>();

		for (int i = 0; i < arrayName.length; i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("ItemTitle", arrayName[i]);
			item.put("ItemValue", arrayValue[i]);
			items.add(item);
		}

		String[] from_s = { "ItemTitle" };
		int[] to_i = { R.id.text1 };
		SimpleAdapter adapter = new SimpleAdapter(context,
				items, R.layout.simple_expandable_list_item_1,
				from_s, to_i);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (content_text != null) {
					content_text.setText(items.get(position)
							.get("ItemTitle").toString());
					content_text.setTag(items.get(position)
							.get("ItemValue").toString() );
					closePopupWindow();
				}
			}
		});
	}

	public TextView getContent_text() {
		return content_text;
	}

	/**
	 * Can replace the target after construction, because the click handler reads the field at
	 * click time.
	 */
	public void setContent_text(TextView content_text) {
		this.content_text = content_text;
	}

}
