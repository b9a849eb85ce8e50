/*
 * Shows one forum post and its replies in a pull-to-refresh list, and lets the user praise it,
 * collect it, reply with text, emoji and an optional photo, and, when the server marks the user as
 * admin, top, essence, recommend or delete it. Each network action runs on a new Thread that
 * parses a JSON response and sends a Message to the shared handler, which updates the counters,
 * flags and views on the main thread. loadData fills tempList on a worker thread, and
 * showAnswerList merges that list into listData. QuestionDetailAdapter renders listData, with
 * position 0 drawn by initHead and every later row drawn as a reply through addPhoto and
 * addComments. onCreate must call initView before initTextWatcher and initData, because both of
 * them use the views that initView binds.
 */
package pjob.net.bbs;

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
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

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
import pjob.net.bbs.bean.ZhiyouPostBean;
import pjob.net.bbs.bean.ZhiyouPostDetail;
import pjob.net.bbs.bean.ZhiyouPostReply;
import pjob.net.bbs.bean.ZhiyouPostUrl;
import pjob.net.dialog.MessageDialog;
import pjob.net.newversion.PhotoPreview;
import pjob.net.newversion.PostDetail;
import pjob.net.newversion.UserLoginActivity;
import pjob.net.search.LocationActivity;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ToastUtil;
import pjob.net.util.FileUploader;
import pjob.net.util.UiUtils;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.NetLogger;
import pjob.net.view.CirclePageIndicator;
import pjob.net.view.PullToRefreshListView;
import pjob.net.view.RefreshListener;

/**
 * The activity is its own click listener for the title bar, the bottom bar and both popups, its
 * own scroll listener, whose callbacks are passed on to the list, and the refresh listener for
 * pull-down.
 */
