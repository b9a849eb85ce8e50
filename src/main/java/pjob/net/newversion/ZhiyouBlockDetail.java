/*
 * A block detail screen with three tabs that swap fragments in one container. It also lets the
 * user post to the block or join it first. onCreate wires the views, reads the serialized block
 * from the intent and opens the post list tab with code 0. selectTab creates each tab's fragment
 * once, then brings it back by popping a back-stack entry named after the tab code. Posting needs
 * a login and, for a user who has not joined, a join done on a background thread while a loading
 * dialog shows. Leaving the screen returns the added flag to the caller as "isAdded".
 */
package pjob.net.newversion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.bean.ZhiyouBlockBean;
import pjob.net.fragment.BlockInfoFragment;
import pjob.net.fragment.BlockPostListAltFragment;
import pjob.net.fragment.BlockPostListFragment;
import pjob.net.listener.BundleReceiver;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ToastUtil;
import pjob.net.view.ConfirmDialog;
import pjob.net.dialog.MessageDialog;

public class ZhiyouBlockDetail extends FragmentActivity implements OnClickListener {
	
	private Button backButton;
	private TextView tabFirst, tabSecond, tabThird;
	private ImageView postButton;
	private Fragment firstFragment, secondFragment, thirdFragment;
	private MessageDialog loadingDialog;
	private ConfirmDialog confirmDialog;
	/**
	 * Read from the "block" extra and passed serialized to each tab fragment. It is also used for
	 * posting and joining. It stays null if the extra is missing or of another type.
	 */
	ZhiyouBlockBean block;
	Context context = this;
	private String blockType = "2";
	private String stateTag = "", sortTag="";
	private int pageIndex = 0;
	/**
	 * tabFirstCode and tabThirdCode share the value 1, tabSecondCode is 0 and tabFourthCode is 2.
	 * These values also go to updateTabColors, where 0 highlights tabFirst, 1 highlights tabSecond
	 * and 2 highlights tabThird.
	 */
	private final int tabFirstCode = 1;
	private final int tabSecondCode = 0;
	private final int tabThirdCode = 1;
	private final int tabFourthCode = 2;
	/**
	 * Starts at 0, matching initData's first selectTab. refreshCurrentFragment and
	 * reloadCurrentFragment pick their fragment from it.
	 */
	private int selectedTab = tabSecondCode;
	/**
	 * Sent back as the "isAdded" extra whenever the screen is left through back. setAdded is its
	 * only writer.
	 */
	boolean added = false;
	Handler handler  = new BlockDetailHandler(this);
	
	private void initViews() {
		backButton = (Button) findViewById(R.id.button_back);
		postButton = (ImageView) findViewById(R.id.image_button_post);
		tabFirst = (TextView) findViewById(R.id.text_tab_first);
		tabSecond = (TextView) findViewById(R.id.text_tab_second);
		tabThird = (TextView) findViewById(R.id.text_tab_third);

		backButton.setOnClickListener(this);
		postButton.setOnClickListener(this);
		tabFirst.setOnClickListener(this);
		tabSecond.setOnClickListener(this);
		tabThird.setOnClickListener(this);
		
	}
	
	// Creates the tab's fragment on first use, otherwise returns to it via the back stack
	private void selectTab(int tabCode) {
		
		// Recorded before any transaction, so a later refresh or reload targets this tab.
		selectedTab = tabCode;
		FragmentManager manager = this.getSupportFragmentManager();
		// This transaction is only committed on the replace paths. When a pop succeeds, it goes
		// unused.
		FragmentTransaction transaction = manager.beginTransaction();
		switch (tabCode) {
		// Code 2 comes from text_tab_third and shows BlockInfoFragment, which is kept in
		// firstFragment.
		case tabFourthCode:
			updateTabColors(tabFourthCode);
			if (firstFragment == null) {
				firstFragment = new BlockInfoFragment();
				Bundle args = new Bundle();
				args.putSerializable("block", block);
				firstFragment.setArguments(args);
				// Each entry is named by its tab code as a string, such as "2". This is the name
				// popBackStackImmediate later looks for.
				transaction.replace(R.id.main_fragment, firstFragment);
				transaction.addToBackStack(""+tabFourthCode);
				transaction.commit();
			} else {
				// With flag 0, the entries above the named one are popped and the named one stays
				// on top. If nothing is popped, the cached fragment is committed again under the
				// same name. Example: with the stack "0","1","2", tapping the first tab pops "1"
				// and "2" and shows the alternate post list again.
				if (!manager.popBackStackImmediate(""+tabFourthCode, 0)) {
					transaction.replace(R.id.main_fragment, firstFragment);
					transaction.addToBackStack(""+tabFourthCode);
					transaction.commit();
				}
			}
			break;
		case tabSecondCode:
			updateTabColors(tabSecondCode);
			if (secondFragment == null) {
				// Code 0 comes from text_tab_first and is the opening tab. It shows
				// BlockPostListAltFragment.
				secondFragment = new BlockPostListAltFragment();
				Bundle args = new Bundle();
				args.putSerializable("block", block);
				secondFragment.setArguments(args);
				transaction.replace(R.id.main_fragment, secondFragment);
				transaction.addToBackStack(""+tabSecondCode);
				transaction.commit();
			} else {
				if (!manager.popBackStackImmediate(""+tabSecondCode, 0)) {
					transaction.replace(R.id.main_fragment, secondFragment);
					transaction.addToBackStack(""+tabSecondCode);
					transaction.commit();
				}
			}
			break;
		case tabThirdCode:
			updateTabColors(tabThirdCode);
			if (thirdFragment == null) {
				// Code 1 comes from text_tab_second and shows BlockPostListFragment.
				thirdFragment = new BlockPostListFragment();
				Bundle args = new Bundle();
				args.putSerializable("block", block);
				thirdFragment.setArguments(args);
				transaction.replace(R.id.main_fragment, thirdFragment);
				transaction.addToBackStack(""+tabThirdCode);
				transaction.commit();
			} else {
				if (!manager.popBackStackImmediate(""+tabThirdCode, 0)) {
					transaction.replace(R.id.main_fragment, thirdFragment);
					transaction.addToBackStack(""+tabThirdCode);
					transaction.commit();
				}
			}
			break;
		default:
			break;
		}
	}
	
