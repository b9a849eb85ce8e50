/*
 * Shows a paged list of position rows built from loaded records, and loads the next page when the
 * user scrolls to the bottom. requestData empties dataList and starts a ListLoader thread.
 * bindItems turns each companybean in dataList into a map of strings, appends it to items and
 * advances page. The adapter, the footer and the scroll listener are wired in onCreate, which also
 * makes the first request. onScrollStateChanged compares the last visible row at the start and end
 * of a touch scroll, and calls requestData only when the footer row is the last one visible.
 */
package pjob.net.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pjob.net.R;
import pjob.net.bean.companybean;
import pjob.net.database.BasicDao;
import pjob.net.listener.BundleCallback;
import pjob.net.base.BaseActivity2;

public class FreshrawActivity extends BaseActivity2 implements OnScrollListener,BundleCallback
{
          /**
           * Rows as maps of strings; the adapter is built over this same list, so bindItems
           * changes what the list can show.
           */
          List items;
          ListView listView;
          Activity activity;
          Context context;
          pjob.net.adapter.MapListAdapter2 adapter;
          ProgressBar progressBar;
          View footerView;
          Button loadButton;
          /**
           * Raw records from the latest request; requestData empties it before each load and
           * bindItems reads it.
           */
          ArrayList dataList;
          /**
           * keys and ids are parallel arrays filled in onCreate: the value stored under keys[i]
           * goes to the view with id ids[i].
           */
          String[] keys=new String[5];
          int[] ids=new int[5];
          /**
           * Page counter: it starts at 1 and bindItems adds 1 after each non-empty batch; while it
           * is below 2, bindItems replaces the rows instead of appending.
           */
          int page = 1;
          boolean hasMore = true;
          private SharedPreferences prefs;
          TextView titleView;
          Handler handler = new FreshrawHandler(this);
                      
                        /**
                         * Converts dataList into rows. For the first page it clears items first;
                         * for later pages it appends. redPos and upPos are stored in each map even
                         * though they are not among the adapter keys.
                         */
                        final void bindItems()
                        {                         
                                    if(page<2) {
                                    	 items.clear();
                                     }
                                    int c = 0;
                                    if(dataList!=null) {
                                    	c = dataList.size();
                                    }
                                    // A null or empty dataList returns here, before page++, so the
                                    // counter does not advance for an empty batch.
                                    if(c<1) return;
                                    for(int x=0;x<c;x++) {
	                                        companybean companyBean = (companybean)dataList.get(x);
	                                        Map<String,String> item = new HashMap<String,String>();
	                                        item.put("posName", companyBean.getPosName());
		                                    if(companyBean.getCityId()!=null) {
		                                    	 // A BasicDao is opened for each row that has a city
		                                    	 // id and closed after the lookup; an unknown id
		                                    	 // gives an empty city name.
		                                    	 BasicDao basicDao = new BasicDao(context);
		                                         String cityName = basicDao.getNameById(companyBean.getCityId());
		                                         if(cityName!=null) {
		                                        	 item.put("cityId",cityName);
		                                         }
		                                         else {
		                                        	 item.put("cityId","");
		                                         }
		                                         basicDao.closeDatabase("basic.db");
		                                    }
		                                    else {
		                                    	item.put("cityId", "");
		                                    }
	                                        item.put("cusName", companyBean.getCusName());
	                                        item.put("updatetime", companyBean.getUpdatetime());
	                                        item.put("posId",companyBean.getPosId());
	                                        item.put("redPos", companyBean.getRedPos());
	                                        item.put("upPos", companyBean.getUpPos());
	                                        items.add(item);
                                    }
                                    page++;
                        }
          
          
                      
          final void requestData()
          {
        	           // Clearing first stops the previous batch from being bound a second time
        	           // once the loader fills the list again.
        	           if(dataList!=null) dataList.clear();
                       new ListLoader(this).start();
          }
                      
           @Override
            protected void onCreate(Bundle savedInstanceState)
            {
                  super.onCreate(savedInstanceState);
                  setContentView(R.layout.activity_pjob_search_result);  
                  context=this;
                  activity=this;
                 TextView textview=(TextView)findViewById(R.id.txt_ad_top);
                 textview.setText(R.string.pjob_search_result); 
                  prefs=context.getSharedPreferences("search", Context.MODE_PRIVATE);
                  titleView = (TextView)findViewById(R.id.search_result_top_text);
                  keys[0]="posName";
        		  keys[1]="cityId";
        		  keys[2]="cusName";
        		  keys[3]="updatetime";
        		  keys[4]="website";
                  ids[0]=R.id.text1;
                  ids[1]=R.id.text2;
                  ids[2]=R.id.text3;
                  ids[3]=R.id.text4;
                  ids[4]=R.id.image;
                  items = new ArrayList();                  
                  adapter = new pjob.net.adapter.MapListAdapter2(context,items,R.layout.activity_pjob_new_companylistitem3,keys,ids);                 
         		  listView = (ListView)findViewById(R.id.activity_search_result_lv);
         		  // The footer holds the load button and the progress bar; the scroll handler also
         		  // uses it to detect the bottom of the list.
         		  footerView = activity.getLayoutInflater().inflate(R.layout.footer, null);
         		  loadButton = (Button)footerView.findViewById(R.id.footer_button);
         		  progressBar = (ProgressBar)footerView.findViewById(R.id.footer_progressbar);
         		  // The footer is added before setAdapter, which older ListView versions require
         		  // for footers to show.
         		  listView.addFooterView(footerView);
         		  listView.setAdapter(adapter);
         		  listView.setOnItemClickListener(new PostClickListener(this));  
         		  listView.setOnScrollListener(this);
         		  dataList = new ArrayList();
         		  page = 1;
         		  // page is set to 1 just before the first request, so the first bindItems
         		  // replaces any rows.
         		  requestData();
         }

        @Override
		public void receive(Bundle data) {
			// The bundle is ignored; the work runs as a DelayedReceiveTask 100 ms later on this
			// activity's handler.
			handler.postDelayed(new DelayedReceiveTask(this), 100L);
		}

		/**
		 * Last visible position recorded when a touch scroll begins; -1 before any scroll.
		 */
		private int lastPosition = -1;
        @Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {		
			// lastItem is set only when scrolling goes idle; any other state leaves it at -1, so
			// the check below fails.
			int lastItem = -1;
			switch(scrollState) {
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				lastPosition = view.getLastVisiblePosition();
				break;
			case OnScrollListener.SCROLL_STATE_IDLE:
				lastItem = view.getLastVisiblePosition();
				break;
			}
			// Example: the touch starts with row 9 last visible and settles idle with row 14 last,
			// so 14 > 9 and the footer check runs. Scrolling upward gives a smaller value and is
			// skipped.
			if(lastItem > lastPosition) {
				boolean found = false;
				try {
					// the footer is the last visible row only when scrolled to the bottom
					int index = view.getPositionForView(footerView);
					if(index == view.getLastVisiblePosition()) {
						found = true;
					}
				}
				catch(Exception e) {
					
				}
				if(found) {
					// Shows the progress bar and the loading text before the request starts.
					progressBar.setVisibility(View.VISIBLE);
					loadButton.setText(getString(R.string.loading));
					footerView.setVisibility(View.VISIBLE);	
					requestData();	
				}
			}		
		}
}