public class ZhiyouBlockQuestionDetail extends Activity implements
		OnClickListener, OnScrollListener,RefreshListener {
	
	/**
	 * Root layout used as the anchor when the photo source popup is shown at the bottom of the
	 * screen.
	 */
	private RelativeLayout mainLay;
	
	/**
	 * 拍照发送回复Activity请求码
	 */
	private static final int REQUEST_PHOTO_SEND = 1;
	/**
	 * 发送回复成功标志
	 */
	private static final int SEND_REPLY_SUCCESS = 1;
	/**
	 * 发送回复失败标志
	 */
	private static final int SEND_REPLY_FAIL = 2;
	
	/**
	 * 图片拍照存储参数
	 */
	private static final int CAMERA_WITH_DATA = 2;
	/**
	 * 从相册选择照片
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 3;
	/**
	 * 图片预览Activity请求码
	 */
	private static final int SEND_PHOTO_PREVIEW = 4;
	/**
	 * 保存失败标记
	 */
	private static final int SAVE_POST_FAIL = 7;
	/**
	 * 保存成功标记
	 */
	private static final int SAVE_POST_SUCCESS = 8;
	/**
	 * 已收藏标记
	 */
	private static final int POST_HAS_SAVED = 9;
	
	/**
	 * 头部
	 */
	private View titleBar;
	/**
	 * 头部返回按钮
	 */
	private Button backBtn;
	/**
	 * 头部标题
	 */
	private TextView title;
	/**
	 * 操作按钮
	 */
	private LinearLayout actionLay;
	/**
	 * 评论按钮区域
	 */
	LinearLayout replyLay;
	/**
	 * 搜藏栏
	 */
	TextView collectTv;
	/**
	 * Its selected state mirrors isCollect, and the SAVE_POST_SUCCESS branch of the handler flips
	 * it.
	 */
	ImageView collectImg;
	/**
	 * 点赞栏
	 */
	TextView praiseTv;
	/**
	 * Its selected state mirrors isPraise; the praise and cancel-praise branches of the handler
	 * set it to true or false.
	 */
	ImageView praiseImg;
	/**
	 * 评论栏
	 */
	private TextView replyTv;
	/**
	 * 评论栏2
	 */
	ImageView selectEmoji;
	private ImageView selectPhoto;
	/**
	 * Footer inflated in initView and added to the list; onScrollStateChanged shows it while a
	 * further page loads, and showAnswerList hides it again.
	 */
	View footView;
	private TextView footMore;
	private ProgressBar footPrg;

	/**
	 * 操作按钮区域
	 */
	private LinearLayout answerLay;
	/**
	 * 回应列表
	 */
	PullToRefreshListView answerLsv;
	/**
	 * 输入框
	 */
	EditText replyEt;
	private TextWatcher replyWatcher;
	/**
	 * 发送按钮
	 * 
	 */
	private Button replyBtn;
	/**
	 * 贴子数据
	 */
	ZhiyouPostBean post;
	/**
	 * Scratch reference used while one photo view is built; each addPhotoItem resets it to null
	 * after adding the view, so the field holds no view between calls.
	 */
	private ImageView itemImg;
	/**
	 * 拍照、相册弹出框
	 */
	private PopupWindow photoPop;

	/**
	 * 每页条数
	 */
	private final int PAGE_SIZE = 12;
	/**
	 * 文件参数类型
	 */
	private final String FILE_TYPE = "1";
	/**
	 * 不显示上拉刷新标记
	 */
	private boolean isEnd = false;
	/**
	 * 滚动状态变化前，ListView最后显示的条目标
	 */
	private int lastPosition = -1;
	
	private String hostId = "";
	
	/**
	 * 图片链接
	 */
	private String imgUrl = "";
	
	/**
	 * 缩略图链接
	 */
	private String imgMinUrl = "";
	
	/**
	 * 图片个数
	 */
	private int imgNum = 0;
	/**
	 * 是否设置回复对象标记
	 */
	private boolean isReceiverSet = false;
	/**
	 * 被评论人ID
	 */
	String receiveId = "";
	/**
	 * 被评论人姓名
	 */
	private String receiveName = "";
	/**
	 * 发送评论是否有图片
	 */
	boolean isPhotoShow = false;
	/**
	 * 选择照片路径
	 */
	String selectPhotoPath = "";
	/**
	 * 表情标志
	 */
	int mCurrentPage = 0;
	/**
	 * 表情界面
	 */
	private ViewPager mFaceViewPager;
	/**
	 * 判断是否设置了附加图片
	 */
	private boolean isPicSet = false;

	/**
	 * Content URI for the camera output that toPaiZhao creates; onActivityResult rebuilds it from
	 * the value stored through SearchPrefs instead of relying on this field.
	 */
	private Uri photoFromCamaraUri;

	/**
	 * The activity itself, kept as a Context so that worker threads and inner listeners can pass
	 * it to HttpUtils and SearchPrefs.
	 */
	Context mContext = this;
	
	/**
	 * 是否已经加载过当前页
	 */
	private boolean isLoadCrtPage = false;
	/**
	 * 总页数
	 */
	int totalPage = 0;
	int crtTextLen = 0;
	
	/**
	 * The Activity is constructed on the main thread, so this handler is bound to the main looper
	 * and every handleMessage runs there, even though all senders are worker threads. Each sender
	 * puts its text result under the "info" key of the message Bundle.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// getData returns an empty Bundle when none was set, so info is null for the
			// postOperate messages, which carry only arg1.
			Bundle bundle = msg.getData();
			String info = bundle.getString("info");
			switch (msg.what) {
			// Only reached when sendReply fails before it parses the response; the message it
			// finally sends uses SEND_REPLY_SUCCESS.
			case SEND_REPLY_FAIL:
				dismissProgressDialog();
				Toast.makeText(ZhiyouBlockQuestionDetail.this, info, Toast.LENGTH_SHORT)
						.show();
				break;
			// sendReply sends its message under this code in every case, so this branch separates
			// real success, where info is "1", from a server error text or an empty result.
			case SEND_REPLY_SUCCESS:
				dismissProgressDialog();
				String resultStr = bundle.getString("info");
				// An empty or null info means the request produced no usable response; the toast
				// in the else branch then shows that value.
				if(resultStr != null && !"".equals(resultStr)){
					try{
						// "1" is the marker sendReply writes when the server result was true.
						if("1".equals(resultStr)){
							Toast.makeText(ZhiyouBlockQuestionDetail.this, "回复成功", Toast.LENGTH_SHORT).show();
							// Clears the input and reloads the list so the new reply appears.
							resetReplyInfo();
						}else{
							Toast.makeText(ZhiyouBlockQuestionDetail.this, info, Toast.LENGTH_SHORT).show();
						}
					}catch(Exception e){
						NetLogger.logError(e.toString());
						Toast.makeText(ZhiyouBlockQuestionDetail.this, info, Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(ZhiyouBlockQuestionDetail.this, info, Toast.LENGTH_SHORT).show();
				}
				break;
			// info holds the server's collectNo, which is shown directly as the new count.
			case SAVE_POST_SUCCESS:
				dismissProgressDialog();
				collectTv.setText(info);
				// The new state is the opposite of the old isCollect. For example, "0" selects the
				// icon, stores "1" and adds 1 to collectCt, and "1" does the reverse.
				collectImg.setSelected(!"1".equals(isCollect));
				isCollect = collectImg.isSelected() ? "1" : "0";
				// collectCt follows the toggle locally, so a later showAnswerList shows the same
				// number until the next load overwrites it.
				collectCt += collectImg.isSelected() ? 1 : -1;
				break;
			// An empty info means the request threw or returned unparsable JSON, so a generic
			// failure toast is shown.
			case SAVE_POST_FAIL:
				if ("".equals(info)) {
					Toast.makeText(ZhiyouBlockQuestionDetail.this, "操作失败", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(ZhiyouBlockQuestionDetail.this, info, Toast.LENGTH_SHORT).show();
				}
				dismissProgressDialog();
				break;
			// This only acts while isPraise is still "1", so a repeated success message cannot
			// decrement the count twice.
			case CANCEL_PRAISE_SUCCESS:
				if ("1".equals(isPraise)) {
					// info is the server's praiseNo here; a non-numeric value makes parseInt throw
					// NumberFormatException on the main thread.
					praiseTv.setText(String.valueOf(Integer.parseInt(info)));
					isPraise = "0";
					praiseCt -= 1;
					praiseImg.setSelected(false);
				}
				dismissProgressDialog();
				break;
			case CANCEL_PRAISE_FAIL:
				if ("".equals(info)) {
					Toast.makeText(ZhiyouBlockQuestionDetail.this, "操作失败",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ZhiyouBlockQuestionDetail.this, info, Toast.LENGTH_SHORT).show();
				}
				dismissProgressDialog();
				break;
			// The progress dialog is dismissed first, because the state change below can be
			// skipped.
			case PRAISE_SUCCESS:
				dismissProgressDialog();
				// Unlike the cancel branch, this ignores the server's praiseNo and shows praiseCt
				// plus one; for example, 4 becomes 5.
				if ("0".equals(isPraise)) {
					praiseTv.setText(String.valueOf((praiseCt + 1)));
					isPraise = "1";
					praiseCt = praiseCt + 1;
					praiseImg.setSelected(true);
				}
				break;
			case PRAISE_FAIL:
				if ("".equals(info)) {
					Toast.makeText(ZhiyouBlockQuestionDetail.this, "操作失败", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(ZhiyouBlockQuestionDetail.this, info, Toast.LENGTH_SHORT).show();
				}
				dismissProgressDialog();
				break;
			case PRAISE_HAS_DONE:
				Toast.makeText(ZhiyouBlockQuestionDetail.this, "您已赞过", Toast.LENGTH_SHORT)
						.show();
				break;
			/**
			 * 贴子显示内容的消息
			 */
			case 1000:
				// showAnswerList branches on msg.arg1, which loadData always sets equal to what.
				showAnswerList(msg);
				break;
			/**
			 * 上拉加载更多的消息
			 */
			case 1001:
				showAnswerList(msg);
				break;
			/**
			 * 下拉刷新信息的消息
			 */	
			case 1002:
				showAnswerList(msg);
				break;
			case DELETE_POST_SUCCESS:
				 
				break;
			case DELETE_POST_FAIL:
				 
				break;
			case NO_LOGIN_ERROR:
				 
				break;
			// arg1 carries the postOperate type, 0 to 6, which chooses the toast and the flag to
			// update.
			case OPERATE_SUCCESS:
				showOperateResult(msg.arg1, true);
				dismissProgressDialog();
				break;
			case OPERATE_FAIL:
				showOperateResult(msg.arg1, false);
				dismissProgressDialog();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 回复数据集合
	 */
	private List listData;
	/**
	 * 临时数据集合
	 */
	List tempList;
	/**
	 * 表情集合
	 */
	List mFaceMapKeys;
	/**
	 * Built once in initData over listData itself, so the adapter sees every change to listData
	 * after notifyDataSetChanged.
	 */
	private QuestionDetailAdapter adapter;
	
	/**
	 * 显示的答案列表
	 * @param msg
	 */
	final void showAnswerList(Message msg){
		// Only the loadData paths that fail carry an info text, so a successful load shows no
		// toast.
		String errorInfo = msg.getData().getString("info");
		if(errorInfo != null && !"".equals(errorInfo)){
			ToastUtil.showToast(this, errorInfo);
		}
		// These counters and flags were written by the loadData worker just before it sent the
		// message.
		collectTv.setText(String.valueOf(collectCt));
		praiseTv.setText(String.valueOf(praiseCt));
		replyTv.setText(String.valueOf(commCt));
		title.setText(titleText);
		if("1".equals(isCollect)){
			collectImg.setSelected(true);
		}
		if("1".equals(isPraise)){
			praiseImg.setSelected(true);
		}
		// The right button opens the admin menu, so it is shown only when the server marks the
		// user as admin.
		if("1".equals(isAdmin)){
			rightBtn.setVisibility(View.VISIBLE);
		}else {
			rightBtn.setVisibility(View.GONE);
		}
		switch (msg.arg1) {
		// An initial load appends the header and its replies; an empty result shows the no-data
		// tip and leaves the loading layout visible.
		case 1000:
			if (tempList != null&& tempList.size() > 0) {
				listData.addAll(tempList);
				adapter.notifyDataSetChanged();
				
				hideLoading();
			} else {
				showNoData();
			}
			footView.setVisibility(View.GONE);
			break;
		// Load more keeps only the replies from complete earlier pages and then appends the page
		// just fetched.
		case 1001:
			if (tempList != null&& tempList.size() > 0) {
				// Index 0 is the post header, so lastP equals the number of replies currently
				// shown.
				int lastP = listData.size() - 1;
				int pageSize = PAGE_SIZE;
				// This trims when the shown replies do not end on a full-page boundary. For
				// example, with 5 replies and pageIndex 1, (1-1)*12 is 0, which is not 5, so the 5
				// replies are removed and page 1 is appended again. With 12 replies, loadData has
				// moved pageIndex to 2, (2-1)*12 equals 12, and nothing is removed.
				if(lastP > 0 && pageIndex > 0 && (pageIndex - 1) * pageSize != lastP){
					// A negative result, with more full pages than replies, skips the while loop.
					int removeNum = lastP - pageSize *(pageIndex - 1);
					while(removeNum > 0){
						listData.remove(listData.size()-1);
						removeNum -- ;
					}
					
				}
				// When the fetched page is empty, the list is left unchanged and only the footer
				// is hidden.
				listData.addAll(tempList);
				adapter.notifyDataSetChanged();
			}
			footView.setVisibility(View.GONE);
			break;
		// Pull-down refresh replaces the whole list with the header and the first page.
		case 1002:
			if (tempList != null&& tempList.size() > 0) {
				// The list is cleared only once new data has arrived, so a failed refresh keeps
				// the old rows.
				listData.clear();
				listData.addAll(tempList);
				adapter.notifyDataSetChanged();
				answerLsv.completeRefreshWithTime(true);
				
				hideLoading();
			} else {
				// The refresh header is still completed on failure, so the pull-to-refresh view
				// does not stay in its loading state.
				answerLsv.completeRefreshWithTime(false);
			}
			
			footView.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 楼层文字，始终为空
	 */
	private String setFloor(String index) {
		return "";
	}

	/**
	 * Counters for the bottom bar, overwritten by every successful loadData and adjusted locally
	 * by the handler after each toggle.
	 */
	int collectCt = 0;
	int praiseCt = 0;
	int commCt = 0;
	private int hidePos = -1;
	String isCollect = "0";
	String isPraise = "0";
	/**
	 * 1-based page number sent as pageNo; loadData advances it, and onRefresh and initData reset
	 * it to 1.
	 */
	int pageIndex = 1;
	/**
	 * 是否是退出界面的返回事件
	 */
	private boolean isBackPressed = false;
	/**
	 * Server flags compared against "1"; initPopBtn and the onClick menu cases read isTop,
	 * isEssence and isRecommend to choose between an action and its cancel.
	 */
	String isAdmin = "";
	String isTop = "";
	String isEssence = "";
	String isRecommend = "";
	private String titleText = "帖子详情";
	private Button rightBtn;
	/**
	 * 表情区域
	 */
	LinearLayout emojiLay;
	/**
	 * The single progress dialog; showProgressDialog replaces it and dismissProgressDialog
	 * dismisses and clears it.
	 */
	private MessageDialog dialog;
	private DisplayImageOptions loaderOptions;
	private PopupWindow menuPop;
	/**
	 * These message codes must stay distinct from the other what values the handler switches on,
	 * namely 1, 2, 7, 8 and 1000 to 1002.
	 */
	private final int PRAISE_SUCCESS = 10;
	private final int PRAISE_FAIL = 11;
	private final int PRAISE_HAS_DONE = 12;
	private final int DELETE_POST_SUCCESS = 13;
	private final int DELETE_POST_FAIL = 14;
	private final int NO_LOGIN_ERROR = 15;
	/**
	 * 帖子操作返回
	 */
	private final int OPERATE_SUCCESS = 16;
	/**
	 * OPERATE_SUCCESS and OPERATE_FAIL are shared by all seven postOperate types; msg.arg1 tells
	 * them apart.
	 */
	private final int OPERATE_FAIL = 17;
	private final int CANCEL_PRAISE_SUCCESS = 18;
	private final int CANCEL_PRAISE_FAIL = 19;

	/**
	 * @param listLay
	 * @param index
	 *            贴子位置
	 */
	final void addComments(LinearLayout listLay, int index) {
		// The row's reply list must be non-null; the adapter calls this only after checking that
		// the list has entries.
		List replyList = ((ZhiyouPostDetail) listData.get(index)).getReplyList();
		int lstSize = replyList.size();
		// Every comment line shares one full-width layout params object.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		int space = (int) UiUtils.dipToFloatPx(this, 5);
		for (int i = 0; i < lstSize; i++) {
			TextView tempTv = new TextView(this);
			tempTv.setPadding(0, space, 0, space);
			tempTv.setTextColor(getResources().getColor(R.color.color_777777));
			tempTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			ZhiyouPostReply reply = (ZhiyouPostReply) replyList.get(i);
			StringBuffer content = new StringBuffer();
			int index1,index2,index3,index4;
			SpannableString commentSpan;
			// An empty replyToName gives the form "from: content time"; otherwise "from 回复 to:
			// content time". The names are drawn dark and the time light grey, and the rest keeps
			// color_777777.
			if("".equals(reply.getReplyToName())){
				// For example, from "A", content "hi" and time "t" give "A: hi t", with index1 3
				// and index2 5; the dark span covers 0 to 3 and the grey span covers 5 to 7.
				content.append(reply.getReplyFromName() + ": ");
				index1 = content.length();
				content.append(reply.getReplyContent());
				index2 = content.length();
				content.append(" " + reply.getReplyTime());
				commentSpan = new SpannableString(content.toString());
				commentSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_515151)), 0, index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
				commentSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_acacac)), index2, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
			}else{
				// For example, "A 回复 B: hi t" gives index1 1, index2 5, index3 8 and index4 10;
				// "A" and "B: " are dark, " 回复 " and "hi" keep the default colour, and 10 to 12 is
				// grey.
				content.append(reply.getReplyFromName());
				index1 = content.length();
				content.append(" 回复 ");
				index2 = content.length();
				content.append(reply.getReplyToName() + ": ");
				index3 = content.length();
				content.append(reply.getReplyContent());
				index4 = content.length();
				content.append(" " + reply.getReplyTime());
				commentSpan = new SpannableString(content.toString());
				commentSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_515151)), 0, index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
				commentSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_515151)), index2, index3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				commentSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_acacac)), index4, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// Emoji spans are applied to the same spannable before link spans are added, so the
			// faces and the colour spans survive into the final text.
			UiUtils.applyEmojiSpans(ZhiyouBlockQuestionDetail.this, commentSpan, true);
			// LinkMovementMethod is required for the link spans to react to taps.
			tempTv.setMovementMethod(LinkMovementMethod.getInstance());
			tempTv.setText(UiUtils.addLinkSpans(commentSpan));

			// The author's name and apply id are copied into finals, so tapping a comment line
			// starts a reply to that comment's author.
			final String fromName = reply.getReplyFromName();
			final String fromId = reply.getApplyId();
			tempTv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					replyQuest(fromName, fromId);
				}

			});
			listLay.addView(tempTv, params);

		}
	}

	/**
	 * A post with exactly one image shows it in the single-photo layout. With more than one, a
	 * three-column grid is sized to fit every row, so the grid itself never scrolls.
	 */
	final void addPhoto(LinearLayout singlePhotoLay,GridView gridLay, final int position, int windowWidth) {
		// Index position must exist in listData; an index outside it throws before any check.
		if(listData != null&&listData.get(position)!=null&&((ZhiyouPostDetail)listData.get(position)).getImages()!=null){
			List imgList = ((ZhiyouPostDetail)listData.get(position)).getImages();
			int lstSize = imgList.size();
			//图片列表
			if(lstSize == 1){
				// Only the first entry is read in the single-image case.
				String url = ((ZhiyouPostUrl)imgList.get(0)).getSmallPhoto();
				String bigUrl = ((ZhiyouPostUrl)imgList.get(0)).getBigPhoto();
				String imgSize = ((ZhiyouPostUrl)imgList.get(0)).getSize();
				// The server may send the literal text "null" for a missing image, so it is
				// skipped along with the empty string.
				if(!"".equals(url) && !"null".equals(url)){
					singlePhotoLay.setVisibility(View.VISIBLE);
					addPhotoItem(singlePhotoLay,url,bigUrl,imgSize,windowWidth);
				}
			}else if(lstSize > 1){
				gridLay.setVisibility(View.VISIBLE);
				gridLay.setAdapter(new PhotoGridAdapter(this,this,imgList));
				int margin = UiUtils.dpToPx(this, 15);
				// For example, a 1080px screen at density 3 has a 45px margin, so the column width
				// is (1080 - 90) / 3 = 330.
				int columnWidth = (UiUtils.getScreenWidth(this)-margin*2)/3;
				gridLay.setColumnWidth(columnWidth);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridLay.getLayoutParams();
				// The row count is the image count divided by 3, rounded up; 4 images give 2 rows
				// and 6 images give 2.
				int rowCt = 0;
				if(lstSize % 3 != 0){
					rowCt = lstSize / 3 + 1;
				}else {
					rowCt = lstSize / 3;
				}
				// The height adds a 5dp gap between rows; 4 images at 330px and density 3 give
				// 2*330 + 15 = 675px.
				params.height = rowCt * columnWidth + (rowCt - 1) * UiUtils.dpToPx(this, 5);
				gridLay.setLayoutParams(params);
			}
		}
		
	}

	/**
	 * Builds one image for entry index of imgList; tapping it opens the preview over the whole
	 * list at that index.
	 */
	private void addPhotoItem(LinearLayout layout, int index,final List imgList, int windowWidth) {
		itemImg = new ImageView(this);
		itemImg.setId(R.id.photo_img);

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		//设置列表中图片大小占据一个加载项的宽高
		params.bottomMargin = 5;
		params.topMargin = 5;
		// A missing or malformed size leaves the image at match-parent by wrap-content.
		try {
			String size = ((ZhiyouPostUrl)imgList.get(index)).getSize();
			setLayoutParam(params,size,windowWidth);
		} catch (Exception e) {
		}
		itemImg.setLayoutParams(params);
		itemImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
		itemImg.setImageResource(R.drawable.questinfo_default_small_image);
		// The index is copied into a final so the anonymous click listener can capture it.
		final int pos = index;
		itemImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoPhotoPreview(imgList,pos);
			}

		});

		try{
			ImageLoaderHelper.getInstance().display(((ZhiyouPostUrl)imgList.get(index)).getSmallPhoto(),
					itemImg, R.drawable.questinfo_default_small_image);
		} catch (Exception e) {
		}

		layout.addView(itemImg);
		itemImg = null;
	}

	/**
	 * Builds the single-post image from explicit URLs; imgSize is a "W*H" string given to
	 * setLayoutParam.
	 */
	private void addPhotoItem(LinearLayout layout,final String url,final String bigPic,String imgSize, int windowWidth) {
		itemImg = new ImageView(this);
		itemImg.setId(R.id.photo_img);

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		//设置列表中图片大小占据一个加载项的宽高
		setLayoutParam(params,imgSize,windowWidth);
		
		itemImg.setLayoutParams(params);
		itemImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
		itemImg.setImageResource(R.drawable.questinfo_default_small_image);
		itemImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 没有大图时预览缩略图
				ArrayList<String> pathList = new ArrayList<String>();
				pathList.add(bigPic != null && !"".equals(bigPic) ? bigPic : url);
				Intent intent = new Intent(ZhiyouBlockQuestionDetail.this, PhotoPreview.class);
				intent.putExtra("pos", 0);
				// Type 0 opens a read-only preview without a result, unlike
				// gotoPhotoPreview(String), which uses type 1 and waits for a result.
				intent.putExtra("type", 0);
				intent.putStringArrayListExtra("pathList", pathList);
				startActivity(intent);
			}

		});

		try{
			ImageLoaderHelper.getInstance().display(url,
					itemImg, R.drawable.questinfo_default_small_image);
		} catch (Exception e) {
		}

		layout.addView(itemImg);
		itemImg = null;
	}

	/**
	 * Sends the same collectPost request as doSavePost; the handler decides the new state by
	 * flipping isCollect on SAVE_POST_SUCCESS.
	 */
	private void cancelCollectPost() {
		showProgressDialog(getString(R.string.load_str));
		new Thread(new Runnable() {

			@Override
			public void run() {
				String userId = SearchPrefs.getForumUserId(mContext);
				Message msg = Message.obtain();
				Bundle dataBundle = new Bundle();
				String info = "";
				try{
					info = HttpUtils.getInstance().fget(
							"http://bbs.forum.example/collectPost.do", false, mContext, "forumUserId",
							userId, "postsId", post.getPostsId());
					JSONObject jObject = new JSONObject(info);
					// getBoolean throws when "result" is missing, so a malformed response ends in
					// the catch block and sends SAVE_POST_FAIL with empty info.
					boolean result = jObject.getBoolean("result");
					if (result) {
						msg.what = SAVE_POST_SUCCESS;
						info = jObject.getString("collectNo");
					} else if (!result) {
						msg.what = SAVE_POST_FAIL;
						info = jObject.getString("errorMessage");
					}
					dataBundle.putString("info", info);
					msg.setData(dataBundle);
					handler.sendMessage(msg);
				}catch(Exception e){
					// The empty info makes the handler show its generic failure toast.
					msg.what = SAVE_POST_FAIL;
					dataBundle.putString("info", "");
					msg.setData(dataBundle);
					handler.sendMessage(msg);
					
				}
				
			}

		}).start();
	}

	/**
	 * Sends the same praisePosts request as sendPraise, but with false as the second fget
	 * argument; on success the server's praiseNo becomes the displayed count.
	 */
	private void cancelPraise() {
		showProgressDialog(getString(R.string.load_str));
		new Thread(new Runnable() {

			@Override
			public void run() {
				String userId = SearchPrefs.getForumUserId(mContext);
				Message msg = Message.obtain();
				Bundle dataBundle = new Bundle();
				String info = "";
				try{
					info = HttpUtils.getInstance().fget(
							"http://bbs.forum.example/praisePosts.do", false, mContext, "forumUserId",
							userId, "postsId", post.getPostsId());
					JSONObject jObject = new JSONObject(info);
					boolean result = jObject.getBoolean("result");
					// The CANCEL_PRAISE_SUCCESS info must be numeric, because the handler parses
					// it with Integer.parseInt.
					if (result) {
						msg.what = CANCEL_PRAISE_SUCCESS;
						info = jObject.getString("praiseNo");
					} else if (!result) {
						msg.what = CANCEL_PRAISE_FAIL;
						info = jObject.getString("errorMessage");
					}
					dataBundle.putString("info", info);
					msg.setData(dataBundle);
					handler.sendMessage(msg);
				}catch(Exception e){
					msg.what = CANCEL_PRAISE_FAIL;
					dataBundle.putString("info", "");
					msg.setData(dataBundle);
					handler.sendMessage(msg);
					
				}
				
			}

		}).start();

	}

	/**
	 * Converts dp to pixels, rounding to nearest by adding 0.5 before truncation; for example,
	 * 10dp at density 1.5 gives 15.5, which truncates to 15.
	 */
	private int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * The field is cleared even when the dialog is not showing, so a second call has no effect.
	 */
	final void dismissProgressDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}

	/**
	 * Shows the progress dialog on the main thread, then runs the request on a new Thread; the
	 * handler dismisses the dialog when the result arrives.
	 */
	private void doSavePost() {
		showProgressDialog(getString(R.string.load_str));
		new Thread(new Runnable() {

			@Override
			public void run() {
				String userId = SearchPrefs.getForumUserId(mContext);
				Message msg = Message.obtain();
				Bundle dataBundle = new Bundle();
				String info = "";
				try{
					info = HttpUtils.getInstance().fget(
							"http://bbs.forum.example/collectPost.do", false, mContext, "forumUserId",
							userId, "postsId", post.getPostsId());
					JSONObject jObject = new JSONObject(info);
					boolean result = jObject.getBoolean("result");
					if (result) {
						msg.what = SAVE_POST_SUCCESS;
						// collectNo is the new total from the server, and the SAVE_POST_SUCCESS
						// branch shows it as text.
						info = jObject.getString("collectNo");
					} else if (!result) {
						msg.what = SAVE_POST_FAIL;
						info = jObject.getString("errorMessage");
					}
					dataBundle.putString("info", info);
					msg.setData(dataBundle);
					handler.sendMessage(msg);
				}catch(Exception e){
					msg.what = SAVE_POST_FAIL;
					dataBundle.putString("info", "");
					msg.setData(dataBundle);
					handler.sendMessage(msg);
					
				}
				
			}

		}).start();
	}

	/**
	 * Consuming ACTION_MOVE stops a face grid from scrolling inside its pager page, while down and
	 * up events still pass through, so item clicks keep working.
	 */
	private View.OnTouchListener forbidenScroll() {
		return new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {

					return true;// 禁止
				}
				return false;// 不禁止
			}
		};
	}

	/**
	 * Builds one six-column page of faces; IconGridAdapter draws the icons for the given page.
	 */
	private GridView getGridView(final int page) {
		GridView grid = new GridView(this);
		grid.setNumColumns(6);
		grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		grid.setBackgroundColor(Color.TRANSPARENT);
		grid.setCacheColorHint(Color.TRANSPARENT);
		grid.setHorizontalSpacing((int) UiUtils.dipToFloatPx(this, 10));
		grid.setVerticalSpacing((int) UiUtils.dipToFloatPx(this, 10));
		grid.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The page index is passed both to the adapter and to the click handler, so the icons
		// shown and the keys inserted use the same page.
		grid.setAdapter(new IconGridAdapter(this, page));
		grid.setOnTouchListener(forbidenScroll());
		grid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 第几个表情
				int icon = (page * 24) + position;
				
				// The offset assumes 24 faces per page, so page 2 at position 3 picks key 51 from
				// mFaceMapKeys; an index past the end of the list throws
				// IndexOutOfBoundsException.
				String spText = "[" + mFaceMapKeys.get(icon) + "]";
				replyEt.append(spText);
				
			}
		});
		return grid;
	}

	/**
	 * With the "um" extra true, only the post id is known and a bare bean is built from the "id"
	 * extra. Otherwise the serialized "post" extra is used. If neither is present, post stays null
	 * and initData loads nothing.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		
		try {
			boolean isFromUM = intent.getBooleanExtra("um", false);
			if (isFromUM) {
				post = new ZhiyouPostBean();
				String id = intent.getStringExtra("id");
				post.setPostsId(id);
				return;
			}
		} catch (Exception e) {
		}

		// A failed cast or missing extra is swallowed, leaving post null.
		try {
			post = (ZhiyouPostBean) getIntent().getSerializableExtra("post");
		} catch (Exception e) {
		}
	}

	/**
	 * Maps permission levels 1 to 7 to level bar drawables; any other value, including unparsable
	 * text, returns 0, which clears the ImageView when passed to setImageResource.
	 */
	final int getPermitLevelImg(String permission) {
		//工人等级
		int level = 0;
		try {
			level = Integer.parseInt(permission);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
		int resId = 0;

		switch (level) {
		case 1:
			resId = R.drawable.jobsearch_person_level_bar_one;
			break;
		case 2:
			resId = R.drawable.jobsearch_person_level_bar_two;
			break;
		case 3:
			resId = R.drawable.jobsearch_person_level_bar_three;
			break;
		case 4:
			resId = R.drawable.jobsearch_person_level_bar_four;
			break;
		case 5:
			resId = R.drawable.jobsearch_person_level_bar_five;
			break;
		case 6:
			resId = R.drawable.jobsearch_person_level_bar_six;
			break;
		case 7:
			resId = R.drawable.jobsearch_person_level_bar_seven;
			break;
		default:
			break;
		}
		return resId;
	}

	/**
	 * Returns the width in pixels of the default display.
	 */
	private int getWindowWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * Every action that needs a login sends the user here after a toast and then stops.
	 */
	private void gotoLogin() {
		Intent intent = new Intent(this, UserLoginActivity.class);
		startActivity(intent);
	}

	/**
	 * 跳转地图界面
	 */
	final void gotoMap(String city, String location) {
		// Both city and location must be non-empty; otherwise the user sees "信息不完整" and no screen
		// opens.
		if(!"".equals(city) && !"".equals(location)){
			Intent intent = new Intent(this, LocationActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			bundle.putString("city", city);
			bundle.putString("location", location);
			intent.putExtras(bundle);
			startActivity(intent);
		}else {
			ToastUtil.showToast(this, "信息不完整");
		}
		
	}
	
	/**
	 * Preview for the photo attached to the reply. Type 1 with SEND_PHOTO_PREVIEW lets the preview
	 * return "posStr", which onActivityResult treats as a request to remove the photo.
	 */
	private void gotoPhotoPreview(String imgUrl) {
		if(imgUrl != null && !"".equals(imgUrl)){
			ArrayList<String> list = new ArrayList<String>();
			list.add(imgUrl);
			Intent intent = new Intent(this, PhotoPreview.class);
			intent.putExtra("pos", 0);
			intent.putExtra("type", 1);
			intent.putStringArrayListExtra("pathList", list);
			startActivityForResult(intent, SEND_PHOTO_PREVIEW);
		}
	}
	
	/**
	 * Every entry is mapped to its big-photo URL, so the preview pages through all the images,
	 * starting at position.
	 */
	final void gotoPhotoPreview(List imgList,int position) {
		// position must be inside imgList, because get throws before the null check can help.
		if(imgList != null&&imgList.get(position)!=null){
			List list = new ArrayList();
			for(int i = 0; i < imgList.size(); i++){
				list.add(((ZhiyouPostUrl)imgList.get(i)).getBigPhoto());
			}
			Intent intent = new Intent(this, PhotoPreview.class);
			intent.putExtra("pos", position);
			intent.putExtra("type", 0);
			intent.putStringArrayListExtra("pathList", (ArrayList<String>) list);
			startActivity(intent);
		}
	}
	
	/**
	 * Opens the post detail screen for a linked post id.
	 */
	final void gotoPostDetail(String posId) {
        // Null, empty and "0" ids are all treated as no linked post, so the click does nothing.
        if ((posId == null) || ("0".equals(posId)) || ("".equals(posId)))
            return;
        // mContext is this activity, so this is the same as using this.
        Intent intent = new Intent(this.mContext, PostDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("posId", posId);
        // An empty "website" is always passed to the detail screen.
        bundle.putString("website", "");
        intent.putExtras(bundle);
        this.startActivity(intent);
	}

	/**
	 * 跳转点赞用户详情
	 */
	final void gotoPraise() {
		Intent intent = new Intent(this, ZhiyouPostDetailPraiseActivity.class);
		// post must be non-null here; it is only null when the intent carried no post, and then
		// initData builds no list.
		intent.putExtra("postId", post.getPostsId());
		startActivity(intent);
	}

	/**
	 * 跳转到查看更多回复
	 */
	final void gotoSeeMore(String postId, ZhiyouPostDetail detail) {
		// Opens the full reply thread only when both the post id and the row detail are present;
		// otherwise it only logs a warning.
		if(postId != null && !"".equals(postId) && detail != null){
			Intent intent = new Intent(this, ZhiyouMoreReplyActivity.class);
			intent.putExtra("postId", postId);
			intent.putExtra("detail", detail);
			startActivity(intent);
		}else {
			NetLogger.logWarning("--lack of info--");
		}
	}
	/**
	 * type is 0 when the user is the current forum user and 1 otherwise, as computed by the
	 * callers.
	 */
	final void gotoUserDetail(int type,String id,String name,String imgUrl) {
		Intent intent = new Intent(this, ZhiyouPersonalInfoActivity.class);
		intent.putExtra("userType", type);
		intent.putExtra("personId", id);
		intent.putExtra("name", name);
		intent.putExtra("head", imgUrl);
		startActivity(intent);
	}

	/**
	 * 隐藏初始的加载信息
	 */
	final void hideLoading() {
		// content_layout is the initial loading overlay; it is hidden once the first data arrives.
		findViewById(R.id.content_layout).setVisibility(View.GONE);
	}

	/**
	 * The window token of the reply box identifies which window the keyboard is hidden from.
	 */
	final void hideSoftKeyboard() {
		((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(replyEt.getWindowToken(), 0);
	}

	/**
	 * Sets up the list only when a post was found in the intent; the counts from the intent bean
	 * are shown until the first load replaces them.
	 */
	private void initData() {
		getIntentData();
		if (post != null) {
			collectTv.setText(post.getCollectCount());
			praiseTv.setText(post.getPraiseCount()+"");
			replyTv.setText(post.getCommentCount());
			// listData and the adapter start together, empty, before loadData(1000) runs on its
			// worker, so showAnswerList always has a list to append to.
			listData = new ArrayList();
			adapter = new QuestionDetailAdapter(this,this,listData);
			answerLsv.setAdapter(adapter);
			pageIndex = 1;
			// pageIndex is set to 1 first, so the initial request asks for the first page.
			loadData(1000);
			
			// Built after the load is started; the load runs asynchronously and does not depend on
			// the face pages.
			initFacePage();
		}
	}

	/**
	 * Copies the face map keys into a list so a grid position can index them, then builds a fixed
	 * 5 pages of grids in a ViewPager with a circle indicator.
	 */
	private void initFacePage() {
		Set<String> emojiSet = PrintApplication.getInstance().getFaceMap().keySet();
		mFaceMapKeys = new ArrayList<String>();
		mFaceMapKeys.addAll(emojiSet);
		List views = new ArrayList();
		// The page count is fixed at 5 and does not depend on the number of faces.
		int size = 5;
		for (int i = 0; i < size; i++) {
			GridView grid = getGridView(i);
			views.add(grid);
		}

		ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(views);
		mFaceViewPager.setAdapter(pagerAdapter);
		mFaceViewPager.setCurrentItem(mCurrentPage);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
		indicator.setViewPager(mFaceViewPager);
		pagerAdapter.notifyDataSetChanged();
		// The emoji area starts hidden; the select_emoji button toggles it.
		emojiLay.setVisibility(View.GONE);
		// mCurrentPage follows the selected page through the indicator's listener.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int pos) {
				mCurrentPage = pos;
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
	}

	/**
	 * Binds the post header. Name, level, time, content, avatar and images come from listData at
	 * pos, while the location comes from the activity's post bean. Any exception is logged, and
	 * the header keeps whatever was bound before it.
	 */
	final void initHead(View convertView,final int pos) {
		// get runs before the null checks, so pos must be inside listData.
		ZhiyouPostDetail bean = (ZhiyouPostDetail) listData.get(pos);
		if(convertView != null && bean != null){
			try{
				TextView showName = (TextView) convertView.findViewById(R.id.show_name_tv);
				showName.setText(bean.getPostsNickName());
				ImageView permitImg = (ImageView) convertView.findViewById(R.id.permit_img);
				permitImg.setImageResource(getPermitLevelImg(bean.getUserPermitLevel()));
				TextView timeTv = (TextView) convertView.findViewById(R.id.time_tv);
				timeTv.setText(bean.getCreateTime());
				TextView content = (TextView) convertView.findViewById(R.id.question_content_tv);
				content.setText(UiUtils.addLinkSpans(UiUtils
						.buildEmojiText(this, bean.getPostContent(),false)));
				content.setMovementMethod(LinkMovementMethod.getInstance());
				ImageView userImg = (ImageView) convertView.findViewById(R.id.user_img);
				// The avatar is loaded with options on top of default_avatar.
				ImageLoaderHelper.getInstance().displayWithOptions(bean.getPostsHeadImage(), userImg,R.drawable.default_avatar,false,true,5);
				// Tapping the content text or the job info block opens the linked post;
				// gotoPostDetail ignores a null, empty or "0" id.
				final String postId = bean.getPosId();
				((TextView) convertView.findViewById(R.id.question_content_tv)).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						gotoPostDetail(postId);
					}
				});
				// windowWidth is passed as 0, which setLayoutParam does not use.
				addPhoto((LinearLayout) convertView
						.findViewById(R.id.img_lv),(GridView)convertView.findViewById(R.id.img_gv), pos,0);
				// The location row stays at its layout default unless both city and place name are
				// non-empty.
				if(!"".equals(post.getLocationCity())&&!"".equals(post.getLocationName())){
					TextView locationTv = (TextView) convertView.findViewById(R.id.location_tv);
					locationTv.setVisibility(View.VISIBLE);
					locationTv.setText(post.getLocationCity()+"-"+post.getLocationName());
					locationTv.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							gotoMap(post.getLocationCity(),post.getLocationName());
						}
					});
				}
				
				// The praise row needs both a positive praiseCt and a praiser name; for example,
				// name "A" and praiseCt 3 show "A" then "等3人觉得很赞".
				if(praiseCt > 0 && !"".equals(bean.getPraisePersonName())){
					convertView.findViewById(R.id.praise_div).setVisibility(View.VISIBLE);
					TextView praiseName = (TextView) convertView.findViewById(R.id.praise_name_tv);
					TextView praiseCount = (TextView) convertView.findViewById(R.id.praise_count_tv);
					praiseName.setText(bean.getPraisePersonName());
					praiseCount.setText("等"+praiseCt+"人觉得很赞");
					praiseName.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							gotoPraise();
						}
					});
					praiseCount.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							gotoPraise();
						}
					});
				}
				
				final String userId = bean.getPersonId();
				final String personName = bean.getPostsNickName();
				final String head = bean.getPostsHeadImage();
				// A null userId or an id different from the stored forum user id gives type 1, so
				// it is treated as another user.
				final int userType = (userId != null && userId.equals(SearchPrefs.getForumUserId(mContext))) ? 0 : 1;
				convertView.findViewById(R.id.user_img).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						gotoUserDetail(userType, userId, personName, head);
					}
				});
				convertView.findViewById(R.id.show_name_tv).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						gotoUserDetail(userType, userId, personName, head);
					}
				});
				// other is a JSON object text holding postName, salary and corpora. A parse error
				// is only logged, and the block stays visible and clickable with whatever text it
				// already had.
				if(!"".equals(bean.getOther())){
					convertView.findViewById(R.id.post_info_div).setVisibility(View.VISIBLE);
					try{
						JSONObject jobj = new JSONObject(bean.getOther());
						((TextView)convertView.findViewById(R.id.post_type)).setText(jobj.getString("postName"));
						((TextView)convertView.findViewById(R.id.salary_tv)).setText(jobj.getString("salary"));
						((TextView)convertView.findViewById(R.id.person_corpora_level_tv)).setText(jobj.getString("corpora"));
					}catch(Exception e){
						NetLogger.logError(e.toString());
					}
					convertView.findViewById(R.id.post_info_div).setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							gotoPostDetail(postId);
						}
					});
				}
				
			}catch(Exception e){
				NetLogger.logError(e.toString());
			}
			
		}
	}

	/**
	 * When the post is topped, only the cancel-top and delete entries are shown, and both dividers
	 * are hidden. Otherwise the essence and recommend entries are shown too, each labelled as an
	 * action or its cancel according to the current flag.
	 */
	private void initPopBtn(View view) {
		if(view != null){
			TextView topTv = (TextView) view.findViewById(R.id.top_tv);
			TextView essenceTv = (TextView) view.findViewById(R.id.essence_tv);
			TextView recommendTv = (TextView) view.findViewById(R.id.recommend_tv);
			TextView delTv = (TextView) view.findViewById(R.id.post_del_tv);
			View line1 = view.findViewById(R.id.hor_line_v);
			View line2 = view.findViewById(R.id.hor_line_v2);
			topTv.setOnClickListener(this);
			essenceTv.setOnClickListener(this);
			recommendTv.setOnClickListener(this);
			delTv.setOnClickListener(this);
			if(post != null){
				// A null post leaves the labels as they were inflated.
				if("1".equals(isTop)){
					topTv.setText(getString(R.string.cancel_top));
					essenceTv.setVisibility(View.GONE);
					line1.setVisibility(View.GONE);
					line2.setVisibility(View.GONE);
					recommendTv.setVisibility(View.GONE);
				}else{
					topTv.setText(getString(R.string.post_top));
					line1.setVisibility(View.VISIBLE);
					essenceTv.setVisibility(View.VISIBLE);
					line2.setVisibility(View.VISIBLE);
					recommendTv.setVisibility(View.VISIBLE);
					if("1".equals(isEssence)){
						essenceTv.setText(getString(R.string.cancel_essence));
					}else {
						essenceTv.setText(getString(R.string.post_essence));
					}
					if("1".equals(isRecommend)){
						recommendTv.setText(getString(R.string.cancel_recommend));
					}else {
						recommendTv.setText(getString(R.string.post_recommend));
					}
				}
			}
		}
	}

	/**
	 * A background drawable is set along with focusable, which PopupWindow needs so that outside
	 * touches and the back key dismiss it.
	 */
	private void initRightTopMenu() {
		View menuView = LayoutInflater.from(mContext).inflate(R.layout.post_operate_pop, null);
		menuPop =new PopupWindow(menuView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		menuView.findViewById(R.id.top_tv).setOnClickListener(this);
		menuView.findViewById(R.id.essence_tv).setOnClickListener(this);
		menuView.findViewById(R.id.recommend_tv).setOnClickListener(this);
		menuView.findViewById(R.id.post_del_tv).setOnClickListener(this);
		menuPop.setFocusable(true);
		menuPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.post_set_pop_bg));
		menuPop.setAnimationStyle(R.style.PopupAnimationSlideToAlpha);
	}
	
	/**
	 * The watcher only records the latest text in its own field; afterTextChanged does nothing.
	 */
	private void initTextWatcher() {
		replyWatcher = new TextWatcher() {
			CharSequence textChanged;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				textChanged = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		replyEt.addTextChangedListener(replyWatcher);
	}

	/**
	 * Binds every view used later, adds the footer, and registers this activity as the listener
	 * for clicks, scrolling and refresh.
	 */
	private void initView() {
		mainLay = (RelativeLayout) findViewById(R.id.main_bg);
		backBtn = (Button) findViewById(R.id.back_btn);
		titleBar = findViewById(R.id.title_layout);
		title = (TextView) findViewById(R.id.title_tv);
		rightBtn = (Button) findViewById(R.id.right_btn);
		// Labels the right title button "操作"; showAnswerList shows it only for admins.
		rightBtn.setText("操作");
		actionLay = (LinearLayout) findViewById(R.id.bottom_action_lay);
		replyLay = (LinearLayout) findViewById(R.id.bottom_reply_lay);
		collectTv = (TextView) findViewById(R.id.save_tv);
		collectImg = (ImageView) findViewById(R.id.save_img);
		praiseTv = (TextView) findViewById(R.id.agree_tv);
		praiseImg = (ImageView) findViewById(R.id.agree_img);
		replyTv = (TextView) findViewById(R.id.comment_tv);
		answerLsv = (PullToRefreshListView) findViewById(R.id.answer_lsv);
		// The footer is inflated without a parent, so its padding set below takes effect when the
		// list lays it out.
		footView = LayoutInflater.from(this).inflate(R.layout.foot_layout, null);
		footMore = (TextView) footView.findViewById(R.id.load_more_tv);
		footPrg = (ProgressBar) footView.findViewById(R.id.load_more_prg);
		int space = (int) UiUtils.dipToFloatPx(this, 3);
		int lastPad = (int) UiUtils.dipToFloatPx(this, 44);
		//添加底部44dp的间隙，避免加载更多被底部输入框覆盖的问题
		footView.setPadding(space, space, space, lastPad);
				
		// The footer is added here before initData calls setAdapter, an order older platform
		// versions require for ListView footers.
		answerLsv.addFooterView(footView);
		replyEt = (EditText) findViewById(R.id.comment_inputEt);
		replyBtn = (Button) findViewById(R.id.comment_send_btn);
		selectEmoji = (ImageView) findViewById(R.id.select_emoji);
		selectPhoto = (ImageView) findViewById(R.id.select_photo);
		emojiLay = (LinearLayout) findViewById(R.id.emoji_lay);
		mFaceViewPager = (ViewPager) findViewById(R.id.face_viewpager);
		// The admin menu is built once here; showPopMenu rebuilds it only if it has been cleared.
		initRightTopMenu();
		
		backBtn.setOnClickListener(this);
		answerLsv.setOnScrollListener(this);
		answerLsv.setOnRefreshListener(this);
		replyBtn.setOnClickListener(this);
		selectEmoji.setOnClickListener(this);
		selectPhoto.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		findViewById(R.id.save_lay).setOnClickListener(this);
		findViewById(R.id.agree_lay).setOnClickListener(this);
		findViewById(R.id.comment_lay).setOnClickListener(this);
		
		// Any touch on the list closes the admin menu; lifting the finger swaps the reply bar back
		// to the action bar. Returning false lets the list still scroll and handle clicks.
		answerLsv.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(menuPop != null&&menuPop.isShowing()){
					menuPop.dismiss();
				}
				
				// Only ACTION_UP switches the bars, so a scroll gesture animates the bars once, at
				// its end.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					showBottomActionLay(); 
				}
				
				// This is called on every touch event, not only on ACTION_UP.
				showSoftKeyBoard();
				return false;
			}
		});
	}

	/**
	 * SearchPrefs stores "-1" as the logged-out status; any other value counts as logged in.
	 */
	private boolean isLogined() {
		return !"-1".equals(SearchPrefs
				.getLoginStatus(mContext));
	}

	/**
	 * Parses a JSON array of replies into ZhiyouPostDetail beans, attaching each element's
	 * "images" and "replyList" separately. If the array itself fails to parse, the list built so
	 * far is returned, which can be empty.
	 */
	final List jstr2List(String json){
		List list = new ArrayList();
		try{
			JSONArray array = new JSONArray(json);
			for(int i = 0; i < array.length(); i++){
				JSONObject jSubObject = array.getJSONObject(i);
				String jsonString = jSubObject.toString();
				// A null parse result is replaced with an empty bean, so every element still adds
				// one row and row positions match array indexes.
				ZhiyouPostDetail bean = (ZhiyouPostDetail) JsonParser.parseObject(
						jsonString, ZhiyouPostDetail.class);
				if(bean == null){
					bean = new ZhiyouPostDetail();
				}
				// A missing or bad "images" or "replyList" is only logged, so that part of the
				// bean keeps its previous value.
				try{
					List imgList = JsonParser.parseList(
							jSubObject.getString("images"), ZhiyouPostUrl.class);
					bean.setImages(imgList);
				}catch(Exception e){
					NetLogger.logError(e.toString());
				}	
				try{
					List replyList = JsonParser.parseList(
							jSubObject.getString("replyList"), ZhiyouPostReply.class);
					bean.setReplyList(replyList);
				}catch(Exception e){
					NetLogger.logError(e.toString());
				}
				list.add(bean);
			}
		}catch(JSONException e){
			NetLogger.logError(e.toString());
		}
		return list;
	}
	
	/**
	 * Copies fields one by one from a JSON object; the first missing key aborts the remaining
	 * setters, and the partly filled detail is still returned.
	 */
	final ZhiyouPostDetail jstr2Object(String jsonString){
		ZhiyouPostDetail detail = new ZhiyouPostDetail();
		try{
			JSONObject jSubObject = new JSONObject(jsonString);
			detail.setPostsHeadImage(jSubObject.getString("postsHeadImage"));
			detail.setPostsNickName(jSubObject.getString("postsNickName"));
			detail.setUserPermitLevel(jSubObject.getString("userPermitLevel"));
			detail.setCreateTime(jSubObject.getString("createTime"));
			detail.setIsContainsAttach(jSubObject.getString("isContainsAttach"));
			detail.setPostContent(jSubObject.getString("postContent"));
			detail.setDynamicCount(jSubObject.getInt("dynamicCount"));
			detail.setPostsPraiseCount(jSubObject.getInt("postsPraiseCount"));
			detail.setCollectCount(jSubObject.getInt("collectCount"));
			detail.setPostsIsCollected(jSubObject.getString("postsIsCollected"));
			detail.setPostsIsPraised(jSubObject.getString("postsIsPraised"));
			detail.setPraisePersonName(jSubObject.getString("praisePersonName"));
			detail.setPosId(jSubObject.getString("posId"));
			detail.setIsAdmin(jSubObject.getString("isAdmin"));
			detail.setIsBest(jSubObject.getString("isBest"));
			detail.setIsRecommend(jSubObject.getString("isRecommend"));
			detail.setIsTop(jSubObject.getString("isTop"));
			detail.setPersonId(jSubObject.getString("personId"));
			// other is optional; an empty string marks its absence, and initHead tests for that.
			if(jSubObject.has("other")){
				detail.setOther(jSubObject.getString("other"));
			}else{
				detail.setOther("");
			}			
			
			try{
				List contentList = JsonParser.parseList(
						jSubObject.getString("images"), ZhiyouPostUrl.class);
				detail.setImages(contentList);
			}catch(Exception e){
				NetLogger.logError(e.toString());
			}
			
		}catch(Exception e){
			NetLogger.logError(e.toString());
		}
		return detail;
	}
	
	/**
	 * 数据加载请求网络
	 * datatype参数，1000为加载初始数据，1001为上拉加载更多数据，1002为下拉刷新信息或无数据时的重新加载
	 */
	private void loadData(final int dataType){
		final String userId;
		// Guests are sent with forumUserId "0".
		if(isLogined()){
			userId = SearchPrefs.getForumUserId(mContext);
		}else {
			userId = "0" ;
		}
		
		// Load more advances the page only when the current list ends exactly on a full page. For
		// example, header plus 12 replies at pageIndex 1 gives lastIndex 12, which equals 12, so
		// page 2 is requested. With 7 replies page 1 is fetched again, and showAnswerList trims
		// before appending.
		if(dataType == 1001){
			int pageSize = PAGE_SIZE;
			int lastIndex = listData.size() - 1;
			if(lastIndex > 0 && lastIndex == pageSize * pageIndex){
				pageIndex ++;
			}
		}
		
		// The worker never touches views; it writes tempList and the counter fields, then hands
		// control to the handler.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String info = "";
				Message msg = Message.obtain();
				Bundle dataBundle = new Bundle();
				List tempListAnswer;
				List tempListReply;
				try{
					info = HttpUtils
							.postForm("http://bbs.forum.example/getPostsReplyList.do",
									true, dataType != 1001,
									dataType != 1001,10*1000,
									mContext, "forumUserId", userId,"postsId",post.getPostsId(),
									"pageSize", String.valueOf(PAGE_SIZE), "pageNo", pageIndex + "");
					// The "result" flag decides between the data path and the errorMessage path; a
					// missing key throws into the outer catch block.
					JSONObject jMainObject = new JSONObject(info);
					if(jMainObject.getBoolean("result")){
						// All reply data, counters and flags are read from the purchaseDetails
						// object.
						JSONObject jSubObject = jMainObject.getJSONObject("purchaseDetails");
						try{
							// A bad replyList leaves an empty list, so the header can still be
							// shown.
							tempListReply = jstr2List(jSubObject.getString("replyList"));
						}catch(Exception e){
							tempListReply = new ArrayList<ZhiyouPostReply>();
							NetLogger.logError(e.toString());
						}
						// A missing counter or flag key throws into the outer catch block, and the
						// load is reported as empty.
						collectCt = jSubObject.getInt("collectCount");
						praiseCt = jSubObject.getInt("praiseCount");
						commCt = jSubObject.getInt("commentCount");
						isCollect = jSubObject.getString("postsIsCollected");
						isPraise = jSubObject.getString("postsIsPraised");
						isAdmin = jSubObject.getString("isAdmin");
						isTop = jSubObject.getString("isTop");
						isEssence = jSubObject.getString("isBest");
						isRecommend = jSubObject.getString("isRecommend");
						titleText = jSubObject.getString("topic");
						try{
							// The header row is parsed from "placement"; an empty bean stands in
							// when parsing returns null, so the header row always exists on this
							// path.
							ZhiyouPostDetail bean = (ZhiyouPostDetail) JsonParser.parseObject(
									jSubObject.getString("placement"), ZhiyouPostDetail.class);
							tempListAnswer = new ArrayList<ZhiyouPostDetail>();
							if(bean == null){
								bean = new ZhiyouPostDetail();
							}
							try{
								// The header's images come from the "images" key of
								// purchaseDetails, not from inside "placement".
								List imgList = JsonParser.parseList(
										jSubObject.getString("images"), ZhiyouPostUrl.class);
								bean.setImages(imgList);
							}catch(Exception e){
								NetLogger.logError(e.toString());
							}
							tempListAnswer.add(bean);
						}catch(Exception e){
							tempListAnswer = new ArrayList();
							NetLogger.logError(e.toString());
						}
						// Initial load and refresh set tempList to the header followed by the
						// replies; load more sets it to the replies only, because the header is
						// already at index 0.
						switch (dataType) {
						case 1000:
							tempList = tempListAnswer;
							msg.what = 1000;
							tempList.addAll(tempListReply);
						break;
						case 1001:
							tempList = tempListReply;
							msg.what = 1001;
							break;
						case 1002:
							tempList = tempListAnswer;
							msg.what = 1002;
							tempList.addAll(tempListReply);
							break;
						}
						// arg1 duplicates what, and showAnswerList branches on it.
						msg.arg1 = dataType;
						msg.setData(dataBundle);
						handler.sendMessage(msg);
					}else{
						info = jMainObject.getString("errorMessage");
						dataBundle.putString("info", info);
						msg.setData(dataBundle);
						tempList = new ArrayList();
						msg.what = dataType;
						msg.arg1 = dataType;
						handler.sendMessage(msg);
					}
				}catch(Exception e){
					// An exception sends the same empty result without any info text, so no toast
					// is shown.
					NetLogger.logError(e.toString());
					tempList = new ArrayList();
					msg.what = dataType;
					msg.arg1 = dataType;
					handler.sendMessage(msg);
				}
			
			}
		}).start();
	}
	
	/**
	 * type selects the endpoint: 0 top, 1 cancel top, 2 essence, 3 cancel essence, 4 recommend, 5
	 * cancel recommend and 6 delete, which also sends the user id.
	 */
	private void postOperate(final int type, final String id){
		if(menuPop != null && menuPop.isShowing()){
			menuPop.dismiss();
		}
		showProgressDialog(getString(R.string.load_str));
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Message msg = Message.obtain();
				String info = "";
				// For a type outside 0 to 6, info stays empty, JSON parsing fails and the result
				// is OPERATE_FAIL.
				if(0 == type){//置顶
					info = HttpUtils.getInstance().fget(
							"http://bbs.forum.example/setPostsTop.do", false, mContext, "postsId",
							id);
				}else if(1 == type){//取消置顶
					info = HttpUtils.getInstance().fget(
							"http://bbs.forum.example/setPostsCancleTop.do", false, mContext, "postsId",
							id);
				}else if(2 == type){//加精
					info = HttpUtils.getInstance().fget(
							"http://bbs.forum.example/setPostsBoutique.do", false, mContext, "postsId",
							id);
				}else if(3 == type){//取消加精
					info = HttpUtils.getInstance().fget(
							"http://bbs.forum.example/setPostsCancleBoutique.do", false, mContext, "postsId",
							id);
				}else if(4 == type){//推荐
					info = HttpUtils.getInstance().fget(
							"http://bbs.forum.example/setPostsRecommend.do", false, mContext, "postsId",
							id);
				}else if(5 == type){//取消推荐
					info = HttpUtils.getInstance().fget(
							"http://bbs.forum.example/setPostsCancleRecommend.do", false, mContext, "postsId",
							id);
				}else if(6 == type){//删帖
					info = HttpUtils.getInstance().fget(
							"http://bbs.forum.example/setPostsDelete.do", false, mContext, "postsId",
							id,"personId",
							SearchPrefs.getForumUserId(mContext));
				}

				// Only the boolean "result" matters; the server's error text is not passed on, and
				// showOperateResult picks a fixed string by type.
				try{
					msg.what = new JSONObject(info).getBoolean("result") ? OPERATE_SUCCESS : OPERATE_FAIL;
				}catch(Exception e){
					msg.what = OPERATE_FAIL;
				}
				msg.arg1 = type;
				handler.sendMessage(msg);
			}
		}).start();
	}
	
	/**
	 * Toggles the praise: an existing praise is cancelled, and otherwise a new one is sent. A post
	 * without an id is only logged.
	 */
	private void praiseThePost() {
		if (!isLogined()) {
			ToastUtil.showToast(this, getString(R.string.no_login));
			gotoLogin();
		} else {
			if (post != null&&!"".equals(post.getPostsId())) {
				if ("1".equals(isPraise)) {
					cancelPraise();
				} else {
					sendPraise();
				}
			} else {
				NetLogger.logWarning("--lack of post id--");
			}
		}
	}

	/**
	 * Makes the next send a reply to userId. The reply bar is shown, the photo button is hidden
	 * and the hint becomes "回复name：". Both arguments must be non-empty, or only a toast is shown.
	 */
	final void replyQuest(String userName, String userId) {
		if(userName != null && !"".equals(userName) && userId != null && !"".equals(userId)){
			showBottomReplyLay();
			receiveId = userId;
			// This runs after showBottomReplyLay, which makes the photo button visible, so the
			// photo button ends up hidden here.
			selectPhoto.setVisibility(View.GONE);
			receiveName = "回复" + userName + "：";
			replyEt.setHint(receiveName);
			// isReceiverSet makes onClick send with type 1, which sendTextInfo turns into
			// quoteApplyId receiveId.
			isReceiverSet = true;
			crtTextLen = 0;
			showSoftKeyBoard();
		}else {
			ToastUtil.showToast(this, getString(R.string.lack_of_info));
		}
	}

	/**
	 * Clears the reply input, the attached photo and the receiver after a successful send, then
	 * reloads the list.
	 */
	final void resetReplyInfo() {
		replyEt.setText("");
		selectPhoto.setImageResource(R.drawable.qyt_jobsearch_reply_select_img);
		crtTextLen = 0;
		isPhotoShow = false;
		receiveId = "";
		receiveName = "";
		selectPhotoPath = "";
		hideSoftKeyboard();
		// A reply to a person appears inside an existing row, so the whole list is reloaded from
		// page 1. A new reply lands on the last page, which load more fetches again.
		if(isReceiverSet){
			loadData(1002);
		}else {
			loadData(1001);
		}
		// The flag is cleared only after it has chosen the reload type above.
		isReceiverSet = false;
	}

	/**
	 * Same toggle shape as praiseThePost, for collecting: isCollect "1" cancels, and anything else
	 * collects.
	 */
	private void saveThePost() {
		if (!isLogined()) {
			ToastUtil.showToast(this, getString(R.string.no_login));
			gotoLogin();
		} else {
			if (post != null&&!"".equals(post.getPostsId())) {
				if ("1".equals(isCollect)) {
					cancelCollectPost();
				} else {
					doSavePost();
				}
			} else {
				NetLogger.logWarning("--lack of post id--");
			}
		}
	}

	/**
	 * 选择照片
	 */
	private void selectPhoto() {
		// The popup is rebuilt on every call, and any visible one is dismissed first.
		if(photoPop != null && photoPop.isShowing()){
			photoPop.dismiss();
		}
		final View menuView = LayoutInflater.from(this).inflate(
				R.layout.jobsearch_select_photo_type_layout, null);
		photoPop = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		photoPop.setAnimationStyle(R.style.PopupAnimationSlideToBottom);
		// An empty BitmapDrawable background lets outside touches and the back key dismiss the
		// focusable popup.
		photoPop.setBackgroundDrawable(new BitmapDrawable());
		photoPop.setFocusable(true);
		menuView.findViewById(R.id.selectPhoto_btn).setOnClickListener(this);
		menuView.findViewById(R.id.capturePhoto_btn).setOnClickListener(this);
		menuView.findViewById(R.id.cancel_btn).setOnClickListener(this);
		photoPop.showAtLocation(mainLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Same request shape as cancelPraise, but with true as the second fget argument and a
	 * different dialog text.
	 */
	private void sendPraise() {
		showProgressDialog(getString(R.string.load_more_str));
		new Thread(new Runnable() {

			@Override
			public void run() {
				String userId = SearchPrefs.getForumUserId(mContext);
				Message msg = Message.obtain();
				Bundle dataBundle = new Bundle();
				String info = "";
				try{
					info = HttpUtils.getInstance().fget(
							"http://bbs.forum.example/praisePosts.do", true, mContext, "forumUserId",
							userId, "postsId", post.getPostsId());
					JSONObject jObject = new JSONObject(info);
					boolean result = jObject.getBoolean("result");
					if (result) {
						msg.what = PRAISE_SUCCESS;
						info = jObject.getString("praiseNo");
					} else if (!result) {
						msg.what = PRAISE_FAIL;
						info = jObject.getString("errorMessage");
					}
					dataBundle.putString("info", info);
					msg.setData(dataBundle);
					handler.sendMessage(msg);
				}catch(Exception e){
					msg.what = PRAISE_FAIL;
					dataBundle.putString("info", "");
					msg.setData(dataBundle);
					handler.sendMessage(msg);
					
				}
			
			}

		}).start();
	}

	/**
	 * 发送文字回复
	 * 
	 * @param content
	 * @param type
	 */
	private void sendReply(final String content, final int type) {
		// type 0 posts a new reply, and type 1 replies to receiveId; the dialog is dismissed by
		// the handler.
		showProgressDialog(getString(R.string.load_more_str));
		new Thread(new Runnable() {

			@Override
			public void run() {
				// This network call runs on the worker thread.
				String resultStr = sendTextInfo(content, type);
				Message msg = Message.obtain();
				Bundle dataBundle = new Bundle();
				String info = resultStr;
				// If the response is not valid JSON, what is left unset and info keeps the raw
				// text, which the handler then shows in a toast.
				if(resultStr != null && !"".equals(resultStr)){
					try {
						JSONObject jObject = new JSONObject(resultStr);
						boolean result = jObject.getBoolean("result");
						if (result) {
							msg.what = SEND_REPLY_SUCCESS;
							info = "1";
						} else {
							// The server's errorMessage replaces info, so the handler toasts it.
							msg.what = SEND_REPLY_FAIL;
							info = jObject.getString("errorMessage");
						}
					} catch (Exception e) {
						NetLogger.logError(e.toString());
					}
					
				}else {
					// An empty result means sendTextInfo caught an exception.
					msg.what = SEND_REPLY_FAIL;
				}
				// the reply's photo follows it: upload.do with no orginId adds it to the user's latest reply
				if("1".equals(info) && isPhotoShow){
					FileUploader.postFile("https://bbs.forum.example/upload.do?orginId=&orginType=0&forumUserId="
							+ SearchPrefs.getForumUserId(mContext), selectPhotoPath);
				}
				// The upload above finishes before the handler is notified, so the reload in
				// resetReplyInfo runs after the photo has been sent.
				dataBundle.putString("info", info);
				msg.setData(dataBundle);
				// Every result is posted as SEND_REPLY_SUCCESS; the handler then tells success
				// from failure by whether info equals "1".
				msg.what = SEND_REPLY_SUCCESS;
				handler.sendMessage(msg);
				
			}
		}).start();

	}

	/**
	 * 发送文字信息
	 * 
	 * @param content
	 * @param type
	 * @return
	 */
	final String sendTextInfo(String content, int type) {
		// Builds the form for a reply. Any exception, including a null post, is swallowed and
		// gives "", which sendReply reports as a failure.
		String result = "";
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("forumUserId", SearchPrefs
					.getForumUserId(mContext)));
			params.add(new BasicNameValuePair("postsId", post.getPostsId()));
			// A top-level reply quotes apply id "0"; a reply to a person quotes receiveId, which
			// replyQuest set.
			params.add(new BasicNameValuePair("quoteApplyId",type==0?"0":receiveId));
			params.add(new BasicNameValuePair(
					"applyContent", content));
			// isContainImage tells the server that an upload will follow; sendReply uploads only
			// when the text post succeeded.
			if(isPhotoShow){
				params.add(new BasicNameValuePair("isContainImage", "1"));
			}else {
				params.add(new BasicNameValuePair("isContainImage", "0"));
			}
			
			result = HttpUtils.postForm(
					"http://bbs.forum.example/replyPosts.do", params, mContext);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Parses a "W*H" size and scales both sides by 1.2, for example "200*150" to 240 by 180.
	 * Without a usable size, the params keep their wrap-content values; windowWidth is not read.
	 */
	private void setLayoutParam(LayoutParams params, String size, int windowWidth) {
		if(params != null && size != null &&!"".equals(size)){
			int photoWidth = 0;
			int photoHeight = 0;
			try{
				// A size with no '*' makes indexOf return -1 and substring throw, so both values
				// stay 0 and the params are left unchanged.
				photoWidth = Integer.parseInt(size.substring(0, size.indexOf("*")));
				photoHeight = Integer.parseInt(size.substring(size.indexOf("*")+1));
			}catch(Exception e){};
			//adjust params
			if(photoWidth > 0&&photoHeight > 0){
				// The product is truncated to an int; for example, 101 * 1.2 = 121.2 becomes 121.
				int width = (int) (photoWidth*1.2);
				int height = (int)(photoHeight*1.2);
				params.width = width;
				params.height = height;
			}
			
		}
	}

	private void setReply() {
		showBottomReplyLay();
	}

	/**
	 * Swaps the reply bar for the action bar; the incoming bar starts 100ms after the outgoing
	 * one.
	 */
	final void showBottomActionLay() {
		replyLay.setVisibility(View.GONE);
		Animation hideAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_out_to_bottom_down);
		replyLay.startAnimation(hideAnimation);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_over_from_top);
		animation.setStartOffset(100);
		actionLay.startAnimation(animation);
		actionLay.setVisibility(View.VISIBLE);
	}

	/**
	 * Acts only when the reply bar is hidden, so repeated calls do not replay the animation.
	 */
	private void showBottomReplyLay() {
		if(replyLay.getVisibility()!=View.VISIBLE){
			actionLay.setVisibility(View.GONE);
			Animation hideAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_out_to_bottom_down);
			actionLay.startAnimation(hideAnimation);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_over_from_top);
			animation.setStartOffset(100);
			selectPhoto.setVisibility(View.VISIBLE);
			replyLay.startAnimation(animation);
			replyLay.setVisibility(View.VISIBLE);
			// The keyboard is requested 300ms later, after the slide animation has started.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					showSoftKeyBoard();
					
				}
			}, 300);
		}
		
	}

	/**
	 * Hides the spinner in the loading layout and shows the no-data tip in the same layout
	 * instead.
	 */
	private void showNoData() {
		findViewById(R.id.progress_lay).setVisibility(View.GONE);
		TextView tv = (TextView) findViewById(R.id.tip_tv);
		tv.setText(getString(R.string.social_no_data));
	}

	/**
	 * On success, the stored flag for the operation is updated, so the next menu opening shows the
	 * opposite action; delete finishes the screen. On failure, only a type-specific toast is
	 * shown.
	 */
	final void showOperateResult(int type ,boolean result){
		if(!result){
			switch (type) {
			case 0:
				ToastUtil.showToast(this, getString(R.string.top_fail));
				break;
			case 1:
				ToastUtil.showToast(this, getString(R.string.cancel_top_fail));
				break;
			case 2:
				ToastUtil.showToast(this, getString(R.string.essence_fail));
				break;
			case 3:
				ToastUtil.showToast(this, getString(R.string.cancel_essence_fail));
				break;
			case 4:
				ToastUtil.showToast(this, getString(R.string.post_recommend_fail));
				break;
			case 5:
				ToastUtil.showToast(this, getString(R.string.cancel_post_recommend_fail));
				break;
			case 6:
				ToastUtil.showToast(this, getString(R.string.post_del_fail));
				break;
			case 8:
				ToastUtil.showToast(this, getString(R.string.hide_post_fail));
				break;

			default:
				break;
			}
		}else {
			new SearchPrefs(47, "1", this);
			// Types 0 to 6 mirror postOperate.
			switch (type) {
			case 0:
				ToastUtil.showToast(this, getString(R.string.top_success));
				isTop = "1";
				break;
			case 1:
				ToastUtil.showToast(this, getString(R.string.cancel_top_success));
				isTop = "0";
				break;
			case 2:
				ToastUtil.showToast(this, getString(R.string.essence_success));
				isEssence = "1";
				break;
			case 3:
				ToastUtil.showToast(this, getString(R.string.cancel_essence_success));
				isEssence = "0";
				break;
			case 4:
				ToastUtil.showToast(this, getString(R.string.post_recommend_success));
				isRecommend = "1";
				break;
			case 5:
				ToastUtil.showToast(this, getString(R.string.cancel_post_recommend_success));
				isRecommend = "0";
				break;
			case 6:
				ToastUtil.showToast(this, getString(R.string.post_del_success));
				// Once the post is deleted the screen closes; the handler dismisses the progress
				// dialog right after this call returns.
				finish();
				break;
			case 8:
				ToastUtil.showToast(this, getString(R.string.hide_post_success));
				// hidePos of -1 means no row is waiting to be hidden, so the list is left alone.
				if(hidePos > -1){
					((ZhiyouPostDetail)listData.get(hidePos)).setIsShield("1");
					((ZhiyouPostDetail)listData.get(hidePos)).setPersonContent(getString(R.string.hide_post_des));
					adapter.notifyDataSetChanged();
					hidePos = -1;
				}
				break;

			default:
				break;
			}
		}
	}
	/**
	 * Marks a photo as attached and shows it in place of the photo button.
	 */
	private void showPhoto(String path) {
		try {
			replyLay.setVisibility(View.VISIBLE);
			ImageLoaderHelper.getInstance().display("file://"+path,
					selectPhoto,R.drawable.qyt_jobsearch_send_icon);
			// isPhotoShow makes the next send include isContainImage "1" and upload
			// selectPhotoPath.
			isPhotoShow = true;
		} catch (Exception e) {
		}

	}
	
	/**
	 * Toggles the admin menu. The labels are refreshed from the current flags before each opening,
	 * and the menu is placed just below the title bar.
	 */
	private void showPopMenu(View view) {
		if(menuPop==null){
			initRightTopMenu();
		}
		if(menuPop.isShowing()){
			menuPop.dismiss();
		}else {
			initPopBtn(menuPop.getContentView());
			Rect rect = new Rect();
			// 获取状态栏高度
			this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			// rect.top is the status bar height, because the visible frame starts below it.
			int top = rect.top;
			// The y offset is the status bar height plus the height of the anchor.
			menuPop.showAtLocation(view, Gravity.TOP|Gravity.RIGHT, 0, top+view.getHeight());
		}
	}

	/**
	 * Each call creates a new 180 by 180 dialog and stores it, replacing the previous reference.
	 */
	private void showProgressDialog(String message) {
		dialog = new MessageDialog(this,180,180,R.layout.loading_view,R.style.dialog);
		dialog.show();
		TextView tv = (TextView) dialog.findViewById(R.id.msg_tv);
		tv.setText(message);
	}

	/**
	 * The reply box must have focus before showSoftInput, or the keyboard has no target.
	 */
	final void showSoftKeyBoard() {
		replyEt.requestFocus();
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
		.showSoftInput(replyEt, 0);
	}
	/**
	 * Opens a chooser for any image content; the result comes back as PHOTO_PICKED_WITH_DATA.
	 */
	private void toGetPic() {
		if(photoPop != null && photoPop.isShowing()){
			photoPop.dismiss();
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult((Intent.createChooser(intent, null)),
				PHOTO_PICKED_WITH_DATA);
	}

	/**
	 * Creates an empty MediaStore image row titled with the current time, for the camera to write
	 * into.
	 */
	private void toPaiZhao() {
		if(photoPop != null && photoPop.isShowing()){
			photoPop.dismiss();
		}
		Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		captureIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// The timestamp is used only as the MediaStore title.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = df.format(new Date());
		ContentValues values = new ContentValues();
        values.put(Media.TITLE, date);
        try {
			// insert fails when external storage is unavailable; a null URI makes toString throw,
			// which leads to the same toast.
			photoFromCamaraUri = this.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
			String picUri = photoFromCamaraUri.toString();
			// The URI is stored in SearchPrefs so onActivityResult can read it back.
			new SearchPrefs(43, picUri, this);
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFromCamaraUri);
			startActivityForResult(captureIntent, CAMERA_WITH_DATA);
		} catch (Exception e2) {
			// Tells the user to check for an SD card.
			ToastUtil.showToast(this, "请检查SD卡是否存在");
		}
	}
	
	/**
	 * Resolves a content URI to a file path through the DATA column; any failure returns "".
	 */
	public String getRealPathFromURI(Uri contentUri, ContentResolver contentResolver) { 
		String path = "";
		try{
			Cursor cursor = contentResolver.query(contentUri, new String[] { Images.ImageColumns.DATA }, null, null, null);          
			int columnIndex = cursor.getColumnIndexOrThrow(Images.ImageColumns.DATA);                
			cursor.moveToFirst();            
			// moveToFirst must succeed, or getString throws and path stays "".
			path = cursor.getString(columnIndex);   
			cursor.close();
		}catch(Exception e){};
		return path;
	} 
	
	/**
	 * Handles the camera, the gallery and the photo preview results; the first two set
	 * selectPhotoPath and attach the photo through showPhoto.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Uri uri;
		switch (requestCode) {
		// The path is resolved even when the camera was cancelled, but the photo is attached only
		// for RESULT_OK.
		case CAMERA_WITH_DATA:
			// The URI is read back from SearchPrefs, not from the photoFromCamaraUri field.
			photoFromCamaraUri = Uri.parse(SearchPrefs.getSavedPictureUri(this));
			selectPhotoPath = getRealPathFromURI(photoFromCamaraUri, getContentResolver());
			if (selectPhotoPath == null
					|| selectPhotoPath.trim().equals("")) {
				ToastUtil.showToast(this, "图片加载失败");
			} else {
				if (resultCode == Activity.RESULT_OK) {
					showPhoto(selectPhotoPath);
				}
			}
			 break;
		  // A cancelled pick returns null data, so nothing happens.
		  case PHOTO_PICKED_WITH_DATA:
			 //从相册选择照片
		  if (data != null) {
			uri = data.getData();
			try {
				Cursor cursor = this
						.managedQuery(
								uri,
								new String[] { android.provider.MediaStore.Images.Media.DATA },
								null, null, null);
				// This throws when the provider has no "_data" column; the exception is swallowed
				// and selectPhotoPath keeps its earlier value.
				int columnIndex = cursor
						.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA);
				// 如果mediaData中没有"_data"这个列,这里回报错
				cursor.moveToFirst();
				selectPhotoPath = cursor.getString(columnIndex);
			} catch (Exception e) {
			}
			if (selectPhotoPath == null
					|| selectPhotoPath.equals("")) {
				ToastUtil.showToast(this, "图片加载失败");
			} else {
				showPhoto(selectPhotoPath);
			}

		  }
				break;
			// Any non-empty "posStr" from the preview removes the attached photo.
			case SEND_PHOTO_PREVIEW:
				//返回预览界面
				if(resultCode == Activity.RESULT_OK){
					//删除照片
					if(data != null && data.getStringExtra("posStr") != null && !"".equals(data.getStringExtra("posStr"))){
						selectPhoto.setImageResource(R.drawable.qyt_jobsearch_reply_select_img);
						isPhotoShow = false;
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 是否是退出界面按键事件
	 */
	@Override
	public void onBackPressed() {
		// The flag lets onStop tell a back exit apart from other ways the screen stops.
		isBackPressed = true;
		super.onBackPressed();
	}

	/**
	 * All click targets share this switch, including rows of both popups and the admin menu.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		// Sending needs a login; an empty trimmed text is rejected before any request.
		case R.id.comment_send_btn:
			if (!isLogined()) {
				ToastUtil.showToast(mContext, getString(R.string.no_login));
				gotoLogin();
				return;
			}
			String content = replyEt.getText().toString().trim();
			if ("".equals(content)) {
				Toast.makeText(mContext, "输入内容不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// The content was already checked for emptiness above, so the inner check always
				// passes.
				if (isReceiverSet) {
					if("".equals(content)){
						Toast.makeText(mContext, "输入内容不能为空", Toast.LENGTH_SHORT).show();
					}else {
						sendReply(content, 1);
					}
				} else {
					sendReply(content, 0);
				}
			}
			break;
		// Opening the emoji area hides the keyboard; closing it does not show the keyboard again.
		case R.id.select_emoji:
				if(emojiLay.getVisibility()==View.GONE){
					emojiLay.setVisibility(View.VISIBLE);
					selectEmoji.setImageResource(R.drawable.qyt_jobsearch_emoji_select);
					hideSoftKeyboard();
				}else{
					emojiLay.setVisibility(View.GONE);
					selectEmoji.setImageResource(R.drawable.qyt_jobsearch_emoji_selector);
				}
			break;
		case R.id.select_photo:
			hideSoftKeyboard();
			selectPhoto();
			break;
		// selectPhoto_btn opens the camera, or opens the preview when a photo is already attached.
		case R.id.selectPhoto_btn:
			if (photoPop != null) {
				photoPop.dismiss();
				photoPop = null;
			}
			if(isPhotoShow){
				gotoPhotoPreview(selectPhotoPath);
			}else {
				toPaiZhao();
			}
			break;
		// capturePhoto_btn opens the gallery chooser, or removes the attached photo when there is
		// one.
		case R.id.capturePhoto_btn:
			if (photoPop != null) {
				photoPop.dismiss();
				photoPop = null;
			}
			if(isPhotoShow){
				selectPhoto.setImageResource(R.drawable.qyt_jobsearch_reply_select_img);
				isPhotoShow = false;
			}else {
				toGetPic();
			}
			break;
		case R.id.cancel_btn:
			if (photoPop != null) {
				photoPop.dismiss();
				photoPop = null;
			}
			break;
		// Each menu entry maps to an action or its cancel by the current flag: top is 0 or 1,
		// essence 2 or 3, recommend 4 or 5.
		case R.id.top_tv:
			if(post != null){
				if("1".equals(isTop)){
					postOperate(1,post.getPostsId());
				}else {
					postOperate(0,post.getPostsId());
				}
			}
			break;
		case R.id.essence_tv:
			if(post != null){
				if("1".equals(isEssence)){
					postOperate(3,post.getPostsId());
				}else {
					postOperate(2,post.getPostsId());
				}
			}
			break;
		case R.id.recommend_tv:
			if(post != null){
				if("1".equals(isRecommend)){
					postOperate(5,post.getPostsId());
				}else {
					postOperate(4,post.getPostsId());
				}
			}
			break;
		case R.id.post_del_tv:
			if(post != null){
				postOperate(6,post.getPostsId());
			}
			break;
		// The menu is anchored to the whole title bar, so it drops below it at the top right.
		case R.id.right_btn:
			showPopMenu(titleBar);
			break;
		// The praise and collect areas each handle their own login check inside the called method.
		case R.id.agree_lay:
			praiseThePost();
			break;
		case R.id.save_lay:
			saveThePost();
			break;
		// The reply bar needs a login before it opens.
		case R.id.comment_lay:
			if (!isLogined()) {
				ToastUtil.showToast(this, getString(R.string.no_login));
				gotoLogin();
				return;
			}
			showBottomReplyLay();
			break;
		default:
			break;
		}

	}

	/**
	 * Any change to this order must keep initView first, because both of the following calls use
	 * the views it binds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_detail_layout);
		initView();
		initTextWatcher();
		initData();
		
	}
	
	/**
	 * The admin menu is dismissed before the window goes, so the popup is not left attached to a
	 * destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(menuPop!=null&&menuPop.isShowing()){
			menuPop.dismiss();
		}
		menuPop = null;
	}

	/**
	 * A pull-down resets to page 1 and reloads the header and first page as type 1002.
	 */
	@Override
	public void onRefresh() {
		
		footView.setVisibility(View.GONE);
		pageIndex = 1;
		loadData(1002);
	}

	/**
	 * Both scroll callbacks are passed on to the list, so its own pull handling receives them.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		answerLsv.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	/**
	 * Load more fires when a touch scroll comes to rest further down than it started, and the
	 * footer is the last visible row.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		answerLsv.onScrollStateChanged(view, scrollState);
		// With isEnd set, only the list's own handling runs.
		if (isEnd) {
			return;
		}
		// pos stays -1 for touch and fling states, so only SCROLL_STATE_IDLE can trigger a load.
		int pos = -1;
		switch (scrollState) {
		// Records the last visible row when the finger starts the scroll.
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
			lastPosition = view.getLastVisiblePosition();
		}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
			pos = view.getLastVisiblePosition();
		}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			break;

		}
		// For example, a scroll starting with row 10 last and resting with row 13 last passes this
		// test, and loads if row 13 is the footer.
		if (pos > lastPosition) {
			
			//加载更多
			boolean lastItem = false;
			try {
				// getPositionForView may throw for a detached view; lastItem then stays false.
				lastItem = view.getPositionForView(footView) == view.getLastVisiblePosition();
			} catch (Exception e) {
				
			}
			// The footer is shown as the loading indicator, and showAnswerList hides it again.
			if (lastItem) {
				footView.setVisibility(View.VISIBLE);
				loadData(1001);
			}
		}
	}
	/**
	 * The image memory cache is cleared only when the screen stops after a back press.
	 */
	@Override
	protected void onStop() {
		if(isBackPressed){
			ImageLoaderHelper.getInstance().clearMemoryCache();
			isBackPressed = false;
		}
		super.onStop();
	}

