/*
 * Shows one forum post with all its replies and lets the user write a reply, optionally quoting
 * the post or a reply and attaching one image. initView reads postId and detail from the Intent
 * and builds the emoji pager. When both values are present, it seeds allReplyData with a row for
 * the opener and starts loadReplies on a background thread; refreshReplies later swaps the loaded
 * rows in. Tapping the opener or a reply opens the input bar with a "name: " prefix and sets
 * quoteApplyId; submit strips that prefix and sendReply posts the text on a thread through
 * requestReply. Images come from the camera (request 1) or the gallery (request 2) and are
 * previewed with request 0, all handled in onActivityResult.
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

import pjob.net.base.PrintApplication;
import pjob.net.R;
import pjob.net.adapter.IconGridAdapter;
import pjob.net.adapter.ViewListPagerAdapter;
import pjob.net.bean.ZhiyouPostDetail;
import pjob.net.bean.ZhiyouPostReply;
import pjob.net.bean.ZhiyouPostUrl;
import pjob.net.search.SearchPrefs;
import pjob.net.base.BaseActivity2;
import pjob.net.util.HttpUtils;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.NetLogger;
import pjob.net.util.ToastUtil;
import pjob.net.util.UiUtils;
import pjob.net.view.CirclePageIndicator;

public class ZhiyouMoreReplyActivity extends BaseActivity2 {

	String postId = "";
	ZhiyouPostDetail postDetail;
	private int pageNum = 1;
	private final String pageSize = "50";
	private Button submitButton, backButton;
	private RelativeLayout bottomBar, rootLayout;
	LinearLayout inputBar, emojiPanel;
	private ImageView emojiToggle, photoPreview;
	EditText inputEdit;
	private ListView allReplyList;
	private ViewPager emojiPager;
	private TextView allReplyText;
	private PopupWindow menuPopup;
	private ReplyAdapter allReplyAdapter;
	private List allReplyData;
	private ZhiyouPostReply tempPostReply;
	private StringBuffer sb;
	private SpannableString spanStr;

	List emojiKeys;
	int emojiPageIndex = 0;
	Context context;

	/**
	 * True after onReplyItemClick prefills a name prefix; submit then strips the prefix and sends
	 * type 1, and resetInput reloads the replies before clearing it.
	 */
	private boolean replyMode = false;
	private int replyIndex = 0;
	/**
	 * Apply id of the post or reply being answered, sent as the quoteApplyId form field;
	 * resetInput clears it to "".
	 */
	String quoteApplyId;
	private String replyPrefix;
	private Uri photoUri;

	/**
	 * Set once a chosen image is shown; it switches the photo menu between take/select and
	 * view/remove, and it decides the isContainImage field.
	 */
	boolean hasImage = false;
	String imagePath = "";

	private void initView() {
		readIntentExtras(); // reads the post id and detail from the Intent
		context = this;
		replyMode = false;
		TextView titleView = (TextView) findViewById(R.id.top_bar_text_view);
		titleView.setText(this.getString(R.string.reply_title));
		submitButton = (Button) findViewById(R.id.submit_button);
		backButton = (Button) findViewById(R.id.back_button);
		
		backButton.setOnClickListener(this);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
		bottomBar.setOnClickListener(this);
		inputBar = (LinearLayout) findViewById(R.id.reply_input_bar);
		emojiToggle = (ImageView) findViewById(R.id.toggle_emoji_button);
		photoPreview = (ImageView) findViewById(R.id.toggle_take_photo_button);
		emojiPanel = (LinearLayout) findViewById(R.id.emoji_panel);
		emojiPager = (ViewPager) findViewById(R.id.emoji_pager);
		inputEdit = (EditText) findViewById(R.id.reply_input);
		rootLayout = (RelativeLayout) findViewById(R.id.post_detail_root_layout);
		allReplyList = (ListView) findViewById(R.id.all_replies_listview);
		allReplyList.setOnTouchListener(new ReplyListTouchListener(this));
		emojiToggle.setOnClickListener(this);
		photoPreview.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		initEmojiPager();
		// Without a post id or detail the screen stays empty: no adapter is set on the list and no
		// load starts, though the buttons and emoji pager are already wired.
		if (postId == null || "".equals(postId) || postDetail == null) {
			return;
		}

		allReplyData = new ArrayList();
		allReplyData.add(new ZhiyouPostReply()); // post opener itself as the
													// 1st "reply"
		allReplyAdapter = new ReplyAdapter(this, this, allReplyData);
		allReplyList.setAdapter(allReplyAdapter);
		loadReplies();

	}

	/**
	 * Builds one emoji page as a transparent 6-column grid with 10dp spacing; the page position is
	 * passed to both the adapter and the item click listener.
	 */
	private GridView createEmojiGrid(int position) {
		GridView gv = new GridView(this);
		gv.setNumColumns(6);
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv.setBackgroundColor(Color.TRANSPARENT);
		gv.setCacheColorHint(Color.TRANSPARENT);
		gv.setHorizontalSpacing((int) UiUtils.dipToFloatPx(this, 10));
		gv.setVerticalSpacing((int) UiUtils.dipToFloatPx(this, 10));
		gv.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		gv.setAdapter(new IconGridAdapter(this, position));
		gv.setOnTouchListener(createTouchListener());
		gv.setOnItemClickListener(new ReplyGridItemClickListener(this, position));
		return gv;
	}

	void fillPostHeader(View headerView) { // fill the content for the
													// 1st header item - post
													// opener's itself
		if (headerView != null) {
			ImageLoaderHelper.getInstance().displayWithOptions(postDetail.getPersonHead(),
							(ImageView) headerView.findViewById(R.id.user_head), R.drawable.default_head, true, true, 5);
			List images = postDetail.getImages();
			if (images != null && images.size() > 0) { // fill the 1st image of it, if any
				ImageView img = (ImageView) headerView.findViewById(R.id.photo_receive1);
				RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
				// The size string is expected as "W*H" and is scaled by 1.2 in setImageSize; the
				// thumbnail opens the big photo when clicked.
				setImageSize(imgParams, ((ZhiyouPostUrl) images.get(0)).getSize(), 0);
				img.setLayoutParams(imgParams);
				ImageLoaderHelper.getInstance().display(((ZhiyouPostUrl) images.get(0)).getSmallPhoto(), img,
								R.drawable.no_retry);
				String smallPath = ((ZhiyouPostUrl) images.get(0)).getSmallPhoto();
				String bigPath = ((ZhiyouPostUrl) images.get(0)).getBigPhoto();
				img.setOnClickListener(new BigPhotoClickListener(this, bigPath, smallPath));
			}
			((TextView) headerView.findViewById(R.id.user_name)).setText(postDetail.getPersonName());
			((ImageView) headerView.findViewById(R.id.grade)).setImageResource(getLevelIcon(postDetail.getUserPermitLevel()));
			((TextView) headerView.findViewById(R.id.floor)).setText("".equals(postDetail.getFloor())?"":"第" + postDetail.getFloor() + "楼");
			((TextView) headerView.findViewById(R.id.time)).setText(postDetail.getPersonTime());
			TextView msgTextView = (TextView) headerView.findViewById(R.id.text_receive);
			
			msgTextView.setText(UiUtils.addLinkSpans(UiUtils.buildEmojiText(this, postDetail.getPersonContent(), false)));
			msgTextView.setMovementMethod(LinkMovementMethod.getInstance()); // make links in the text clickable
			// Position 0 makes a click on the opener's message quote the post itself rather than a
			// reply.
			headerView.findViewById(R.id.author_message).setOnClickListener(new ReplyItemClickListener(this, 0));
		}
	}

	void fillReplyItem(View itemView, int position) { // fill each reply
																// item into the
																// main post

		allReplyText = (TextView) itemView;
		int leftRightDip = (int) UiUtils.dipToFloatPx(this, 5);
		// Padding is 10dp on the left and right (twice the 5dp unit) and none at the top or
		// bottom.
		allReplyText.setPadding(2 * leftRightDip, 0, 2 * leftRightDip, 0);
		allReplyText.setTextColor(this.getResources().getColor(R.color.text_dark));
		allReplyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		// Offsets are taken from sb as each piece is appended, then used as span bounds. For
		// example, from "A", to "", content "hi", time "t" gives "A：hi t": the name is colored
		// over [0,2) and the time over [4,6), the span that begins with the leading space.
		tempPostReply = (ZhiyouPostReply) allReplyData.get(position);
		sb = new StringBuffer();
		
		int replyFromNameStop = -1;
		int replyToNameStop = -1;
		int contentStop = -1;

		// An empty reply-to name gives "from：content time"; otherwise the text is "from 回复
		// to：content time" with both names colored.
		if ("".equals(tempPostReply.getReplyToName())) { // pure reply without "Reply"
			sb.append( tempPostReply.getReplyFromName() + "：");
			replyFromNameStop = sb.length();
			sb.append( tempPostReply.getReplyContent());
			contentStop = sb.length();
			sb.append(" " + tempPostReply.getReplyTime());
			spanStr = new SpannableString(sb.toString());
			spanStr.setSpan(new ForegroundColorSpan( this.getResources().getColor(R.color.reply_user_name)), 0, replyFromNameStop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			spanStr.setSpan(new ForegroundColorSpan( this.getResources().getColor(R.color.reply_time)), contentStop, sb.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else { // "Reply" content exists
			sb.append( tempPostReply.getReplyFromName() );
			replyFromNameStop = sb.length();
			sb.append( " 回复 " );
			replyToNameStop = sb.length();
			sb.append( tempPostReply.getReplyToName() + "：");
			int toNameStop = sb.length();
			sb.append( tempPostReply.getReplyContent());
			contentStop = sb.length();
			sb.append( " " + tempPostReply.getReplyTime() );

			spanStr = new SpannableString(sb.toString());
			spanStr.setSpan( new ForegroundColorSpan(this.getResources().getColor(R.color.reply_user_name)), 0, replyFromNameStop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanStr.setSpan( new ForegroundColorSpan(this.getResources().getColor(R.color.reply_user_name)), replyToNameStop, toNameStop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			spanStr.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.reply_time)), contentStop, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// Emoji spans go onto the same SpannableString after the color spans, and link spans are
		// added last, so all three kinds stay on one text.
		UiUtils.applyEmojiSpans(this, spanStr, true);
		allReplyText.setText( UiUtils.addLinkSpans( spanStr));
		allReplyText.setMovementMethod(LinkMovementMethod.getInstance());
		// Each row passes its own position, which onReplyItemClick uses to look up the quoted
		// reply in allReplyData.
		allReplyText.setOnClickListener(new ReplyItemClickListener(this, position));
	}

	/**
	 * Parses "W*H" and scales both sides by 1.2: "100*80" gives 120 by 96. With no '*' the
	 * substring call throws and is swallowed, so the params keep their layout size; the same holds
	 * for non-numeric or non-positive parts.
	 */
	private void setImageSize(RelativeLayout.LayoutParams layoutParams, String size, int type) {
		if (layoutParams == null || size == null || "".equals(size)) {
			return;
		}
		int imgWidth = 0;
		int imgHeight = 0;
		try {
			imgWidth = Integer.parseInt(size.substring(0, size.indexOf("*")));
			imgHeight = Integer.parseInt(size.substring(size.indexOf("*") + 1));
		} catch (Exception e) {

		}
		if (imgWidth > 0 && imgHeight > 0) {
			layoutParams.width = (int) (imgWidth * 1.2);
			layoutParams.height = (int) (imgHeight * 1.2);
		}
	}

	/**
	 * Opens a single local image as type 1 with request code 0, so onActivityResult can learn
	 * whether the user removed it.
	 */
	private void openPhotoPreview(String imgPath) {
		if (imgPath == null || "".equals(imgPath)) {
			return;
		}
		ArrayList changedPathList = new ArrayList();
		changedPathList.add(imgPath);
		Intent intent = new Intent(this, PhotoPreview.class);
		intent.putExtra("pos", 0);
		intent.putExtra("type", 1);
		intent.putStringArrayListExtra("pathList", changedPathList);
		startActivityForResult(intent, 0);

	}

	/**
	 * The progress dialog is shown before the thread starts; ReplySubmitTask gets both the text
	 * and the reply type.
	 */
	private void sendReply(String replyContent, int replyType) {
		showProgressDialog(getString(R.string.reply_commit_ing));
		Thread thread = new Thread(new ReplySubmitTask(this, replyContent, replyType));
		thread.start();
	}

	/**
	 * Converts the ZhiyouPostUrl list into big-photo URLs and opens the viewer at pos as type 0,
	 * with no result expected.
	 */
	void openImagePreviewList(List imagePathList, int pos) {
		if (imagePathList == null || imagePathList.get(pos) == null) {
			return;
		}
		ArrayList changedPathList = new ArrayList();
		for (int i = 0; i < imagePathList.size(); i++) { // transform to
															// ArrayList<String>
			changedPathList.add(((ZhiyouPostUrl) imagePathList.get(i)).getBigPhoto());
		}
		Intent intent = new Intent(this, PhotoPreview.class);
		intent.putExtra("pos", pos);
		intent.putExtra("type", 0);
		intent.putStringArrayListExtra("pathList", changedPathList);
		startActivity(intent);
	}

	/**
	 * Blocking POST, so it must run off the UI thread, as ReplySubmitTask does. Any exception gives
	 * an empty string, so callers cannot tell a failure apart from an empty response. The
	 * replyType argument is not sent.
	 */
	final String requestReply(String replyContent, int replyType) { // network
																	// connection
		String resultContent = "";
		try {
			List paramsList = new ArrayList();
			paramsList.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(context)));
			paramsList.add(new BasicNameValuePair("postsId", postId));
			paramsList.add(new BasicNameValuePair("quoteApplyId", quoteApplyId));
			paramsList.add(new BasicNameValuePair("applyContent", replyContent));
			// The flag follows hasImage: "1" when an image is attached, otherwise "0".
			if (hasImage) {
				paramsList.add(new BasicNameValuePair("isContainImage", "1"));
			} else {
				paramsList.add(new BasicNameValuePair("isContainImage", "0"));
			}
			resultContent = HttpUtils.postForm("http://bbs.jobforum.example/replyPosts.do", paramsList, context);
		} catch (Exception e) { // empty on connection errors
			return "";
		}
		return resultContent;

	}

	/**
	 * A missing extra gives null rather than throwing, and initView checks null as well as the
	 * empty default.
	 */
	private void readIntentExtras() {
		try {
			postId = getIntent().getStringExtra("postId");
			postDetail = (ZhiyouPostDetail) getIntent().getParcelableExtra("detail");
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}

	void onReplyItemClick(int pos) { // position is 0 for clicking "I
												// want to say", or else from 1
												// to N
		if (inputBar.getVisibility() == View.VISIBLE) {
			hideInputBar();
			hideKeyboard();
		} else { // show the "write a reply" bar
			showInputBar();
			if (pos == 0) { // pos == 0 means "I want to say" clicked
				// Position 0 quotes the post itself; any other position quotes that row of
				// allReplyData.
				quoteApplyId = postDetail.getApplyId();
				replyPrefix = postDetail.getPersonName() + ": ";
			} else {
				quoteApplyId = ((ZhiyouPostReply) allReplyData.get(pos)).getApplyId();
				replyPrefix = ((ZhiyouPostReply) allReplyData.get(pos)).getReplyFromName() + ": ";
			}
			// The prefix goes into the edit box with the cursor after it; submit later drops
			// everything up to the first ':'.
			inputEdit.setText(replyPrefix);
			inputEdit.setSelection(replyPrefix.length());
			replyMode = true;
			replyIndex = 0;
			showKeyboard();
			return;
		}
	}

	private void showSelectedImage(String imgPath) { // picked from gallery or
														// by taking a photo
		try {
			inputBar.setVisibility(View.VISIBLE);
			ImageLoaderHelper.getInstance().display("file://" + imgPath, photoPreview,R.drawable.no_image);
			// hasImage is set only if the display call does not throw.
			hasImage = true;
		} catch (Exception e) {
		}
	}

	/**
	 * Maps levels 1 to 7 to their drawables. A non-numeric level parses as 0 after logging, and
	 * that or any value outside 1..7 (for example "9") returns 0, meaning no icon.
	 */
	private int getLevelIcon(String level) {
		int levelInt = 0;
		try {
			levelInt = Integer.parseInt(level);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
		switch (levelInt) {
		case 1:
			return R.drawable.level_1;
		case 2:
			return R.drawable.level_2;
		case 3:
			return R.drawable.level_3;
		case 4:
			return R.drawable.level_4;
		case 5:
			return R.drawable.level_5;
		case 6:
			return R.drawable.level_6;
		case 7:
			return R.drawable.level_7;
		}
		return 0; // level <= 0 or level >= 8
	}

	/**
	 * Does nothing when the bar is already visible; otherwise it hides the bottom bar and slides
	 * the input bar in 100ms later, then focuses the edit box.
	 */
	private void showInputBar() {
		if (inputBar.getVisibility() != View.VISIBLE) {
			bottomBar.setVisibility(View.GONE);
			Animation inputAni = AnimationUtils.loadAnimation(this, R.anim.push_top_in);
			bottomBar.startAnimation(inputAni);
			Animation bottomInputAni = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
			bottomInputAni.setStartOffset(100);
			inputBar.startAnimation(bottomInputAni);
			inputBar.setVisibility(View.VISIBLE);
			inputEdit.requestFocus();
		}
	}

	/**
	 * Runs unconditionally, clears the typed text, and animates the bottom bar back in 100ms after
	 * the input bar goes.
	 */
	final void hideInputBar() {
		inputEdit.setText("");
		inputBar.setVisibility(View.GONE);
		Animation inputAni = AnimationUtils.loadAnimation(this, R.anim.push_top_in);
		inputBar.startAnimation(inputAni);
		Animation bottomInputAni = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
		bottomInputAni.setStartOffset(100);
		bottomBar.startAnimation(bottomInputAni);
		bottomBar.setVisibility(View.VISIBLE);
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}

	private void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputEdit, 0);
	}

	/**
	 * Rebuilds the popup each time after dismissing any open one. Only the labels depend on
	 * hasImage; the button ids stay the same, so onClick checks hasImage again to choose the
	 * action.
	 */
	private void showMenu() {
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		}
		View menuView = LayoutInflater.from(this).inflate(R.layout.reply_bottom_menu, null);
		menuPopup = new PopupWindow(menuView, RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		menuPopup.setAnimationStyle(R.style.pop_anim);
		menuPopup.setBackgroundDrawable(new BitmapDrawable());
		menuPopup.setFocusable(true);

		TextView cameraOrRemoveTextView = (TextView) menuView.findViewById(R.id.take_pic_text_view);
		TextView photoOrCancelTextView = (TextView) menuView.findViewById(R.id.select_pic_text_view);

		menuView.findViewById(R.id.take_photo_button).setOnClickListener(this);
		menuView.findViewById(R.id.photo_lib_button).setOnClickListener(this);
		menuView.findViewById(R.id.cancel_button).setOnClickListener(this);

		if (hasImage) {
			cameraOrRemoveTextView.setText(getString(R.string.view_pic_large));
			photoOrCancelTextView.setText(getString(R.string.remove_photo));
		} else {
			cameraOrRemoveTextView.setText(getString(R.string.take_pic));
			photoOrCancelTextView.setText(getString(R.string.select_picture));
		}
		menuPopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Inserts an empty MediaStore row titled with the current time and passes its URI to the
	 * camera as the output target. The URI string is also stored through SearchPrefs before the
	 * camera starts.
	 */
	private void takePhoto() {
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String filename = sdf.format(new java.util.Date());
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, filename);
		try {
			photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			String photoUriString = photoUri.toString();
			new SearchPrefs(43, photoUriString, this);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, 1);
		} catch (Exception e) { // e.g. no SD card available
			ToastUtil.showToast(this, "请检查SD卡是否存在");
		}
	}

	private void pickImage() {     
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Request code 2 routes the chosen image to the gallery branch of onActivityResult.
		startActivityForResult(Intent.createChooser(intent, null), 2);
	}

	private void initEmojiPager() {
		Set keySet = PrintApplication.getInstance().getFaceMap().keySet();
		emojiKeys = new ArrayList();
		emojiKeys.addAll(keySet);
		List viewList = new ArrayList();
		// Always builds 5 pages, whatever the number of emoji keys.
		for (int i = 0; i < 5; i++) {
			GridView v = createEmojiGrid(i);
			viewList.add(v);
		}
		ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(viewList);
		emojiPager.setAdapter(pagerAdapter);
		emojiPager.setCurrentItem(emojiPageIndex);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(emojiPager);
		pagerAdapter.notifyDataSetChanged();
		// The panel starts hidden; the toggle button in onClick shows it.
		emojiPanel.setVisibility(View.GONE);

		indicator.setOnPageChangeListener(new ReplyPageChangeListener(this));
	}

	private View.OnTouchListener createTouchListener() {
		return new GridTouchListener(this);
	}

	private void loadReplies() { // reload all replies
		showProgressDialog(getString(R.string.zhiyou_reply_loading));
		Thread thread = new Thread(new ReplyLoader(this));
		thread.start();
	}

	/**
	 * Keeps the current rows when replies is null or empty. Otherwise clear() also removes the
	 * placeholder at index 0, so row 0 becomes the first loaded reply.
	 */
	final void refreshReplies() {
		if (replies != null && replies.size() > 0) {
			allReplyData.clear();
			allReplyData.addAll(replies);
			allReplyAdapter.notifyDataSetChanged();
		}
	}

	List replies;
	Handler handler = new ReplyHandler(this);

	private void submit() {
		// Login is checked before the text; a logged-out user is sent to the login screen and
		// nothing is posted.
		if (!isLoggedIn()) {
			ToastUtil.showToast(context, getString(R.string.not_login));
			gotoLogin();
			return;
		}
		String textContent = inputEdit.getText().toString().trim();
		if ("".equals(textContent)) {
			Toast.makeText(context, "输入内容不能为空", Toast.LENGTH_SHORT).show();
		} else {
			int replyType = 0;
			if (replyMode) {
				// With the prefix "Tom: ", the input "Tom: thanks" becomes " thanks" and is sent
				// as type 1, while "Tom:" alone becomes "" and is rejected. Without a ':' the
				// index is -1, so the whole text is kept.
				try {
					textContent = textContent.substring(textContent.indexOf(":") + 1);
				} catch (Exception e) {
				} // drop the "name:" prefix; without ':' the whole text is kept
				if ("".equals(textContent)) {
					Toast.makeText(context, "输入内容不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				replyType = 1;
			}
			sendReply(textContent, replyType);
			return;
		}
	}

	private boolean isLoggedIn() {
		// Only the status "-1" counts as logged out; any other value, including null, counts as
		// logged in.
		if ("-1".equals(SearchPrefs.getLoginStatus(context))) {
			return false;
		}
		return true;
	}

	private void gotoLogin() {
		Intent intent = new Intent(this, UserLoginActivity.class);
		startActivity(intent);
	}

	/**
	 * Clears the text, image and quote state. replyMode is read before it is cleared, so the list
	 * reloads only after a quoted reply.
	 */
	final void resetInput() {
		inputEdit.setText("");
		photoPreview.setImageResource(R.drawable.add);
		replyIndex = 0;
		hasImage = false;
		quoteApplyId = "";
		replyPrefix = "";
		imagePath = "";
		hideKeyboard();
		if (replyMode) { // from "回复" to "写回复"
			loadReplies();
		}
		replyMode = false;
	}

	/**
	 * Reads the file path from the MediaStore DATA column of the first row; any failure, such as a
	 * null cursor, returns "".
	 */
	public String getImagePath(Uri uri, ContentResolver cr) {
		String imgPath = "";
		try {
			Cursor cursor = cr.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			int colIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			imgPath = cursor.getString(colIndex);
			cursor.close();
		} catch (Exception e) {
		}
		return imgPath;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0: // browse 1 image
			if (resultCode == Activity.RESULT_OK && data != null) {
				// A non-empty posStr from the viewer means the previewed image was removed, so the
				// preview resets to the add icon.
				String removedPositions = data.getStringExtra("posStr");

				if (!(removedPositions == null || "".equals(removedPositions))) {
					photoPreview.setImageResource(R.drawable.add);
					hasImage = false;
				}
			}
			break;
		case 1: // take a photo
			// The URI is read back from SearchPrefs rather than the photoUri field. The path is
			// checked before resultCode, so the failure toast can show even when the camera was
			// cancelled.
			photoUri = Uri.parse(SearchPrefs.getSavedPictureUri(this));
			imagePath = getImagePath(photoUri, this.getContentResolver());
			if (imagePath == null || imagePath.trim().equals("")) {
				ToastUtil.showToast(this, "图片加载失败");
				break;
			}
			if (resultCode == Activity.RESULT_OK) {	
				showSelectedImage(imagePath);
			}
			break;
		case 2: // pick an image
			// resultCode is not checked here; a cancelled pick arrives with null data and changes
			// nothing.
			if (data != null) {
				Uri uri = data.getData();
				try {
					Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
					int colIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					// On a failed query imagePath keeps its previous value, so the check below
					// sees the old path.
					imagePath = cursor.getString(colIndex);
				} catch (Exception e) {
				}
				if (imagePath == null || imagePath.equals("")) {
					ToastUtil.showToast(this, "图片加载失败");
					break;
				}				
				showSelectedImage(imagePath);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		// With an image attached this button views it; otherwise it opens the camera.
		case R.id.take_photo_button:
			if (menuPopup != null) {
				menuPopup.dismiss();
				menuPopup = null;
			}
			if (hasImage) {
				openPhotoPreview(imagePath);
			} else {
				takePhoto();
			}
			break;
		// With an image attached this button removes it from the preview; otherwise it opens the
		// gallery.
		case R.id.photo_lib_button:
			if (menuPopup != null) {
				menuPopup.dismiss();
				menuPopup = null;
			}
			if (hasImage) {
				photoPreview.setImageResource(R.drawable.add);
				hasImage = false;
			} else {
				pickImage();
			}
			break;
		case R.id.cancel_button:
			if (menuPopup != null) {
				menuPopup.dismiss();
				menuPopup = null;
			}
			break;
		case R.id.bottom_bar:
			finish();
			break;
		case R.id.toggle_emoji_button:
			// Showing the panel hides the keyboard and swaps the icon to a text icon; hiding it
			// restores the emoji icon.
			if (emojiPanel.getVisibility() == View.GONE) {
				emojiPanel.setVisibility(View.VISIBLE);
				emojiToggle.setImageResource(R.drawable.main_ic_text);
				hideKeyboard();
			} else {
				emojiPanel.setVisibility(View.GONE);
				emojiToggle.setImageResource(R.drawable.main_emoji);
			}
			break;
		case R.id.submit_button:
			submit();
			break;
		case R.id.toggle_take_photo_button:
			hideKeyboard();
			showMenu();
			break;
		// Clicks on the opener's row show the input bar without setting a quote or prefix.
		case R.id.author_message: // the 1st item
			showInputBar();
			showKeyboard();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiyou_more_reply_post);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
