/*
 * Shows the user's saved job posts in a list with a back button, an action button and an edit
 * button. initViews fills the list through loadFavorites and shows the empty view when the adapter
 * has no rows. initListeners attaches separate item, long-click and button listeners.
 * setColumnVisibility shows or hides the checkbox, delete button or time column on each row
 * currently on screen.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import pjob.net.R;

public class MyResumeCenterFavoritePostPage extends Activity {
	private Button backButton;
	Button actionButton;
	Button editButton;
	private View.OnClickListener clickListener;
	private TextView titleView;
	ListView listView;
	private TextView emptyView;

	//if is editing;
	boolean isEditing = false;
	boolean isSelectAll = false;
	SimpleAdapter adapter;
	ArrayList favoriteList;

	/**
	 * 
	 * 
	 * @param listview
	 *            哪一个listview
	 * @param flag
	 *            显示哪一列
	 * @param isvisible
	 *            显示或隐藏
	 */
	final void setColumnVisibility(ListView listview, int flag, boolean isvisible) {
		if (flag == 0) {// 显示所有
			for (int i = 0; i < listview.getChildCount(); i++) {
				if (isvisible)
					((CheckBox) listview.getChildAt(i).findViewById(
							R.id.resume_center_favoritepost_checkbox))
							.setVisibility(View.VISIBLE);
				else
					((CheckBox) listview.getChildAt(i).findViewById(
							R.id.resume_center_favoritepost_checkbox))
							.setVisibility(View.GONE);

			}
		} else if (flag == 1) {
			for (int i = 0; i < listview.getChildCount(); i++) {
				Button btn = (Button) listview.getChildAt(i).findViewById(
						R.id.resume_center_favoritepost_delete);
				if (((Button) listview.getChildAt(i).findViewById(
						R.id.resume_center_favoritepost_delete)).getVisibility() == View.VISIBLE)
					btn.setVisibility(View.GONE);
			}

		} else if (flag == 2) {

			for (int i = 0; i < listview.getChildCount(); i++) {
				if (isvisible)
					((TextView) listview.getChildAt(i).findViewById(
							R.id.resume_center_favoritepost_time))
							.setVisibility(View.VISIBLE);
				else
					((TextView) listview.getChildAt(i).findViewById(
							R.id.resume_center_favoritepost_time))
							.setVisibility(View.GONE);

			}
		}

	}

	private void initViews() {
		setContentView(R.layout.newversion_resume_favoritepost);
		backButton = (Button) findViewById(R.id.backButton);
		actionButton = (Button) findViewById(R.id.rightButton);
		titleView = (TextView) findViewById(R.id.titleTextView);
		editButton = (Button) findViewById(R.id.resume_center_favoritepost_edit);
		listView = (ListView) findViewById(R.id.resume_center_favoritepost_listview);
		listView.setDividerHeight(0);
		// Must run before the adapter.getCount check below, because the adapter is created inside
		// loadFavorites.
		loadFavorites();
		if (actionButton != null) {
			actionButton.setText(R.string.newversion_apply_records_title);
			
		}
		if (titleView != null)
			titleView.setText(R.string.resume_center_castegeroy_favoritepost);
		emptyView = (TextView) findViewById(R.id.resume_center_favoritepost_empty);

		// Children are not laid out yet during onCreate, so the adapter's item count is used
		// to decide whether the empty view is shown.
		if (adapter.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);

		}
	}

	private void initListeners() {
		listView.setOnItemLongClickListener(new FavoritePostLongClickListener(this));
		listView.setOnItemClickListener(new FavoritePostItemClickListener(this));
		clickListener = new FavoritePostClickListener(this);
		if (backButton != null)
			backButton.setOnClickListener(clickListener);
		if (actionButton != null)
			actionButton.setOnClickListener(clickListener);
		if (editButton != null)
			editButton.setOnClickListener(clickListener);
	}

	final void refreshFavorites() {

	}

	/**
	 * Builds ten fixed rows with the same area, company and time values; the keys array maps each
	 * value to its view in the row layout. It creates a new list and adapter on every call,
	 * replacing the previous ones.
	 */
	public void loadFavorites() {
		
		
		favoriteList = new ArrayList();

		for (int i = 0; i < 10; i++) {
			HashMap map = new HashMap();
			map.put("tv_interview_item_work", i
					+ "android工程师");

			map.put("tv_interview_item_area", "广东深圳");
			map.put("tv_interview_item_company", "蓝海数码集团");
			map.put("tv_interview_time", "2010.11.06");

			favoriteList.add(map);

		}
		String[] keys = new String[] { "tv_interview_item_work",
				"tv_interview_item_area", "tv_interview_item_company",
				"tv_interview_time" };

		int[] viewIds = new int[] { R.id.resume_center_favoritepost_item_work,
				R.id.resume_center_favoritepost_item_area,
				R.id.resume_center_favoritepost_item_company,
				R.id.resume_center_favoritepost_time };

		adapter = new SimpleAdapter(this, favoriteList,
				R.layout.resume_center_favorite_post_item, keys, viewIds);
		this.listView.setAdapter(adapter);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initListeners();

	}

}
