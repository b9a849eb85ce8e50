/*
 * Hosts a screen for writing a forum post that shares a job: text with emoji, up to three images,
 * and an optional nearby location, sent as a form POST. init() reads the intent extras, wires up
 * the views, builds the emoji pager and starts a nearby-address lookup whose result arrives
 * through loadNearBy or is abandoned by a repeating timer task. Images come from the camera
 * (request 1), the gallery screen (request 2) or removal on the preview screen (request 3); they
 * collect in imagePaths and show in a grid. submit() copies the text and paths to an upload
 * thread, which uses publishPost together with the shared fields selectedAddr, shareOther and
 * posId.
 */
package pjob.net.newversion;

import android.app.Activity;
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
import android.widget.AbsListView.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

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
import pjob.net.bean.BbsAddrBean;
import pjob.net.dialog.MessageDialog;
import pjob.net.listener.NearByCallback;
import pjob.net.adapter.IconGridAdapter;
import pjob.net.adapter.ViewListPagerAdapter;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.NearbyLocator;
import pjob.net.util.NetLogger;
import pjob.net.util.ToastUtil;
import pjob.net.util.UiUtils;
import pjob.net.view.ConfirmDialog;
import pjob.net.view.CirclePageIndicator;

/**
 * Acts as the click listener for its own views, popup and dialog buttons, and as the callback for
 * nearby-address results.
 */