	private void showLoading(String msg) {
		// A new 180 by 180 dialog is made on each call. dismissLoading closes it and clears the
		// field.
		loadingDialog = new MessageDialog(this, 180, 180, R.layout.message_dialog_loading_layout, R.style.dialog);
		loadingDialog.show();
		((TextView) loadingDialog.findViewById(R.id.text_hint)).setText(msg);
	}
	
	private void initData() {
		context = this;

		try {
			// A missing extra, or a failed cast whose exception is dropped, leaves block null.
			// startSendPost checks for null; the tab fragments simply get a null "block".
			this.block = (ZhiyouBlockBean) this.getIntent().getSerializableExtra("block");
		} catch (Exception e) {
			
		}
		
		// Code 0 opens the alternate post list and highlights tabFirst.
		selectTab(tabSecondCode);
	}
	
	private void updateTabColors(int newTab) {
		// The selected view gets the header_bg background and the selected font colour. The other
		// two get block_bg and block_font.
		switch (newTab) {
		case 0:
			tabFirst.setBackgroundColor(getResources().getColor(R.color.header_bg));
			tabSecond.setBackgroundColor(getResources().getColor(R.color.block_bg));
			tabThird.setBackgroundColor(getResources().getColor(R.color.block_bg));
			tabFirst.setTextColor(getResources().getColor(R.color.block_font_selected));
			tabSecond.setTextColor(getResources().getColor(R.color.block_font));
			tabThird.setTextColor(getResources().getColor(R.color.block_font));
			break;
		case 1:
			tabFirst.setBackgroundColor(getResources().getColor(R.color.block_bg));
			tabSecond.setBackgroundColor(getResources().getColor(R.color.header_bg));
			tabThird.setBackgroundColor(getResources().getColor(R.color.block_bg));
			tabFirst.setTextColor(getResources().getColor(R.color.block_font));
			tabSecond.setTextColor(getResources().getColor(R.color.block_font_selected));
			tabThird.setTextColor(getResources().getColor(R.color.block_font));
			break;
		case 2:
			tabFirst.setBackgroundColor(getResources().getColor(R.color.block_bg));
			tabSecond.setBackgroundColor(getResources().getColor(R.color.block_bg));
			tabThird.setBackgroundColor(getResources().getColor(R.color.header_bg));
			tabFirst.setTextColor(getResources().getColor(R.color.block_font));
			tabSecond.setTextColor(getResources().getColor(R.color.block_font));
			tabThird.setTextColor(getResources().getColor(R.color.block_font_selected));
			break;
		default:break;
		}
	}
	
	private void checkAndPost(){
		// A user who has not joined ("0") gets a join prompt; its confirm button ends up in
		// joinBlock through onClick.
		if("0".equals(block.getIs_attentioned())){
			this.confirmDialog = new ConfirmDialog(this, R.style.main_dialog);
			confirmDialog.setWindowParams(0,0,0, R.style.dialog_anim);
			confirmDialog.setTitle("提示");
			confirmDialog.setMessageText("只有加入版块才能发布新帖哦");
			confirmDialog.setConfirmText("加入版块");
			confirmDialog.setCancelVisible(true);
			confirmDialog.setButtonListener(this);
		}else{
			startSendPost();
		}
	}
	
