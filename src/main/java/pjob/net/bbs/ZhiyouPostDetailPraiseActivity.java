/*
 * Shows the people who praised one post as a paged list, for the postId passed in the launching
 * Intent. init builds the list, its footer and the adapter, then starts the first load. loadData
 * fetches one page on a worker thread and posts a Message to the handler: what holds the outcome
 * and arg1 the load type. The handler clears the loading flag and either appends the page through
 * showData or shows the empty state. Scrolling until the footer is the last visible row requests
 * the next page, and tapping a row opens that person's info screen.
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
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.ToastUtil;
import pjob.net.util.JsonParser;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.NetLogger;

public class ZhiyouPostDetailPraiseActivity extends BaseActivity2 implements
	OnScrollListener {

    String postId = "";

    private TextView title;
    
    private View footView;
    private TextView footMore;
    private ProgressBar footPrg;
    /**
     * Last visible position recorded when a touch scroll begins; onScrollStateChanged compares the
     * resting position against it to detect a downward scroll.
     */
    private int lastPosition;
    Context mContext;

    private LinearLayout loadingLay; // 加载中的布局块

    private ListView listView;
    private PraiseAdapter adapter;
    private List dataList; // 数据列表
    /**
     * Holds the page most recently parsed by the worker thread in loadData. showData, on the UI
     * thread, appends it to dataList, which is the same list the adapter reads.
     */
    List tempList;
    private String PAGE_SIZE = "12"; // 每页个数
    /**
     * Sent as pageNo. It advances only after a non-empty page is appended, so an empty or failed
     * page is requested again on the next scroll.
     */
    int pageIndex = 1; // 当前页数
    /**
     * Set in loadData and cleared in the handler whatever the outcome; onScrollStateChanged checks
     * it before asking for another page.
     */
    private boolean loading = false; // 请求进行中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.aty_zhiyou_post_detail_praise);
	init();
    }

    private void init() {
	mContext = this;
	pageIndex = 1;

	findViewById(R.id.comm_back).setOnClickListener(this); // 返回
	title = (TextView) findViewById(R.id.comm_title);
	title.setText("点赞过此贴的人");
	listView = (ListView) findViewById(R.id.list);

	footView = LayoutInflater.from(this).inflate(
		R.layout.loading_bottom_anim, null);
	footMore = (TextView) footView.findViewById(R.id.loading_bottom_txt);
	footPrg = (ProgressBar) footView.findViewById(R.id.loading_bottom_prg);

	// showData hides the footer once a page arrives, and onScrollStateChanged shows it again when
	// a further page is requested.
	listView.addFooterView(footView);
	listView.setOnScrollListener(this); // 添加滑动监听
	loadingLay = (LinearLayout) findViewById(R.id.loading_lay);
	
	try {
	    postId = getIntent().getStringExtra("postId");
	} catch (Exception e) {
	    NetLogger.logError(e.toString());
	}

	// Without a postId no adapter is set and no request is made, so the list stays empty and
	// dataList stays null.
	if (postId != null && !"".equals(postId)) {
	    dataList = new ArrayList();
	    adapter = new PraiseAdapter(this, this, dataList);
	    listView.setAdapter(adapter);
	    // Load type 1000 marks the first load: its failures switch to the empty-state layout,
	    // while failures of page loads (1001) do not.
	    loadData(1000); // 首次加载数据
	}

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
	// Set on the UI thread before the worker starts, so scroll events arriving in the meantime
	// cannot start a parallel request.
	loading = true;
	new Thread(new Runnable() {
	    @Override
	    public void run() {
		// The Message is obtained from the handler so that sendMessage below delivers it to
		// handleMessage on the thread that created the handler.
		final Message message = handler.obtainMessage();
		message.arg1 = loadType;

		// dataList received its own references through addAll, so emptying the previous page here
		// removes no rows.
		if (tempList != null) {
		    tempList.clear();
		}

		try {
		    List nvps = new ArrayList();
		    nvps.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(null)));
		    nvps.add(new BasicNameValuePair("postId", postId));
		    nvps.add(new BasicNameValuePair("pageNo", String
			    .valueOf(pageIndex)));
		    nvps.add(new BasicNameValuePair("pageSize", PAGE_SIZE));

		    String response = HttpUtils.postForm(
		    		"http://bbs.jobforum.example/showPraisePerson",
			    nvps, ZhiyouPostDetailPraiseActivity.this);
		    // A body of exactly "0" is treated as a service error (what 1000). Any other body must
		    // be JSON whose rankInfo object carries the page text under list; otherwise the parse
		    // throws and the result is what 1002.
		    if ("0".equals(response)) {
			message.what = 1000;
		    } else {
			JSONObject obj = new JSONObject(response);
			JSONObject rankObj = obj.getJSONObject("rankInfo");
			tempList = JsonParser.parseList(
				rankObj.getString("list"),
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
     * Created as a field while the activity is constructed, so handleMessage runs on the main
     * thread and may touch views. Codes: 1000 is a "0" reply, 1001 a parsed page, 1002 any
     * exception.
     */
    Handler handler = new Handler() {
	public void handleMessage(android.os.Message msg) {
	    int loadType = msg.arg1;
	    loading = false;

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

	    // A failed page load (1001) is silent here, unlike a failed first load.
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
	// Example: the first page returns 12 entries, so dataList holds 12, pageIndex becomes 2 and
	// the loading layout is hidden. An empty first page shows the empty-state message instead.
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
	// Reuses the loading layout as the empty state: the spinner is hidden and the text is replaced
	// with data_is_null.
	if (loadingLay != null) {
	    loadingLay.setVisibility(View.VISIBLE);
	    loadingLay.findViewById(R.id.loading_lay_prg).setVisibility(
		    View.GONE);
	    ((TextView) loadingLay.findViewById(R.id.loading_lay_txt))
		    .setText(getString(R.string.data_is_null));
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

	final ZhiyouPostDetailPraiseActivity activity;
	Context context;
	List list;
	private LayoutInflater inflater;
	private ZhiyouPraiseBean zhiyouPraise;
	private ViewHolder holder = null;

	public PraiseAdapter(ZhiyouPostDetailPraiseActivity activity,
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null entry yields a null row view.
		if (list == null || list.get(position) == null)
			return null;

	    // Recycled views carry their ViewHolder as their tag, so the child lookups run only when a
	    // row is inflated.
	    if (convertView == null) {
		holder = new ViewHolder(this);

		convertView = inflater
			.inflate(R.layout.aty_zhiyou_post_detail_praise_item,
				null);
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
	    ImageLoaderHelper.getInstance().displayWithOptions(zhiyouPraise.getPersonHead(), holder.headImg,
		    R.drawable.head_default, true, true, 5);
	    
	    // A fresh listener is set on every bind because recycled views move between positions. It
	    // reads the entry at click time and opens ZhiyouPersonalInfoActivity with userType 1 plus
	    // the person's id, name, head and gender.
	    convertView.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		    Intent intent = new Intent(context,ZhiyouPersonalInfoActivity.class);
		    intent.putExtra("userType", 1);
		    intent.putExtra("personId", ((ZhiyouPraiseBean)list.get(position)).getPersonId());
		    intent.putExtra("name", ((ZhiyouPraiseBean)list.get(position)).getPersonName());
		    intent.putExtra("head", ((ZhiyouPraiseBean)list.get(position)).getPersonHead());
		    intent.putExtra("gender", ((ZhiyouPraiseBean)list.get(position)).getGender());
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
     * Loads the next page when a touch scroll comes to rest farther down than it began and the
     * footer is the last visible row. Example: with 12 rows the footer sits at position 12;
     * starting a touch at last visible 11 and stopping at 12 gives 12 > 11, and the footer check
     * passes. The FLING state leaves lastVisible at -1, so only the IDLE state that follows it can
     * trigger a load.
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
		// Any exception from this lookup counts as the footer not being the last visible row.
		isLoad = view.getPositionForView(footView) == view
			.getLastVisiblePosition();
	    } catch (Exception e) {
		isLoad = false;
	    }

	    if (isLoad && !loading) { // 加载更多数据
		footView.setVisibility(View.VISIBLE);
		// A new request starts only when no other request is in flight.
		loadData(1001);
	    }
	}
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
	    int visibleItemCount, int totalItemCount) {

    }
}
