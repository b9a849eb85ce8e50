/*
 * Shows either the fans of a person or the people that person follows as a paged list, chosen by
 * the enterType extra (1 or 2) together with personId, personCount and isMe. init reads the
 * extras, sets up the list, footer and adapter, titles the screen and starts the first load.
 * loadData fetches a page on a worker thread from the endpoint that matches enterType and posts
 * the outcome to the handler. The handler appends the page through showData or shows the empty
 * state. Scrolling to the footer asks for the next page, and tapping a row opens that person's
 * info screen.
 */
package pjob.net.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.bbs.bean.ZhiyouPraiseBean;
import pjob.net.base.BaseActivity2;
import pjob.net.util.ToastUtil;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.NetLogger;

public class ZhiyouRelatedPersonActivity extends BaseActivity2 implements
	OnScrollListener {
    private View footView;
    private TextView footMore;
    private ProgressBar footPrg;
    /**
     * Last visible position recorded when a touch scroll begins; it is compared with the position
     * at rest to detect a downward scroll.
     */
    private int lastPosition;
    Context mContext;

	private String postId = "";

    private LinearLayout loadingLay; // 加载中的布局块

    private ListView listView;
    private PraiseAdapter adapter;
    private List dataList; // 数据列表
    /**
     * Page parsed by the worker thread; showData on the UI thread appends it to dataList, the list
     * the adapter reads.
     */
    List tempList;
    String PAGE_SIZE = "12"; // 每页个数
    /**
     * Sent as pageNo and advanced only after a non-empty page, so an empty or failed page is asked
     * for again on the next scroll.
     */
    int pageIndex = 1; // 当前页数
    /**
     * Set by loadData and cleared by the handler for every outcome; the scroll listener checks it
     * before requesting another page.
     */
    private boolean isLoading = false; // 是否正在加载
    
    /**
     * Selects the endpoint, the title and the empty-state text. The value 0, also the default when
     * the extra is missing, makes init return before any request.
     */
    int enterType = 0; // 进入类型 0原始 1粉丝 2关注人
    
    private String personCount = ""; // 个数
    String personId = ""; // 人员ID
    /**
     * Only the exact string "1" counts as the user's own list; a missing extra leaves null, which
     * reads as someone else's.
     */
    private String isMe = "0";  // 是否是我的 0不是 1是

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_zhiyou_post_liked_related_person);
		init();
	}
	
	/**
	 * 获取传入的数据
	 */
	private void getIntentData() {
		// getStringExtra yields null for an absent key, so personCount, personId and isMe can end
		// up null even though they start as empty strings.
		try {
			enterType = getIntent().getIntExtra("enterType", 0);
			personCount = getIntent().getStringExtra("personCount");
			personId = getIntent().getStringExtra("personId");
			isMe = getIntent().getStringExtra("isMe");
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}
	

	private void init() {
		getIntentData();
		mContext = this;
		pageIndex = 1;

		findViewById(R.id.comm_back).setOnClickListener(this); // 返回
		listView = (ListView) findViewById(R.id.list);

		footView = LayoutInflater.from(this).inflate(
				R.layout.loading_bottom_anim, null);
		footMore = (TextView) footView.findViewById(R.id.loading_bottom_txt);
		footPrg = (ProgressBar) footView.findViewById(R.id.loading_bottom_prg);

		listView.addFooterView(footView);
		listView.setOnScrollListener(this); // 添加滑动监听
		loadingLay = (LinearLayout) findViewById(R.id.loading_lay);


		// The adapter is set before the enterType check, so every type gets an empty list even
		// when no load follows.
		dataList = new ArrayList();
		adapter = new PraiseAdapter(this, this, dataList);
		listView.setAdapter(adapter);
		
		// personCount is appended as given: "8" with isMe "1" gives 我的粉丝 8个, and a null
		// personCount is concatenated as the text null.
		if(enterType == 1){
			if("1".equals(isMe)){
				((TextView) findViewById(R.id.comm_title)).setText("我的粉丝 "+personCount+"个");
			}else{
				((TextView) findViewById(R.id.comm_title)).setText("他的粉丝 "+personCount+"个");
			}
		}else if(enterType == 2){
			((TextView) findViewById(R.id.comm_title)).setText("关注的人 "+personCount+"个");
		}else{
			// This return skips loadData, so for other types no request is made at all.
			return;
		}
    

		loadData(1000); // 首次加载数据

	}

	private void hideLoading() {
		if (loadingLay != null) {
			loadingLay.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载数据
	 */
	private void loadData(final int loadType) {
		// Set on the UI thread before the worker starts, so scroll events cannot start a parallel
		// request until the handler clears it.
		isLoading = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Obtained from the handler so that sendMessage delivers it to handleMessage on
				// the main thread.
				final Message message = handler.obtainMessage();
				message.arg1 = loadType;

				if (tempList != null) {
					tempList.clear();
				}

				try {
					List nvps = new ArrayList();
					// The same parameters go to either endpoint: only personId and the paging
					// values.
					nvps.add(new BasicNameValuePair("personId", personId));
					nvps.add(new BasicNameValuePair("pageNo", String
							.valueOf(pageIndex)));
					nvps.add(new BasicNameValuePair("pageSize", PAGE_SIZE));

					// response only stays "" when enterType is neither 1 nor 2. Parsing "" throws, so
					// that case ends as what 1002.
					String response = "";
					if(enterType == 1){
						response = HttpUtils.postForm("http://bbs.jobforum.example/showFans.do",
								nvps, ZhiyouRelatedPersonActivity.this);
					}else if(enterType == 2){
						response = HttpUtils.postForm("http://bbs.jobforum.example/showAttentionPerson.do",
								nvps, ZhiyouRelatedPersonActivity.this);
					}
					
					// A body of exactly "0" is a service error (what 1000). Otherwise the page is
					// read from a top-level list field, not from a nested object.
					if ("0".equals(response)) {
						message.what = 1000;
					} else {
						JSONObject obj = new JSONObject(response);

						tempList = JsonParser.parseList(
								obj.getString("list"),
								ZhiyouPraiseBean.class);
						message.what = 1001;
					}
				} catch (Exception e) {
					NetLogger.logError(e.toString());
					message.what = 1002;
				}
				handler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Runs on the main thread because it is created as a field during construction. what 1000 is a
	 * "0" reply, 1001 a parsed page and 1002 any exception; arg1 carries the load type.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			int loadType = msg.arg1;
			isLoading = false;

			switch (msg.what) {
			case 1000: // 连接服务出错
				ToastUtil.showToast(mContext, getString(R.string.net_error_reload));
				if (loadType == 1000) {
					showNoData(); // 初始化加载提示无数据
				}
				break;

			case 1001: // 加载列表数据
				showData(loadType);
				break;

			// Failures while paging (load type 1001) show nothing; only a failed first load
			// switches to the empty state.
			case 1002: // 内部程序报错
				if (loadType == 1000) {
					ToastUtil.showToast(mContext, getString(R.string.app_core_error));
					showNoData();
				}
				break;

			}
		};
	};

	/**
	 * 显示数据
	 */
	final void showData(int loadType) {
		// Example: a first page of 12 people fills dataList with 12, moves pageIndex to 2 and
		// hides the loading layout. An empty first page shows the empty-state text instead.
		switch (loadType) {
		case 1000: // 首次加载数据
			if (tempList != null && tempList.size() > 0) {
				dataList.addAll(tempList);
				pageIndex++;
				hideLoading();
			} else {
				loadingLay.findViewById(R.id.loading_lay_prg).setVisibility(
						View.VISIBLE);
				showNoData();
			}
			footView.setVisibility(View.GONE);
			break;

		case 1001: // 翻页加载数据
			if (tempList != null && tempList.size() > 0) {
				dataList.addAll(tempList);
				pageIndex++;
			}
			footView.setVisibility(View.GONE);
			break;

		default:
			break;
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * 显示无数据
	 */
	final void showNoData() {
		// For enterType 1 or 2 the text names the missing fans or followed people; any other type
		// keeps the layout's current text.
		if (loadingLay != null) {
			loadingLay.setVisibility(View.VISIBLE);
			loadingLay.findViewById(R.id.loading_lay_prg).setVisibility(
					View.GONE);
			if(enterType == 1){
				((TextView) loadingLay.findViewById(R.id.loading_lay_txt))
				.setText(getString(R.string.not_have_fans));
			}else if(enterType == 2){
				((TextView) loadingLay.findViewById(R.id.loading_lay_txt))
				.setText(getString(R.string.not_have_care));
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 适配器
	 */
	class PraiseAdapter extends BaseAdapter {

		final ZhiyouRelatedPersonActivity activity;
		Context context;
		List list;
		private LayoutInflater inflater;
		private ZhiyouPraiseBean zhiyouPraise;
		private ViewHolder holder = null;

		public PraiseAdapter(ZhiyouRelatedPersonActivity activity,
				Context context, List list) {
			this.activity = activity;
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
		}

		/** 获得记录表的数量 **/
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		/** 获取指定对象 **/
		public Object getItem(int position) {
			return list != null ? list.get(position) : null;
		}

		/** 获取指定对象ID **/
		public long getItemId(int position) {
			return position;
		}

		/** 获取Item界面 **/
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A null entry yields a null row view.
			if (list == null || list.get(position) == null)
				return null;

			// Recycled views carry their ViewHolder as their tag, so findViewById runs only for
			// newly inflated rows.
			if (convertView == null) {
				holder = new ViewHolder(this);

				convertView = inflater.inflate(
						R.layout.aty_zhiyou_post_detail_praise_item, null);
				holder.headImg = ((ImageView) convertView
						.findViewById(R.id.item_head));
				holder.nameTv = ((TextView) convertView
						.findViewById(R.id.item_name));
				holder.nextImg = ((ImageView) convertView
						.findViewById(R.id.next_img));

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			zhiyouPraise = (ZhiyouPraiseBean) list.get(position);

			holder.nameTv.setText(zhiyouPraise.getPersonName());
			ImageLoaderHelper.getInstance().displayWithOptions(zhiyouPraise.getPersonHead(),
					holder.headImg, R.drawable.head_default, true, true, 5);
			
		    // Set again on each bind because views are recycled. It reads the entry at the clicked
		    // position when the click happens and passes only personId, name and head, with no
		    // userType or gender.
		    convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    Intent intent = new Intent(context,ZhiyouPersonalInfoActivity.class);
				    intent.putExtra("personId", ((ZhiyouPraiseBean)list.get(position)).getPersonId());
				    intent.putExtra("name", ((ZhiyouPraiseBean)list.get(position)).getPersonName());
				    intent.putExtra("head", ((ZhiyouPraiseBean)list.get(position)).getPersonHead());
				    startActivity(intent);
				}
			});

			return convertView;
		}

		/**
		 * 定义内部类，把上面item中每个部件放入ViewHolder
		 */
		class ViewHolder {
			final PraiseAdapter adapter;
			public TextView nameTv;
			public ImageView headImg;
			public ImageView nextImg;

			ViewHolder(PraiseAdapter adapter) {
				this.adapter = adapter;
			}
		}
	}

	/**
	 * Requests the next page when a touch scroll comes to rest lower than where it started and the
	 * footer is the last visible row. Example: 12 rows put the footer at position 12; touching at
	 * last visible 11 and resting at 12 passes both checks. FLING leaves lastVisible at -1, so
	 * only the IDLE state that follows it can load.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int lastVisible = -1;
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING: // 屏幕处于甩动状态
			break;
		case OnScrollListener.SCROLL_STATE_IDLE: // 屏幕停止滚动
			lastVisible = view.getLastVisiblePosition();
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 滑动中
			lastPosition = view.getLastVisiblePosition();
			break;
		}

		if (lastVisible > lastPosition) {
			boolean isLoad = false;
			try {
				// Any exception from this lookup is treated as the footer not being the last
				// visible row.
				isLoad = view.getPositionForView(footView) == view
						.getLastVisiblePosition();
			} catch (Exception e) {
				isLoad = false;
			}

			if (isLoad && !isLoading) { // 加载更多数据
				footView.setVisibility(View.VISIBLE);
				// A new page is requested only after the previous request has returned.
				loadData(1001);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
