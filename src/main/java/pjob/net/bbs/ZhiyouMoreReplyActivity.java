/*
 * Shows a forum post together with its replies in one list, and lets the user send a text reply to
 * the post or to a chosen reply, optionally with inline emoji and one photo. init reads postId and
 * detail from the launching Intent, builds the emoji pager, seeds listData and starts
 * loadReplyInf. Worker threads post result codes to handler, which runs on the UI thread and
 * either swaps in tempList or resets the reply state. MoreAdapter draws row 0 from detail through
 * initHead and every later row from listData through initOther, and each row's ItemClickListener
 * calls replyQuest to target that row. Reply state (receiveId, isReceiverSet, isPhotoShow,
 * selectPhotoPath) is set by the UI, read by the send thread, and cleared by resetReplyInfo after
 * a successful send.
 */
package pjob.net.bbs;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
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
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import pjob.net.base.PrintApplication;
import pjob.net.newversion.PhotoPreview;
import pjob.net.R;
import pjob.net.adapter.IconGridAdapter;
import pjob.net.adapter.ViewListPagerAdapter;
import pjob.net.bbs.bean.ZhiyouPostDetail;
import pjob.net.bbs.bean.ZhiyouPostReply;
import pjob.net.bbs.bean.ZhiyouPostUrl;
import pjob.net.base.BaseActivity2;
import pjob.net.newversion.UserLoginActivity;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ToastUtil;
import pjob.net.util.FileUploader;
import pjob.net.util.UiUtils;
import pjob.net.util.HttpUtils;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.NetLogger;
import pjob.net.view.CirclePageIndicator;

/**
 * 更多回复Activity
 */
public class ZhiyouMoreReplyActivity extends BaseActivity2 {
	private RelativeLayout mainLay;
	private ListView listView;
	private Button backBtn;
	private Button sendBtn;
	private RelativeLayout bottomBack;
	private TextView replyContent;
	private LinearLayout moreContent;
	/**
	 * Index 0 holds an empty ZhiyouPostReply placeholder that stands for the post header, and
	 * replies follow from index 1. MoreAdapter holds this same list instance.
	 */
	private List listData;
	private MoreAdapter adapter;
	LinearLayout bottomReply;
	private ImageView selectEmoji;
	LinearLayout emojiLay;

	private PopupWindow photoPop;

	/**
	 * Scratch objects that initOther rebuilds for every reply row it binds.
	 */
	private StringBuffer sbBuffer;
	private SpannableString styledReply;
	/**
	 * Written by the loading thread before it sends message 1, then read on the UI thread by
	 * showReplyInf.
	 */
	List tempList;
	/**
	 * Set by showPhoto and cleared by delete, preview, or reset. It switches the popup labels, the
	 * isContainImage form value, and whether doSendReply uploads selectPhotoPath after the text
	 * reply.
	 */
	boolean isPhotoShow = false;
	Context mContext;

	EditText replyEt;
	private Uri photoFromCamaraUri;
	String selectPhotoPath = "";

	/**
	 * Emoji keys in the face map's keySet iteration order. A grid cell maps to an index in this
	 * list, so the order decides which emoji each cell inserts.
	 */
	List mFaceMapKeys;
	private ViewPager mFaceViewPager;

	int mCurrentPage = 0;
	private TextView replyTv;

	String receiveId; // 接收回复时的ID

	private String receiveName; // 接收回复时的用户名

	private boolean isReceiverSet = false; // 是否要对某个回复框进行回复

	/**
	 * Incremented once for each emoji bitmap decoded from the grid, and reset to 0 by replyQuest
	 * and resetReplyInfo.
	 */
	private int crtTextLen = 0; // 输入框里内容的长度

	String postId = "";

	ZhiyouPostDetail detail;

	/**
	 * Nothing in this class changes it, so every load asks for page 1 with PAGE_SIZE replies.
	 */
	private int pageIndex = 1;
	private final String PAGE_SIZE = "50";

	private ZhiyouPostReply postReply;
	private TextView commentItem;

	/**
	 * Codes 0–2 are startActivityForResult request codes and 3–5 are handler message codes. The
	 * handler also uses the literals 1 and -1 for load results, which do not collide with 3–5.
	 */
	private static final int SEND_PHOTO_PREVIEW = 0; // 发送图片预览
	private static final int CAMERA_WITH_DATA = 1; // 用户相机拍照参数
	private static final int PHOTO_PICKED_WITH_DATA = 2; // 用户图库选择照片参数
	private static final int SEND_REPLY_SUCCESS = 3; // 回复成功
	private static final int SEND_REPLY_FAIL = 4; // 回复失败
	private static final int NO_LOGIN_ERROR = 5; // 未登录
	
