/*
 * Shows one forum user's posts, grouped by day, in a pull-to-refresh list with a header card
 * holding the name and avatar taken from the launching intent. Pages are fetched on a background
 * thread that parses JSON into the shared tempList field and then sends a message to the
 * main-thread handler. The message's arg1 carries the load type (1000 first load, 1001 load more,
 * 1002 pull-to-refresh) and its what carries the outcome (1000 server returned "0", 1001 parsed,
 * 1002 exception). showData then merges tempList into dataList according to the load type.
 * Scrolling to the footer requests the next page.
 */
package pjob.net.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.BaseActivity2;
import pjob.net.bbs.adapter.PhotoGridAdapter;
import pjob.net.bbs.bean.BbsBean;
import pjob.net.bbs.bean.ZhiyouPostBean;
import pjob.net.bbs.bean.ZhiyouPostUrl;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;
import pjob.net.util.ToastUtil;
import pjob.net.util.UiUtils;
import pjob.net.view.PullToRefreshListView;
import pjob.net.view.RefreshListener;

public class ZhiyouPersonalInfoActivity extends BaseActivity2 implements OnScrollListener, RefreshListener {

	Activity mContext;
	String personId = "";
	private String personName = "";
	private String personHead = "";
	/**
	 * List position of the last visible row when a touch scroll starts; onScrollStateChanged
	 * compares against it to see whether the list moved down.
	 */
	private int lastPosition = -1;
	PullToRefreshListView user_info_list;
	View loadingLay;
	private View headerView;
	List dataList;
	private MyAdapter adapter;
	View footView;
	/**
	 * Page number sent with load-more requests; onRefresh resets it to 1, and the handler rolls it
	 * back when a load-more fails.
	 */
	int pageIndex = 1;
	/**
	 * Blocks a second load-more until the handler has answered the first.
	 */
	private boolean isLoadingMore = false;

	private void hideLoading() {
		if (loadingLay != null) {
			loadingLay.setVisibility(View.GONE);
		}
	}

	private void init() {
		mContext = this;
		try {
			personId = getIntent().getStringExtra("personId");
			personName = getIntent().getStringExtra("name");
			personHead = getIntent().getStringExtra("head");
		} catch (Exception e1) {
			NetLogger.logError(e1.toString());
		}
		findViewById(R.id.left_button).setOnClickListener(this);
		// The forum list header is reused here with its create-post button hidden and its tips
		// line showing the user's name.
		headerView = LayoutInflater.from(mContext).inflate(R.layout.bbs_list_header_view, null);
		headerView.findViewById(R.id.btn_create_post).setVisibility(View.GONE);
		TextView resume_info_tips = (TextView) headerView.findViewById(R.id.resume_info_tips);
		resume_info_tips.setVisibility(View.VISIBLE);
		resume_info_tips.setText(personName);
		footView = LayoutInflater.from(mContext).inflate(R.layout.zhiyou_bbs_more_view, null);
		user_info_list = (PullToRefreshListView) findViewById(R.id.user_info_list);
		user_info_list.addHeaderView(headerView);
		user_info_list.addFooterView(footView);
		
		loadingLay = findViewById(R.id.loadingLay);
		((TextView) findViewById(R.id.title)).setText(personName);
		dataList = new ArrayList();
		adapter = new MyAdapter();
		user_info_list.setAdapter(adapter);
		user_info_list.setOnScrollListener(this);
		user_info_list.setOnRefreshListener(this);
		ImageLoaderHelper.getInstance().displayWithOptions(personHead, (ImageView)headerView.findViewById(R.id.dustman), R.drawable.user_default, true, true, 5);
		// The first load uses type 1000, which either fills the list or shows the no-data tips.
		loadData(1000);
	}
	
	
	/**
	 * Each array element is one day group: its own fields go into a BbsBean, and its "date" array
	 * holds that day's posts. A JSONException on any element ends the loop, so the list holds only
	 * the groups parsed before it.
	 */
	final List jstr2List(String jstr) {
		List tempList = new ArrayList();
		try {
			JSONArray arr = new JSONArray(jstr);
			for (int i = 0; i < arr.length(); i++) {
				JSONObject item = arr.getJSONObject(i);
				
				BbsBean post = (BbsBean) JsonParser.parseObject(item.toString(),BbsBean.class);
				if(post == null) post = new BbsBean();
				// getString on a missing "date" key throws a JSONException, which the outer catch
				// handles.
				post.setList(JsonParser.parseList(item.getString("date"),ZhiyouPostBean.class));
				try{
					JSONArray posts = item.getJSONArray("date");
					// Images are matched to posts by index j in the raw "date" array, so both
					// lists must be in the same order. A failure here leaves the group with the
					// images set so far and still adds it.
					for (int j = 0; j < post.getList().size(); j++) {
						((ZhiyouPostBean) post.getList().get(j)).setImages(JsonParser.parseList(posts.getJSONObject(j).getString("images"),ZhiyouPostUrl.class));
					}
				}catch (Exception e) {
					 NetLogger.logError(e.toString());
				}
				tempList.add(post);
		      }
		} catch (JSONException e) {
			NetLogger.logError(e.toString());
		}
		return tempList;
	}
	