/**
 * List adapter for a question page: position 0 is the question header and every later position is
 * a reply.
 */
static class QuestionDetailAdapter extends BaseAdapter {
    /**
     * getItemViewType returns values from 0 to TYPE_COUNT - 1, which ListView requires for its
     * recycling.
     */
    private static final int TYPE_COUNT = 2;
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_OTHER = 1;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The activity whose helpers, such as initHead, addPhoto and addComments, do the binding work.
     */
    final ZhiyouBlockQuestionDetail outer;
    /**
     * The same list object as the activity's listData, so both see every change.
     */
    List list;

    /**
     * detail and context are the same activity in the shown call, one typed for the helpers and
     * one for inflation.
     */
    public QuestionDetailAdapter(ZhiyouBlockQuestionDetail detail, Context context, List list) {
        this.outer = detail;
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count includes the header row at position 0.
        return this.list != null ? this.list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The position is not range-checked; an index outside the list throws.
        return this.list != null ? this.list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // the first row is the question header, the rest are replies
        if (position == 0)
            return TYPE_HEAD;
        if (position > 0)
            return TYPE_OTHER;
        // Negative positions fall through to -1, which getView ignores and returns the view it was
        // given.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null list or null entry returns null from getView, which ListView does not accept.
        if ((this.list == null) || (this.list.get(position) == null))
            return null;
        // The default case leaves convertView as it came in.
        switch (getItemViewType(position)) {
            default:
                break;
            case TYPE_HEAD:
                // The header is inflated fresh on every call and convertView is ignored, so
                // initHead must rebuild its whole state each time.
                convertView = this.inflater.inflate(R.layout.question_detail_head_item, null);
                this.outer.initHead(convertView, position);
                break;
            case TYPE_OTHER:
                ViewHolder holder;
                // A row is inflated once and its views are cached in a tag; recycled rows reuse
                // that holder.
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.question_detail_reply_item, null);
                    // The holder is created once per inflated reply row and stored as its tag.
                    holder = new ViewHolder(this);
                    holder.headImg = ((ImageView) convertView.findViewById(R.id.detail_head));
                    holder.nameTv = ((TextView) convertView.findViewById(R.id.detail_name));
                    holder.levelImg = ((ImageView) convertView.findViewById(R.id.detail_level));
                    holder.replyTv = ((TextView) convertView.findViewById(R.id.detail_reply_ans));
                    holder.floorTv = ((TextView) convertView.findViewById(R.id.detail_floor));
                    holder.timeTv = ((TextView) convertView.findViewById(R.id.detail_time));
                    holder.txtTv = ((TextView) convertView.findViewById(R.id.detail_content));
                    holder.line1 = convertView.findViewById(R.id.detail_line1);
                    holder.seeMoreTv = ((TextView) convertView.findViewById(R.id.detail_see_more));
                    holder.commentLay = ((LinearLayout) convertView.findViewById(R.id.detail_comment_lay));
                    holder.photoLay1 = ((LinearLayout) convertView.findViewById(R.id.detail_photoLay1));
                    // The holder is stored as the row's tag, and the recycle branch reads it back
                    // from there.
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                    // Recycled rows are reset to GONE and cleared first, so photos and
                    // comments from an earlier reply do not appear on this one.
                    holder.seeMoreTv.setVisibility(View.GONE);
                    holder.commentLay.setVisibility(View.GONE);
                    holder.line1.setVisibility(View.GONE);
                    holder.photoLay1.setVisibility(View.GONE);
                    holder.seeMoreTv.setVisibility(View.GONE);
                    try {
                        // Children are removed before addPhoto and addComments run, otherwise each
                        // rebind would append a duplicate set.
                        holder.photoLay1.removeAllViews();
                        holder.commentLay.removeAllViews();
                    } catch (Exception e) {
                        NetLogger.logError(e.toString());
                    }
                }
                // The entry is cast without a check, so every row past 0 must hold a
                // ZhiyouPostDetail.
                ZhiyouPostDetail postDetail = (ZhiyouPostDetail) this.list.get(position);
                // The avatar loads over the bbs_user_default placeholder.
                ImageLoaderHelper.getInstance().displayWithOptions(postDetail.getPersonHead(), holder.headImg, R.drawable.bbs_user_default, false, true, 5);
                holder.nameTv.setText(postDetail.getPersonName());
                // A level of 0 from getPermitLevelImg clears the level icon.
                holder.levelImg.setImageResource(this.outer.getPermitLevelImg(postDetail.getUserPermitLevel()));
                // fall back to the row position when no floor number is given
                Object floor = "".equals(postDetail.getFloor()) ? Integer.valueOf(position) : postDetail.getFloor();
                // For example, floor "5" shows "第5楼", and an empty floor on row 3 shows "第3楼".
                holder.floorTv.setText("第" + floor + "楼");
                // The time text is shown as received.
                holder.timeTv.setText(postDetail.getPersonTime());
                // A shielded reply shows fixed text and no reply button, and its photos and
                // comments are not added.
                if ("1".equals(postDetail.getIsShield())) {
                    holder.txtTv.setText(this.outer.getString(R.string.reply_shielded_content));
                    // replyTv is hidden here and made visible again in the else branch, so a
                    // recycled row always ends in the right state.
                    holder.replyTv.setVisibility(View.GONE);
                } else {
                    holder.txtTv.setText(UiUtils.addLinkSpans(UiUtils.buildEmojiText(this.context, postDetail.getPersonContent(), false)));
                    holder.txtTv.setMovementMethod(LinkMovementMethod.getInstance());
                    // Photos are drawn into photoLay1 with no grid, and 1 is passed as the window
                    // width, which setLayoutParam does not use.
                    this.outer.addPhoto(holder.photoLay1, null, position, 1);
                    // A null reply list counts as zero replies, so no comments or see-more link
                    // are shown.
                    int replyCount = 0;
                    if (postDetail.getReplyList() != null)
                        replyCount = postDetail.getReplyList().size();
                    if (replyCount > 0) {
                        holder.line1.setVisibility(View.VISIBLE);
                        holder.commentLay.setVisibility(View.VISIBLE);
                        this.outer.addComments(holder.commentLay, position);
                        // The "see more" link appears only when the server count is more than 3,
                        // and only if some replies were actually sent.
                        if (postDetail.getReplyListCount() > 3) {
                            holder.seeMoreTv.setVisibility(View.VISIBLE);
                            holder.seeMoreTv.setOnClickListener(new SeeMoreClickListener(this, position));
                        }
                    }
                    holder.replyTv.setVisibility(View.VISIBLE);
                    // Each bind creates a new listener that holds this row's position.
                    holder.replyTv.setOnClickListener(new ReplyClickListener(this, position));
                }
                // The author fields are read now, so the avatar and name listeners keep these
                // values even if the list changes later.
                String personId = postDetail.getPersonId();
                String personName = postDetail.getPersonName();
                String personHead = postDetail.getPersonHead();
                // The avatar and the name open the same user page using the values taken at bind
                // time.
                holder.headImg.setOnClickListener(new HeadClickListener(this, personId, personName, personHead));
                // NameClickListener behaves like HeadClickListener.
                holder.nameTv.setOnClickListener(new NameClickListener(this, personId, personName, personHead));
                break;
        }
        // For the header this is a newly inflated view; for a reply row it is the inflated or
        // recycled row.
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two types returned by getItemViewType, so that ListView never hands a
        // header view to a reply row.
        return TYPE_COUNT;
    }

