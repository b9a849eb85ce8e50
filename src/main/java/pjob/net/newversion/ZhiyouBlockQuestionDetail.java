/*
 * Shows one forum post as a pull-to-refresh list of detail entries with their replies, and lets
 * the user reply, optionally quoting someone and attaching one image or emoji. The user can also
 * praise, collect, subscribe to or delete the post, or hide a reply. Network work runs in
 * runnables started on new threads, each given this activity. The package-private methods
 * updateUi, showOperationResult and dismissProgress apply the results to the views. detailList is
 * shared by the adapter and the paging logic, and pageNumber with pageSize decides which page a
 * load-more asks for. onCreate must run initViews before initData, because initData writes to
 * views that initViews looks up.
 */
package pjob.net.newversion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.base.PrintApplication;
import pjob.net.R;
import pjob.net.adapter.IconGridAdapter;
import pjob.net.adapter.ViewListPagerAdapter;
import pjob.net.bbs.ZhiyouPersonalInfoActivity;
import pjob.net.bean.ZhiyouPostBean;
import pjob.net.bean.ZhiyouPostDetail;
import pjob.net.bean.ZhiyouPostReply;
import pjob.net.bean.ZhiyouPostUrl;
import pjob.net.dialog.MessageDialog;
import pjob.net.search.LocationActivity;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;
import pjob.net.util.ToastUtil;
import pjob.net.util.UiUtils;
import pjob.net.view.CirclePageIndicator;
import pjob.net.view.PullToRefreshListView;
import pjob.net.view.RefreshListener;

public class ZhiyouBlockQuestionDetail extends Activity implements View.OnClickListener, AbsListView.OnScrollListener, RefreshListener {

	/**
	 * Same object as this. It is passed to the preference, toast and HTTP helpers.
	 */
	Context context = this;

	private RelativeLayout rootLayout; // 根布局
	private Button backButton; // 返回按钮
	private TextView titleView; // 标题
	private Button actionButton; // 操作按钮
	private View anchorView; // 操作弹出框锚点
	private LinearLayout toolbarLayout;
	LinearLayout imagePreviewLayout;
	TextView collectCountView; // 收藏数
	ImageView praiseIcon; // 赞图标
	TextView praiseCountView; // 赞数
	ImageView collectIcon; // 收藏图标
	private TextView commentCountView; // 评论数
	PullToRefreshListView listView; // 列表控件
	View footerView;
	private TextView footerText;
	private ProgressBar footerProgress;
	private Button sendButton; // 发送按钮
	EditText replyInput; // 内容输入框
	ImageView emojiToggle; // 表情切换
	private ImageView attachImageView; // 图片预览
	LinearLayout emojiPanel; // 表情面板
	private ViewPager emojiPager; // 表情页

	/**
	 * Built during field initialization, with this activity passed in before onCreate has run.
	 */
	Handler handler = new QuestionDetailHandler(this); // 消息机制

	/**
	 * Holds the batch from the most recent load. updateUi merges it into detailList according to
	 * the load type.
	 */
	List newItems;
	int totalPage = 0;
	/**
	 * Backing list of PostListAdapter. Positions handed to bindDetailView, addReplies, bindImages
	 * and shieldedIndex all index into it.
	 */
	private List detailList; // 详情列表
	private PostListAdapter adapter;
	private MessageDialog progressDialog; // 进度对话框

	ZhiyouPostBean postBean; // 贴子信息
	private boolean isLoading = false;
	/**
	 * Used both to decide when a load-more moves to the next page and to trim a partly filled last
	 * page before appending.
	 */
	private final int pageSize = 12; // 每页数量
	private final String defaultFlag = "1"; // 默认标志
	/**
	 * Recorded when a touch scroll starts. It is compared with the last visible position once
	 * scrolling goes idle.
	 */
	private int lastVisiblePosition = -1; // 最后一个可见位置

	private String emptyText = "";
	private String nameText = "";
	private String contentText = "";
	private int pendingCount = 0;
	private boolean isQuoteReply = false; // 是否为引用回复
	String quoteApplyId = ""; // 引用id
	private String replyPrefix = ""; // 回复前缀
	private ImageView photoView; // 照片
	boolean hasImage = false; // 是否包含图片
	private PopupWindow attachPopup; // 拍照弹出框
	private Uri cameraUri; // 相片Uri
	String imagePath = ""; // 图片路径
	int emojiPageIndex = 0; // 表情页索引
	private boolean hasAppended = false;
	private boolean hasPending = false;
	int pendingIndex = 0;
	int quotePosition = 0;
	/**
	 * This flag and the next three count as set only for the exact string "1", so null or empty
	 * strings read as not set.
	 */
	String operableFlag = ""; // 可操作标志
	String collectedFlag = ""; // 是否收藏
	String praisedFlag = ""; // 是否赞
	String subscribedFlag = ""; // 是否订阅
	private String titleText = "帖子详情"; // 标题文本
	int collectCount = 0; // 收藏数量
	int praiseCount = 0; // 赞数量
	int commentCount = 0; // 评论数量
	/**
	 * -1 means no reply is waiting to be hidden. It is reset to -1 after a successful hide is
	 * applied.
	 */
	private int shieldedIndex = -1; // 已屏蔽索引
	private PopupWindow actionPopup; // 操作弹出框
	/**
	 * Drives the bottom toolbar icons and togglePraise. It is separate from praisedFlag, which
	 * drives the action menu labels.
	 */
	String postPraised = "0"; // 帖子是否赞
	String postCollected = "0"; // 帖子是否收藏
	int pageNumber = 1; // 当前页码
	/**
	 * Set only by the system back key. onStop consumes it once.
	 */
	private boolean shouldClearCache = false; // 是否需要清除Image-Loader缓存

	private final int msgShowLoad = 10;
	private final int msgHideLoad = 11;
	private final int msgSetImage = 12;
	private final int msgShowDialog = 13;
	private final int msgDismissDialog = 14;
	private final int msgRefresh = 15;
	private final int msgLoadMore = 16;
	private final int msgBack = 17;
	private final int msgError = 18;
	private final int msgDone = 19;

