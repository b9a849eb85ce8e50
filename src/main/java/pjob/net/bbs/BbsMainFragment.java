/*
 * Shows the community post feed in a pull-to-refresh list with a login header, plus a reply bar
 * with a paged emoji picker. loadData fetches a page on a worker thread and parses it with
 * jstr2List. On the handler's thread it swaps the result into tempList and dispatches a message
 * whose Bundle carries the load type. showData, given that Bundle, merges tempList into listData
 * and redraws the adapter. Scrolling onto the footer raises PAGE_INDEX and loads the next page,
 * while refreshes reset it to 1. Replies go out through SendReplyTask, which posts to one of two
 * endpoints chosen by replyFlag.
 */
package pjob.net.bbs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.base.PrintApplication;
import pjob.net.R;
import pjob.net.adapter.IconGridAdapter;
import pjob.net.adapter.ViewListPagerAdapter;
import pjob.net.bbs.adapter.BBsAdapter;
import pjob.net.bbs.bean.PraiseUser;
import pjob.net.bbs.bean.ZhiyouPostBean;
import pjob.net.bbs.bean.ZhiyouPostReply;
import pjob.net.bbs.bean.ZhiyouPostUrl;
import pjob.net.base.BaseFragment;
import pjob.net.fragment.NewMainActivity;
import pjob.net.newversion.UserLoginActivity;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;
import pjob.net.util.ToastUtil;
import pjob.net.util.UiUtils;
import pjob.net.view.CirclePageIndicator;
import pjob.net.view.PullToRefreshListView;

/**
 * Implements OnScrollListener itself so every scroll callback can be forwarded to the
 * pull-to-refresh list and also drive paging and hiding of the reply bar.
 */