public class SharePositionToBBS extends Activity implements View.OnClickListener,
		NearByCallback {

	private Button backButton;
	private TextView titleText;
	private Button publishButton;
	private GridView imageGrid;
	SharePositionImageAdapter imageAdapter;
	EditText contentEdit;
	private ImageView emojiToggle;
	ImageView locationIcon;
	private ImageView addImageButton;
	private LinearLayout emojiPanel;
	private LinearLayout rootView;
	private ViewPager viewPager;
	private ConfirmDialog messageDialog;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	private TextView locationText;
	ProgressBar progressBar;
	private NearbyLocator locationHelper;
	Timer timer;
	/**
	 * Filled from intent extras in init(); each can become null when the bundle lacks that key,
	 * except posId, which is reset to "0".
	 */
	private String shareFlag = "";
	private String shareContent = "";
	private String shareOther = "";
	private String posId = "0";
	/**
	 * Holds local image file paths as Strings; the grid adapter shares this same list, so every
	 * change must be followed by notifyDataSetChanged.
	 */
	private ArrayList imagePaths;
	/**
	 * Address sent with the post; null means no location, and publishPost then sends empty
	 * location fields.
	 */
	private BbsAddrBean selectedAddr;
	Context context = this;
	List emojiKeys;
	int locationAttempts = 0;
	/**
	 * True only while a nearby lookup is pending; loadNearBy ignores results once this is false.
	 */
	boolean locating = false;
	/**
	 * One-based index into nearbyAddrs; 0 means nothing is selected.
	 */
	int selectedPos = 0;

	private ContentValues imageValues;
	private Uri imageUri;
	private MessageDialog loadingDialog;
	private TimerTask timeoutTask;
	/**
	 * The handler is only used here to post a delayed grid refresh after gallery images are added.
	 */
	public SharePositionToBBS() {
		handler = new SharePositionHandler(this);
	}

	private List nearbyAddrs;
	Handler handler;

	/**
	 * Builds the publish form from preferences and the current selection, then posts it
	 * synchronously, so it must be called off the UI thread; it returns the raw response body, or
	 * "" if anything throws.
	 */
	String publishPost(String content, String posId, boolean hasImages) {
		String res = "";
		try {
			List params = new ArrayList();
			params.add(new BasicNameValuePair("forumUserId",
					SearchPrefs.getForumUserId(context)));
			params.add(new BasicNameValuePair("forumId", SearchPrefs
					.getPosToBlockId()));
			params.add(new BasicNameValuePair("isContainsAttach", hasImages ? "1"
					: "0"));
			params.add(new BasicNameValuePair("content", content));

			params.add(new BasicNameValuePair("posId", posId));
			params.add(new BasicNameValuePair("other", shareOther));
			// Location is sent only when both name and city are non-empty; otherwise both keys are
			// still sent, but blank.
			if (selectedAddr != null && !"".equals(selectedAddr.getName()) && !"".equals(selectedAddr.getCity())) {
				params.add(new BasicNameValuePair("locationName", selectedAddr.getName()));
				params.add(new BasicNameValuePair("locationCity", selectedAddr.getCity()));
			}else{
				params.add(new BasicNameValuePair("locationName", ""));
				params.add(new BasicNameValuePair("locationCity", ""));
			}
			res = HttpUtils.postForm("https://bbs.forum.example/publishPost.do", params,
					this);
		} catch (Exception e) {

		}
		return res;
	}

	/**
	 * The image loader must be initialised before the grid's PauseOnScrollListener captures it,
	 * and the views must be looked up before initPager and startLocating touch them.
	 */
	private void init() {
		initImageLoader();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			shareFlag = bundle.getString("shareToZhiyou");
			shareContent = bundle.getString("shareContent");
			shareOther = bundle.getString("shareOther");
			posId = bundle.getString("posId");
			// Missing and empty ids both fall back to "0", so publishPost never sends a null
			// posId.
			if (posId == null || (posId != null && "".equals(posId))) {
				posId = "0";
			}
		}
		rootView = (LinearLayout) findViewById(R.id.shareposition_layout);
		backButton = (Button) findViewById(R.id.top_backButton2);
		titleText = (TextView) findViewById(R.id.top_titleTextView);
		publishButton = (Button) findViewById(R.id.top_rightButton_publish);
		imageGrid = (GridView) findViewById(R.id.gridview);
		contentEdit = (EditText) findViewById(R.id.shareposition_content);
		emojiToggle = (ImageView) findViewById(R.id.toggle);
		addImageButton = (ImageView) findViewById(R.id.shareposition_addphoto);
		emojiPanel = (LinearLayout) findViewById(R.id.emotionstoretab_pane_parent);
		viewPager = (ViewPager) findViewById(R.id.pager);
		locationText = (TextView) findViewById(R.id.positionFlag);
		locationIcon = (ImageView) findViewById(R.id.positionIcon);
		progressBar = (ProgressBar) findViewById(R.id.positionLoadProgress);

		// Only the exact string "true" switches the title and pre-fills the text; any other value
		// leaves the default layout.
		if ("true".equals(shareFlag)) {
			titleText.setText("分享职位-工作机会");
			contentEdit.setText(shareContent);
		}
		backButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		emojiToggle.setOnClickListener(this);
		addImageButton.setOnClickListener(this);
		imagePaths = new ArrayList();
		imageAdapter = new SharePositionImageAdapter(this, this, imagePaths);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnScrollListener(new PauseOnScrollListener(imageLoader,
				true, true));

		// Starts locating last so that progressBar and locationIcon exist when loadNearBy runs.
		initPager();
		startLocating();
	}

	public void onBackPressed() {
		onBackOrExit();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_backButton2:
			onBackOrExit();
			break;
		case R.id.top_rightButton_publish:
			submit();
			break;
		// This view gets its click listener only in loadNearBy, so the picker cannot open before
		// the first lookup finishes.
		case R.id.positionDetail:
			openAddressPicker();
			break;
		case R.id.toggle:
			if (emojiPanel.getVisibility() == View.GONE) {

				emojiPanel.setVisibility(View.VISIBLE);
				emojiToggle
						.setImageResource(R.drawable.emot_emotion_btn_keyboard);
				hideKeyboard();
			} else {
				emojiPanel.setVisibility(View.GONE);
				emojiToggle.setImageResource(R.drawable.emot_emotion_btn);
			}
			break;
		case R.id.shareposition_addphoto:
			// Refuses once three images are attached, e.g. size 3 > 2; with 0 to 2 images the
			// camera/gallery menu opens.
			if (imagePaths.size() > 2) {
				ToastUtil.showToast(SharePositionToBBS.this,
						getString(R.string.share_photo_no_more));
			} else {
				hideKeyboard();
				showPhotoMenu();
			}
			break;
		// Each popup action dismisses and drops the popup, so showPhotoMenu inflates a fresh one
		// next time.
		case R.id.takephoto:
			if (photoPopup != null) {
				photoPopup.dismiss();
				photoPopup = null;
			}
			takePhoto();
			break;
		case R.id.pickphoto:
			if (photoPopup != null) {
				photoPopup.dismiss();
				photoPopup = null;
			}
			pickFromGallery();
			break;
		case R.id.cancel_button:
			if (photoPopup != null) {
				photoPopup.dismiss();
				photoPopup = null;
			}
			break;
		// Buttons of the discard-edits dialog set up in onBackOrExit; confirm closes the activity,
		// cancel just drops the dialog.
		case R.id.cancel_btn:
			if (messageDialog != null && messageDialog.isShowing()) {
				messageDialog.dismiss();
			}
			messageDialog = null;
			break;
		case R.id.confirm_btn:
			if (messageDialog != null && messageDialog.isShowing()) {
				messageDialog.dismiss();
			}
			messageDialog = null;
			finish();
			break;
		}
	}

	/**
	 * Default selection index used when the address picker returns no "pos" extra.
	 */
	private final int minIndex = 0;
	private final int invalidIndex = -1;

	/**
	 * Passes the nearby list and the current one-based selection to the picker; its result comes
	 * back under locationRequestCode. nearbyAddrs stays null if the lookup found nothing.
	 */
	private void openAddressPicker() {
		try {
			Intent intent = new Intent(SharePositionToBBS.this,
					CurrentPositionActivity.class);
			intent.putExtra("addrs", (Serializable) nearbyAddrs);
			intent.putExtra("pos", selectedPos);
			startActivityForResult(intent, locationRequestCode);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}

	private final int locationRequestCode = 4;

	private void initImageLoader() {
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.post_image_load_failed)
				.showImageOnFail(R.drawable.post_image_load_failed)
				.cacheInMemory(true).build();

	}

	/**
	 * posStr is a comma-separated list of indices from the preview screen, e.g. "0,2". Entries
	 * that fail to parse or fall out of range are skipped one at a time, and the grid is refreshed
	 * at the end.
	 */
	private void removeImages(String posStr) {
		if (imagePaths != null) {
			String[] posArr = null;
			try {
				posArr = posStr.split(",");
			} catch (Exception e) {
			}
			if (posArr != null && posArr.length > 0) {
				for (int i = 0; i < posArr.length; i++) {
					try {
						// parseInt yields an int, so List.remove(int) removes by position, not by
						// value.
						imagePaths.remove(Integer.parseInt(posArr[i]));
					} catch (Exception e) {
					}
				}
			}
			imageAdapter.notifyDataSetChanged();
		}
	}

	private PopupWindow photoPopup;

	/**
	 * Reuses a popup that is still held and inflates a new one only after a menu action has nulled
	 * it.
	 */
	private void showPhotoMenu() {
		if (photoPopup != null && photoPopup.isShowing()) {
			photoPopup.dismiss();
		}
		if (photoPopup == null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View v = inflater.inflate(R.layout.photomenu, null);
			photoPopup = new PopupWindow(v, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			photoPopup.setAnimationStyle(R.style.AnimationPreview);
			// A non-null background lets the focusable popup close on outside touches and the back
			// key on older Android versions.
			photoPopup.setBackgroundDrawable(new BitmapDrawable());
			photoPopup.setFocusable(true);
			v.findViewById(R.id.takephoto).setOnClickListener(this);

			v.findViewById(R.id.pickphoto).setOnClickListener(this);
			v.findViewById(R.id.cancel_button).setOnClickListener(this);
		}
		photoPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Each call creates a new dialog and replaces the reference; dismissLoading closes whichever
	 * one is current.
	 */
	private void showLoading(String msg) {
		loadingDialog = new MessageDialog(this, 180, 180,
				R.layout.loading_dialog_layout, R.style.loadingdialog);
		loadingDialog.show();
		TextView textMessage = (TextView) loadingDialog
				.findViewById(R.id.message_textview);
		textMessage.setText(msg);

	}

	/**
	 * Resolves a content URI to a file path through the MediaStore DATA column; it returns "" on
	 * any exception, such as a null cursor or an empty result.
	 */
	public String getImagePath(Uri uri, ContentResolver resolver) {
		String path = "";
		try {
			String[] columns = { MediaStore.Images.Media.DATA };
			Cursor cursor = resolver.query(uri, columns, null, null, null);
			int columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(columnIndex);
			cursor.close();
		} catch (Exception e) {

		}
		return path;
	}

	/**
	 * The task first runs after 10 s and then every 10 s until loadNearBy cancels the timer;
	 * locationAttempts is reset for that task's use.
	 */
	private void startLocating() {
		locationHelper = NearbyLocator.create(this);
		locationHelper.searchNearby(this);
		timer = new Timer();
		locationAttempts = 0;
		locating = true;
		// Gives up locating when no nearby result arrives in time
		timeoutTask = new SharePositionTimerTask(this);
		timer.schedule(timeoutTask, 10000, 10000);
	}

	/**
	 * Turns off the spinner and fills the location row; a late callback after the lookup has
	 * stopped only logs a warning.
	 */
	@Override
	public void loadNearBy(List addrs) {
		if (!locating) {
			NetLogger.logWarning("--load--nearby--time--out--");
			return;
		}
		// Clearing the flag before cancelling the timer makes any second delivery return early.
		locating = false;
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		if (locationIcon != null) {
			locationIcon.setVisibility(View.VISIBLE);
		}
		// The first address is chosen by default: selectedPos 1 maps to list index 0.
		if (addrs != null && addrs.size() > 0) {
			nearbyAddrs = addrs;
			selectedPos = 1;
			selectedAddr = ((BbsAddrBean) nearbyAddrs.get(selectedPos - 1));
			locationIcon.setImageResource(R.drawable.v2_card_pic_nohighlight);
			((TextView) findViewById(R.id.positionFlag)).setText(selectedAddr
					.getName());
			findViewById(R.id.positionDetail).setOnClickListener(this);
		} else {
			selectedPos = 0;
			selectedAddr = null;
			ToastUtil.showToast(SharePositionToBBS.this, "没有获取到位置信息");
			findViewById(R.id.positionDetail).setOnClickListener(this);
			((TextView) findViewById(R.id.positionFlag))
					.setText(getString(R.string.postion_failed));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes: 1 camera capture, 2 gallery selection, 3 preview removals, locationRequestCode
		// address picker.
		switch (requestCode) {
		case 1:
			String path = "";
			// The camera URI is read back from preferences where takePhoto stored it, so it is
			// still available if this activity was recreated while the camera ran.
			imageUri = Uri.parse(SearchPrefs.getSavedPictureUri(this));
			path = getImagePath(imageUri, getContentResolver());
			// The path is checked before the result code, so an unreadable capture shows the
			// failure toast whatever the result code.
			if (path == null || path.toString().trim().equals("")) {
				ToastUtil.showToast(SharePositionToBBS.this, "图片加载失败");
				break;
			}
			if (resultCode == RESULT_OK) {
				addImagePath(path);
			}
			break;
		case 2:
			if (data != null) {
				try {
					ArrayList imageList = data.getStringArrayListExtra("path");
					if (imagePaths != null) {

						// Adds every returned path without checking the three-image limit here;
						// pickFromGallery passes the remaining count as maxCount.
						imagePaths.addAll(imageList);
						// The grid is refreshed after a 100 ms delay instead of at once.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								imageAdapter.notifyDataSetChanged();
							}
						}, 100);
					}
				} catch (Exception e) {
					NetLogger.logError(e.toString());
				}
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				String positions = "";
				try {
					positions = data.getStringExtra("posStr");
				} catch (Exception e) {
				}
				if (!(positions == null || "".equals(positions))) {
					removeImages(positions);
				}
			}
			break;
		case locationRequestCode:

			// A cancelled picker keeps the current selection; a returned null address shows the
			// generic current-location label with the highlighted icon.
			if ((resultCode == RESULT_OK) && data != null) {
				try {
					selectedAddr = (BbsAddrBean) data
							.getSerializableExtra("addr");
					selectedPos = data.getIntExtra("pos", minIndex);
				} catch (Exception e) {
					NetLogger.logError(e.toString());
				}
				if (selectedAddr != null) {
					locationText.setText(selectedAddr.getName());
					locationIcon
							.setImageResource(R.drawable.v2_card_pic_nohighlight);
				} else {
					locationText.setText(getString(R.string.current_location));
					locationIcon
							.setImageResource(R.drawable.v2_card_pic_highlight);
				}
			}
			break;
		}
	}

	/**
	 * Used for a single camera image; any exception is swallowed and the grid is left as it was.
	 */
	private void addImagePath(String imagePath) {
		try {
			imagePaths.add(imagePath);
			imageAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	/**
	 * Copies the paths into a typed list for the preview intent; that screen returns removals
	 * under request 3. imagePaths.get throws if pos is out of range.
	 */
	void previewImage(int pos) {
		if (imagePaths != null && imagePaths.get(pos) != null) {
			ArrayList<String> paths = new ArrayList<String>();
			for (int i = 0; i < imagePaths.size(); i++) {
				paths.add((String) imagePaths.get(i));
			}
			Intent intent = new Intent(this, PhotoPreview.class);
			intent.putExtra("pos", pos);
			intent.putExtra("type", 1);
			intent.putStringArrayListExtra("pathList", paths);
			startActivityForResult(intent, 3);
		}
	}

	/**
	 * The upload thread receives copies of the text and paths; the loading dialog stays until
	 * something calls dismissLoading.
	 */
	private void publish(String content, String posId, List paths) {
		showLoading(getString(R.string.share_publishing));
		SharePositionUploadThread t = new SharePositionUploadThread(this,
				paths, content, posId);
		t.start();

	}

	int currentPage = 0;

	/**
	 * Builds one emoji page, a 6-column transparent grid with 10 dp spacing; pageIndex tells the
	 * adapter and the click listener which slice of emoji it shows.
	 */
	private GridView createPageGrid(int pageIndex) {
		GridView emojiGrid = new GridView(this);
		emojiGrid.setNumColumns(6);
		emojiGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		emojiGrid.setBackgroundColor(Color.TRANSPARENT);
		emojiGrid.setCacheColorHint(Color.TRANSPARENT);
		emojiGrid.setHorizontalSpacing(
				(int) UiUtils.dipToFloatPx(this, 10));
		emojiGrid.setVerticalSpacing(
				(int) UiUtils.dipToFloatPx(this, 10));
		emojiGrid.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		IconGridAdapter iconAdapter = new IconGridAdapter(this, pageIndex);
		emojiGrid.setAdapter(iconAdapter);
		emojiGrid.setOnTouchListener(createTouchListener());
		emojiGrid.setOnItemClickListener(new SharePositionEmojiClickListener(
				this, pageIndex));
		return emojiGrid;
	}

	/**
	 * Whitespace-only text is rejected; images are optional. The path list is copied so later grid
	 * edits do not change what is uploaded.
	 */
	private void submit() {
		String content = contentEdit.getText().toString().trim();
		if ("".equals(content)) {
			ToastUtil.showToast(this, getString(R.string.share_no_content));
			return;
		}
		ArrayList paths = new ArrayList();
		for (int i = 0; i < imagePaths.size(); i++) {
			paths.add((String) imagePaths.get(i));
		}
		publish(content, posId, paths);
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);

	}

	/**
	 * emojiKeys takes its order from the face map's key set and is shared with the page listeners.
	 * Exactly five pages are built, and the panel starts hidden until the toggle button is
	 * pressed.
	 */
	private void initPager() {
		Set emojiKeySet = PrintApplication.getInstance().getFaceMap()
				.keySet();
		emojiKeys = new ArrayList();
		emojiKeys.addAll(emojiKeySet);

		List pages = new ArrayList();
		for (int i = 0; i < 5; i++) {
			pages.add(createPageGrid(i));

		}
		ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(
				pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPage);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		pagerAdapter.notifyDataSetChanged();
		emojiPanel.setVisibility(View.GONE);

		// The listener goes on the indicator, since the indicator now owns the pager's page-change
		// callbacks.
		indicator.setOnPageChangeListener(new PagePagerListener(this));
	}

	private View.OnTouchListener createTouchListener() {
		return new SharePositionTouchListener(this);
	}

	/**
	 * Leaves at once when there is no text and no image; otherwise it builds the yes/no discard
	 * dialog, whose buttons call back into onClick.
	 */
	private void onBackOrExit() {
		if ("".equals(contentEdit.getText().toString().trim())
				&& (imagePaths == null || imagePaths.size() <= 0)) {
			finish();
			return;
		}
		messageDialog = new ConfirmDialog(this, R.style.ConfirmDialogTheme);
		messageDialog.setWindowParams(0, 0, 0, R.style.ConfirmDialogAnimation);
		messageDialog.setTitle("提示");
		messageDialog.setMessageText("是否放弃当前编辑并退出？");
		messageDialog.setConfirmText("是");
		messageDialog.setCancelText("否");
		messageDialog.setCancelVisible(true);
		messageDialog.setButtonListener(this);
	}

	/**
	 * Safe to call when no dialog is showing; it also clears the reference.
	 */
	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shareposition);
		init();
	}

	/**
	 * Closes any open popup and dialog and releases the locator; the location timer is cancelled
	 * in loadNearBy, not here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (photoPopup != null) {
			photoPopup.dismiss();
			photoPopup = null;
		}
		if (messageDialog != null && messageDialog.isShowing()) {
			messageDialog.dismiss();
		}
		if (locationHelper != null) {
			locationHelper.release();
			locationHelper = null;
		}
		messageDialog = null;

	}

	/**
	 * Inserts an empty MediaStore row titled with a timestamp so the camera writes into that URI;
	 * if the insert fails (e.g. no external storage), a toast replaces the capture.
	 */
	private void takePhoto() {

		if (photoPopup != null && photoPopup.isShowing()) {
			photoPopup.dismiss();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date());
		imageValues = new ContentValues();
		imageValues.put(MediaStore.Images.Media.TITLE, timeStamp);
		try {
			imageUri = getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues);
			String imageUriString = imageUri.toString();
			// Keeps the URI in preferences for onActivityResult request 1.
			new SearchPrefs(43, imageUriString, this);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

			startActivityForResult(intent, 1);
		} catch (Exception e) {
			ToastUtil.showToast(this, "请检查SD卡是否存在");
		}
	}

	/**
	 * Opens the gallery screen with a request 2 result.
	 */
	private void pickFromGallery() {
		if (photoPopup != null && photoPopup.isShowing()) {
			photoPopup.dismiss();
		}
		photoPopup = null;
		Intent intent = new Intent(this, SelectGalleryActivity.class);
		// Remaining slots under the three-image limit, e.g. 1 attached image gives maxCount 2.
		intent.putExtra("maxCount", 3
				- imagePaths.size());
		startActivityForResult(intent, 2);
	}

}
