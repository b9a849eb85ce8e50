/*
 * Activity for composing a forum post from text, up to three photos taken with the camera or
 * picked from the gallery, emoji from a paged panel, and an optional nearby address. onCreate sets
 * the layout and calls initViews, which reads the forum extras, wires the views, builds the emoji
 * pager and starts the location search with a repeating timer. Child screens report back through
 * onActivityResult by request code: 0 for the address picker, 1 for the camera, 2 for the gallery
 * and 3 for the photo preview. Those results change photoPaths and selectedAddress, which sendPost
 * later turns into form parameters. loadNearBy and the timer task share the locating flag, and a
 * search result that arrives after the flag is cleared is dropped.
 */
package pjob.net.newversion;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;

import pjob.net.base.PrintApplication;
import pjob.net.R;
import pjob.net.adapter.IconGridAdapter;
import pjob.net.adapter.ViewListPagerAdapter;
import pjob.net.bean.BbsAddrBean;
import pjob.net.listener.NearByCallback;
import pjob.net.search.SearchPrefs;
import pjob.net.base.BaseActivity2;
import pjob.net.util.HttpUtils;
import pjob.net.util.NearbyLocator;
import pjob.net.util.NetLogger;
import pjob.net.util.ToastUtil;
import pjob.net.util.UiUtils;
import pjob.net.view.CirclePageIndicator;
import pjob.net.view.ConfirmDialog;

/**
 * 用户发帖编辑页面
 */
public class SendPostActivity extends BaseActivity2 implements View.OnClickListener, NearByCallback {

	/**
	 * Assigned in initViews, so sendPost relies on initViews having run before it reads the user
	 * id from this context.
	 */
	Context context;
	private LinearLayout rootLayout;
	private Button closeButton;
	private TextView titleView;
	private Button submitButton;
	
	private GridView photoGrid;
	EditText contentEdit;
	private ImageView emojiToggle;
	private ImageView addPhotoButton;
	private LinearLayout emojiPanel;
	private ViewPager emojiPager;
	
	/**
	 * Holds the keys of the application's face map, copied in the map's key-set iteration order by
	 * initEmojiPanel.
	 */
	List emojiKeys;
	/**
	 * Holds the media store row values for a camera capture; only the title is set, to the capture
	 * time.
	 */
	private ContentValues imageValues;
	/**
	 * File paths of the attached photos in grid order. Indices into this list are the positions
	 * that the preview screen sends back for deletion. The add-photo check and the gallery
	 * maxCount keep it at three or fewer.
	 */
	private ArrayList photoPaths;
	SendPostImageAdapter photoAdapter;
	
	private PopupWindow popupWindow;
	private String forumId;
	private String forumName;
	private ConfirmDialog confirmDialog;
	/**
	 * Media store URI that the camera writes to. The result handler reads it back from SearchPrefs
	 * rather than from this field.
	 */
	private Uri imageUri;
	
	/** 地址 */
	private List addressList;
	/**
	 * Created by startLocating, then released and nulled in onStop.
	 */
	private NearbyLocator locator;
	/**
	 * Null means the post carries empty location parameters.
	 */
	private BbsAddrBean selectedAddress;
	/** 选中的地址项 */
	int selectedPos = 0;
	/** 定位中 */
	boolean locating = false;
	private TextView locationView;
	