/**
 * Holds the child views of one reply row so a recycled row can be bound without calling
 * findViewById again.
 */
public static class ViewHolder {
    /**
     * Container for a reply's nested comments, which are cleared and rebuilt on each bind.
     */
    public LinearLayout commentLay;
    public TextView floorTv;
    public ImageView headImg;
    public ImageView levelImg;
    /**
     * A reference to the adapter that created the holder; no code here reads it.
     */
    final QuestionDetailAdapter outer;
    /**
     * Divider above the comments, shown only when the reply has comments.
     */
    public View line1;
    /**
     * Container for a reply's images, cleared and rebuilt on each bind.
     */
    public LinearLayout photoLay1;
    public TextView nameTv;
    /**
     * The "reply" button, hidden for shielded replies.
     */
    public TextView replyTv;
    /**
     * The "see more" link, shown only when the server count is more than 3.
     */
    public TextView seeMoreTv;
    public TextView timeTv;
    public TextView txtTv;

    public ViewHolder(QuestionDetailAdapter adapter) {
        this.outer = adapter;
    }
}

/**
 * Click handler for "see more" on a reply; it passes the post id and that row's detail to the
 * outer screen.
 */
static class SeeMoreClickListener implements View.OnClickListener {
    /**
     * Gives access to the outer activity and to the live list.
     */
    final QuestionDetailAdapter adapter;
    /**
     * Row position captured at bind time.
     */
    private final int pos;