public class BbsMainFragment extends BaseFragment implements
		AbsListView.OnScrollListener {

	private TextView activity_title;
	private LayoutInflater mainInflater;
	private View mainView;
	PullToRefreshListView listView;
	NewMainActivity mainActivity;

	BBsAdapter adapter;
	/**
	 * Rows shown by the list; the same instance is handed to BBsAdapter, so it is cleared and
	 * refilled in place rather than reassigned.
	 */
	List listData;
	/**
	 * Most recent parsed page, swapped in on the handler's thread by loadData just before the
	 * result message is dispatched.
	 */
	List tempList;
	View headerView;
	ImageView user_img;
	TextView user_name;
	TextView to_login_btn;
	View reply_lay;
	LinearLayout emojiLay;
	ImageView select_emoji;
	private ViewPager mFaceViewPager;
	EditText replyEt;
	private Button replyBtn;
	private Button questBtn;
	/**
	 * While true, scroll events no longer trigger load-more.
	 */
	private boolean isEnd = false;
	/**
	 * Last visible list position recorded when a finger drag starts; -1 until the first drag.
	 */
	private int lastPosition = -1;
	private static final String PAGE_SIZE = "10";
	private final String CURRENT_TYPE = "0";
	private static final String PLATFORM = "1";
	/**
	 * Emoji insertion is refused with a toast once this reaches 100.
	 */
	int crtTextLen=0;
	/**
	 * Sent as postId with every reply; starts empty.
	 */
	String posId="";
	/**
	 * Sent as applyId only for replies to a reply.
	 */
	String replyToId="";
	boolean isReceiverSet=false;
    /**
     * 1-based page number sent as pageNo on load-more; raised by one per load-more and reset to 1
     * before each refresh.
     */
    int PAGE_INDEX=1;

	/**
	 * 加载动画
	 */
	private LinearLayout loadingLay;

	/**
	 * Load types travel in the message Bundle under "loadType", while the outcome codes below go
	 * in msg.what, so equal values such as LOAD_MORE and LOAD_DATA_SUCCESS do not clash.
	 */
	private static final int LOAD_DATA = 0;
	private static final int LOAD_MORE = 1;
	private static final int REFRESH_DATA = 2;

	private static final int LOAD_DATA_SUCCESS = 1;
	private static final int LOAD_DATA_FAIL = 2;
	private static final int NET_ERROR = 0;
	private static final int NO_LOGIN_ERROR = 7;
	View footView;
	/**
	 * Any message resets paging, reloads the feed and redraws the header's login state, in the
	 * same way setName does.
	 */
	Handler freshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
                PAGE_INDEX=1;
			loadData(REFRESH_DATA);
			if (isLogined()) {
				user_name.setVisibility(View.VISIBLE);
				to_login_btn.setVisibility(View.GONE);
				// An empty stored user name falls back to showing the user id.
				if (SearchPrefs.getUserName().equals("")) {
					user_name.setText(SearchPrefs
							.getUserId(mainActivity));
				} else {
					user_name.setText(SearchPrefs.getUserName());
				}

				// The avatar URL is the site base joined with the stored relative photo path, with
				// the default head image used as placeholder.
				ImageLoaderHelper.getInstance().displayWithOptions(
						ApiUrls.siteBase + SearchPrefs.getPhotoUrl(),
						user_img, R.drawable.default_medium_head, false, true,
						5);
			} else {
				user_name.setVisibility(View.GONE);
				to_login_btn.setVisibility(View.VISIBLE);
				user_img.setImageResource(R.drawable.default_medium_head);
			}
		}
	};

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.select_emoji:// 表情选择
				// Opening the emoji panel hides the soft keyboard and swaps the icon to a
				// keyboard; closing it swaps the icon back.
				if (emojiLay.getVisibility() == View.GONE) {
					emojiLay.setVisibility(View.VISIBLE);
					select_emoji.setImageResource(R.drawable.gray_keyboard);
					hideSoftKeyboard();
				} else {
					emojiLay.setVisibility(View.GONE);
					select_emoji.setImageResource(R.drawable.gray_emoji_btn);
				}
				break;
			case R.id.btn_send:// 发送
			{
				// Logged-out users get a toast and are sent to the login screen instead of
				// posting.
				if (!isLogined()) {
					ToastUtil.showToast(mainActivity,
							mainActivity.getString(R.string.please_login));
					gotoLogin();
					return;
				}
				String content = replyEt.getText().toString().trim();
				if ("".equals(content)) {
					Toast.makeText(mainActivity, "输入内容不能为空",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// A reply addresses another reply (flag 1) only when isReceiverSet is true;
				// otherwise it goes to the post itself.
				int replyFlag =0;
				if(isReceiverSet){
						if ("".equals(content)) {
						Toast.makeText(mainActivity, "输入内容不能为空",
								Toast.LENGTH_SHORT).show();
						return;
					}
					replyFlag=1;
				}

				sendReply(content,replyFlag);
			}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Consumes only ACTION_MOVE, so emoji grids cannot scroll on their own while taps (down and
	 * up) still reach item clicks.
	 */
	private View.OnTouchListener forbidenScroll() {
		return new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return event.getAction() == MotionEvent.ACTION_MOVE;
			}
		};
	}

	/**
	 * Index of the emoji page in view, used to turn a grid cell into a face index.
	 */
	int mCurrentPage = 0;

	// 生成一页表情的网格
	private GridView getGridView(final int position) {
		GridView gridView = new GridView(mainActivity);
		ColorDrawable divDrawable = new ColorDrawable(0);
		LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		// Six columns per page; page 5 has its delete key at cell 16 and pages 1 to 4 at cell 17.
		gridView.setNumColumns(6);
		gridView.setSelector(divDrawable);
		gridView.setBackgroundColor(Color.TRANSPARENT);
		gridView.setCacheColorHint(Color.TRANSPARENT);
		

		gridView.setHorizontalSpacing((int) UiUtils.dipToFloatPx(mainActivity, 10));
		gridView.setVerticalSpacing((int)UiUtils.dipToFloatPx(mainActivity, 10));
		gridView.setLayoutParams(layParams);
		gridView.setAdapter(new IconGridAdapter(mainActivity, position));
		gridView.setOnTouchListener(forbidenScroll());
		// 绑定监听器
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int cell, long id) {
				// Example: on the first page (position 0) cell 17 is the delete key; on the fifth
				// page (position 4) it is cell 16.
				if (position + 1 == 5 && cell == 16 || (position + 1 < 5)
						&& cell == 17) {// 如果是最后一个表情,则判断删除表情
					int cursor = replyEt.getSelectionStart(); // 获取光标所在
																// 位置
					String text = replyEt.getText().toString();
					if (cursor > 0) {

						// If the character before the cursor is ':', it is taken as the end of a
						// ":name:" token, and everything from the preceding ':' to the cursor is
						// removed in one step.
						if (":".equals(text.substring(cursor - 1, cursor))) {
							// 判断是否是表情图片前面的":"符号
							int start = text.substring(0, cursor - 1)
									.lastIndexOf(":");
							try {

								// With no earlier ':' the start is -1 and delete throws; the catch
								// swallows it and the text stays unchanged.
								replyEt.getText().delete(start, cursor);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							replyEt.getText().delete(cursor - 1, cursor);
						}
					}
				} else {
					// Uses mCurrentPage rather than this grid's position, with 17 faces per page;
					// e.g. page 2 (mCurrentPage 1), cell 3 gives face index 20.
					int faceIndex = mCurrentPage * 17 + cell;

	                if (crtTextLen >= 100) {
	                    ToastUtil.showToast(mainActivity, getString(R.string.cannot_post_enter_exceed_max));
	                } else {
	    				// Looks up the drawable by index in the face map's values, relying on the
	    				// same iteration order that filled mFaceMapKeys, so index i names and
	    				// draws the same face.
	    				Bitmap bitmap = BitmapFactory
	    						.decodeResource(
	    								getResources(),
	    								(Integer) PrintApplication.getInstance().getFaceMap().values().toArray()[faceIndex]);
	    				if (bitmap != null) {
	    					int rawHeight = bitmap.getHeight();
	    					int rawWidth = bitmap.getWidth();
	    					// Each face is scaled to 30 by 30 pixels; e.g. a 60-pixel-wide bitmap
	    					// gets a width scale of 0.5.
	    					int newHeight = 30;
	    					int newWidth = 30;

	    					// 计算缩放因子
	    					float heightScale = ((float) newHeight) / rawHeight;
	    					float widthScale = ((float) newWidth) / rawWidth;
	    					// 新建立矩阵
	    					Matrix matrix = new Matrix();
	    					matrix.postScale(widthScale, heightScale);

	    					Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth,
	    							rawHeight, matrix, true);
	    					ImageSpan imageSpan = new ImageSpan(mainActivity, newBitmap);
	    					String emojiStr = (String) mFaceMapKeys.get(faceIndex);
	    					SpannableString spannableString = new SpannableString(
	    							emojiStr);
	    					// The image span covers from the first ':' to just past the last ':',
	    					// so the whole token is drawn as the picture while the text keeps the
	    					// key.
	    					spannableString.setSpan(
	    							imageSpan,
	    							emojiStr.indexOf(':'),
	    							emojiStr.lastIndexOf(":") + 1,
	    							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    					replyEt.append(spannableString);

	    					replyEt.setSelection(replyEt.getText().length());
	                    } else {

	    					// Without a bitmap the key text is inserted at the cursor instead, and
	    					// the cursor moves to just after it.
	    					String text = replyEt.getText().toString();
	    					int start = replyEt.getSelectionStart();
	    					StringBuilder sb = new StringBuilder(text);
	    					sb.insert(start, (String) mFaceMapKeys.get(faceIndex));
	    					replyEt.setText(sb.toString());
	    					replyEt.setSelection(start
	    							+ ((String) mFaceMapKeys.get(faceIndex)).length());
	    				}
	                }
				}
			}
		});
		return gridView;
	}
	/**
	 * Face keys in map iteration order, filled by initFacePage.
	 */
	List mFaceMapKeys;

	public void onAttach(android.app.Activity activity) {
		super.onAttach(activity);
		// The host must be a NewMainActivity; any other activity makes this cast throw
		// ClassCastException.
		mainActivity = (NewMainActivity) activity;
	};

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		this.mainInflater = inflater;
		mainView = inflater.inflate(R.layout.fragment_bbs_square, null);
		init();
		updateReceiver = new UpdateWareInfoReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.cn.UPDATEBBSRECEIVER");
		// Registered here and unregistered in onDestroy, so every view creation adds a
		// registration that only onDestroy removes.
		getActivity().registerReceiver(updateReceiver, filter);
		return mainView;
	}
	protected UpdateWareInfoReceiver updateReceiver;
	public void onDestroy(){
		super.onDestroy();
		if(updateReceiver!=null){
			getActivity().unregisterReceiver(updateReceiver);
		}
	}
	 private class UpdateWareInfoReceiver extends BroadcastReceiver {
			public void onReceive(Context context, Intent intent) {
				 
				 if(NetAppConstant.FORBIDEN.equals(intent.getAction())){
					  
					  // Updates the status of the row whose post id arrives in the "pos_id" extra.
					  adapter.updateStatus(intent.getExtras().getInt("pos_id"), intent.getExtras().getString("status"));
				 }
			}
	 }
	/*从详情页返回刷新数据*/
	@Override
	public void onResume() {
		super.onResume();
		// When the stored block-detail-update flag is "1", reloads from page 1 and redraws the
		// header.
		if("1".equals(SearchPrefs.getBlockDetailUpdate(mainActivity ))){
			PAGE_INDEX=1;
			loadData(REFRESH_DATA);
			setName();
		}
	}
	private static final int PHOTO_SEND=9;
	private void init() {
		// The shared title bar is hidden, though its title text is still set below.
		mainView.findViewById(R.id.title_bar).setVisibility(View.GONE);
		listView = (PullToRefreshListView) mainView
				.findViewById(R.id.square_listView);
		headerView = mainInflater.inflate(R.layout.layout_bbs_heard, null);
		activity_title = (TextView) mainView.findViewById(R.id.activity_title);
		activity_title.setText("社区");
		footView = mainInflater.inflate(R.layout.layout_listview_footer, null);
		to_login_btn = (TextView) headerView.findViewById(R.id.to_login_btn);
		to_login_btn.setOnClickListener(new LoginClickListener(this));
		user_name = (TextView) headerView.findViewById(R.id.user_name);
		user_img = (ImageView) headerView.findViewById(R.id.user_img);
		// Header and footer are added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headerView);
		listView.addFooterView(footView);
		loadingLay = (LinearLayout) mainView.findViewById(R.id.loadingLay);
		listData = new ArrayList();
		questBtn=(Button) mainView.findViewById(R.id.register_btn);
		questBtn.setVisibility(View.VISIBLE);
		questBtn.setText("发帖");
		questBtn.setOnClickListener(new PostClickListener(this));
		if (isLogined()) {
			user_name.setVisibility(View.VISIBLE);
			to_login_btn.setVisibility(View.GONE);
			if (SearchPrefs.getUserName().equals("")) {
				user_name
						.setText(SearchPrefs.getUserId(mainActivity));
			} else {
				user_name.setText(SearchPrefs.getUserName());
			}

			ImageLoaderHelper.getInstance().displayWithOptions(
					ApiUrls.siteBase + SearchPrefs.getPhotoUrl(),
					user_img, R.drawable.default_medium_head, false, true, 5);
		} else {
			user_name.setVisibility(View.GONE);
			to_login_btn.setVisibility(View.VISIBLE);
			user_img.setImageResource(R.drawable.default_medium_head);
		}
		// The adapter is handed the message handler so row actions can post back to this fragment.
		adapter = new BBsAdapter(mainActivity, listData,handler);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		// The first page is requested before the footer views exist; its result is applied later
		// on the handler's thread.
		loadData(LOAD_DATA);
		// initFooter must run before initFacePage, which uses the ViewPager and emoji panel that
		// initFooter looks up.
		initFooter();
		initFacePage();
	}

	private void initFacePage() {
		Set faceKeys = PrintApplication.getInstance().getFaceMap().keySet();
		mFaceMapKeys = new ArrayList<String>();
		mFaceMapKeys.addAll(faceKeys);
		List<View> pages = new ArrayList<View>();
		// Builds five emoji grid pages, one per position 0 to 4.
		for (int i = 0; i < 5; i++) {// 添加各页的表情
			GridView gridView = getGridView(i);
			pages.add(gridView);
		}

		ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(
				pages);
		mFaceViewPager.setAdapter(pagerAdapter);
		mFaceViewPager.setCurrentItem(mCurrentPage);
		CirclePageIndicator indicator = (CirclePageIndicator) mainView
				.findViewById(R.id.indicator);
		indicator.setViewPager(mFaceViewPager);
		pagerAdapter.notifyDataSetChanged();
		// The emoji panel starts hidden until the emoji button is tapped.
		emojiLay.setVisibility(View.GONE);
		indicator
				.setOnPageChangeListener(new FacePageChangeListener(this));

	}

	private void initFooter() {
		reply_lay = mainView.findViewById(R.id.reply_lay);
		select_emoji = (ImageView) mainView.findViewById(R.id.select_emoji);
		select_emoji.setOnClickListener(clickListener);
		emojiLay = (LinearLayout) mainView.findViewById(R.id.emoji_lay);
		mFaceViewPager = (ViewPager) mainView.findViewById(R.id.viewpager_face);

		replyBtn = (Button) mainView.findViewById(R.id.btn_send);
		replyEt = (EditText) mainView.findViewById(R.id.edit_comment);
		replyBtn.setOnClickListener(clickListener);

	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Forwarded so the pull-to-refresh list can track its own scroll state.
		listView.onScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any scroll state change hides the keyboard, the emoji panel and the reply bar, and
		// brings back the activity's tab bar.
		hideSoftKeyboard();
		if (emojiLay.getVisibility() == View.VISIBLE)
			emojiLay.setVisibility(View.GONE);
		if(reply_lay!=null){
			reply_lay.setVisibility(View. GONE);
			mainActivity.tabContainer.setVisibility(View.VISIBLE);
		}
		listView.onScrollStateChanged(view, scrollState);
		// Load-more fires only on a drag that ends further down: TOUCH_SCROLL records the bottom
		// position, IDLE reads the new one, and a fling leaves currentLastPosition at -1.
		if (!isEnd) {
			int currentLastPosition = -1;
			switch (scrollState) {
			case SCROLL_STATE_IDLE:// 不滚动
				currentLastPosition = view.getLastVisiblePosition();// 所显示出来的最后一个item的position
				break;
			case SCROLL_STATE_TOUCH_SCROLL:// 用户用手指触着。
				lastPosition = view.getLastVisiblePosition();
				break;
			}
			// 停止滚动时底部的position大于开始拖动时底部的position
			if (currentLastPosition > lastPosition) {
				boolean footViewVisible = false;
				try {
					// Any exception while locating the footer counts as the footer not being
					// visible.
					footViewVisible = view.getPositionForView(footView) == view
							.getLastVisiblePosition();
				} catch (Exception e) {
					footViewVisible = false;
				}
				
				if (footViewVisible) {
					footView.setVisibility(View.VISIBLE);

						PAGE_INDEX++;
						loadData(LOAD_MORE);
					
				}
			}
		}
	}

	protected void sendReply(String content, int replyFlag) {
		// The task posts on a background thread and handles the response on the main thread.
		new SendReplyTask(this, replyFlag, content).execute();
	}

	public void setName() {
		if (isLogined()) {
			user_name.setVisibility(View.VISIBLE);
			to_login_btn.setVisibility(View.GONE);
			if (SearchPrefs.getUserName().equals("")) {
				user_name
						.setText(SearchPrefs.getUserId(mainActivity));
			} else {
				user_name.setText(SearchPrefs
						.getUserName());
			}
			ImageLoaderHelper.getInstance().displayWithOptions(
					ApiUrls.siteBase + SearchPrefs.getPhotoUrl(),
					user_img, R.drawable.default_medium_head, false, true,
					5);
		} else {
			user_name.setVisibility(View.GONE);
			to_login_btn.setVisibility(View.VISIBLE);
			user_img.setImageResource(R.drawable.default_medium_head);
		}

	}

	/**
	 * A null bundle only hides the footer and ends the refresh animation as failed.
	 */
	final void showData(Bundle bundle) {
		if (bundle == null) {
			footView.setVisibility(View.GONE);
			listView.completeRefreshWithTime(false);
		} else {
			switch (bundle.getInt("loadType")) {
			case LOAD_MORE:
				// Load-more appends the new page to the existing rows.
				if (tempList != null && tempList.size() > 0) {
					listData.addAll(tempList);
				}
				break;
			case REFRESH_DATA:
				// Refresh always clears the rows first, so an empty or failed response leaves the
				// list empty and shows the no-data text.
				listData.clear();
				if (tempList != null && tempList.size() > 0) {
					listData.addAll(tempList);
					listView.completeRefreshWithTime(true);
				} else {
					listView.completeRefreshWithTime(false);
				}
				if (listData.size() > 0)
					hideloading();
				else {
					showNoData();
				}
				break;
			case LOAD_DATA:
				// The initial load replaces rows only when the new page has items; otherwise the
				// current rows are kept.
				if (tempList != null && tempList.size() > 0) {
					listData.clear();
					listData.addAll(tempList);
				}
				if (listData.size() > 0)
					hideloading();
				else {
					showNoData();
				}

				break;
			}
			// Hides the footer and redraws the adapter for every load type.
			footView.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
	}

	private void showNoData() {
		if (loadingLay != null) {
			// Keeps the loading area visible but swaps its spinner for the no-data message.
			loadingLay.findViewById(R.id.loading_progress).setVisibility(
					View.GONE);
			((TextView) loadingLay.findViewById(R.id.loading_tv))
					.setText(getString(R.string.no_data));
		}
	}

	/**
	 * Parses a JSON array of posts into beans; if the string is not an array, an empty list comes
	 * back.
	 */
	final List jstr2List(String json) {
		List results = new ArrayList();
		JSONArray array;
		try {
			array = new JSONArray(json);
			JSONObject obj;

			for (int i = 0; i < array.length(); i++) {
				obj = array.getJSONObject(i);
				ZhiyouPostBean bean = (ZhiyouPostBean) JsonParser
						.parseObject(obj.toString(), ZhiyouPostBean.class);
				// A bean the parser cannot build is replaced by an empty one, so each array
				// element still yields one row.
				if (bean == null)
					bean = new ZhiyouPostBean();
				// Images, praise users and replies are parsed separately, so a missing or bad
				// field leaves only that part unset; praise failures are not logged.
				try {
					bean.setImages(JsonParser.parseList(
							obj.getString("images"), ZhiyouPostUrl.class));
				} catch (Exception e) {
					NetLogger.logError(e.toString());
				}
				try {
					bean.setPraiseList(JsonParser.parseList(obj.getJSONObject("showPraise").getString("list"), PraiseUser.class));
				} catch (Exception e) {
				}
				try {
					bean.setReplyList(JsonParser.parseList(
							obj.getString("applys"), ZhiyouPostReply.class));
				} catch (Exception e) {
					NetLogger.logError(e.toString());
				}

				results.add(bean);
			}
		} catch (JSONException e) {
			NetLogger.logError(e.toString());
		}
		return results;
	}

	private void hideloading() {
		if (loadingLay != null) {
			loadingLay.setVisibility(View.GONE);
		}
	}

	public void loadData(final int loadType) {
		// The device token is read on the calling thread before the worker starts.
		final String deviceTokens = SearchPrefs.getDeviceToken(mainActivity);

		new Thread(new Runnable() {

			@Override
			public void run() {
				final Message msg = handler.obtainMessage();
				Bundle data = new Bundle();
				// The parse result is kept locally; tempList is cleared and replaced on the main
				// thread right before the handler reads it in showData.
				List parsed = null;
				try {
					List nvps = new ArrayList();

					// Logged-out users are sent as forum user "0".
					if (isLogined()) {
						nvps.add(new BasicNameValuePair("forumUserId",SearchPrefs.getForumUserId(mainActivity)));
					} else {
						nvps.add(new BasicNameValuePair("forumUserId", "0"));
					}
					nvps.add(new BasicNameValuePair("forumId", "0"));
					nvps.add(new BasicNameValuePair("queryType", CURRENT_TYPE));
					nvps.add(new BasicNameValuePair("pageSize",PAGE_SIZE));
					 
					nvps.add(new BasicNameValuePair("device_tokens",deviceTokens));
					nvps.add(new BasicNameValuePair("platForm", PLATFORM));
					// pageNo is sent only on load-more, so initial loads and refreshes get
					// whatever page the server returns without one.
					if (loadType == LOAD_MORE) {
						try {
							nvps.add(new BasicNameValuePair("pageNo", String.valueOf(PAGE_INDEX)));
						} catch (Exception ex) {
						}
					}

					String content = HttpUtils.postForm("http://bbs.jobforum.example/postsIndex.do",
							nvps, getActivity());
					// A response body of "0" is reported as a network error; any exception in the
					// request or parsing is reported as a load failure.
					if ("0".equals(content)) {
						msg.what = NET_ERROR;
					} else {
						JSONObject obj = new JSONObject(content);
						parsed = jstr2List(obj.getString("posts"));
						msg.what = LOAD_DATA_SUCCESS;
					}
				} catch (Exception e) {
					msg.what = LOAD_DATA_FAIL;
				}
				data.putInt("loadType", loadType);
				msg.setData(data);
				final List newList = parsed;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Clearing the old list does not affect listData, which holds its own
						// copies of the element references; when parsing failed the cleared list
						// stays in place, so showData sees no rows.
						if(tempList!=null){
							tempList.clear();
						}
						if (newList != null) {
							tempList = newList;
						}
						// dispatchMessage runs the handler synchronously, so showData reads
						// tempList straight after the swap.
						handler.dispatchMessage(msg);
					}
				});
			}
		}).start();
	}

	/**
	 * Instance initializers run before onCreateView, so this handler exists before the first
	 * loadData call.
	 */
	Handler handler = new BbsMessageHandler(this);

	final void gotoLogin() {
		Intent intent = new Intent(mainActivity, UserLoginActivity.class);
		startActivity(intent);
	}

	final void gotoMyQuestion() {
		Intent intent = new Intent(mainActivity, BBsPhotoSendActivity.class);
		// Opens the post composer and waits for a result under request code 9.
		startActivityForResult(intent, PHOTO_SEND);
	}

	final void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) mainActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the reply field's window token, so initFooter must have run first.
		imm.hideSoftInputFromWindow(replyEt.getWindowToken(), 0);
	}

	final void showSoftKeyBoard() {
		replyEt.requestFocus();
		InputMethodManager imm = (InputMethodManager) mainActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(replyEt, 0);
	}

	final boolean isLogined() {
		// Only the stored status "-1" counts as logged out; any other value, null included, counts
		// as logged in.
		if ("-1".equals(SearchPrefs.getLoginStatus(mainActivity))) {
			return false;
		}
		return true;
	}

	class SendReplyTask extends AsyncTask<Void, Void, String> {
		String content;
		BbsMainFragment fragment;
		int replyFlag = 0;
		public SendReplyTask(BbsMainFragment fragment,int replyFlag,String content) {
			super();
			this.fragment = fragment;
			this.replyFlag = replyFlag;
			this.content = content;
		}

		@Override
		protected String doInBackground(Void... arg0) {

			List nvps = new ArrayList();
			// Replies to a reply add applyId and go to the reply-to-reply endpoint; all others go
			// to the plain reply endpoint.
			if(replyFlag==1){//重回复
				nvps.add(new BasicNameValuePair("postId", posId));
				nvps.add(new BasicNameValuePair("applyId", replyToId));
				nvps.add(new BasicNameValuePair("content", content));
				nvps.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(mainActivity)));
				return HttpUtils.postForm(ApiUrls.REPLY_REPLYES, nvps, getActivity());
			}
			nvps.add(new BasicNameValuePair("postId", posId));
			nvps.add(new BasicNameValuePair("content", content));
			nvps.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(mainActivity)));
			return HttpUtils.postForm(ApiUrls.REPLY_URL, nvps, getActivity());
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String responseCode = jsonObject.getString("responseCode");
				String msg = jsonObject.getString("msg");
				// getString and getInt throw on a missing key, so a "200" response lacking msg or
				// rspCompanyId ends in the failure toast.
				if ("200".equals(responseCode)) {
					int rspCompanyId = jsonObject.getInt("rspCompanyId");
					ToastUtil.showToast(getActivity(), "回复成功");
					replyEt.setText("");
					emojiLay.setVisibility(View.GONE);
					handler.sendEmptyMessage(7);
				} else {
					// Every non-200 code sends the user to login; "999" also toasts that the user
					// does not exist.
					if ("999".equals(responseCode)) {
						ToastUtil.showToast(getActivity(), "用户不存在");
					}
					gotoLogin();
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.showToast(getActivity(), "网络请求失败");
			}
		};

	}
}