	//界面控件处理初始化操作
	private void initViews(){
		// A failure here is only logged, which leaves forumId and forumName null; the title then
		// shows no text.
		try {
			Intent intent = getIntent();
			forumId = intent.getStringExtra("forumId");
			forumName = intent.getStringExtra("forumName");
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
		
		rootLayout = (LinearLayout) findViewById(R.id.send_post_root);
		closeButton = (Button) findViewById(R.id.common_title_left);
		titleView = (TextView) findViewById(R.id.common_title_text);
		submitButton = (Button) findViewById(R.id.common_title_right);
		photoGrid = (GridView) findViewById(R.id.sendpost_photo_grid);
		contentEdit = (EditText) findViewById(R.id.send_post_content);
		emojiToggle = (ImageView) findViewById(R.id.send_post_emoji_toggle);
		addPhotoButton = (ImageView) findViewById(R.id.send_post_add_photo);
		emojiPanel = (LinearLayout) findViewById(R.id.emoji_panel_layout);
		emojiPager = (ViewPager) findViewById(R.id.emoji_view_pager);
		locationView = (TextView) findViewById(R.id.location_addr_text);
		
		locationIcon = (ImageView) findViewById(R.id.location_icon);
		locationLoading = (ProgressBar) findViewById(R.id.location_progress);
		
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		emojiToggle.setOnClickListener(this);
		addPhotoButton.setOnClickListener(this);
		
		titleView.setText(forumName);
		
		// context is assigned after the views are found but before anything that needs it runs,
		// including sendPost.
		context = SendPostActivity.this;
		photoPaths = new ArrayList();
		
		//照片网格视图的缩略图视图适配器
		photoAdapter = new SendPostImageAdapter(SendPostActivity.this, this, photoPaths);
		// The adapter is given the same photoPaths list object, so later changes to the list plus
		// notifyDataSetChanged are enough to redraw the grid.
		photoGrid.setAdapter(photoAdapter);
		
		initEmojiPanel();
		
		//定位信息
		startLocating();
		
	}

	/** 预览照片 */
	void previewPhoto(int pos){
		// Copies the paths into a new ArrayList for putStringArrayListExtra. The preview opens at
		// pos, and request code 3 brings back the positions to delete.
		if (photoPaths != null && photoPaths.get(pos) != null) {
			ArrayList pathList = new ArrayList();
			for (int i=0; i<photoPaths.size(); i++) {
				pathList.add(photoPaths.get(i));
			}
			Intent intent = new Intent(SendPostActivity.this, PhotoPreview.class);
			intent.putExtra("pos", pos);
			intent.putExtra("type", 1);
			intent.putStringArrayListExtra("pathList", pathList);
			startActivityForResult(intent, 3);
		}
	}
	
	/** 添加照片 */ 
	private void addPhoto(String path){
		try {
			// Any exception from the add or the redraw is silently ignored.
			photoPaths.add(path);
			photoAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
	
	/** 上传照片 */
	private void uploadPhotos(String content, List paths) {
		// The progress dialog is shown before the thread starts. The thread gets the live
		// photoPaths list as paths, not a copy.
		showProgressDialog(getString(R.string.send_post_uploading_message));
		new SendPostUploadThread(SendPostActivity.this, paths, content).start();
	}
	
	/** 创建表情列表页面 */
	private GridView createEmojiPage(int pagePos){
		// Builds one six-column page of the emoji pager. pagePos is passed to both IconGridAdapter
		// and the click listener so both work on the same page.
		GridView pageGrid = new GridView(this);
		pageGrid.setNumColumns(6);
		pageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		pageGrid.setBackgroundColor(Color.TRANSPARENT);
		pageGrid.setCacheColorHint(Color.TRANSPARENT);
		// 10dp converted to pixels for both the horizontal and vertical gaps.
		pageGrid.setHorizontalSpacing((int) UiUtils.dipToFloatPx(SendPostActivity.this, 10.0F));
		pageGrid.setVerticalSpacing((int) UiUtils.dipToFloatPx(SendPostActivity.this, 10.0F));
		pageGrid.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		pageGrid.setAdapter(new IconGridAdapter(SendPostActivity.this, pagePos));
		pageGrid.setOnTouchListener(createTouchListener());
		pageGrid.setOnItemClickListener(new SendPostEmojiClickListener(SendPostActivity.this, pagePos));
		return pageGrid;
	}
	
	private void showAttachMenu(){
		// A popup that is already showing is dismissed first. An existing instance is then reused,
		// and a new one is built only after captureCamera, pickFromGallery or a menu click has
		// nulled the field.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		if (popupWindow == null) {
			View popupView = LayoutInflater.from(SendPostActivity.this).inflate(R.layout.popup_dialog_view, null);
			popupWindow = new PopupWindow(popupView, AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			popupWindow.setAnimationStyle(R.style.popup_animation);
			// A non-null background together with focusable lets an outside touch or the back key
			// dismiss the popup on older Android versions.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(true);
			popupView.findViewById(R.id.popup_menu_photo).setOnClickListener(this);
			popupView.findViewById(R.id.popup_menu_gallery).setOnClickListener(this);
			popupView.findViewById(R.id.popup_menu_cancel).setOnClickListener(this);
		}
		popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/** 删除照片 */
	private void removePhotos(String positions) {
		if (photoPaths != null) {
			String[] posArr = null;
			try {
				posArr = positions.split(",");
			} catch (Exception e) {
			}
			if (posArr != null && posArr.length > 0) {
				for (int i=0; i<posArr.length; i++) {
					try {
						photoPaths.remove(Integer.parseInt(posArr[i]));
					} catch (Exception e) {
					}
				}
			}
			photoAdapter.notifyDataSetChanged();
		}
	}
	
	/** 调用拍照 */
	private void captureCamera(){
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		popupWindow = null;
		Intent camIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		camIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The title is the current date and time to the second, used only as the label of the new
		// media store row.
		SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateStr = timestampFormat.format(new Date());
		imageValues = new ContentValues();
		imageValues.put(MediaStore.Images.Media.TITLE, dateStr);
		try {
			// insert creates an empty image row whose URI the camera fills. Without external
			// storage, insert or toString fails, and the catch shows the SD-card toast instead of
			// launching the camera.
			imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues);
			String uriString = imageUri.toString();
	    	// Persists the URI string so that request code 1 can read it back through
	    	// SearchPrefs.getSavedPictureUri.
	    	new SearchPrefs(43, uriString, this);
			camIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(camIntent, 1);
		} catch (Exception e) {
			ToastUtil.showToast(SendPostActivity.this, "请检查SD卡是否存在");
		}
	}
	
	/** 从相册选择 */
	private void pickFromGallery(){
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		popupWindow = null;
		Intent intent = new Intent(SendPostActivity.this, SelectGalleryActivity.class);
		// Passes the number of slots left, so with one photo attached the gallery allows two more.
		intent.putExtra("maxCount", (3 - photoPaths.size()));
		startActivityForResult(intent, 2);
	}
	
	private void submitPost(){
		// Whitespace-only text counts as empty, and photos alone are not enough to post.
		String inputText = contentEdit.getText().toString().trim();
		if ("".equals(inputText)) {
			ToastUtil.showToast(SendPostActivity.this, getString(R.string.send_post_empty_message));
		} else {
			//开始发帖
			uploadPhotos(inputText, photoPaths);
		}
	}
	
	/**
	 * Posts the form synchronously through HttpUtils.postForm and returns the server response. Any
	 * exception yields an empty string. isContainsImg becomes "1" or "0".
	 */
	String sendPost(String content, boolean isContainsImg){
		String result = "";
		try {
			List params = new ArrayList();
			params.add(new BasicNameValuePair("forumUserId", SearchPrefs.getUserId(context)));
			params.add(new BasicNameValuePair("forumId", forumId));
			params.add(new BasicNameValuePair("isContainsAttach", (isContainsImg ? "1" : "0")));
			params.add(new BasicNameValuePair("content", content));
			//地址
			if (selectedAddress != null && !"".equals(selectedAddress.getName()) && !"".equals(selectedAddress.getCity())) {
				params.add(new BasicNameValuePair("locationName", selectedAddress.getName()));
				params.add(new BasicNameValuePair("locationCity", selectedAddress.getCity()));
			} else {
				params.add(new BasicNameValuePair("locationName", ""));
				params.add(new BasicNameValuePair("locationCity", ""));
			}
					
			String urlStr = "https://bbs.forum.example/publishPost.do";
			result = HttpUtils.postForm(urlStr, params, SendPostActivity.this);
		} catch (Exception e) {
		}
		return result;
	}
	
	/** 隐藏软键盘 */
	private void hideKeyboard() {
		// Uses the content field's window token; this is called when opening the emoji panel or
		// the attach menu.
		InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0); 
	}
	
	/**
	 * Page index the emoji pager starts on.
	 */
	int currentPage = 0;
	@SuppressWarnings("unchecked")
	private void initEmojiPanel() {
		// Copies the face-map keys into emojiKeys before the pages are built.
		Set rawEmojiSet = PrintApplication.getInstance().getFaceMap().keySet();
		emojiKeys = new ArrayList();
		emojiKeys.addAll(rawEmojiSet);
		List pageViews = new ArrayList();
		// Always builds five pages, whatever the number of keys.
		for (int i = 0; i < 5; i++) {
			GridView emojiGrid = createEmojiPage(i);
			pageViews.add(emojiGrid);
		}
		ViewListPagerAdapter emojiPagerAdapter = new ViewListPagerAdapter(pageViews);
		emojiPager.setAdapter(emojiPagerAdapter);
		emojiPager.setCurrentItem(currentPage);
		CirclePageIndicator emojiIndicator = (CirclePageIndicator) findViewById(R.id.emoji_indicator);
		emojiIndicator.setViewPager(emojiPager);
		emojiPagerAdapter.notifyDataSetChanged();
		// The panel starts hidden; the emoji toggle in onClick shows and hides it.
		emojiPanel.setVisibility(View.GONE);
		emojiIndicator.setOnPageChangeListener(new EmojiPageListener(SendPostActivity.this));
	}
	
	private View.OnTouchListener createTouchListener(){
		return new SendPostTouchListener(SendPostActivity.this);
	}
	
	/**
	 * Finishes at once only when the text is blank and no photos are attached. Otherwise it builds
	 * a ConfirmDialog with this activity as button listener, so cancel_btn and confirm_btn come
	 * back through onClick.
	 */
	private void confirmExit() {
		if ("".equals(contentEdit.getText().toString().trim()) && (photoPaths == null || photoPaths.size() <= 0)) {
			finish();
		} else {
			confirmDialog = new ConfirmDialog(SendPostActivity.this, R.style.common_popup_dialog);
			confirmDialog.setWindowParams(0, 0, 0, R.style.failuredialogstyle);
			confirmDialog.setTitle("提示");
			confirmDialog.setMessageText("是否放弃当前编辑并退出？");
			confirmDialog.setConfirmText("是");
			confirmDialog.setCancelText("否");
			confirmDialog.setCancelOutside(true);
			confirmDialog.setButtonListener(SendPostActivity.this);
		}
	}
	
	private String draftText = "";
	private String pendingFlag = "0";

	/** 定位地址 */
	ImageView locationIcon;
	ProgressBar locationLoading;
	/**
	 * Started by startLocating and cancelled by loadNearBy; timerTicks is reset to 0 whenever a
	 * search starts.
	 */
	Timer timer;
	int timerTicks;
	/**
	 * Sends the current address list, which is null if none was found, and selectedPos; request
	 * code 0 brings back the choice.
	 */
	private void openLocationPicker(){
		try {
			Intent intent = new Intent(this, CurrentPositionActivity.class);
			intent.putExtra("addrs", (Serializable) addressList);
			intent.putExtra("pos", selectedPos);
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}
	
	/**
	 * Starts the nearby search, then sets locating and schedules SendPostTimerTask to run first
	 * after 10 seconds and every 10 seconds after that.
	 */
	private void startLocating(){
		locator = NearbyLocator.create(this);
		locator.searchNearby(this);
		timer = new Timer();
		timerTicks = 0;
		locating = true;
		timerTask = new SendPostTimerTask(SendPostActivity.this);
		timer.schedule(timerTask, 10000, 10000);
	}
	
	/**
	 * Created at field initialisation, so it exists before onCreate. The gallery result uses it to
	 * post a refresh.
	 */
	Handler handler = new SendPostHandler(SendPostActivity.this);
	private TimerTask timerTask;
	
	/**
	 * Queries the DATA column of the URI's first row. Any failure, such as a null cursor or a
	 * missing row, leaves the result as an empty string.
	 */
	public String getPathFromUri(Uri contentUri, ContentResolver contentResolver) {
		String path = "";
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = contentResolver.query(contentUri, proj, null, null, null);
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(columnIndex);
			cursor.close();
		} catch (Exception e) {
		}
        return path;
    }
	
	//获取周边的地址列表回调
	@Override
	public void loadNearBy(List addrs) {
		// Once locating is false, a late result is only logged and ignored.
		if (!locating) {
			NetLogger.logWarning("--load--nearby--time--out--");
			return;
		}
		locating = false;
		// cancel stops future runs of the timeout task, and purge removes it from the timer queue.
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		if (locationLoading != null) {
			locationLoading.setVisibility(View.GONE);
		}
		if (locationIcon != null) {
			locationIcon.setVisibility(View.VISIBLE);
		}
		if (addrs != null && addrs.size() > 0) {
			addressList = addrs;
			// selectedPos is one more than the list index, with 0 standing for no address. With
			// three addresses found, the first is preselected and the picker receives pos 1.
			selectedPos = 1;
			selectedAddress = (BbsAddrBean) addressList.get(0);
			locationIcon.setImageResource(R.drawable.location_icon_pressed);
			TextView locationText = (TextView) findViewById(R.id.location_addr_text);
			locationText.setText(selectedAddress.getName());
			// The address row becomes clickable only here, in both branches, so the picker cannot
			// open while locating.
			findViewById(R.id.address_layout).setOnClickListener(this);
		} else {
			selectedPos = 0;
			selectedAddress = null;
			ToastUtil.showToast(SendPostActivity.this, "没有获取到位置信息");
			findViewById(R.id.address_layout).setOnClickListener(this);
			TextView locationText = (TextView) findViewById(R.id.location_addr_text);
			locationText.setText(getString(R.string.location_addr_none));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only a RESULT_OK with data changes the address. A null addr from the picker shows the
		// unselected text and the normal icon.
		case 0: //位置地址
			if (resultCode == RESULT_OK) {
				if (data != null) {
					try {
						selectedAddress = (BbsAddrBean) data.getSerializableExtra("addr");
						selectedPos = data.getIntExtra("pos", 0);
					} catch (Exception e) {
						NetLogger.logError(e.toString());
					}
					if (selectedAddress != null) {
						locationView.setText(selectedAddress.getName());
						locationIcon.setImageResource(R.drawable.location_icon_pressed);
					} else {
						locationView.setText(getString(R.string.location_addr_unselected));
						locationIcon.setImageResource(R.drawable.location_icon_normal);
					}
				}
			}
			break;
		case 1: //相机
			// The URI comes from preferences. A photo is added only when its path resolves and the
			// result is RESULT_OK; an empty path shows the failure toast whatever the result code.
			imageUri = Uri.parse(SearchPrefs.getSavedPictureUri(SendPostActivity.this));
			String pathStr = getPathFromUri(imageUri, getContentResolver());
			if (pathStr == null || pathStr.toString().trim().equals("")) {
				ToastUtil.showToast(SendPostActivity.this, "图片加载失败");
			} else {
				if (resultCode == RESULT_OK) {
					addPhoto(pathStr);
				}
			}
			break;
		case 2: //相册
			if (data != null) {
				try {
					// The result code is not checked here. A null list makes addAll throw, which
					// is caught and logged.
					ArrayList picPaths = data.getStringArrayListExtra("path");
					if (photoPaths != null) {
						photoPaths.addAll(picPaths);
				    	// The grid is refreshed 100 ms later through SendPostRefreshRunnable
				    	// rather than notified directly here.
				    	handler.postDelayed(new SendPostRefreshRunnable(SendPostActivity.this), 100);
					}
				} catch (Exception e) {
					NetLogger.logError(e.toString());
				}
			}
			break;
		case 3: //图片删除
			if (resultCode == RESULT_OK) {
				String posStr = "";
				try {
					// posStr is the comma-separated index list that removePhotos parses.
					posStr = data.getStringExtra("posStr");
				} catch (Exception e) {
				}
				if (posStr != null && !"".equals(posStr)) {
					removePhotos(posStr);
				}
			}
			
			break;
		}
	}
	
	/**
	 * Back goes through the same discard check as the close button.
	 */
	@Override
	public void onBackPressed() {
		confirmExit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			confirmExit();
			break;
		case R.id.common_title_right:
			submitPost();
			break;
		case R.id.popup_menu_photo: //相机
			if (popupWindow != null) {
				popupWindow.dismiss();
				popupWindow = null;
			}
			captureCamera();
			break;
		case R.id.popup_menu_gallery: //相册
			if (popupWindow != null) {
				popupWindow.dismiss();
				popupWindow = null;
			}
			pickFromGallery();
			break;
		case R.id.popup_menu_cancel: //取消
			if (popupWindow != null) {
		        popupWindow.dismiss();
		        popupWindow = null;
			}
	        break;
		case R.id.send_post_emoji_toggle: //表情
			// Opening the panel swaps the toggle to the keyboard icon and hides the soft keyboard;
			// closing it restores the emoji icon.
			if (emojiPanel.getVisibility() == View.GONE) {
				emojiPanel.setVisibility(View.VISIBLE);
				emojiToggle.setImageResource(R.drawable.input_emoji_keyboard_selector);
				hideKeyboard();
			} else {
				emojiPanel.setVisibility(View.GONE);
				emojiToggle.setImageResource(R.drawable.emoji);
			}
			break;
		case R.id.send_post_add_photo: //添加图片
			// A size above 2 means three photos are already attached, which is the cap also
			// enforced through the gallery maxCount.
			if (photoPaths.size() > 2) {
				ToastUtil.showToast(SendPostActivity.this, getString(R.string.send_post_over_pic_max_number_message));
			} else {
				hideKeyboard();
				showAttachMenu();
			}
			break;
		case R.id.cancel_btn: //取消
			if (confirmDialog != null && confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
			confirmDialog = null;
			break;
		case R.id.confirm_btn: //确定
			// Confirming discards the draft: the dialog is closed and the activity finishes.
			if (confirmDialog != null && confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
			confirmDialog = null;
			finish();
			break;
		case R.id.address_layout: //地址
			openLocationPicker();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_post_layout);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		// The popup and dialog are closed and nulled so that they are rebuilt on next use.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
		// The locator is released and nulled. Only startLocating creates it again, and that runs
		// from initViews during onCreate.
		if (locator != null) {
			locator.release();
			locator = null;
		}
		confirmDialog = null;
		super.onStop();
	}
}
