/*
 * Lists jobs similar to the posting whose posId comes in the intent. onCreate sets up the list
 * with a loading footer over loadedJobs and starts PosInfoLoader for that posId. searchJobs
 * empties jobs and starts JobPostLoader for a keyword, and appendResults copies the entries of
 * jobs into loadedJobs, resolving city names and advancing page. Scrolling down until the footer
 * is the last visible row starts another search.
 */
package pjob.net.search;

import pjob.net.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.adapter.InfoListAdapter2;
import pjob.net.database.BasicDao;
import pjob.net.util.PrintJobInfo;

public class SimilarJob extends Activity implements OnScrollListener {
	ListView listView;
	View footerView;
	InfoListAdapter2 adapter;

	/**
	 * The last visible row when a touch scroll began; starting at -1 lets the first idle state
	 * count as a move downward.
	 */
	private int lastVisiblePosition = -1;

	private Button backButton;
	private int scrollOffset = 0;
	int page = 1;
	String keyword = "";
	
	String searchTitle;
	String searchCity;
	String companyName;
	String jobFunction1, jobFunction2, jobFunction3;
	
	List jobs = new ArrayList();
	/**
	 * The rows handed to InfoListAdapter2; this list grows across batches, while jobs holds only
	 * the latest one.
	 */
	List loadedJobs = new ArrayList();
	
	Handler handler = new SimilarJobHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.similar_job);
		
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setText(this.getString(R.string.main_message_similar_job));
		
		listView = (ListView) findViewById(R.id.joblist);
		backButton = (Button) findViewById(R.id.btClose);
		adapter = new InfoListAdapter2(this, loadedJobs);
		backButton.setOnClickListener(new BackClickListener(this));
		
		footerView = getLayoutInflater().inflate(
				R.layout.loading_layout, null);

		listView.setOnScrollListener(this);
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PostItemClickListener(this));
		
		this.startSearch();
	}

	private void startSearch(){
		final String posId = this.getIntent().getExtras().getString("posId");
		
		new PosInfoLoader(this, posId).start();
	}
	
	final void searchJobs(String keyword){
		if(jobs != null)
			jobs.clear();
		
		new JobPostLoader(this, keyword).start();
	}
	
	final void appendResults(){
		int size = jobs.size();
		for(int i=0; i<size; i++){
			PrintJobInfo printJobInfo = (PrintJobInfo)jobs.get(i);
			//将通过城市ID查找到的城市名显示出来
			String cityId = printJobInfo.getTitle();
			if(cityId != null){
				// A BasicDao is opened and closed for each job that has a city id, and an unknown
				// id leaves an empty extra.
				BasicDao basicDao = new BasicDao(this);
				String cityName = basicDao.getNameById(cityId);
				if(cityName != null)
					printJobInfo.setExtra(cityName);
				else
					printJobInfo.setExtra("");
				
				basicDao.closeDatabase("basic.db");
			}
			
			
			loadedJobs.add(printJobInfo);
		}
		// In the first batch, results hide the progress bar and set page to 2, while no results
		// show the empty message. Later batches advance page only when non-empty, so page 3 with 0
		// results stays 3.
		if(page == 1){
			if (size > 0){
				hideLoadingBar();
				page = 2;
			}else
				this.showEmptyMessage();
		}else{
			if(size > 0)
				page++;
		}
	}
	
	final void hideLoadingBar(){
		findViewById(R.id.progress_bar2).setVisibility(View.GONE);
	}
	
	private void showEmptyMessage(){
		findViewById(R.id.no_image).setVisibility(View.GONE);
		TextView text = (TextView)findViewById(R.id.info);
		text.setText(this.getString(R.string.news_message_no_result));
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int lastItem = -1;
		
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Only the idle state sets lastItem, so the check below runs once a scroll settles,
			// against the row recorded when the touch began.
			lastItem = view.getLastVisiblePosition();
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// remember the last visible row when the touch scroll starts
			lastVisiblePosition = view.getLastVisiblePosition();
			break;
		default:
			break;
		}//end switch
		
		if(lastItem > lastVisiblePosition){
			boolean loadMore;
			try {
				// A load starts only when the footer is the last visible row, and a failing
				// getPositionForView counts as not visible. If a touch began with row 9 last and
				// settled with the footer at 20 last, a load starts.
				loadMore = (view.getPositionForView(footerView) == (view
						.getLastVisiblePosition()));
			} catch (Exception e) {
				loadMore = false;
			}//end try-catch
			if (loadMore) {
				footerView.setVisibility(View.VISIBLE);
				searchJobs(keyword);
			}
		}//end if
	}//end method
}
