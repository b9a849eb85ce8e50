/*
 * Address picker for a post. Its list always begins with a placeholder row that has an empty
 * address, followed by the addresses from the "addrs" extra. The entry chosen by "pos" is moved to
 * row 1 and marked selected. The clear icon switches to search mode, empties the list and raises
 * the keyboard. KeywordTextWatcher is built with this activity. searchAddress passes a keyword to
 * NearbyLocator with this activity as the ListCallback, and onResult rebuilds the list from what
 * comes back. The locator is released in onDestroy.
 */
package pjob.net.newversion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.bean.BbsAddrBean;
import pjob.net.listener.ListCallback;
import pjob.net.base.BaseActivity2;
import pjob.net.util.NearbyLocator;
import pjob.net.util.NetLogger;

public class CurrentPositionActivity extends BaseActivity2 implements
		ListCallback {

	private ListView listView;
	private ImageView clearIcon;

	private NearbyLocator locationHelper;

	private Context context;

	private EditText searchInput;

	AddressListAdapter adapter;
	List addressList;

	List addresses;
	/**
	 * One-based position within addresses, where 0 means the placeholder row. Read from the "pos"
	 * extra.
	 */
	private int selectedPosition = 0;

	private void initView() {

		this.context = this;
		// Called before the list is built, so addresses and selectedPosition are already known
		// when the rows are assembled.
		this.readIntent();

		listView = (ListView) this.findViewById(R.id.address_list_lv);
		this.findViewById(R.id.action_back_btn).setOnClickListener(this);
		clearIcon = (ImageView) this.findViewById(R.id.address_search_clear_iv);
		clearIcon.setOnClickListener(this);

		searchInput = (EditText) this.findViewById(R.id.address_search_keyword_et);

		addressList = new ArrayList();

		BbsAddrBean placeholder = new BbsAddrBean();
		placeholder.setAddr("");
		placeholder.setName("不显示位置");
		addressList.add(placeholder);

		// Without an "addrs" extra, no row is marked selected, not even the placeholder.
		if (addresses != null) {
			int len = addresses.size();
			for (int i = 0; i < len; i++) {
				BbsAddrBean addr;
				// Example: addresses [A,B,C] with pos 2. A is appended to give [P,A]. B matches
				// and is inserted at 1 to give [P,B,A]. C is appended to give [P,B,A,C]. Row 1,
				// which is B, is then selected.
				if (i + 1 == selectedPosition) {
					addr = (BbsAddrBean) addresses.get(i);
					addressList.add(1, addr);
				} else {
					addressList.add((BbsAddrBean) addresses.get(i));
				}
			}
			// A pos of 0 or below selects the placeholder. A pos larger than the number of
			// addresses still selects row 1.
			if (selectedPosition < 1) {
				((BbsAddrBean) addressList.get(0)).setSelected(true);
			} else {
				((BbsAddrBean) addressList.get(1)).setSelected(true);
			}
		}

		adapter = new AddressListAdapter(this, this, addressList);
		listView.setAdapter(adapter);

		searchInput.addTextChangedListener(new KeywordTextWatcher(this));

		locationHelper = NearbyLocator.create(this);
	}

	/**
	 * Empty keywords are ignored. Suggestions come back through onResult.
	 */
	void searchAddress(String keyword) {
		if ("".equals(keyword)) {
			return;
		}
		if (locationHelper != null) {
			locationHelper.requestSuggestions(keyword, this);
		}
	}

	private void readIntent() {
		try {
			addresses = (List) this.getIntent().getSerializableExtra("addrs");
			selectedPosition = this.getIntent().getIntExtra("pos", 0);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}

	private void showKeyboard() {
		try {
			InputMethodManager inputManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(searchInput, 0);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}

	/**
	 * A null result leaves the current list as it is. Otherwise the list is replaced by a new
	 * placeholder followed by the results, and no row is marked selected here.
	 */
	@Override
	public void onResult(List data) {
		if (data == null) {
			return;
		}
		addressList.clear();

		BbsAddrBean placeholder = new BbsAddrBean();
		placeholder.setAddr("");
		placeholder.setName("不显示位置");
		addressList.add(placeholder);

		addressList.addAll(data);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_choose_address);
		this.initView();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.action_back_btn:
			this.finish();
			break;
		// Hides the title bar and the clear icon and shows the search bar in their place. It
		// empties the list until the first suggestions arrive.
		case R.id.address_search_clear_iv:
			this.findViewById(R.id.address_title_container_rl).setVisibility(
					View.GONE);
			v.setVisibility(View.GONE);
			this.findViewById(R.id.address_search_container_rl).setVisibility(
					View.VISIBLE);
			addressList.clear();
			adapter.notifyDataSetChanged();
			this.showKeyboard();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The locator is released and its field set to null, after which searchAddress no longer
		// forwards requests.
		if (locationHelper != null) {
			locationHelper.release();
			locationHelper = null;
		}
		super.onDestroy();
	}

}