	/**
	 * Written on the loader thread and read by showData on the main thread after the handler
	 * message arrives.
	 */
	List tempList;
	/**
	 * The posted result sets message.what: the literal "0" gives 1000, parsed posts give 1001, and
	 * any exception gives 1002. arg1 keeps loadType so the handler knows which list update to
	 * make.
	 */
	private void loadData(final int loadType) {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				message.arg1 = loadType;
				String result = "";
				try {
					List params = new ArrayList();
					params.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(mContext)));
					params.add(new BasicNameValuePair("userId", personId));
					params.add(new BasicNameValuePair("pageSize", "12"));
					// Only load-more sends pageNo. The first load and refresh omit it, so the
					// server's default page is used for them.
					if (loadType == 1001) {
						try {
							params.add(new BasicNameValuePair("pageNo", String.valueOf(pageIndex)));
						} catch (Exception e) {
						}
					}
					result = HttpUtils.postForm("http://bbs.forum.example/getPostsByUserId.do", params, ZhiyouPersonalInfoActivity.this);
					   if("0".equals(result)){
						   message.what = 1000;
					       
					   } else {
						   JSONObject obj = new JSONObject(result);
						   tempList = jstr2List(obj.getString("posts"));
						   message.what = 1001;
					   }
				} catch (Exception e) {
					NetLogger.logError(e.toString());
					message.what = 1002;
				}
				handler.sendMessage(message);	
			}
		};
	    new Thread(runnable).start();
	}
	
	/**
	 * Each row is one day group. getItem and getItemId are not used for data; getView reads
	 * dataList directly.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.zhiyou_personal_info_item, null);
				holder = new ViewHolder();
				holder.date_view = (TextView) convertView.findViewById(R.id.date_view);
				holder.time_view = (TextView) convertView.findViewById(R.id.time_view);
				holder.content_view = (LinearLayout) convertView.findViewById(R.id.content_view);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			BbsBean postBean = (BbsBean)dataList.get(position);
			// Groups flagged today show only the today label. Other groups show the day in
			// date_view and the month with a month suffix in time_view.
			if(postBean.getIsToday()==1){
				holder.date_view.setText("今天");
				holder.time_view.setVisibility(View.INVISIBLE);
			}else{
			    holder.date_view.setText(postBean.getDay());
			    holder.time_view.setText(postBean.getMonth()+"月");
			    holder.time_view.setVisibility(View.VISIBLE);
			}
			if(postBean.getList().size()>0){
				// content_view is cleared only when the group has posts, so a recycled row with an
				// empty group keeps its previous posts.
				holder.content_view.removeAllViews();
				for(int i = 0; i < postBean.getList().size(); i++){
					final ZhiyouPostBean post = (ZhiyouPostBean)postBean.getList().get(i);
					View postView = LayoutInflater.from(mContext).inflate(R.layout.collect_item, null);
					TextView content_text = (TextView) postView.findViewById(R.id.content_text);
					GridView image_grid = (GridView) postView.findViewById(R.id.gridview_img);
					if(post.getImages().size()>0){
						addPhoto(post, image_grid);
						image_grid.setVisibility(View.VISIBLE);
					} else {
						image_grid.setVisibility(View.GONE);
					}
				    content_text.setText(UiUtils.buildEmojiText(mContext,post.getPostContent(), true));
				    // Each post's final reference is captured so that tapping the text opens
				    // ZhiyouBlockQuestionDetail with that post as the "post" extra.
				    content_text.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View view) {
							Intent toDetail = new Intent(mContext,ZhiyouBlockQuestionDetail.class);
							toDetail.putExtra("post", post);
							startActivity(toDetail);	
						}
					});
				    holder.content_view.addView(postView);
				}
			}
			return convertView;
		}
		
	
		/**
		 * Sizes the grid to three fixed-width columns and sets its height to fit every row,
		 * because the grid sits inside a row and does not size itself.
		 */
		private void addPhoto(ZhiyouPostBean post, GridView image_grid) {
			if (post == null || post.getImages() == null) return;
			final List photoList = post.getImages();
			int imgCount = photoList.size();
			if(imgCount>0){
				image_grid.setVisibility(View.VISIBLE);
			}else{
				return;
			}
			// Example: on a 1080px-wide screen the column width is (1080-135)/3 = 315px.
			int gridWidth = (UiUtils.getScreenWidth(mContext) - 135) / 3;
			image_grid.setAdapter(new PhotoGridAdapter(mContext, photoList, gridWidth));
			image_grid.setColumnWidth(gridWidth);
			LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) image_grid.getLayoutParams();
			// Rounds up to whole rows. For example, 4 images give 4/3 + 1 = 2 rows, so the height
			// is 2*315 plus one 5dp gap.
			imgCount = imgCount / 3 + ((imgCount % 3) == 0 ? 0 : 1);
			imgParams.height = gridWidth * imgCount + UiUtils.dpToPx(mContext, 5.0F) * (imgCount - 1);
			image_grid.setLayoutParams(imgParams);
		}


		class ViewHolder {
			TextView date_view;
			TextView time_view;
			LinearLayout content_view;
		}

	}

	/**
	 * Runs on the main thread and maps the outcome of each load to list, footer and toast updates.
	 */
	Handler handler = new Handler(){
        @Override
        public void  handleMessage(Message msg){
              int loadType = msg.arg1;
              if (loadType == 1001) {
                  isLoadingMore = false;
                  // After a failed or empty load-more, the page counter is stepped back so the
                  // next scroll asks for the same page again.
                  if (msg.what != 1001 && pageIndex > 1) pageIndex--;
              }
              switch (msg.what) {
			  case 1000:
				    // A "0" result toasts only on the first load or on refresh. A load-more just
				    // hides the footer without a message.
				    if (loadType == 1000) {
					   ToastUtil.showToast(mContext, getString(R.string.net_closed));
				     } else {
				       footView.setVisibility(View.GONE);
				       if (loadType == 1002) {
					       user_info_list.completeRefreshWithTime(false);
					       ToastUtil.showToast(mContext, getString(R.string.net_closed));
				       }
				     }
				    break;
			  case 1001:
				   showData(loadType);
				  break;
			  case 1002: 
				  if (loadType == 1000) {
					  ToastUtil.showToast(mContext, getString(R.string.loading_failed));
				   } else {
					   footView.setVisibility(View.GONE);
					   if (loadType == 1002) {
						   user_info_list.completeRefreshWithTime(false);
						   ToastUtil.showToast(mContext, getString(R.string.loading_failed));
					   }
				   }
				  break;
			 default:
			      break;
			}
        }
    };    
    
    /**
     * First load and refresh replace dataList, and load-more appends to it. An empty first load or
     * refresh shows the no-data tips instead, and an empty refresh leaves the old rows in place.
     */
    final void showData(int loadType){
    	switch(loadType){
    	case 1000:  //首次加载
    		if(tempList != null && tempList.size() > 0){
    			dataList.clear();
    			dataList.addAll(tempList);
    			hideLoading();
    		} else {
    			showNoData();
    		}
    		footView.setVisibility(View.GONE);
		    break;
    	case 1001: //加载更多
    		if(tempList != null && tempList.size()>0){
    		   dataList.addAll(tempList);
    		} 
    		footView.setVisibility(View.GONE);
    		break;
    	case 1002: //下拉刷新
    		if (tempList != null && tempList.size() > 0) {
    			dataList.clear();
        		dataList.addAll(tempList);
        		user_info_list.completeRefreshWithTime(true);
        	} else {
        		user_info_list.completeRefreshWithTime(false);
        		showNoData();
        	}
    		footView.setVisibility(View.GONE);
    		break;
    	}
    	adapter.notifyDataSetChanged();
    }
    
    private void showNoData() {
    	// The tips are shown 500ms later on the handler. The loading layout is reused, with its
    	// pullRoot child hidden and its tips text replaced.
    	handler.postDelayed(new Runnable() {
    		@Override
    		public void run() {
    			if (loadingLay != null) {
    				loadingLay.setVisibility(View.VISIBLE);
    				loadingLay.findViewById(R.id.pullRoot).setVisibility(View.GONE);
    				((TextView) loadingLay.findViewById(R.id.no_data_tipshow)).setText(getString(R.string.resume_no_data_txt));
    			}	
    		}
    	}, 500L);
    }
    
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_button:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiyou_personal_info_layout);
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// A refresh restarts paging, so the next load-more asks for page 2.
		pageIndex = 1;
		loadData(1002);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		user_info_list.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		user_info_list.onScrollStateChanged(view, scrollState);
		// lastVisible stays -1 except when the list comes to rest, so only the IDLE state can
		// trigger loading.
		boolean isVisibleLast = false;
		int lastVisible = -1;
		switch (scrollState) {
		 case OnScrollListener.SCROLL_STATE_FLING:
			break;

		 case OnScrollListener.SCROLL_STATE_IDLE:
		     lastVisible = view.getLastVisiblePosition();
		     break;

		 case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			 lastPosition = view.getLastVisiblePosition();
			 break;
		 }
		// Load-more starts only when the list settled further down than where the touch began and
		// the footer is the last visible view.
		if(lastVisible > lastPosition){
			try {
				isVisibleLast = lastVisible == view.getPositionForView(footView);
			} catch (Exception e) {
				NetLogger.logError(e.toString());
			}
		    if(isVisibleLast && !isLoadingMore){
		    	isLoadingMore = true;
		    	footView.setVisibility(View.VISIBLE);
		    	// The page counter is raised before the request goes out, so loadData sends the
		    	// new page number.
		    	pageIndex++;
			    loadData(1001);
		       
		}
		}
		
	}
	

}