    SeeMoreClickListener(QuestionDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.pos = position;
    }

    @Override
    public void onClick(View view) {
        // The list is read at click time, so it must still hold this position when the user
        // clicks.
        this.adapter.outer.gotoSeeMore(this.adapter.outer.post.getPostsId(), (ZhiyouPostDetail) this.adapter.list.get(this.pos));
    }
}

/**
 * Click handler for replying to one answer row; it passes that row's author name and apply id.
 */
static class ReplyClickListener implements View.OnClickListener {
    /**
     * Gives access to the outer activity and to the live list.
     */
    final QuestionDetailAdapter adapter;
    private final int pos;

    ReplyClickListener(QuestionDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.pos = position;
    }

    @Override
    public void onClick(View view) {
        // The item is looked up again on every click, so changes to the list after binding will
        // change the target.
        this.adapter.outer.replyQuest(((ZhiyouPostDetail) this.adapter.list.get(this.pos)).getPersonName(), ((ZhiyouPostDetail) this.adapter.list.get(this.pos)).getApplyId());
    }
}

/**
 * Click handler for an author's avatar that opens the user detail screen.
 */
static class HeadClickListener implements View.OnClickListener {
    /**
     * Gives access to the outer activity for navigation.
     */
    final QuestionDetailAdapter adapter;
    private final String headUrl;
    private final String name;
    private final String personId;