	private void startSendPost() {
		// Posting needs a block with a non-empty forumId; otherwise a toast asks the user to wait.
		// Request code 1 ties the post screen's result to onActivityResult.
		if (block != null && !"".equals(block.getForumId())) {
			Intent intent = new Intent(this, SendPostActivity.class);
			intent.putExtra("forumId", block.getForumId());
			intent.putExtra("forumName", block.getForumName());
			startActivityForResult(intent, 1);
		} else {
			ToastUtil.showToast(this, getString(R.string.load_block_ok_please_wait));
		}
	}
	
	/**
	 * Not called in this class. It covers all three tabs: it casts the current tab's fragment to
	 * BundleReceiver and calls receive(null). A null fragment or a fragment of another type
	 * throws, and the exception is dropped.
	 */
	final void refreshCurrentFragment() {
		switch (selectedTab) {
		case tabFourthCode:
			try {
				BundleReceiver initCallback = (BundleReceiver) firstFragment;
				initCallback.receive(null);
			} catch (Exception e) {}
			break;
		case tabSecondCode:
			try {
				BundleReceiver initCallback = (BundleReceiver) secondFragment;
				initCallback.receive(null);
			} catch (Exception e) {
			}
			break;
		case tabThirdCode:
			try {
				BundleReceiver initCallback = (BundleReceiver) thirdFragment;
				initCallback.receive(null);
			} catch (Exception e) {}
		default:
			break;
			
		}
	}
	
	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// The field is cleared in every case, so a later showLoading always builds a fresh dialog
		// and a second dismiss does nothing.
		loadingDialog = null;
	}
	
	/**
	 * Called after a successful post. It only reaches the two post list tabs (codes 1 and 0); the
	 * info tab is not reloaded.
	 */
	final void reloadCurrentFragment() {
		switch (selectedTab) {
		case tabThirdCode:
			try {
				BundleReceiver initCallback = (BundleReceiver) thirdFragment;
				initCallback.receive(null);
			} catch (Exception e) {
				
			}
			break;
		case tabSecondCode:
			try {
				BundleReceiver initCallback = (BundleReceiver) secondFragment;
				initCallback.receive(null);
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}
	
	private void joinBlock(){
		showLoading(this.getString(R.string.load_block_handling));
		// The join runs on a new Thread that is given this activity. The loading dialog shown
		// first is closed by dismissLoading, which this class does not call itself.
		new Thread(new BlockOperationRunnable(this)).start();
	}
	
	private boolean isLoggedIn() {
		// A status of "-1" means logged out. Any other value, including null, counts as logged in.
		return !"-1".equals(SearchPrefs.getLoginStatus(context));
	}
	
	private void goLogin() {
		Intent gotoLogin = new Intent(this, UserLoginActivity.class);
		// Started without a result code, so nothing comes back here after login. The user has to
		// tap post again.
		startActivity(gotoLogin);
	}
	
	public void setAdded(boolean added){
		this.added = added;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 (the post screen) with RESULT_OK and a "success" extra of true
		// triggers a reload. A null intent or a missing extra does nothing.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					boolean success = data.getBooleanExtra("success", false);
					if (success)
						reloadCurrentFragment();
				}
			}
			break;
		default:
			break;
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// The back key finishes the screen at once with RESULT_OK, so the tabs' back stack is
		// never walked back.
		Intent returnData = new Intent();
		returnData.putExtra("isAdded", added);
		setResult(RESULT_OK, returnData);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			Intent returnData = new Intent();
			returnData.putExtra("isAdded", added);
			setResult(RESULT_OK, returnData);
			finish();
			break;
		case R.id.text_tab_first:
			selectTab(tabSecondCode);
			break;
		case R.id.text_tab_second:
			selectTab(tabThirdCode);
			break;
		case R.id.text_tab_third:
			selectTab(tabFourthCode);
			break;
		case R.id.image_button_post:
			// A logged-out user gets a toast and the login screen. A logged-in user goes on to the
			// join check.
			if (!isLoggedIn()) {
				ToastUtil.showToast(this, getString(R.string.plz_login));
				goLogin();
			} else
				checkAndPost();
			break;
		// confirm_btn and cancel_btn arrive here because the confirm dialog was given this
		// activity as its button listener. Both close the dialog and clear the field; only confirm
		// starts the join.
		case R.id.confirm_btn:
			if (this.confirmDialog != null && confirmDialog.isShowing())
				confirmDialog.dismiss();
			confirmDialog = null;
			joinBlock();
			break;
		case R.id.cancel_btn:
			if (this.confirmDialog != null && confirmDialog.isShowing())
				confirmDialog.dismiss();
			confirmDialog = null;
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiyou_block_detail_layout);
		initViews();
		initData();	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a dialog that is still open when the activity is destroyed.
		if (this.confirmDialog != null && confirmDialog.isShowing())
			confirmDialog.dismiss();
		confirmDialog = null;
	}
	
	

}
