/*
 * Lists the positions whose viewers looked at the user's resume, page by page. loadPage clears
 * pageItems, shows a dialog on the first load and starts WhoSeeMeLoadThread. WhoSeeMeHandler then
 * updates the list and footer. The load-more listener advances pageIndex, and the refresh listener
 * clears the list and resets to page 1. Those classes read and write the package-visible fields
 * here directly, so these fields are shared state between them.
 */
package pjob.net.myresume;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.adapter.ResumeCenterPosAdapter;
import pjob.net.dialog.MessageDialog;
import pjob.net.listener.IndexCallback;

public class WhoSeeMe extends Activity {
	Context context;
	MessageDialog loadingDialog;

	ListView listView;
	TextView emptyView;
	ResumeCenterPosAdapter adapter;
	ProgressBar footerProgress;

	/**
	 * The handler appends this latest page to adapterData and compares its size to 20 to detect
	 * the last page.
	 */
	List fetchedItems;
	/**
	 * The list handed to the adapter; the handler and listeners change it and then call
	 * notifyDataSetChanged.
	 */
	List adapterData;
	View footerView;
	Button moreButton;

	/**
	 * Paired by index with columnIds: posName goes to itemTextView1, cityId to itemTextView3 and
	 * cusName to itemTextView2.
	 */
	String[] keys = new String[3];
	int[] columnIds = new int[3];

	int pageIndex = 1;
	boolean firstLoad = true;
	ArrayList pageItems;

	/**
	 * Matches the what 7 that WhoSeeMeHandler handles by clearing one row's unread flag.
	 */
	private final int unreadMessageWhat = 7;
	private IndexCallback itemListener = new WhoSeeMeItemListener(this);

	Handler handler = new WhoSeeMeHandler(this);

	final void appendFetched() {
		if (fetchedItems != null) {
			adapterData.addAll(fetchedItems);
		}
	}

	/**
	 * Sends the mark-read request off the UI thread; position identifies the row the handler updates
	 * with message 7.
	 */
	final void markRead(int position, String id) {
		new Thread(new WhoSeeMeMarkReadRunnable(this, id, position)).start();
	}

	/**
	 * Clearing pageItems first means the handler's empty check sees only the page now being
	 * loaded. The dialog appears only while firstLoad is true, and the handler clears that flag.
	 */
	final void loadPage() {
		if (pageItems != null && pageItems.size() > 0) {
			pageItems.clear();
		}

		if (firstLoad) {
			loadingDialog = new MessageDialog(context, 180, 180,
					R.layout.loading_hua, R.style.dialog_style);
			loadingDialog.show();
			TextView tv = (TextView) loadingDialog
					.findViewById(R.id.message_text);
			tv.setText(R.string.loading);
		}

		new WhoSeeMeLoadThread(this).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_visitors);
		context = this;

		TextView titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(R.string.who_see_me);

		emptyView = (TextView) findViewById(R.id.empty);

		Button refreshBtn = (Button) findViewById(R.id.refresh_btn);
		refreshBtn.setVisibility(View.VISIBLE);
		refreshBtn.setOnClickListener(new RefreshClickListener(this));

		emptyView = (TextView) findViewById(R.id.empty);

		keys[0] = "posName";
		keys[1] = "cityId";
		// 公司名称
		keys[2] = "cusName";

		columnIds[0] = R.id.itemTextView1;
		columnIds[1] = R.id.itemTextView3;
		columnIds[2] = R.id.itemTextView2;

		adapterData = new ArrayList();
		adapter = new ResumeCenterPosAdapter(this, adapterData,
				1, itemListener);

		listView = (ListView) findViewById(R.id.listView);
		LayoutInflater inflater = getLayoutInflater();
		footerView = inflater.inflate(R.layout.loading_view, null);
		moreButton = (Button) footerView.findViewById(R.id.more_btn);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.footer_progress);
		moreButton.setText(R.string.loading_more);
		moreButton.setOnClickListener(new LoadMoreClickListener(this));

		ImageView backView = (ImageView) findViewById(R.id.top_back);
		backView.setOnClickListener(new WhoSeeMeFinishClickListener(this));

		// The footer is added before setAdapter, which some older Android releases require for
		// footers.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);

		pageItems = new ArrayList();

		// Runs last, after every view the handler touches exists.
		loadPage();
	}
}