    HeadClickListener(QuestionDetailAdapter adapter, String personId, String name, String headUrl) {
        this.adapter = adapter;
        this.personId = personId;
        this.name = name;
        this.headUrl = headUrl;
    }

    @Override
    public void onClick(View view) {
        // Throws NullPointerException if personId is null; the comparison takes the stored forum
        // user id without a context.
        boolean isSelf = this.personId.equals(SearchPrefs.getForumUserId(null));
        // The profile screen is opened through the activity that owns the adapter.
        ZhiyouBlockQuestionDetail detail = this.adapter.outer;
        // 0 for the current user's own profile, 1 for someone else's
        int userType = isSelf ? 0 : 1;
        detail.gotoUserDetail(userType, this.personId, this.name, this.headUrl);
    }
}

/**
 * Click handler for an author's name; it behaves the same as the avatar handler.
 */
static class NameClickListener implements View.OnClickListener {
    /**
     * Gives access to the outer activity for navigation.
     */
    final QuestionDetailAdapter adapter;
    private final String headUrl;
    private final String name;
    private final String personId;

    NameClickListener(QuestionDetailAdapter adapter, String personId, String name, String headUrl) {
        this.adapter = adapter;
        this.personId = personId;
        this.name = name;
        this.headUrl = headUrl;
    }