	/**
	 * Adds 0.5 before the int cast so the result rounds instead of truncating. For example, 3 dip
	 * at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
	 */
	private int dip2px(Context context, float dipValue)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 在后台线程发送回复
	 * 
	 * @param text
	 * @param floorReply
	 *            回复指定楼层时为1，否则为0
	 */
	private void doSendReply(final String text,final int floorReply) {
		// The progress dialog shown here is dismissed by handler, which dismisses it for every
		// message it receives. A result of "1" means success, "-1" means not logged in, and
		// anything else, including the "" that sendTextInfo returns on an exception, means
		// failure.
		showProgressDialog(getString(R.string.sending));
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = sendTextInfo(text,floorReply);
				// the reply's photo follows it: upload.do with no orginId adds it to the user's latest reply
				if ("1".equals(result) && isPhotoShow) {
					FileUploader.postFile("https://bbs.forum.example/upload.do?orginId=&orginType=0&forumUserId="
							+ SearchPrefs.getForumUserId(mContext), selectPhotoPath);
				}
				// Only the text reply's result decides which message is sent; the upload's return
				// value is not examined.
				if ("1".equals(result)) {
					handler.sendEmptyMessage(SEND_REPLY_SUCCESS);
				} else if ("-1".equals(result)) {
					handler.sendEmptyMessage(NO_LOGIN_ERROR);
				} else {
					handler.sendEmptyMessage(SEND_REPLY_FAIL);
				}
			}
		}).start();
	}
	
	/**
	 * Consumes ACTION_MOVE so the emoji grid does not scroll. Other actions return false, so taps
	 * still reach the grid's item click listener.
	 */
	private View.OnTouchListener forbidenScroll() {

	    return new View.OnTouchListener() {
	        public boolean onTouch(View v, MotionEvent event) {
	 
	            if (event.getAction() == MotionEvent.ACTION_MOVE)
	            {
	                return true;
	            }
	            return false;
	        }
	    };

	} 

	/**
	 * Builds one 6-column emoji page for page index page. Cells 0–28 are emoji, and cell 29 (cell
	 * 9 on page 4) acts as a delete key.
	 */
	private GridView getGridView(final int page) {
		GridView gridView = new GridView(this);
		gridView.setNumColumns(6);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setBackgroundColor(Color.TRANSPARENT);
		gridView.setCacheColorHint(Color.TRANSPARENT);
		gridView.setHorizontalSpacing((int) UiUtils.dipToFloatPx(this, 10));
		gridView.setVerticalSpacing((int) UiUtils.dipToFloatPx(this, 10));
		gridView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
		 RelativeLayout.LayoutParams.MATCH_PARENT));
		IconGridAdapter gridAdapter = new IconGridAdapter(this, page);
		gridView.setAdapter(gridAdapter);
		gridView.setOnTouchListener(forbidenScroll());
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 最后一格为删除键
				if (position == 29 || (page == 4 && position == 9)) {
					// Removes the single character before the cursor. The index > 0 check skips
					// the delete when the cursor is at the start.
					int index = replyEt.getSelectionStart();
					if (index > 0) {
						replyEt.getText().delete(index - 1, index);
					}
					return;
				}
				// Each page holds 29 emoji, so a cell maps to key index position + page*29. For
				// example, page 2, cell 5 gives 5 + 58 = 63.
				int sum = position + page * 29;
				// Cells past the end of the key list do nothing.
				if (sum < mFaceMapKeys.size()) {
					Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeResource(getResources(), PrintApplication.getInstance()
								.getFaceMap().get(mFaceMapKeys.get(sum)));
						crtTextLen ++;
					} catch (OutOfMemoryError e) {
						bitmap = null;
					}
					if (bitmap != null) {
						ImageSpan imageSpan = new ImageSpan(
								ZhiyouMoreReplyActivity.this, bitmap);
						// The inserted text is "/" plus the key. Because indexOf('/') is 0, the
						// ImageSpan covers the whole string, so the field shows the picture while
						// the sent text carries the key.
						String key = "/" + mFaceMapKeys.get(sum);
						SpannableString spannableString = new SpannableString(
								key);
						spannableString.setSpan(imageSpan,
								key.indexOf('/'),
								key.indexOf('/') + key.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						if (replyEt != null) {
							int index = replyEt.getSelectionStart();
							Editable editable = replyEt.getText();
							editable.insert(index, spannableString);
						}

					}
				}
			}
		});
		return gridView;
	}

	/**
	 * 从前一页获取数据
	 */
	private void getIntentData() {
		// getStringExtra returns null when the extra is absent, which is why init checks postId
		// for both null and "". Any exception here is only logged.
		try {
			postId = getIntent().getStringExtra("postId");
			detail = (ZhiyouPostDetail) getIntent().getSerializableExtra(
					"detail");
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}

	/**
	 * Maps levels 1–7 to rank drawables. An unparsable value falls back to level 0, and it and any
	 * level outside 1–7 return 0, which is not a drawable resource id.
	 */
	private int getPermitLevelImg(String permitLevel) {
		int id = 0;
		int level = 0;
		try {
			level = Integer.parseInt(permitLevel);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
		switch (level) {
		case 1:
			id = R.drawable.rank1_pic;
			break;
		case 2:
			id = R.drawable.rank2_pic;
			break;
		case 3:
			id = R.drawable.rank3_pic;
			break;
		case 4:
			id = R.drawable.rank4_pic;
			break;
		case 5:
			id = R.drawable.rank5_pic;
			break;
		case 6:
			id = R.drawable.rank6_pic;
			break;
		case 7:
			id = R.drawable.rank7_pic;
			break;
		default:
			break;
		}
		return id;
	}

	@SuppressWarnings("deprecation")
	private int getWindowWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	private void gotoLogin() {
		Intent intent = new Intent(this, UserLoginActivity.class);
		startActivity(intent);
	}

	/**
	 * Previews the locally selected photo (type 1) for a result. onActivityResult clears
	 * isPhotoShow when the preview returns a non-empty posStr.
	 */
	private void gotoPhotoPreview(String path) {
		if (path == null || "".equals(path)) {
			return;
		}
		ArrayList<String> list = new ArrayList<String>();
		list.add(path);
		Intent intent = new Intent(this, PhotoPreview.class);
		intent.putExtra("pos", 0);
		intent.putExtra("type", 1);
		intent.putStringArrayListExtra("pathList", list);
		startActivityForResult(intent, SEND_PHOTO_PREVIEW);
	}

	/**
	 * 跳大图
	 * 
	 * @param list
	 *            图片列表
	 * @param position
	 *            点击的图片位置
	 */
	final void gotoPhotoPreview(List list, int position) {
		if (list == null || list.get(position) == null) {
			return;
		}
		ArrayList<String> newlist = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			newlist.add(((ZhiyouPostUrl) list.get(i)).getBigPhoto());
		}
		Intent intent = new Intent(this, PhotoPreview.class);
		intent.putExtra("pos", position);
		intent.putExtra("type", 0);
		intent.putStringArrayListExtra("pathList", newlist);
		startActivity(intent);
	}

	final void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Uses replyEt's window token, so replyEt must already be found by init.
		imm.hideSoftInputFromWindow(replyEt.getWindowToken(), 0);

	}

	/**
	 * getIntentData has to run before the postId/detail check at the end of init, and every view
	 * lookup has to finish before initFacePage, which uses mFaceViewPager and emojiLay.
	 */
	private void init() {
		getIntentData();
		mContext = this;
		isReceiverSet = false;
		((TextView) findViewById(R.id.title_tv))
				.setText(getString(R.string.topic_reply_name));
		sendBtn = (Button) findViewById(R.id.send_btn);
		backBtn = (Button) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);
		bottomBack = (RelativeLayout) findViewById(R.id.bottom_reply_back);
		bottomBack.setOnClickListener(this);
		bottomReply = (LinearLayout) findViewById(R.id.reply_bottom);
		selectEmoji = (ImageView) findViewById(R.id.select_emoji);
		emojiLay = (LinearLayout) findViewById(R.id.emoji_lay);
		mFaceViewPager = (ViewPager) findViewById(R.id.mTextViewPager);
		replyEt = (EditText) findViewById(R.id.reply_content);
		mainLay = (RelativeLayout) findViewById(R.id.topic_content);
		listView = (ListView) findViewById(R.id.firend_listview);
		listView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Hides the keyboard when a touch starts on the list. It returns false, so list
				// scrolling and row clicks still work.
				if (event.getAction() == MotionEvent.ACTION_DOWN){
					hideSoftKeyboard();
				}
	            return false;
			}
		});
		selectEmoji.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
		initFacePage();
		// Without both a post id and detail, the list gets no adapter and no replies are loaded.
		if (postId != null && !"".equals(postId) && detail != null) {
			listData = new ArrayList<ZhiyouPostReply>();
			// The placeholder keeps listData index 0 aligned with the adapter's header row.
			listData.add(new ZhiyouPostReply());
			adapter = new MoreAdapter(ZhiyouMoreReplyActivity.this, listData);
			listView.setAdapter(adapter);
			loadReplyInf();
		}
	}

	/**
	 * 初始化表情区域
	 */
	private void initFacePage() {
		// Builds five grid pages over the face map keys. The emoji area starts hidden, and the
		// select_emoji button toggles it.
		Set faceKeys = PrintApplication.getInstance().getFaceMap()
				.keySet();
		mFaceMapKeys = new ArrayList();
		mFaceMapKeys.addAll(faceKeys);
		List<View> pages = new ArrayList();
		for (int i = 0; i < 5; i++) {
			pages.add(getGridView(i));
		}
		ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(
				pages);
		mFaceViewPager.setAdapter(pagerAdapter);
		mFaceViewPager.setCurrentItem(mCurrentPage);

		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.mIndicator);
		indicator.setViewPager(mFaceViewPager);
		pagerAdapter.notifyDataSetChanged();
		emojiLay.setVisibility(View.GONE);
		indicator
				.setOnPageChangeListener(new OnPageChangeListener() {
					@Override
					public void onPageScrollStateChanged(int arg0) {
					}

					@Override
					public void onPageScrolled(int arg0, float arg1,
							int arg2) {

					}

					@Override
					public void onPageSelected(int arg0) {
						// Records the selected page in mCurrentPage, which is also the page
						// setCurrentItem shows when initFacePage runs.
						mCurrentPage = arg0;
					}

				});
	}

	/**
	 * 初始化listHead部分的内容
	 * 
	 * @param v
	 */
	final void initHead(View v) {
		if (v != null) {
			ImageLoaderHelper.getInstance().displayWithOptions(detail.getPersonHead(),
					((ImageView) v.findViewById(R.id.bar_center_head)),
					R.drawable.defaultimg, true, true, 5);
			List list = detail.getImages();
			if (list != null) {
				if (list.size() > 0) {
					ImageView imageView = ((ImageView) v
							.findViewById(R.id.bar_post_photo));
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView
							.getLayoutParams();
					setLayoutParam(params, ((ZhiyouPostUrl) list.get(0))
							.getSize(), 0);
					imageView.setLayoutParams(params);
					ImageLoaderHelper.getInstance().display(
							((ZhiyouPostUrl) list.get(0)).getSmallPhoto(),
							imageView, R.drawable.bg_moderen);
					final String smallPhotoUrl = ((ZhiyouPostUrl) list.get(0))
							.getSmallPhoto();
					final String bigPhotoUrl = ((ZhiyouPostUrl) list.get(0))
							.getBigPhoto();
					imageView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(
									ZhiyouMoreReplyActivity.this,
									PhotoPreview.class);
							intent.putExtra("pos", 0);
							intent.putExtra("urlHead", smallPhotoUrl);
							ArrayList<String> arrayList = new ArrayList<String>();
							arrayList.add(bigPhotoUrl);
							intent.putStringArrayListExtra("pathList",
									arrayList);
							startActivity(intent);
						}
					});
				}
			}
			((TextView) v.findViewById(R.id.bar_post_name)).setText(detail
					.getPersonName());
			((ImageView) v.findViewById(R.id.rank_image))
					.setImageResource(getPermitLevelImg(detail
							.getUserPermitLevel()));
			((TextView) v.findViewById(R.id.bar_center_time)).setText("".equals(detail.getFloor()) ? "" : "第"+detail.getFloor()+"楼");
			((TextView) v.findViewById(R.id.person_reply_time))
					.setText(detail.getPersonTime());
			TextView tv = (TextView) v.findViewById(R.id.person_reply_content);
			tv.setText(UiUtils.addLinkSpans(UiUtils.buildEmojiText(this,
					detail.getPersonContent(), false)));
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			v.findViewById(R.id.bar_center_photo).setOnClickListener(
					new ItemClickListener(0));
		}
	}

	/**
	 * 添加并将回复的数据显示出来
	 * 
	 * @param view
	 * @param i
	 */
	@SuppressWarnings("deprecation")
	final void initOther(View view, int i) {
		commentItem = (TextView) view;
		int padding = (int) UiUtils.dipToFloatPx(this, 5);
		commentItem.setPadding(padding * 2, 0, padding * 2, 0);
		commentItem.setTextColor(getResources().getColor(
				R.color.center_color));
		commentItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		postReply = (ZhiyouPostReply) listData.get(i);
		sbBuffer = new StringBuffer();
		// An empty replyToName means a direct reply. A null value takes the else branch.
		if ("".equals(postReply.getReplyToName())) {
			sbBuffer.append(postReply.getReplyFromName() + "：");
			int end1 = sbBuffer.length();
			sbBuffer.append(postReply.getReplyContent());
			int end2 = sbBuffer.length();
			sbBuffer.append(" " + postReply.getReplyTime());
			styledReply = new SpannableString(sbBuffer.toString());
			styledReply.setSpan(new ForegroundColorSpan(getResources().getColor(
							R.color.base_blue)), 0, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledReply.setSpan(new ForegroundColorSpan(getResources().getColor(
							R.color.detail_time)), end2, sbBuffer.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			sbBuffer.append(postReply.getReplyFromName());
			int end1 = sbBuffer.length();
			sbBuffer.append(" 回复 ");
			int end2 = sbBuffer.length();
			sbBuffer.append(postReply.getReplyToName() + "：");
			int end3 = sbBuffer.length();
			sbBuffer.append(postReply.getReplyContent());
			int end4 = sbBuffer.length();
			sbBuffer.append(" " + postReply.getReplyTime());
			styledReply = new SpannableString(sbBuffer.toString());
			styledReply.setSpan(new ForegroundColorSpan(getResources().getColor(
							R.color.base_blue)), 0, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledReply.setSpan(new ForegroundColorSpan(getResources().getColor(
							R.color.base_blue)), end2, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledReply.setSpan(new ForegroundColorSpan(getResources().getColor(
							R.color.detail_time)), end4, sbBuffer.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Emoji spans are added after the color spans, so both sit on the same text, and link
		// spans are layered on last.
		UiUtils.applyEmojiSpans(this, styledReply, true);
		commentItem.setText(UiUtils.addLinkSpans(styledReply));
		commentItem.setMovementMethod(LinkMovementMethod.getInstance());
		// Clicking a reply row targets that reply for the next message.
		commentItem.setOnClickListener(new ItemClickListener(i));
	}

	/**
	 * Only the status "-1" counts as logged out; any other value, including null, counts as logged
	 * in.
	 */
	private boolean isLogined() {
		if ("-1".equals(SearchPrefs.getLoginStatus(this))) {
			return false;
		}
		return true;
	}

	/**
	 * 加载回复信息
	 */
	private void loadReplyInf() {
		showProgressDialog(getString(R.string.loading));
		new Thread(new Runnable() {

			@Override
			public void run() {
				List<ZhiyouPostReply> replies = GetBbsData.getPostReply(
						ZhiyouMoreReplyActivity.this, postId, pageIndex
								+ "", PAGE_SIZE);
				if (replies != null && replies.size() > 0) {
					tempList = replies;
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(-1);
				}
			}
		}).start();
	}

	/**
	 * 回复选定的楼层
	 * 
	 * @param i
	 */
	final void replyQuest(int i) {
		// When the reply bar is already open, a row tap closes it and hides the keyboard instead
		// of switching the reply target.
		if (bottomReply.getVisibility() == View.VISIBLE) {
			showBottomBackLay();
			hideSoftKeyboard();
			return;
		}
		showBottomReplyLay();
		// Index 0 targets the post itself through detail. Other indexes target that reply's
		// applyId, which is sent as quoteApplyId.
		if (i == 0) {
			receiveId = detail.getApplyId();
			receiveName = "回复" + detail.getPersonName() + ": ";
		} else {
			receiveId = ((ZhiyouPostReply) listData.get(i)).getApplyId();
			receiveName = "回复"
					+ ((ZhiyouPostReply) listData.get(i)).getReplyFromName()
					+ ": ";
		}
		replyEt.setHint(receiveName);
		isReceiverSet = true;
		crtTextLen = 0;
		showSoftKeyBoard();
	}

	/**
	 * 恢复到回复的初始化状态
	 */
	final void resetReplyInfo() {
		replyEt.setText("");
		crtTextLen = 0;
		isPhotoShow = false;
		receiveId = "";
		receiveName = "";
		selectPhotoPath = "";
		hideSoftKeyboard();
		if(isReceiverSet){
			loadReplyInf();
		}
		isReceiverSet = false;
	}

	private void selectPhoto() {
		if (photoPop != null && photoPop.isShowing()) {
			photoPop.dismiss();
		}
		// A fresh popup is built every time. Its first two items mean preview/delete when a photo
		// is attached, and onClick uses the same isPhotoShow flag to choose their actions.
		View v = LayoutInflater.from(this).inflate(R.layout.widget_popwindow, null);
		photoPop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		photoPop.setAnimationStyle(R.style.anim_menu_bottombar);
		// The empty background drawable combined with setFocusable lets the popup close on an
		// outside touch or the back key.
		photoPop.setBackgroundDrawable(new BitmapDrawable());
		photoPop.setFocusable(true);
		TextView t1 = (TextView) v.findViewById(R.id.pop_item1_text);
		TextView t2 = (TextView) v.findViewById(R.id.pop_item2_text);
		v.findViewById(R.id.pop_item1).setOnClickListener(this);
		v.findViewById(R.id.pop_item2).setOnClickListener(this);
		v.findViewById(R.id.pop_item3).setOnClickListener(this);
		if (isPhotoShow) {
			t1.setText(getString(R.string.select_preview));
			t2.setText(getString(R.string.select_delete));
		} else {
			t1.setText(getString(R.string.select_photo));
			t2.setText(getString(R.string.select_camera));
		}
		photoPop.showAtLocation(mainLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Login is checked before anything else. The trimmed text must be non-empty, and floorReply
	 * becomes 1 when a row was targeted through replyQuest.
	 */
	private void sendReply() {
		if (!isLogined()) {
			ToastUtil.showToast(mContext, getString(R.string.just_login));
			gotoLogin();
		} else {
			// 仅仅发回复内容时，需要不为空
			String text = replyEt.getText().toString().trim();
			if ("".equals(text)) {
				Toast.makeText(mContext, "输入内容不能为空", Toast.LENGTH_SHORT)
						.show();
			} else {
			    int floorReply = 0;
    			if (isReceiverSet) {
    				if ("".equals(text)) {
    					Toast.makeText(mContext, "输入内容不能为空", Toast.LENGTH_SHORT)
    							.show();
    					return;
    				}
    				floorReply = 1;
    			}
    			doSendReply(text,floorReply);
			}
		}
	}
	
	/**
	 * 发送文本信息
	 * 
	 * @param applyContent
	 * @param floorReply
	 * @return
	 */
	final String sendTextInfo(String applyContent,int floorReply) {
		String result = "";
		try {
			List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
			urlParams.add(new BasicNameValuePair("forumUserId",SearchPrefs.getForumUserId(mContext)));
			urlParams.add(new BasicNameValuePair("postsId", postId));
			urlParams.add(new BasicNameValuePair("quoteApplyId", receiveId));
			urlParams.add(new BasicNameValuePair("applyContent", applyContent));
			// Reports whether an image is attached from the isPhotoShow flag alone; no image data
			// is added to this request (doSendReply uploads the image after it).
			if (isPhotoShow) {
				urlParams.add(new BasicNameValuePair("isContainImage","1"));
			} else {
				urlParams.add(new BasicNameValuePair("isContainImage","0"));
			}
			result = HttpUtils.postForm("http://bbs.forum.example/replyPosts.do", urlParams, this);
		} catch (Exception e) {
			return "";
		}
		return result;
	}

	/**
	 * 设置帖子图片的比例
	 * 
	 * @param params
	 * @param size
	 * @param i
	 */
	private void setLayoutParam(RelativeLayout.LayoutParams params,
			String size, int i) {
		if (params != null && size != null && !"".equals(size)) {
			int width = 0;
			int height = 0;
			try {
				width = Integer
						.parseInt(size.substring(0, size.indexOf("*")));
				height = Integer.parseInt(size.substring(size.indexOf("*") + 1));
			} catch (Exception e) {

			}
			if (width > 0 && height > 0) {
				params.width = (int) (width * 1.2);
				params.height = (int) (height * 1.2);
			}
		}
	}

	/**
	 * 显示返回按钮区域
	 */
	final void showBottomBackLay() {
		// Clears the draft, then swaps the reply bar for the back bar. The incoming animation
		// starts 100 ms after the outgoing one.
		replyEt.setText("");
		bottomReply.setVisibility(View.GONE);
		// 加载动画
		Animation outAnimation = AnimationUtils.loadAnimation(this,
				R.anim.custom_push_up_down_out_200);
		bottomReply.startAnimation(outAnimation);
		Animation inAnimation = AnimationUtils.loadAnimation(this,
				R.anim.custom_push_up_down_in_200);
		inAnimation.setStartOffset(100);
		bottomBack.startAnimation(inAnimation);
		bottomBack.setVisibility(View.VISIBLE);
	}

	private void showBottomReplyLay() {
		// Returns early when the bar is already visible, so the animations do not replay.
		// requestFocus makes replyEt the target for the soft keyboard.
		if(bottomReply.getVisibility() == View.VISIBLE){
			return;
		}else{
			bottomBack.setVisibility(View.GONE);
			Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.custom_push_up_down_out_200);
			bottomBack.startAnimation(outAnimation);
													
			Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.custom_push_up_down_in_200);
			inAnimation.setStartOffset(100);			
			bottomReply.startAnimation(inAnimation);	
			bottomReply.setVisibility(View.VISIBLE);
			replyEt.requestFocus();
		}
	}

	private void showPhoto(String path) {
		try {
			// Sets the flag that sendTextInfo and doSendReply later read to attach the photo in
			// selectPhotoPath.
			bottomReply.setVisibility(View.VISIBLE);
			isPhotoShow = true;
		} catch (Exception e) {
		
		}
	}

	final void showReplyInf() {
		// Rebuilds listData in place, putting the header placeholder back first, so the adapter
		// sharing this list only needs notifyDataSetChanged.
		if (tempList != null && tempList.size() > 0) {
			listData.clear();
			listData.add(new ZhiyouPostReply());
			listData.addAll(tempList);
			adapter.notifyDataSetChanged();
		}
	}

	private void showSoftKeyBoard() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.showSoftInput(replyEt, 0);
	}

	private void toGetPic() {
		if (photoPop != null && photoPop.isShowing()) {
			photoPop.dismiss();
		}
		// The gallery chooser's result comes back under PHOTO_PICKED_WITH_DATA.
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.setType("image/*");
		startActivityForResult(Intent.createChooser(i, null),
				PHOTO_PICKED_WITH_DATA);
	}

	private void toPaiZhao() {
		if (photoPop != null && photoPop.isShowing()) {
			photoPop.dismiss();
		}
		// Creates a MediaStore row titled with the current time and passes its URI as
		// EXTRA_OUTPUT. The URI string is also saved through SearchPrefs, and onActivityResult
		// reads it back from there. A failed insert shows a storage toast instead of opening the
		// camera.
		Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String date = dateFormat.format(new Date());
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, date);
		try {
			photoFromCamaraUri = getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			String photoSrc = photoFromCamaraUri.toString();
			new SearchPrefs(43, photoSrc, this);
			it.putExtra(MediaStore.EXTRA_OUTPUT, photoFromCamaraUri);
			startActivityForResult(it, CAMERA_WITH_DATA);
		} catch (Exception e) {
			ToastUtil.showToast(this, "请检查SD卡是否存在");
		}
	}
	
	// 返回图片的真是路径
    public String getRealPathFromURI(Uri contentUri, ContentResolver resolver) {
    	// Looks up the file path in the DATA column of the first row. Any failure returns "".
    	String data = "";
    	try {
            Cursor cursor = resolver.query(contentUri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            data = cursor.getString(columnIndex);
            cursor.close();
		} catch (Exception e) {
		}
		return data;
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SEND_PHOTO_PREVIEW:
			if (resultCode == Activity.RESULT_OK && data != null
					&& data.getStringExtra("posStr") != null
					&& !"".equals(data.getStringExtra("posStr"))) {
				isPhotoShow = false;
			}
			break;
		case CAMERA_WITH_DATA:
			// The URI comes from prefs rather than photoFromCamaraUri, so a missing or failed
			// capture shows the load-failure toast.
			photoFromCamaraUri = Uri.parse(SearchPrefs.getSavedPictureUri(this));
			selectPhotoPath =  getRealPathFromURI(photoFromCamaraUri, getContentResolver());
			if (selectPhotoPath == null || selectPhotoPath.trim().equals("")) {
				ToastUtil.showToast(this, "图片加载失败");
			}else{
				if (resultCode == RESULT_OK) {
					showPhoto(selectPhotoPath);
				}
			}
			break;
		case PHOTO_PICKED_WITH_DATA:
			if (data != null) {
				Uri uri = data.getData();
				try {
					String[] proj = { MediaStore.Images.Media.DATA };
					// If the query fails, selectPhotoPath keeps its earlier value, and the empty
					// check below decides whether to toast.
					Cursor cursor = managedQuery(uri, proj, null, null, null);
					int columnIndex = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					selectPhotoPath = cursor.getString(columnIndex);
				} catch (Exception e) {

				}
				if (selectPhotoPath == null || selectPhotoPath.equals("")) {
					ToastUtil.showToast(this, "图片加载失败");
					return;
				}
				showPhoto(selectPhotoPath);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// Each popup item dismisses and drops photoPop before acting, so selectPhoto always builds
		// a new one.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.pop_item1:
			if (photoPop != null) {
				photoPop.dismiss();
				photoPop = null;
			}
			if (isPhotoShow) {
				gotoPhotoPreview(selectPhotoPath);
			} else {
				toPaiZhao();
			}
			break;
		case R.id.pop_item2:
			if (photoPop != null) {
				photoPop.dismiss();
				photoPop = null;
			}
			// Delete clears only the flag; selectPhotoPath stays until resetReplyInfo.
			if (isPhotoShow) {
				isPhotoShow = false;
			} else {
				toGetPic();
			}
			break;
		case R.id.pop_item3:
			if (photoPop != null) {
				photoPop.dismiss();
				photoPop = null;
			}
			break;
		case R.id.bottom_reply_back:
			finish();
			break;
		case R.id.bar_center_photo:
			showBottomReplyLay();
			showSoftKeyBoard();
			break;
		case R.id.backBtn:
			finish();
			break;
		case R.id.select_photo:
			hideSoftKeyboard();
			selectPhoto();
			break;
		case R.id.select_emoji:
			// Switches between the emoji panel and the keyboard, and swaps the button icon to show
			// which one a tap will bring back.
			if (emojiLay.getVisibility() == View.GONE) {
				emojiLay.setVisibility(View.VISIBLE);
				selectEmoji.setImageResource(R.drawable.reply_keyboard_pic);
				hideSoftKeyboard();
			} else {
				emojiLay.setVisibility(View.GONE);
				selectEmoji.setImageResource(R.drawable.reply_face_pic);
			}
			break;
		case R.id.send_btn:
			sendReply();
			break;
		default:
			break;
		}
	}

	/**
	 * Created on the main thread as part of the activity, so handleMessage runs on the UI thread.
	 * The progress dialog is dismissed for every message, including load results.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			switch (msg.what) {
			case NO_LOGIN_ERROR:
				ToastUtil.showToast(mContext, getString(R.string.post_noUser));
				return;
			case SEND_REPLY_SUCCESS:
				// showBottomBackLay runs before resetReplyInfo. resetReplyInfo still reads
				// isReceiverSet to decide whether to reload the replies.
				showBottomBackLay();
				resetReplyInfo();
				ToastUtil.showToast(mContext, getString(R.string.send_reply_sucess));
				return;
			case SEND_REPLY_FAIL:
				ToastUtil.showToast(mContext, getString(R.string.send_reply_fail));
				return;
			// 1 and -1 are the results posted by loadReplyInf.
			case 1:
				showReplyInf();
				return;
			case -1:
				ToastUtil.showToast(ZhiyouMoreReplyActivity.this,
						getString(R.string.loading_fail));
				return;
			default:
				return;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init looks up its views.
		setContentView(R.layout.zhiyou_reply_lay);
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Wraps the shared listData instance. Position 0 is the post header, and every other position
	 * is a reply TextView.
	 */
	class MoreAdapter extends BaseAdapter {
		private List list;
		private Activity mActivity;

		public MoreAdapter(Activity activity, List list) {
			super();
			this.mActivity = activity;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 第一项为帖子内容，其余为回复
			if (position == 0) {
				// The header is inflated fresh on every call and is never taken from convertView.
				View headerView = LayoutInflater.from(mActivity).inflate(
						R.layout.zhiyou_reply_more_center, null);
				initHead(headerView);
				return headerView;
			}
			// convertView is reused only when it is a TextView; otherwise a new TextView is
			// created.
			TextView textView = convertView instanceof TextView ? (TextView) convertView
					: new TextView(mActivity);
			initOther(textView, position);
			return textView;
		}
		
	}
	
    /**
     * Holds a list position for replyQuest, where 0 means the post itself.
     */
    class ItemClickListener implements View.OnClickListener {

        int index = 0;

        public ItemClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View arg0) {
            replyQuest(index);
        }
    }
}