	// ===========================================================
	// 内部方法
	// ===========================================================
	// 初始化操作弹出框
	private void initActionPopup() {
		// Each of the four menu items routes its click to onClick, where its id picks the
		// operation.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_char_management2, null);
		actionPopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		view.findViewById(R.id.operation_tv1).setOnClickListener(this);
		view.findViewById(R.id.operation_tv2).setOnClickListener(this);
		view.findViewById(R.id.operation_tv3).setOnClickListener(this);
		view.findViewById(R.id.operation_tv4).setOnClickListener(this);
		// Focusable plus a background drawable lets the popup be dismissed by touching outside it
		// or pressing back.
		actionPopup.setFocusable(true);
		actionPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.black_bg));
		actionPopup.setAnimationStyle(R.style.anim_menu_bottombar);
	}

	// 加载贴子
	private void loadPosts(int type) {
		// Guests are sent as user id "0".
		String userId = hasLoggedIn() ? SearchPrefs.getForumUserId(context) : "0";
		// 分页
		if (type == 1001) { // 加载更多
			// One entry is left out of the count, so a full page leaves size minus one equal to
			// pageSize times pageNumber. Example: 13 entries give 12 = 12 × 1, so page 2 is
			// requested. With 10 entries, 9 does not match, so page 1 is requested again.
			int detailSize = detailList.size() - 1;
			if (detailSize > 0 && detailSize == pageSize * pageNumber)
				pageNumber++;
		}
		// The type travels with the request: 1000 for the initial load, 1001 for load-more, 1002
		// for pull-to-refresh.
		new Thread(new LoadApplyRunnable(this, userId, type)).start();
	}

	// 操作贴子
	private void operatePost(int type, String postId) {
		// The menu is closed first so the progress dialog is not drawn behind it.
		if (actionPopup != null && actionPopup.isShowing()) {
			actionPopup.dismiss();
		}
		showProgress(getString(R.string.loading_tip));
		// Type codes follow showOperationResult: 0/1 collect and uncollect, 2/3 praise and
		// unpraise, 4/5 subscribe and unsubscribe, 6 delete.
		new Thread(new OperatePostRunnable(this, type, postId)).start();
	}

	/**
	 * Opens the profile screen with the user type, id, display name and head image URL as extras.
	 */
	void openPersonalInfo(int type, String id, String name, String head) {
		Intent intent = new Intent(this, ZhiyouPersonalInfoActivity.class);
		intent.putExtra("userType", type);
		intent.putExtra("personId", id);
		intent.putExtra("name", name);
		intent.putExtra("head", head);
		startActivity(intent);
	}

	// 显示操作结果
	void showOperationResult(int type, boolean state) {
		// On failure only a toast is shown, and none of the flags change. Type 7 and any unlisted
		// type show nothing.
		if (!state) { // 失败
			switch (type) {
			case 0: // 收藏贴子
				ToastUtil.showToast(this, getString(R.string.collectpost_failed));
				break;
			case 1: // 取消收藏
				ToastUtil.showToast(this, getString(R.string.cancelcollectpost_failed));
				break;
			case 2: // 赞贴子
				ToastUtil.showToast(this, getString(R.string.praisepost_failed));
				break;
			case 3: // 取消赞
				ToastUtil.showToast(this, getString(R.string.cancelpraisepost_failed));
				break;
			case 4: // 订阅贴子
				ToastUtil.showToast(this, getString(R.string.subscribepost_failed));
				break;
			case 5: // 取消订阅
				ToastUtil.showToast(this, getString(R.string.cancelsubscribepost_failed));
				break;
			case 6: // 删除贴子
				ToastUtil.showToast(this, getString(R.string.deletepost_failed));
				break;
			case 8: // 屏蔽回复
				ToastUtil.showToast(this, getString(R.string.shieldreply_failed));
				break;
			default:
				break;
			}
		} else { // 成功
			// Runs on every success, before the per-type handling, including types the switch does
			// not match.
			new SearchPrefs(47, "1", this);
			switch (type) {
			case 0: // 收藏贴子
				ToastUtil.showToast(this, getString(R.string.collectpost_success));
				// Flipping the flag makes the next updateActionMenu offer the opposite action.
				collectedFlag = "1";
				break;
			case 1: // 取消收藏
				ToastUtil.showToast(this, getString(R.string.cancelcollectpost_success));
				collectedFlag = "0";
				break;
			case 2: // 赞贴子
				ToastUtil.showToast(this, getString(R.string.praisepost_success));
				praisedFlag = "1";
				break;
			case 3: // 取消赞
				ToastUtil.showToast(this, getString(R.string.cancelpraisepost_success));
				praisedFlag = "0";
				break;
			case 4: // 订阅贴子
				ToastUtil.showToast(this, getString(R.string.subscribepost_success));
				subscribedFlag = "1";
				break;
			case 5: // 取消订阅
				ToastUtil.showToast(this, getString(R.string.cancelsubscribepost_success));
				subscribedFlag = "0";
				break;
			case 6: // 删除贴子
				ToastUtil.showToast(this, getString(R.string.deletepost_success));
				// A deleted post has nothing left to show, so the screen closes right after the
				// toast.
				finish();
				break;
			case 8: // 屏蔽回复
				ToastUtil.showToast(this, getString(R.string.shieldreply_success));
				// Marks the stored row as hidden and swaps its text for the hidden-reply tip, then
				// redraws. The guard skips this when no row index was recorded.
				if (shieldedIndex > -1) {
					((ZhiyouPostDetail) detailList.get(shieldedIndex)).setIsShield("1");
					((ZhiyouPostDetail) detailList.get(shieldedIndex)).setPersonContent(getString(R.string.reply_shielded_tip));
					adapter.notifyDataSetChanged();
					shieldedIndex = -1;
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Refreshes the counters, title and icons from fields set beforehand, then merges newItems
	 * into detailList according to the message's loadType.
	 */
	void updateUi(Message msg) {
		collectCountView.setText(String.valueOf(collectCount));
		praiseCountView.setText(String.valueOf(praiseCount));
		commentCountView.setText(String.valueOf(commentCount));
		titleView.setText(titleText);
		// The icons are only ever turned on here. A post that is no longer praised or collected
		// keeps its selected state until something else clears it.
		if ("1".equals(postPraised))
			praiseIcon.setSelected(true);
		if ("1".equals(postCollected))
			collectIcon.setSelected(true);

		// A message without the loadType key falls back to 1000 and is treated as an append.
		int loadType = 1000;
		try {
			// Bundle.getInt returns 0 for a missing key. The count read here is discarded.
			msg.getData().getInt("count");
			loadType = msg.getData().getInt("loadType");
		} catch (Exception e) {
		}

		// The action button appears only when the server marks the post as operable with "1".
		if ("1".equals(operableFlag))
			actionButton.setVisibility(View.VISIBLE);
		else
			actionButton.setVisibility(View.GONE);

		switch (loadType) {
		case 1000:
			// Initial load: the new page is appended to the empty list.
			if (newItems != null && newItems.size() > 0) {
				detailList.addAll(newItems);
				adapter.notifyDataSetChanged();
			}
			footerView.setVisibility(View.GONE);
			break;
		case 1001:
			if (newItems != null && newItems.size() > 0) {
				// Trims what was already shown of the page being re-requested, so it is not
				// duplicated. Example: pageSize 12, pageNumber 2, 16 entries: size 15 differs from
				// 12, so 15 − 12 = 3 trailing rows are removed before page 2 is appended. With 10
				// entries on page 1, 9 rows are removed and one entry remains.
				int size = detailList.size() - 1;
				if (size > 0 && pageNumber > 0 && (pageNumber - 1) * pageSize != size) {
					for (int index = size - pageSize * (pageNumber - 1); index > 0; index--) {
						detailList.remove(detailList.size() - 1);
					}
				}
				detailList.addAll(newItems);
				adapter.notifyDataSetChanged();
			}
			footerView.setVisibility(View.GONE);
			break;
		case 1002:
			if (newItems != null && newItems.size() > 0) {
				// Refresh replaces everything. completeRefreshWithTime is told whether any data
				// came back.
				detailList.clear();
				detailList.addAll(newItems);
				adapter.notifyDataSetChanged();
				listView.completeRefreshWithTime(true);
			} else {
				listView.completeRefreshWithTime(false);
			}
			footerView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Labels are rebuilt just before showing, so they reflect the current collect, praise and
	 * subscribe flags. The y offset is the status bar height (top of the visible frame) plus the
	 * anchor's height, which places the menu at the top right under the title bar.
	 */
	private void toggleActionPopup(View view) {
		if (actionPopup != null) {
			if (actionPopup.isShowing()) {
				actionPopup.dismiss();
			} else {
				updateActionMenu(actionPopup.getContentView());
				Rect rect = new Rect();
				getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
				int statusBarHeight = rect.top;
				actionPopup.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0, statusBarHeight + view.getHeight());
			}
		}
	}

	// 绑定详情
	void bindDetailView(View view, int pos) {
		// Fills a detail row from the entry at pos. Failures inside are logged, so one bad field
		// does not break the list.
		ZhiyouPostDetail entity = (ZhiyouPostDetail) detailList.get(pos);
		if (view != null && entity != null) {
			try {
				TextView nameView = (TextView) view.findViewById(R.id.post_name_tv);
				nameView.setText(entity.getPostsNickName()); // 姓名
				ImageView levelView = (ImageView) view.findViewById(R.id.post_level_icon);
				levelView.setImageResource(getLevelIcon(entity.getUserPermitLevel())); // 等级
				TextView timeView = (TextView) view.findViewById(R.id.post_time_tv);
				timeView.setText(entity.getCreateTime()); // 时间
				TextView contentView = (TextView) view.findViewById(R.id.post_content_tv);
				// Emoji spans come first, then link spans, and the movement method lets the link
				// spans respond to taps.
				SpannableString text = UiUtils.buildEmojiText(this, entity.getPostContent(), false);
				contentView.setText(UiUtils.addLinkSpans(text));
				contentView.setMovementMethod(LinkMovementMethod.getInstance());
				ImageView iconView = (ImageView) view.findViewById(R.id.post_icon);
				ImageLoaderHelper.getInstance().displayWithOptions(entity.getPostsHeadImage(), iconView, R.drawable.default_person_icon, false, true, 5); // 头像

				final String postId = entity.getPosId(); // 帖子ID
				// Looks up the same view as contentView, so the post-opening click handler sits on
				// the content text.
				TextView bodyView = (TextView) view.findViewById(R.id.post_content_tv);
				bodyView.setOnClickListener(new OpenPostClickListener(this, postId));

				bindImages((LinearLayout) view.findViewById(R.id.post_images_ll), (GridView) view.findViewById(R.id.images_gv), pos, 0);

				// Location comes from the post bean, not the entry, and is shown only when both
				// city and place name are non-empty.
				if (!"".equals(postBean.getLocationCity()) && !"".equals(postBean.getLocationName())) {
					TextView locationView = (TextView) view.findViewById(R.id.post_location_tv);
					locationView.setVisibility(View.VISIBLE);
					locationView.setText(postBean.getLocationCity() + "-" + postBean.getLocationName()); // 定位
					locationView.setOnClickListener(new LocationClickListener(this)); // 点击事件
				}
				// Example: praiseCount 3 shows the first praiser's name followed by "等3人觉得很赞".
				if (praiseCount > 0 && !"".equals(entity.getPraisePersonName())) {
					view.findViewById(R.id.user_praised_ll).setVisibility(View.VISIBLE);
					TextView nameTv = (TextView) view.findViewById(R.id.praised_user_tv);
					TextView countTv = (TextView) view.findViewById(R.id.other_praise_tv);
					nameTv.setText(entity.getPraisePersonName());
					countTv.setText("等" + praiseCount + "人觉得很赞");
					nameTv.setOnClickListener(new RefreshClickListener2(this)); // 名字
					countTv.setOnClickListener(new RetryClickListener(this)); // 人数
				}
				// 图标、标题
				final String id = entity.getPersonId();
				final String nickName = entity.getPostsNickName();
				final String imageUrl = entity.getPostsHeadImage();
				// The icon and the name each get a listener carrying the same person id, nickname
				// and head image URL.
				view.findViewById(R.id.post_icon).setOnClickListener(new SupportClickListener(this, id, nickName, imageUrl));
				view.findViewById(R.id.post_name_tv).setOnClickListener(new OpposeClickListener(this, id, nickName, imageUrl));

				// A non-empty "other" field holds JSON with postName, salary and corpora. If
				// parsing fails, the error is logged but the block stays visible and clickable.
				if (!"".equals(entity.getOther())) {
					view.findViewById(R.id.zhaopin_llyt).setVisibility(View.VISIBLE);
					try {
						JSONObject json = new JSONObject(entity.getOther());

						TextView postTv = (TextView) view.findViewById(R.id.post_name_tv2);
						postTv.setText(json.getString("postName"));
						TextView salaryTv = (TextView) view.findViewById(R.id.salary_tv2);
						salaryTv.setText(json.getString("salary"));
						TextView corporaTv = (TextView) view.findViewById(R.id.city_tv2);
						corporaTv.setText(json.getString("corpora"));
					} catch (Exception e) {
						NetLogger.logError(e.toString());
					}
					view.findViewById(R.id.zhaopin_llyt).setOnClickListener(new PostOpenClickListener(this, postId));
				}
			} catch (Exception e) {
				NetLogger.logError(e.toString());
			}
		}
	}

	/**
	 * Parses a size string in the form "W*H" and scales it by 1.2. Example: "200*150" gives 240 ×
	 * 180 px. A string without "*" or with non-numbers leaves width and height at 0, so params
	 * keep their defaults.
	 */
	private void applyImageSize(LinearLayout.LayoutParams params, String size, int cnt) {
		if (params != null && size != null && !"".equals(size)) {
			int width = 0;
			int height = 0;
			try {
				width = Integer.parseInt(size.substring(0, size.indexOf("*")));
				height = Integer.parseInt(size.substring(size.indexOf("*") + 1));
			} catch (Exception e) {
			}
			if (width > 0 && height > 0) { // 有效数据
				double factor = 1.2;
				params.width = (int) (width * factor);
				params.height = (int) (height * factor);
			}
		}
	}

	// 设置回复内容
	void addReplies(LinearLayout container, int pos) {
		// Adds one styled TextView per reply of the entry at pos. An entry with no replies adds
		// nothing.
		List replies = ((ZhiyouPostDetail) detailList.get(pos)).getReplyList();
		int count = replies.size();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// 5dp of padding above and below each reply line.
		int margin = (int) UiUtils.dipToFloatPx(this, 5);
		for (int i = 0; i < count; i++) {
			// 设置详情
			TextView contentView = new TextView(this);
			contentView.setPadding(0, margin, 0, margin); // 留出距离
			contentView.setTextColor(getResources().getColor(R.color.reply_content_color)); // 字体颜色
			contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);

			SpannableString text;
			ZhiyouPostReply entity = (ZhiyouPostReply) replies.get(i);

			StringBuffer textBuf = new StringBuffer();
			int offset1 = 0; // 偏移量
			int offset2 = 0; // 偏移量
			int offset3 = 0;
			int secondNameEnd = 0; // 长度
			// Example: from "Ann", content "hi", time "9:00" gives "Ann: hi 9:00". The blue span
			// covers 0–5, including ": ", and the time color covers 7–12, including the leading
			// space.
			if ("".equals(entity.getReplyToName())) { // 无回复对象
				textBuf.append(entity.getReplyFromName() + ": "); // 名字
				offset2 = textBuf.length();
				textBuf.append(entity.getReplyContent());
				offset3 = textBuf.length();
				textBuf.append(" " + entity.getReplyTime()); // 日期
				text = new SpannableString(textBuf.toString());
				// 设置名字颜色
				text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.post_blue)), offset1, offset2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// 设置时间颜色
				text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.post_time_color)), offset3, textBuf.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else { // 有回复对象
				// Example: "Ann" replying to "Bob" with "hi" at "9:00" gives "Ann 回复 Bob: hi
				// 9:00". Blue covers 0–3 and 7–12, and the time color covers 14–19.
				textBuf.append(entity.getReplyFromName()); // 名字1
				offset2 = textBuf.length();
				textBuf.append(" 回复 ");
				offset3 = textBuf.length();
				textBuf.append(entity.getReplyToName() + ": "); // 名字2
				secondNameEnd = textBuf.length();
				textBuf.append(entity.getReplyContent()); // 内容
				int contentEnd = textBuf.length();
				textBuf.append(" " + entity.getReplyTime());
				text = new SpannableString(textBuf.toString());
				// 设置名字颜色
				text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.post_blue)), offset1, offset2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.post_blue)), offset3, secondNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// 设置时间颜色
				text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.post_time_color)), contentEnd, textBuf.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			// Emoji spans are applied on top of the color spans. The movement method is set so
			// link spans added next can be tapped.
			UiUtils.applyEmojiSpans(this, text, true); // 富文本处理
			contentView.setMovementMethod(LinkMovementMethod.getInstance()); // 允许链接点击交互
			contentView.setText(UiUtils.addLinkSpans(text));

			final String name = entity.getReplyFromName();
			final String applyId = entity.getApplyId();
			// The listener carries the reply author and applyId, which are the two values
			// startQuoteReply requires.
			contentView.setOnClickListener(new DetailClickListener(this, name, applyId));
			container.addView(contentView, params);
		}
	}

	/**
	 * One image adds a single ImageView to the linear layout, and only when the small URL is
	 * neither "" nor "null". Two or more images fill a three-column grid. Zero images show
	 * neither.
	 */
	void bindImages(LinearLayout imagesLayout, GridView imagesView, int position, int padding) {
		if (detailList != null && detailList.get(position) != null && ((ZhiyouPostDetail) detailList.get(position)).getImages() != null) {
			List list = ((ZhiyouPostDetail) detailList.get(position)).getImages();
			int count = list.size();
			if (count == 1) { // 单图
				String smallUrl = ((ZhiyouPostUrl) list.get(0)).getSmallPhoto(); // 小图
				String bigUrl = ((ZhiyouPostUrl) list.get(0)).getBigPhoto(); // 大图
				String size = ((ZhiyouPostUrl) list.get(0)).getSize(); // 图片尺寸
				if (!"".equals(smallUrl) && !"null".equals(smallUrl)) {
					imagesLayout.setVisibility(View.VISIBLE);
					addSingleImage(imagesLayout, smallUrl, bigUrl, size, padding);
				}
			} else if (count > 1) { // 多图
				imagesView.setVisibility(View.VISIBLE);
				PhotoGridAdapter4 imagesAdapter = new PhotoGridAdapter4(this, this, list);
				imagesView.setAdapter(imagesAdapter);

				// Example at a density where 15dp is 45px: a 1080px screen gives (1080 − 90) / 3 =
				// 330px columns. Five images need 2 rows: 660 + 15px for one row gap = 675px.
				int itemWidth = (UiUtils.getScreenWidth(this) - UiUtils.dpToPx(this, 15f) * 2) / 3;
				imagesView.setColumnWidth(itemWidth);
				// The cast requires the grid's parent in the row layout to be a RelativeLayout.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imagesView.getLayoutParams();
				int rowCount = count / 3;
				if (count % 3 != 0)
					rowCount++;
				int height = itemWidth * rowCount;
				height += UiUtils.dpToPx(this, 5f) * (rowCount - 1);
				params.height = height;
				imagesView.setLayoutParams(params);
			}
		}
	}

	/**
	 * photoView is used only as a temporary and cleared after adding, so the activity keeps no
	 * reference to the row's image.
	 */
	private void addSingleImage(LinearLayout layout, String small, String big, String size, int pos) {
		photoView = new ImageView(this);
		photoView.setId(R.id.iv_icon_image);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		applyImageSize(params, size, pos);
		photoView.setLayoutParams(params);

		photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The launcher icon shows until the loader delivers the small image. A failure in the
		// loader keeps the icon.
		photoView.setImageResource(R.drawable.ic_launcher);
		// The click listener receives both URLs, big first.
		photoView.setOnClickListener(new PhotoClickListener2(this, big, small)); // 点击事件
		try {
			ImageLoaderHelper.getInstance().display(small, photoView, R.drawable.ic_launcher);
		} catch (Exception e) {
		}
		layout.addView(photoView);
		photoView = null;
	}

	private void showImagePreview(String path) {
		try {
			imagePreviewLayout.setVisibility(View.VISIBLE);
			ImageLoaderHelper.getInstance().display("file://" + path, attachImageView, R.drawable.default_picture_white);
			hasImage = true;
		} catch (Exception e) {
		}
	}

	// 发送回复
	private void sendReply(String content, int type) {
		// type 0 is a plain reply and 1 a quoted reply, which requestReply turns into the
		// quoteApplyId parameter.
		showProgress(getString(R.string.sending_tip));
		new Thread(new SendReplyRunnable(this, content, type)).start();
	}

	// 开始引用回复
	void startQuoteReply(String from, String applyId) {
		// Both the author name and the applyId must be non-empty. Otherwise only an error toast
		// appears.
		if (from != null && !"".equals(from) && applyId != null && !"".equals(applyId)) {
			showReplyPanel();
			quoteApplyId = applyId; // 引用id
			// The full-width colon "：" is what onClick later searches for to strip the prefix
			// before sending.
			replyPrefix = from + "：";
			replyInput.setText(replyPrefix);
			// The cursor goes right after the prefix, since from.length() + 1 covers the name plus
			// the colon.
			replyInput.setSelection(from.length() + 1);
			isQuoteReply = true;
			quotePosition = 0;
			showKeyboard();
		} else {
			ToastUtil.showToast(this, getString(R.string.quote_error));
		}
	}

	/**
	 * The detail object travels as an intent extra, so it must be serializable or parcelable.
	 * Missing data only logs a warning.
	 */
	void openMoreReplies(String postId, ZhiyouPostDetail detail) {
		if (postId != null && !"".equals(postId) && detail != null) {
			Intent intent = new Intent(this, ZhiyouMoreReplyActivity.class);
			intent.putExtra("postId", postId);
			intent.putExtra("detail", detail);
			startActivity(intent);
		} else {
			NetLogger.logWarning("--lack of info--");
		}
	}

	/**
	 * Sends every image's big URL with the tapped index. type 0 is the remote-image mode, and
	 * previewPhoto uses 1 for the local attachment.
	 */
	void openPhotoPreview(List list, int pos) {
		if (list != null && list.get(pos) != null) {
			ArrayList<String> pathList = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++)
				pathList.add(((ZhiyouPostUrl) list.get(i)).getBigPhoto());

			Intent intent = new Intent(this, PhotoPreview.class);
			intent.putExtra("pos", pos);
			intent.putExtra("type", 0);
			intent.putStringArrayListExtra("pathList", pathList);
			startActivity(intent);
		}
	}

	/**
	 * Builds one emoji page of six columns. The page index goes to both the adapter and the click
	 * listener, so each page works on its own slice of emoji.
	 */
	private GridView createEmojiGrid(int index) {
		GridView gridView = new GridView(this);
		gridView.setNumColumns(6);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setBackgroundColor(Color.TRANSPARENT);
		gridView.setCacheColorHint(Color.TRANSPARENT);
		gridView.setHorizontalSpacing((int) UiUtils.dipToFloatPx(this, 10));
		gridView.setVerticalSpacing((int) UiUtils.dipToFloatPx(this, 10));
		gridView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		IconGridAdapter adapter = new IconGridAdapter(this, index);
		gridView.setAdapter(adapter);
		gridView.setOnTouchListener(createTouchListener());
		gridView.setOnItemClickListener(new EmojiItemClickListener(this, index));
		return gridView;
	}

	/**
	 * Blocks on an HTTP post, so it must run off the UI thread. Any exception returns "", which
	 * callers must treat as a network failure.
	 */
	String requestReply(String content, int type) {
		String result = "";
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(context)));
			params.add(new BasicNameValuePair("postsId", postBean.getPostsId()));
			// type 0 is a plain reply and always sends "0" as the quote id; otherwise the id set
			// in startQuoteReply is sent.
			params.add(new BasicNameValuePair("quoteApplyId", (type == 0) ? "0" : quoteApplyId));
			params.add(new BasicNameValuePair("applyContent", content));

			// Only a flag saying whether an image is attached is added here. No image data is put
			// in this form.
			if (hasImage)
				params.add(new BasicNameValuePair("isContainImage", "1"));
			else
				params.add(new BasicNameValuePair("isContainImage", "0"));
			String url = "http://bbs.forum.example/replyPosts.do";
			result = HttpUtils.postForm(url, params, context);

		} catch (Exception e) { // 网络异常
		}
		return result;
	}

	// 初始化控件
	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.content_layout);
		backButton = (Button) findViewById(R.id.back_btn);
		anchorView = findViewById(R.id.title_layout);
		titleView = (TextView) findViewById(R.id.title_textview);
		actionButton = (Button) findViewById(R.id.action_btn);
		actionButton.setText("操作");
		toolbarLayout = (LinearLayout) findViewById(R.id.toolbar_layout);
		imagePreviewLayout = (LinearLayout) findViewById(R.id.reply_image_preview_layout);
		collectCountView = (TextView) findViewById(R.id.collect_count_tv2);
		praiseIcon = (ImageView) findViewById(R.id.praise_icon2);
		praiseCountView = (TextView) findViewById(R.id.praise_count_tv2);
		collectIcon = (ImageView) findViewById(R.id.collect_icon2);
		commentCountView = (TextView) findViewById(R.id.comment_count_tv2);
		listView = (PullToRefreshListView) findViewById(R.id.post_listview);
		// The footer gets 3dp padding on the sides and top and 44dp at the bottom.
		footerView = LayoutInflater.from(this).inflate(R.layout.list_item_common_refresh, null);
		footerText = (TextView) footerView.findViewById(R.id.refresh_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.refresh_progress);
		int padding = (int) UiUtils.dipToFloatPx(this, 3);
		int bottomMargin = (int) UiUtils.dipToFloatPx(this, 44);
		footerView.setPadding(padding, padding, padding, bottomMargin);
		// The footer is added here, before initData calls setAdapter. Older Android versions
		// require that order.
		listView.addFooterView(footerView);
		sendButton = (Button) findViewById(R.id.chat_img_share);
		replyInput = (EditText) findViewById(R.id.reply_content_edit);
		emojiToggle = (ImageView) findViewById(R.id.toggle_emoji_btn);
		attachImageView = (ImageView) findViewById(R.id.attach_image);
		emojiPanel = (LinearLayout) findViewById(R.id.emoji_panel);
		emojiPager = (ViewPager) findViewById(R.id.emoji_pager);

		initActionPopup();

		backButton.setOnClickListener(this);
		listView.setOnScrollListener(this); // 滚动监听
		listView.setOnRefreshListener(this); // 刷新监听
		sendButton.setOnClickListener(this);
		emojiToggle.setOnClickListener(this);
		attachImageView.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		findViewById(R.id.praise_layout2).setOnClickListener(this); // 点赞
		findViewById(R.id.collect_layout2).setOnClickListener(this); // 收藏
		findViewById(R.id.reply_layout2).setOnClickListener(this); // 回复
		listView.setOnTouchListener(new TouchHideListener(this));
	}

	// 更新操作菜单
	private void updateActionMenu(View view) {
		// When the post is collected, only the cancel-collect and delete items show. Otherwise
		// collect, praise and subscribe show, with labels from their flags. The fourth item's
		// visibility is never changed here.
		if (view != null) {
			TextView item1 = (TextView) view.findViewById(R.id.operation_tv1);
			TextView item2 = (TextView) view.findViewById(R.id.operation_tv2);
			TextView item3 = (TextView) view.findViewById(R.id.operation_tv3);
			TextView item4 = (TextView) view.findViewById(R.id.operation_tv4);
			View line1 = view.findViewById(R.id.line_view1);
			View line2 = view.findViewById(R.id.line_view2);

			item1.setOnClickListener(this);
			item2.setOnClickListener(this);
			item3.setOnClickListener(this);
			item4.setOnClickListener(this);
			if (postBean != null) {
				if ("1".equals(collectedFlag)) {
					item1.setText(getString(R.string.cancel_collect_text));
					item2.setVisibility(View.GONE);
					line1.setVisibility(View.GONE);
					line2.setVisibility(View.GONE);
					item3.setVisibility(View.GONE);
				} else {
					item1.setText(getString(R.string.collect_text));
					line1.setVisibility(View.VISIBLE);
					item2.setVisibility(View.VISIBLE);
					line2.setVisibility(View.VISIBLE);
					item3.setVisibility(View.VISIBLE);

					if ("1".equals(praisedFlag)) {
						item2.setText(getString(R.string.cancel_praise_text));
					} else {
						item2.setText(getString(R.string.praise_text));
					}
					if ("1".equals(subscribedFlag)) {
						item3.setText(getString(R.string.cancel_subscribe_text));
					} else {
						item3.setText(getString(R.string.subscribe_text));
					}
				}
			}
		}
	}

	// 预览照片
	private void previewPhoto(String path) {
		// Opens the local attachment in preview mode 1 with request code 4. onActivityResult
		// clears the attachment if the preview returns a non-empty posStr.
		if (path != null && !"".equals(path)) {
			ArrayList<String> paths = new ArrayList<String>();
			paths.add(path);
			Intent intent = new Intent(this, PhotoPreview.class);
			intent.putExtra("pos", 0);
			intent.putExtra("type", 1);
			intent.putStringArrayListExtra("pathList", paths);
			startActivityForResult(intent, 4);
		}
	}

	/**
	 * Both the city and the place must be non-empty strings. Otherwise a short
	 * incomplete-information toast appears.
	 */
	void openLocation(String city, String area) {
		if (!"".equals(city) && !"".equals(area)) {
			Intent intent = new Intent(this, LocationActivity.class);
			Bundle data = new Bundle();
			data.putInt("type", 1);
			data.putString("city", city);
			data.putString("location", area);
			intent.putExtras(data);
			startActivity(intent);
		} else {
			ToastUtil.showToast(this, "信息不完整");
		}
	}

	// 初始化数据
	private void initData() {
		// When no post can be read from the intent, nothing else is set up: detailList and adapter
		// stay null and the emoji pager is not built.
		readIntentPost();
		if (postBean != null) {
			collectCountView.setText(postBean.getCollectCount());
			praiseCountView.setText(postBean.getPraiseCount());
			commentCountView.setText(postBean.getCommentCount());
			detailList = new ArrayList();
			adapter = new PostListAdapter(this, this, detailList);
			listView.setAdapter(adapter);
			pageNumber = 1; // 页码
			// Counters come from the bean as strings. pageNumber is reset before the first load,
			// since loadPosts pages from it.
			loadPosts(1000); // 加载贴子
			initEmojiPager(); // 初始化表情页
		}
	}

	// 显示进度
	private void showProgress(String title) {
		// Each call replaces the field with a new dialog. dismissProgress closes whichever dialog
		// the field holds at that time.
		progressDialog = new MessageDialog(this, 180, 180, R.layout.layout_progress_dialog, R.style.progress_bar_dialog);
		progressDialog.show();
		TextView titleView = (TextView) progressDialog.findViewById(R.id.message_text);
		titleView.setText(title);
	}

	// 解析贴子详情
	final ZhiyouPostDetail parsePostDetail(String content) {
		// Reads keys in order. A missing or mistyped key stops parsing there but keeps the fields
		// already set, so a non-null entity is always returned.
		ZhiyouPostDetail entity = new ZhiyouPostDetail();
		List<ZhiyouPostUrl> images = new ArrayList<ZhiyouPostUrl>();
		try {
			JSONObject json = new JSONObject(content);
			entity.setPostsHeadImage(json.getString("postsHeadImage")); // 头像
			entity.setPostsNickName(json.getString("postsNickName")); // 名字
			entity.setUserPermitLevel(json.getString("userPermitLevel")); // 等级
			entity.setCreateTime(json.getString("createTime")); // 创建时间
			entity.setIsContainsAttach(json.getString("isContainsAttach")); // 是否包含附件
			entity.setPostContent(json.getString("postContent")); // 帖子内容
			entity.setDynamicCount(json.getInt("dynamicCount"));
			entity.setPostsPraiseCount(json.getInt("postsPraiseCount")); // 赞数量
			entity.setCollectCount(json.getInt("collectCount")); // 收藏数量
			entity.setPostsIsCollected(json.getString("postsIsCollected")); // 是否收藏
			entity.setPostsIsPraised(json.getString("postsIsPraised")); // 是否赞
			entity.setPraisePersonName(json.getString("praisePersonName")); // 赞人员
			entity.setPosId(json.getString("posId"));
			entity.setIsAdmin(json.getString("isAdmin")); // 是否为管理员
			entity.setIsBest(json.getString("isBest"));
			entity.setIsRecommend(json.getString("isRecommend")); // 是否推荐
			entity.setIsTop(json.getString("isTop")); // 是否置顶
			entity.setPersonId(json.getString("personId")); // 个人ID
			// "other" is optional and defaults to "", which bindDetailView reads as no job block.
			entity.setOther(json.has("other") ? json.getString("other") : "");
			entity.setImages(JsonParser.parseList(json.getString("images"), ZhiyouPostUrl.class)); // 图片列表
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}

		return entity;
	}

	/**
	 * URL mode ("um" true) carries only a post id in "id", so the bean holds nothing else.
	 * Otherwise the whole bean comes from the "post" extra. Any failure leaves postBean null.
	 */
	private void readIntentPost() {
		Intent intent = getIntent();
		boolean isURLMode = false;
		try {
			isURLMode = intent.getBooleanExtra("um", false);
			if (isURLMode) {
				postBean = new ZhiyouPostBean();
				postBean.setPostsId(intent.getStringExtra("id"));
				return;
			}
		} catch (Exception e) {
		}
		try {
			postBean = (ZhiyouPostBean) getIntent().getSerializableExtra("post");
		} catch (Exception e) {
		}
	}

	// 解析列表
	final List parsePostList(String content) {
		// Each array element becomes one entry. Images and replies are parsed in separate try
		// blocks, so a bad images field does not lose the replies. Invalid JSON returns whatever
		// was collected before the error, which is an empty list if the input is not an array at
		// all.
		List list = new ArrayList();
		try {
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);

				ZhiyouPostDetail entity = (ZhiyouPostDetail) JsonParser.parseObject(json.toString(), ZhiyouPostDetail.class); // 返回解析结果
				// A failed object parse still yields an empty entry, so positions stay aligned
				// with the server array.
				if (entity == null)
					entity = new ZhiyouPostDetail();
				try {
					entity.setImages(JsonParser.parseList(json.getString("images"), ZhiyouPostUrl.class)); // 解析图片列表
				} catch (Exception e) {
					NetLogger.logError(e.toString());
				}
				try {
					entity.setReplyList(JsonParser.parseList(json.getString("replyList"), ZhiyouPostReply.class)); // 解析回复列表
				} catch (Exception e) {
					NetLogger.logError(e.toString());
				}
				list.add(entity);
			}
			return list;
		} catch (JSONException e) {
			NetLogger.logError(e.toString());
		}
		return list;
	}

	// 打开相机
	@SuppressLint({ "SimpleDateFormat", "InlinedApi" })
	private void openCamera() {
		// Inserts an empty MediaStore row to get a URI the camera writes into. The URI string is
		// handed to SearchPrefs because the camera result handler rebuilds cameraUri through
		// SearchPrefs.getSavedPictureUri, and instance fields do not survive the activity being
		// recreated. If insert returns null, the toString call throws and the storage toast
		// appears.
		if (attachPopup != null && attachPopup.isShowing())
			attachPopup.dismiss();

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动摄像头
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String title = timeStampFormat.format(new Date());
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, title);
		try {
			cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			String path = cameraUri.toString();
			new SearchPrefs(43, path, this);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			startActivityForResult(intent, 2);
		} catch (Exception e) { // 异常
			ToastUtil.showToast(this, "请检查SD卡是否存在");
		}
	}

	// 获取等级图标
	final int getLevelIcon(String level) {
		// A level that does not parse falls to degree 0. Only levels 1 through 7 map to drawables,
		// and anything else returns 0.
		int icon = 0;
		int degree = 0;
		try {
			degree = Integer.parseInt(level);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
		switch (degree) {
		case 1:
			icon = R.drawable.healthy_icon;
			break;
		case 2:
			icon = R.drawable.level_cao;
			break;
		case 3:
			icon = R.drawable.level_gutou;
			break;
		case 4:
			icon = R.drawable.level_jizhua;
			break;
		case 5:
			icon = R.drawable.level_yumi;
			break;
		case 6:
			icon = R.drawable.level_rou;
			break;
		case 7:
			icon = R.drawable.level_long;
			break;

		}
		return icon;
	}

	// 打开相册
	private void openGallery() {
		if (attachPopup != null && attachPopup.isShowing())
			attachPopup.dismiss();

		// Request code 3 routes the result to the gallery branch of onActivityResult.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT); // 选择图片
		intent.setType("image/*");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(Intent.createChooser(intent, null), 3);
	}

	// 开始收藏
	private void collectPost() {
		// This and the next three start methods show a progress dialog, then run the request on a
		// new thread.
		showProgress(getString(R.string.sending_tip));
		new Thread(new CollectRunnable(this)).start();
	}

	// 开始赞
	private void praisePost() {
		showProgress(getString(R.string.loading_tip));
		new Thread(new PraiseRunnable(this)).start();
	}

	// 取消赞
	private void cancelPraise() {
		showProgress(getString(R.string.loading_tip));
		new Thread(new CancelPraiseRunnable(this)).start();
	}

	// 取消收藏
	private void cancelCollect() {
		showProgress(getString(R.string.loading_tip));
		new Thread(new RemovePostRunnable(this)).start();
	}

	// 键盘隐藏
	final void hideKeyboard() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
	}

	// 键盘显示
	final void showKeyboard() {
		// Focus is requested first because the soft keyboard attaches to the focused view.
		replyInput.requestFocus();
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(replyInput, 0);
	}

	// 弹出列表
	private void showImageChooser() {
		// Rebuilt on every call. The first two items switch between preview/delete and
		// camera/gallery according to hasImage. The empty BitmapDrawable background lets outside
		// touches dismiss the popup.
		if (attachPopup != null && attachPopup.isShowing())
			attachPopup.dismiss();

		LayoutInflater inflater = LayoutInflater.from(this);
		View popupView = inflater.inflate(R.layout.layout_popup_menu, null);
		attachPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		attachPopup.setAnimationStyle(R.style.anim_menu_bottombar2); // 设置动画
		attachPopup.setBackgroundDrawable(new BitmapDrawable());
		attachPopup.setFocusable(true);

		TextView firstTv = (TextView) popupView.findViewById(R.id.first_menu_tv);
		TextView secondTv = (TextView) popupView.findViewById(R.id.second_menu_tv);
		popupView.findViewById(R.id.first_menu_layout).setOnClickListener(this);
		popupView.findViewById(R.id.second_menu_layout).setOnClickListener(this);
		popupView.findViewById(R.id.cancel_menu_tv).setOnClickListener(this);

		if (hasImage) { // 已经添加图片
			firstTv.setText(getString(R.string.preview_image_text));
			secondTv.setText(getString(R.string.delete_image_text));
		} else {
			firstTv.setText(getString(R.string.photograph_text));
			secondTv.setText(getString(R.string.choose_picture_text));
		}
		attachPopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private View.OnTouchListener createTouchListener() {
		return new MoveTouchListener(this);
	}

	// 关闭进度框
	final void dismissProgress() {
		// Does nothing if the dialog is gone or already hidden, and always drops the reference.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

	/**
	 * Emoji keys copied from the application's face map, in the key set's iteration order. Filled
	 * by initEmojiPager.
	 */
	List faceKeys;

	private void initEmojiPager() {
		Set keys = PrintApplication.getInstance().getFaceMap().keySet();
		faceKeys = new ArrayList();
		faceKeys.addAll(keys);
		List emojiViews = new ArrayList();

		// Builds exactly five pages, each given its page index.
		for (int index = 0; index < 5; index++) {
			GridView emojiGrid = createEmojiGrid(index);
			emojiViews.add(emojiGrid);
		}

		ViewListPagerAdapter adapter = new ViewListPagerAdapter(emojiViews);
		emojiPager.setAdapter(adapter);
		emojiPager.setCurrentItem(emojiPageIndex);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.emoji_indicator);
		indicator.setViewPager(emojiPager);
		adapter.notifyDataSetChanged();
		// The panel starts hidden. The emoji toggle button in onClick shows it.
		emojiPanel.setVisibility(View.GONE);
		indicator.setOnPageChangeListener(new EmojiPageChangeListener(this));
	}

	/**
	 * Clears the composer state after a send, then reloads. isQuoteReply is read before it is
	 * cleared at the end.
	 */
	final void resetReply() {
		replyInput.setText("");
		attachImageView.setImageResource(R.drawable.default_add_picture_btn_bg);
		quotePosition = 0;
		hasImage = false;
		quoteApplyId = "";
		replyPrefix = "";
		imagePath = "";
		hideKeyboard();
		// A quoted reply reloads everything from page 1. A plain reply loads more, which pulls the
		// new reply onto the end.
		if (isQuoteReply) {
			pageNumber = 1;
			loadPosts(1002);
		}
		else
			loadPosts(1001);

		imagePreviewLayout.setVisibility(View.GONE);
		toolbarLayout.setVisibility(View.VISIBLE);
		isQuoteReply = false;
	}

	/**
	 * Any status except "-1" counts as logged in, including null.
	 */
	private boolean hasLoggedIn() {
		return !"-1".equals(SearchPrefs.getLoginStatus(context));
	}

	private void gotoLogin() {
		Intent intent = new Intent(this, UserLoginActivity.class);
		startActivity(intent);
	}

	// 显示回复面板
	private void showReplyPanel() {
		// Runs only while the composer layout is hidden. The toolbar slides out, the composer
		// slides in 100ms later, and a LoadRunnable is posted to the handler after 300ms.
		if (imagePreviewLayout.getVisibility() != View.VISIBLE) {
			toolbarLayout.setVisibility(View.GONE);
			Animation exitAnimation = AnimationUtils.loadAnimation(this, R.anim.vertical_landing_out);
			toolbarLayout.startAnimation(exitAnimation);
			Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.vertical_landing_in);
			enterAnimation.setStartOffset(100);
			imagePreviewLayout.startAnimation(enterAnimation);
			imagePreviewLayout.setVisibility(View.VISIBLE);
			handler.postDelayed(new LoadRunnable(this), 300);
		}
	}

	// 隐藏回复控件
	final void hideReplyPanel() {
		// Reverse of showReplyPanel: the composer slides out and the toolbar slides back in after
		// 100ms.
		imagePreviewLayout.setVisibility(View.GONE);
		Animation exitAnimation = AnimationUtils.loadAnimation(this, R.anim.vertical_landing_out);
		imagePreviewLayout.startAnimation(exitAnimation);
		Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.vertical_landing_in);
		enterAnimation.setStartOffset(100);
		toolbarLayout.startAnimation(enterAnimation);
		toolbarLayout.setVisibility(View.VISIBLE);
	}

	// 赞和取消赞
	private void togglePraise() {
		// Guests go to login. Otherwise the choice depends on postPraised, the toolbar state, not
		// on the menu's praisedFlag.
		if (!hasLoggedIn()) {
			ToastUtil.showToast(this, getString(R.string.login_first));
			gotoLogin();
		} else {
			if (postBean != null && !"".equals(postBean.getPostsId())) {
				if ("1".equals(postPraised)) { // 取消赞
					cancelPraise();
				} else { // 赞
					praisePost();
				}
			} else {
				NetLogger.logWarning("--lack of post id--");
			}
		}
	}

	// 收藏和取消收藏
	private void toggleCollect() {
		// Same pattern as togglePraise, keyed on postCollected.
		if (!hasLoggedIn()) { // 未登录
			ToastUtil.showToast(this, getString(R.string.login_first));
			gotoLogin();
		} else {
			if (postBean != null && !"".equals(postBean.getPostsId())) {
				if ("1".equals(postCollected)) { // 取消收藏
					cancelCollect();
				} else { // 收藏
					collectPost();
				}
			} else {
				NetLogger.logWarning("--lack of post id--");
			}
		}
	}

	/**
	 * Requires postBean to be non-null.
	 */
	final void openPraiseList() {
		Intent intent = new Intent(this, ZhiyouPostDetailPraiseActivity.class);
		intent.putExtra("postId", postBean.getPostsId());
		startActivity(intent);
	}

	/**
	 * Returns the file path in the DATA column of the first row. Any failure, including a null
	 * cursor, returns "".
	 */
	public String getRealPathFromUri(Uri contentUri, ContentResolver resolver) {
		String result = "";
		try {
			String[] projection = { MediaStore.Images.Media.DATA };
			Cursor cursor = resolver.query(contentUri, projection, null, null, null);
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			result = cursor.getString(columnIndex);
			cursor.close();
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 2 camera, 3 gallery, 4 preview of the attachment.
		switch (requestCode) {
		case 2: // 拍照
			// The path is resolved before resultCode is checked, so an unresolvable path shows the
			// failure toast even when the capture was cancelled.
			cameraUri = Uri.parse(SearchPrefs.getSavedPictureUri(this));
			imagePath = getRealPathFromUri(cameraUri, getContentResolver());
			if (imagePath == null || imagePath.trim().equals("")) {
				ToastUtil.showToast(this, "图片加载失败");
				break;
			}

			if (resultCode == RESULT_OK)
				showImagePreview(imagePath);
			break;
		case 3: // 相册
			// A cancelled picker returns null data, and nothing happens.
			if (data != null) {
				Uri originalUri = data.getData();
				imagePath = "";
				try {
					String[] proj = { MediaStore.Images.Media.DATA };
					// managedQuery ties the cursor to the activity's lifecycle, so it is not
					// closed here.
					Cursor cursor = managedQuery(originalUri, proj, null, null, null);
					int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					imagePath = cursor.getString(columnIndex);
				} catch (Exception e) {
				}
				// If the lookup throws, imagePath stays empty and the failure toast is shown.
				if (imagePath == null || imagePath.equals("")) {
					ToastUtil.showToast(this, "图片加载失败");
					break;
				}
				showImagePreview(imagePath);
			}
			break;
		case 4: // 预览
			// The preview returns a non-empty posStr when the image should be dropped.
			if (resultCode == RESULT_OK && data != null && data.getStringExtra("posStr") != null && !"".equals(data.getStringExtra("posStr"))) {
				attachImageView.setImageResource(R.drawable.default_add_picture_btn_bg);
				hasImage = false;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The title back button calls finish directly, so only the system back key leads to the
		// cache clear in onStop.
		shouldClearCache = true;
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// One handler for the action menu items, the image chooser popup, the composer and the
		// toolbar, dispatched by view id.
		switch (v.getId()) {
		case R.id.first_menu_layout:// 拍照/预览照片
			if (attachPopup != null) {
				attachPopup.dismiss();
				attachPopup = null;
			}
			// hasImage switches the first popup item between previewing the attachment and taking
			// a new photo.
			if (hasImage) {
				previewPhoto(imagePath);
			} else {
				openCamera();
			}
			break;
		case R.id.second_menu_layout: // 选择照片/删除照片
			if (attachPopup != null) {
				attachPopup.dismiss();
				attachPopup = null;
			}
			if (hasImage) {
				attachImageView.setImageResource(R.drawable.default_add_picture_btn_bg);
				hasImage = false;
			} else {
				openGallery();
			}
			break;
		case R.id.cancel_menu_tv: // 取消
			if (attachPopup != null) {
				attachPopup.dismiss();
				attachPopup = null;
			}
			break;
		case R.id.toggle_emoji_btn: // 切换表情面板
			if (emojiPanel.getVisibility() == View.GONE) { // 显示
				emojiPanel.setVisibility(View.VISIBLE);
				emojiToggle.setImageResource(R.drawable.emoji_toggle);
				hideKeyboard();
			} else { // 隐藏
				emojiPanel.setVisibility(View.GONE);
				emojiToggle.setImageResource(R.drawable.emoji_toggle_selector);
			}
			break;
		case R.id.attach_image: // 添加图片
			hideKeyboard();
			showImageChooser();
			break;
		case R.id.chat_img_share: // 发送
			if (!hasLoggedIn()) {
				ToastUtil.showToast(context, getString(R.string.login_first));
				gotoLogin();
				break;
			}
			// 获得输入的内容
			String content = replyInput.getText().toString().trim();
			if (!"".equals(content)) {
				int type = 0;
				if (isQuoteReply) {
					try {
						// Removes the quote prefix up to the first full-width colon. Example:
						// "Ann：hello" sends "hello" as type 1. If the colon was deleted, indexOf
						// gives −1 and the whole text is kept. "Ann：" alone becomes "" and is
						// rejected.
						content = content.substring(content.indexOf("：") + 1);
					} catch (Exception e) {
					}
					if (!"".equals(content)) {
						type = 1;
					} else {
						Toast.makeText(context, "输入内容不能为空", Toast.LENGTH_SHORT).show();
						break;
					}
				}
				sendReply(content, type);
			} else {
				Toast.makeText(context, "输入内容不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.back_btn: // 返回
			finish();
			break;
		case R.id.reply_layout2: // 回复
			if (!hasLoggedIn()) { // 未登录
				ToastUtil.showToast(this, getString(R.string.login_first));
				gotoLogin();
			} else { // 已登录
				showReplyPanel();
			}
			break;
		case R.id.operation_tv1: // 操作1
			if (postBean != null) {
				// These menu items map to operatePost types: 0/1 collect, 2/3 praise, 4/5
				// subscribe, 6 delete.
				if ("1".equals(collectedFlag))
					operatePost(1, postBean.getPostsId()); // 取消收藏
				else
					operatePost(0, postBean.getPostsId()); // 收藏
			}
			break;
		case R.id.operation_tv2: // 操作2
			if (postBean != null) {
				if ("1".equals(praisedFlag))
					operatePost(3, postBean.getPostsId()); // 取消赞
				else
					operatePost(2, postBean.getPostsId()); // 赞
			}
			break;
		case R.id.operation_tv3: // 操作3
			if (postBean != null) {
				if ("1".equals(subscribedFlag))
					operatePost(5, postBean.getPostsId()); // 取消订阅
				else
					operatePost(4, postBean.getPostsId()); // 订阅
			}
			break;
		case R.id.operation_tv4: // 操作4
			if (postBean != null)
				operatePost(6, postBean.getPostsId()); // 删除贴子
			break;
		case R.id.praise_layout2: // 点赞
			togglePraise();
			break;
		case R.id.collect_layout2: // 收藏
			toggleCollect();
			break;
		case R.id.action_btn:
			toggleActionPopup(anchorView);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews looks up its views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhiyou_post_detail);
		initViews(); // 初始化控件
		initData(); // 初始化数据
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing a visible popup before the window goes away keeps it from being reported as a
		// leaked window.
		if (actionPopup != null && actionPopup.isShowing()) {
			actionPopup.dismiss();
		}
		actionPopup = null;
	}

	@Override
	public void onRefresh() {
		footerView.setVisibility(View.GONE);
		pageNumber = 1;
		loadPosts(1002);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Setting this activity as the scroll listener routes scroll events here, so they are
		// passed on to the list's own handlers.
		listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		listView.onScrollStateChanged(view, scrollState);
		// Example: a touch scroll starts with position 10 last visible, and scrolling goes idle
		// with 14 last visible. 14 > 10, and if position 14 is the footer, a load-more starts.
		// Flings record nothing. Scrolling up never passes the test.
		if (!isLoading) {
			int lastPosition = -1; // 最后一项位置
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				lastPosition = view.getLastVisiblePosition();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 开始滚动
				lastVisiblePosition = view.getLastVisiblePosition(); // 最后位置
				break;
			default:
				break;
			}

			if (lastPosition > lastVisiblePosition) { // 底部加载更多
				boolean atEnd = false;
				try {
					// getPositionForView returns −1 when the footer is not on screen, so the
					// comparison fails and no load starts.
					if (view.getPositionForView(footerView) == view.getLastVisiblePosition()) {
						atEnd = true;
					}
				} catch (Exception e) {
				}

				if (atEnd) {
					footerView.setVisibility(View.VISIBLE);
					loadPosts(1001);
				}
			}
		}
	}

	@Override
	protected void onStop() {
		// Clears the image loader's memory cache once after leaving by the back key, then resets
		// the flag.
		if (shouldClearCache) {
			ImageLoaderHelper.getInstance().clearMemoryCache();
			shouldClearCache = false;
		}
		super.onStop();
	}
}