    @Override
    public void onClick(View view) {
        // personId must be non-null here, or the click throws; the comparison is against the
        // stored forum user id.
        boolean isSelf = this.personId.equals(SearchPrefs.getForumUserId(null));
        ZhiyouBlockQuestionDetail detail = this.adapter.outer;
        // 0 for the current user's own profile, 1 for someone else's
        int userType = isSelf ? 0 : 1;
        detail.gotoUserDetail(userType, this.personId, this.name, this.headUrl);
    }
}
}

/**
 * Grid adapter for a post's photos; each tile is a square one third of the screen width.
 */
static class PhotoGridAdapter extends BaseAdapter {
    /**
     * The field is never assigned; getView uses a local ImageView of the same name.
     */
    private ImageView photoImg;
    /**
     * Reached by PhotoClickListener to open the preview.
     */
    final ZhiyouBlockQuestionDetail outer;
    private Activity context;
    /**
     * Tile width in pixels, computed once at construction; a later change in screen width is not
     * picked up.
     */
    private int itemWidth;
    /**
     * ZhiyouPostUrl entries; the same list is handed to the preview on click.
     */
    List urls;

    public PhotoGridAdapter(ZhiyouBlockQuestionDetail detail, Activity context, List urls) {
        this.outer = detail;
        this.urls = urls;
        this.context = context;
        // three columns across the screen minus 15dp margins on both sides
        this.itemWidth = ((UiUtils.getScreenWidth(context) - 2 * UiUtils.dpToPx(context, 15.0F)) / 3);
    }

