/*
 * Shows a paged list of payment records with a summary text. setupList adds a loading footer,
 * binds an adapter to the records list and loads page 1. Each load runs PayRecordLoader, given
 * this activity and a mode, on a new thread. onLoaded appends newRecords for that mode and, on the
 * first load, builds the summary from firstItem to fourthItem or shows the empty state.
 * onScrollStateChanged requests the next page when a touch scroll stops with the footer as the
 * last visible row.
 */
package pjob.net.newversion;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.base.BaseActivity2;
import pjob.net.util.NetLogger;

/**
 * 缴费明细
 */
public class MyResumePayRecord extends BaseActivity2 implements AbsListView.OnScrollListener 
{
	//UI控件
	private ListView listView;
	private PayRecordAdapter adapter;
	View footerView;
	private TextView footerText;
	private ProgressBar footerProgress;
	
	//数据缓存
	private List records;
	List newRecords;
	
	//状态变量
	private int lastVisible = -1;
	Context context = this;
	/**
	 * After the first non-empty load, onLoaded sets page to 2, and it rises by one after each
	 * non-empty further page.
	 */
	int page = 1;
	final private int modeInit  = 0;
	final private int modeMore = 1;

	//配置参数
	final private String pageSize = "12";
	
	/**
	 * These are the summary values read only in onLoaded's first-load case.
	 */
	String firstItem = "";
	String secondItem = "";
	String thirdItem = "";
	String fourthItem = "";
	
	Handler handler = new PayRecordHandler(this);
	
	private void setupList()
	{
		//绑定返回按钮事件处理器
		findViewById(R.id.back_edit_button).setOnClickListener(this);
		((TextView)findViewById(R.id.title_text1)).setText(getString(R.string.apply_pay_record));
		
		//从布局中获取ListView控件
		listView = (ListView) findViewById(R.id.record_list);
		
		//缴费记录列表底部显示的进度条(注意：addFooterView方法要在setAdapter之前调用，否则会报错："Cannot add header view to list -- setAdapter has already been called."翻译过来就是在字面意思)
		footerView = LayoutInflater.from(this).inflate(R.layout.list_footer,null);
		footerText = (TextView)footerView.findViewById(R.id.list_footer_text);
		footerProgress = (ProgressBar)footerView.findViewById(R.id.list_footer_progress);
		
		//List底部进度条
		listView.addFooterView(footerView);
		
		//初始化列表相关组件
		records = new ArrayList();
		adapter = new PayRecordAdapter(this, this, records);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		
		//获取数据
		page = 1;
		loadPage(modeInit);
	}
	
	
	private void loadPage(int mode)
	{
		// Only loads while page is below 2 show the blocking progress dialog; later pages rely on
		// the list footer.
		if( page<2 )
		{
			showProgressDialog(getString(R.string.label_loading)); 
		}
		Runnable loadDetailThread = new PayRecordLoader(this,mode);
		new Thread(loadDetailThread).start();
	}
	
	private void showEmptyState()
	{
		listView.setVisibility(View.GONE);
		findViewById(R.id.pay_record_bottom).setVisibility(View.GONE);
		findViewById(R.id.empty_pay_result).setVisibility(View.VISIBLE); 
		findViewById(R.id.pay_detail).setVisibility(View.GONE);
	}

	final void onLoaded(int mode)
	{
		switch(mode)
		{
			case modeInit: //初次加载
			{
				// A null or empty first page switches to the empty state, and page stays at 1.
				if(newRecords!=null&&newRecords.size()>0)
				{
					records.addAll(newRecords);
					adapter.notifyDataSetChanged();
					
					// The guard keeps a repeated initial load from moving page back to 2.
					if( page<2 )
					{
						page = 2;
					}

					// The summary has two lines: items one and two on the first, three and four on
					// the second, each wrapped in its begin string and the shared item1_end
					// string.
					StringBuffer sb=new StringBuffer();
					sb.append(getString(R.string.apply_pay_item1_begin)).append(firstItem).append(getString(R.string.apply_pay_item1_end)).append(getString(R.string.apply_pay_item2_begin)).append(secondItem).append(getString(R.string.apply_pay_item1_end)).append("\n")
					.append(getString(R.string.apply_pay_item3_begin)).append(thirdItem).append(getString(R.string.apply_pay_item1_end)).append(getString(R.string.apply_pay_item4_begin)).append(fourthItem).append(getString(R.string.apply_pay_item1_end));
					((TextView)findViewById(R.id.pay_detail)).setText(sb.toString());
				}
				else
				{
					showEmptyState();
				}
				
				
				break;
			}
			case modeMore: //下一页
			{
				// An empty further page leaves page unchanged, so the next scroll to the bottom
				// asks for the same page again.
				if( newRecords!=null && newRecords.size()>0 )
				{
					//将获得的记录添加到数据项
					records.addAll(newRecords);
					adapter.notifyDataSetChanged();
					
					//页数递增
					page++;
				}
				
				break;
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		
		// The base class handles the click first; only the back button is acted on here.
		super.onClick(v);
		
		//页面切换(返回或进入其它页面)
		switch( v.getId() )
		{
		//返回键
		case R.id.back_edit_button:
			finish();
			break;
		}
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_resume_pay_record);
		
		setupList();
		
	}
	
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// itemsLastIndex stays -1 for flings, so only the idle state can trigger a load.
		int itemsLastIndex = -1;
		switch(scrollState)
    	{
	    	//当屏幕停止滚动时   
	    	case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
	    		itemsLastIndex = view.getLastVisiblePosition();
	    		break;
	    	//当屏幕滚动且用户使用的触碰或手指还在屏幕上时
	    	case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
	    		// Remembers the last visible row when the touch scroll began, so the idle check
	    		// can require downward movement.
	    		lastVisible = view.getLastVisiblePosition();
	    		break;
	    	default:
	    		break;
    	}
		
		//检测到底
    	if( itemsLastIndex>lastVisible )
    	{
    		// Loads only if scrolling moved down and the footer itself is the last visible row.
    		// For example, a touch starting with row 10 last visible and stopping with the footer
    		// at row 12 last visible triggers a load.
    		boolean reached = false;
    		//检查是否已滚动到底
    		try
    		{
    			// An exception here is logged, and the list is treated as not at the bottom.
    			reached = view.getPositionForView(footerView)==view.getLastVisiblePosition();
			}
    		catch(Exception ex)
			{
    			NetLogger.logError(ex.toString());
			}
    		
    		//数据载入中设置进度条
    		if( reached && footerView.getVisibility()!=View.VISIBLE )
    		{
    			// The footer stays visible while the next page loads, so no second load starts.
    			footerView.setVisibility(View.VISIBLE);
    			loadPage(modeMore);
    		}
    	}
	}

}