    @Override
    public int getCount() {
        // One tile per image, so the grid height that addPhoto computes from the same count fits
        // them all.
        return this.urls != null ? this.urls.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Like getView, this does not check the range of the position.
        return this.urls != null ? this.urls.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns null for a null entry; callers must not put null entries in the list.
        if ((this.urls == null) || (this.urls.get(position) == null))
            return null;
        // Each tile is 2dp smaller than its column in both directions and stays square; at 3x
        // density this gives 330 - 6 = 324px.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(this.itemWidth - UiUtils.dpToPx(this.context, 2.0F), this.itemWidth - UiUtils.dpToPx(this.context, 2.0F));
        // A new view is built every time and convertView is never reused, so each call also adds a
        // new click listener.
        ImageView photoImg = new ImageView(this.context);
        // Each tile gets its own params object, built above from itemWidth.
        photoImg.setLayoutParams(layoutParams);
        photoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder image is shown until the loader replaces it, and it stays if loading
        // fails.
        photoImg.setImageResource(R.drawable.photo_txt_default_big);
        // The listener stores the tile's position, which becomes the start index of the preview.
        photoImg.setOnClickListener(new PhotoClickListener(this, position));
        try {
            // The small photo is shown in the grid; the preview uses the big one.
            ImageLoaderHelper.getInstance().display(((ZhiyouPostUrl) this.urls.get(position)).getSmallPhoto(), photoImg, R.drawable.photo_txt_default_big);
            return photoImg;
        } catch (Exception e) {
        }
        // The tile is still returned when loading throws, so the grid never receives null for a
        // non-null entry.
        return photoImg;
    }

/**
 * Click handler for one photo tile; it keeps the position the tile was built for.
 */
static class PhotoClickListener implements View.OnClickListener {
    /**
     * Gives access to the URL list and the outer activity.
     */
    final PhotoGridAdapter adapter;
    /**
     * Grid position captured when the tile was built.
     */
    private final int pos;

    PhotoClickListener(PhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.pos = position;
    }

    @Override
    public void onClick(View view) {
        // Opens the preview with the whole url list and this index, so the preview can page
        // through all the photos.
        this.adapter.outer.gotoPhotoPreview(this.adapter.urls, this.pos);
    }
}
}
}
