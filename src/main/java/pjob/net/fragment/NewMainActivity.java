/*
 * Main screen hosting four fragments in a CustomViewPager with scrolling turned off. A bottom bar
 * of four layouts switches pages through setCurrentItem, and updateTabIcons highlights the chosen
 * tab. onCreate first shows the user guide once, then sets up analytics and update checks, the
 * pager, the tab views, the Tencent instance and push registration. Selecting page 3 refreshes the
 * forum fragment, and onActivityResult hands results to the guide, Tencent, the share helper and
 * the forum fragment. Pressing back twice within three seconds closes the activity after a
 * one-second delay.
 */
package pjob.net.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

import org.json.JSONObject;

import pjob.net.R;
import pjob.net.adapter.TabFragmentAdapter;
import pjob.net.bbs.BbsMainFragment;
import pjob.net.listener.BundleCallback;
import pjob.net.newversion.LookFragment;
import pjob.net.push.NotificationService;
import pjob.net.search.SearchPrefs;
import pjob.net.auth.ShareHelper;
import pjob.net.task.TaskExecutor;
import pjob.net.userhelp.UserGuideActivity;
import pjob.net.view.CustomViewPager;
import pjob.net.util.HttpUtils;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.NetLogger;
import pjob.net.util.ToastUtil;

public class NewMainActivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener, Animation.AnimationListener {
	private Context context = this;
	private CustomViewPager pager;
	/**
	 * Time in milliseconds of the back press that last showed the exit toast; 0 means the first
	 * press always shows the toast.
	 */
	private long lastBackTime = 0;
	/**
	 * Fragments in page order: home, return page, look, forum. Their indexes are the pager
	 * positions.
	 */
	ArrayList fragments;
	/**
	 * Tab index that is saved in onSaveInstanceState and read back in onRestoreInstanceState.
	 */
	private int currentTab = 0;
	private Handler handler = new Handler();
	private LinearLayout tab0;
	private LinearLayout tab1;
	private LinearLayout tab2;
	private LinearLayout tab3;
	private ImageView tabIcon0;
	private ImageView tabIcon1;
	private ImageView tabIcon2;
	private ImageView tabIcon3;
	public LinearLayout tabContainer;

	private TextView tabLabel0;
	private TextView tabLabel1;
	private TextView tabLabel2;
	private TextView tabLabel3;
	private PushAgent pushAgent;
	/**
	 * Shared Tencent instance; onActivityResult forwards every result to it when it is set.
	 */
	public static Tencent tencent;
	/**
	 * Cached JSON held statically; resetSearchFilters sets it back to null.
	 */
	public static JSONObject cachedJson = null;
	private boolean firstGuide;
	private SharedPreferences prefs;
	private BbsMainFragment bbsFragment;
	
	/**
	 * The flag defaults to true and is stored as false right after the guide starts, so the guide
	 * opens only once per install. Request code 0x80 is matched in onActivityResult.
	 */
	private void showGuideIfFirst() {
		prefs = getSharedPreferences("search", Context.MODE_PRIVATE);
        firstGuide = prefs.getBoolean("first_guide_32", true);
        if (firstGuide) {
            Intent intent = new Intent();
            intent.putExtra("flag", true);
            intent.setClass(getApplicationContext(), UserGuideActivity.class);
            startActivityForResult(intent, 0x80);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("first_guide_32", false);
            editor.commit();            
        }
	}
	
	private void initUmengAgent() {
		 // Sets up analytics error reporting and an update check that also runs off Wi-Fi, with
		 // listeners for the update dialog and the update result.
		 MobclickAgent.onError(this);
		 UmengUpdateAgent.setUpdateOnlyWifi(false);
		 UmengUpdateAgent.update(this);
		 UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this));
		 UmengUpdateAgent.setUpdateListener(new UpdateReturnedListener(this));
	}
	
	private void initViews() {
		    tab0 = (LinearLayout)findViewById(R.id.bm_return_layout);
	        tab1 = (LinearLayout)findViewById(R.id.bm_advertisement_layout);
	        tab2 = (LinearLayout)findViewById(R.id.bm_nearby_layout);
	        tab3 = (LinearLayout)findViewById(R.id.bm_post_layout);
	        
	        tabIcon0 = (ImageView)findViewById(R.id.bm_return_icon);
	        tabIcon1 = (ImageView)findViewById(R.id.bm_advertisement_icon);
	        tabIcon3 = (ImageView)findViewById(R.id.bm_post_icon);
	        tabIcon2 = (ImageView)findViewById(R.id.bm_nearby_icon);
	        
	        tabContainer = (LinearLayout)findViewById(R.id.new_main_tab_stub);
	        tabLabel0 = (TextView)findViewById(R.id.bm_return_text);
	        tabLabel1 = (TextView)findViewById(R.id.bm_advertisement_text);
	        tabLabel2 = (TextView)findViewById(R.id.bm_nearby_text);
	        tabLabel3 = (TextView)findViewById(R.id.bm_post_text);
	        tab0.setOnClickListener(this);
	        tab1.setOnClickListener(this);
	        tab2.setOnClickListener(this);
	        tab3.setOnClickListener(this);
	        // Highlights tab 0 to match the pager, which starts on item 0.
	        updateTabIcons(0);
	}
	
	private void initPager() {
		pager = (CustomViewPager)findViewById(R.id.activity_new_main_pager);
        // An offscreen limit of 4 keeps the four fragments alive while another page shows.
        pager.setOffscreenPageLimit(4);
        pager.setScrollable(false);
        fragments = new ArrayList();
        HomePageFragment mainFragment = new HomePageFragment();
        ReturnPageFragment returnFragment = new ReturnPageFragment();
        LookFragment lookFrag = new LookFragment();
        bbsFragment = new BbsMainFragment();
        fragments.add(mainFragment);
        fragments.add(returnFragment);      
        fragments.add(lookFrag);
        fragments.add(bbsFragment);
        pager.setAdapter(new TabFragmentAdapter(this,getSupportFragmentManager(), fragments));
        pager.setCurrentItem(0);
        // The page-change listener is set after the adapter and the first item, so the initial
        // setCurrentItem(0) is made before this activity listens for page selection.
        pager.setOnPageChangeListener(this);
	}

	/**
	 * Puts one tab in orange #f5792f with its focus icon and the other three in gray #a4a4a4.
	 * Index 3 or any other value not listed changes nothing. Note that tab 0 uses postpage as its
	 * unfocused icon.
	 */
	private void updateTabIcons(int index) {
		switch(index) {
		case 0:
			tabIcon0.setImageResource(R.drawable.indexfocus);
			tabIcon1.setImageResource(R.drawable.returnpage);
			tabIcon2.setImageResource(R.drawable.findaround);
			tabIcon3.setImageResource(R.drawable.mydefault);
			tabLabel0.setTextColor(Color.parseColor("#f5792f"));
			tabLabel1.setTextColor(Color.parseColor("#a4a4a4"));
			tabLabel2.setTextColor(Color.parseColor("#a4a4a4"));
			tabLabel3.setTextColor(Color.parseColor("#a4a4a4"));
			break;
		case 1:
			tabIcon0.setImageResource(R.drawable.postpage);
			tabIcon1.setImageResource(R.drawable.returnfocus);
			tabIcon2.setImageResource(R.drawable.findaround);
			tabIcon3.setImageResource(R.drawable.mydefault);
			tabLabel0.setTextColor(Color.parseColor("#a4a4a4"));
			tabLabel1.setTextColor(Color.parseColor("#f5792f"));
			tabLabel2.setTextColor(Color.parseColor("#a4a4a4"));
			tabLabel3.setTextColor(Color.parseColor("#a4a4a4"));
			break;
		case 2:
			tabIcon0.setImageResource(R.drawable.postpage);
			tabIcon1.setImageResource(R.drawable.returnpage);
			tabIcon2.setImageResource(R.drawable.findaroundfocus);
			tabIcon3.setImageResource(R.drawable.mydefault);
			tabLabel0.setTextColor(Color.parseColor("#a4a4a4"));
			tabLabel1.setTextColor(Color.parseColor("#a4a4a4"));
			tabLabel2.setTextColor(Color.parseColor("#f5792f"));
			tabLabel3.setTextColor(Color.parseColor("#a4a4a4"));
			break;
		// Index 4 is what the post tab passes; it highlights tabIcon3 and tabLabel3.
		case 4:
			tabIcon0.setImageResource(R.drawable.postpage);
			tabIcon1.setImageResource(R.drawable.returnpage);
			tabIcon2.setImageResource(R.drawable.findaround);
			tabIcon3.setImageResource(R.drawable.stayhome);
			tabLabel0.setTextColor(Color.parseColor("#a4a4a4"));
			tabLabel1.setTextColor(Color.parseColor("#a4a4a4"));
			tabLabel2.setTextColor(Color.parseColor("#a4a4a4"));
			tabLabel3.setTextColor(Color.parseColor("#f5792f"));
			break;
		}		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int position) {
		switch(position) {
		case 3:
			try {
				bbsFragment.setName();
				BundleCallback third = (BundleCallback)fragments.get(3);
				third.receive(null);
			}
			catch(Exception e) {
				NetLogger.logError(e.toString());
			}
			break;
		case 4:
			try {
				BundleCallback fourth = (BundleCallback)fragments.get(4);
				fourth.receive(null);
			}
			catch(Exception e) {
				NetLogger.logError(e.toString());
			}
			break;
		}
	}
	
	/**
	 * Resets the stored search filters to their default values and drops the cached user config.
	 */
	final void resetSearchFilters() {
    	// Each SearchPrefs is built only for its effect and then dropped; the numbers are
    	// preference keys paired with their default values.
    	SearchPrefs.setFirstGuide(true);
 		new SearchPrefs(13,"-1");
 		new SearchPrefs(16,"0");
 		new SearchPrefs(17,"0");
 		new SearchPrefs(20,"0");
 		new SearchPrefs(21,"0");
 		new SearchPrefs(11,"0");
 		new SearchPrefs(14,"0");
 		new SearchPrefs(22,"0");
 		new SearchPrefs(32,"");
 		new SearchPrefs(33,"2");
 		new SearchPrefs(39,"");
 		new SearchPrefs(44,"");
 		cachedJson = null;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState!=null) {
			// getInt returns 0 when "index" is missing, so a bundle without it selects the first
			// tab.
			int index = savedInstanceState.getInt("index");
			currentTab = index;
			updateTabIcons(index);
		}
	}


    /**
     * Public entry point for other screens: it switches the page without animation and updates the
     * tab bar to match.
     */
    public void setPage(int index) {
        currentTab = index;
        pager.setCurrentItem(index,false);
	    updateTabIcons(index);
    }
    
    private void scheduleExit() {
    	// Runs FinishActivityTask one second later instead of finishing at once.
    	new Handler().postDelayed(new FinishActivityTask(this), 1000);
    }


	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Example: a press at 10000 ms shows the toast; a press at 12500 ms (2500 ≤ 3000)
            // schedules the exit; a press at 13500 ms (3500 > 3000) shows the toast again.
            if(System.currentTimeMillis() - lastBackTime > 3000L)
            {
                lastBackTime = System.currentTimeMillis();
                ToastUtil.showToast(getApplicationContext(), this.getString(R.string.sumbit_exit));
            } else
            {
            	scheduleExit();
            }
            // Back is always consumed, so the system never closes the activity directly.
            handled = true;
        } else
        {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (outState != null) {
			outState.putInt("index", currentTab);
		}
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Handles only indexes 1 and 2 and ignores others. Index 2 also stores "2" under SearchPrefs
	 * key 37, as the nearby tab click does.
	 */
	public void onTabSelected(int index) {
		switch(index) {
		case 1:
			updateTabIcons(1);
			currentTab = 1;
			pager.setCurrentItem(1,false);
			break;
		case 2:
			updateTabIcons(2);
			new SearchPrefs(37, "2", context);
			currentTab = 2;
			pager.setCurrentItem(2,false);
			break;
		}
	}

	

	@Override
	protected void onDestroy() {
		// Shuts down the shared HTTP client, the task executor and the image loader when the main
		// screen is destroyed.
		HttpUtils.shutdownClient();
		TaskExecutor.shutdownExecutor();
		ImageLoaderHelper.release();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);		
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The guide returns result code 10086; a true "pressback" extra means the user left the
		// guide, so the app closes.
		if (requestCode == 0x80 && resultCode == 10086) {
			boolean pressBack = data.getBooleanExtra("pressback", false);
			if(pressBack) finish();
		}
		if(tencent != null) {
			tencent.onActivityResult(requestCode, resultCode, data);
		}
		// 32973 is the request code passed on to ShareHelper.
		if (requestCode == 32973) {
        	ShareHelper.getInstance(context).onActivityResult(requestCode, resultCode, data);
        }
		// Result code 7 from any request reloads the forum fragment with argument 2.
		if(resultCode == 7) {
			if(bbsFragment!=null) bbsFragment.loadData(2);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void delayedSwitchPage(int index) {
		// The page switch runs as an ItemActionTask 200 ms later on the activity's handler.
		Runnable postHandlerTask = new ItemActionTask(this, index);
		handler.postDelayed(postHandlerTask, 200);			
	}

	public void onPageRequested(int index) {
		// Requests for any other index are ignored.
		if(index==3 || index == 4) {
			delayedSwitchPage(index);
		}	
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
			
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
        case R.id.bm_return_layout:
			updateTabIcons(0);
			currentTab = 0;
			pager.setCurrentItem(0,false);
			break;
		case R.id.bm_advertisement_layout:
			updateTabIcons(1);
			currentTab = 1;
			pager.setCurrentItem(1,false);
			break;
		case R.id.bm_nearby_layout:
			updateTabIcons(2);		
			// The nearby tab writes "2" under SearchPrefs key 37 before switching, as
			// onTabSelected does.
			new SearchPrefs(37, "2", context);
			currentTab = 2;
			pager.setCurrentItem(2,false);
			break;
		case R.id.bm_post_layout:
			updateTabIcons(4);
			currentTab = 4;
			pager.setCurrentItem(4,false);
			break;
		}			
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The guide starts before the layout is set, so on first launch the guide opens over this
		// screen.
		showGuideIfFirst(); 
		setContentView(R.layout.activity_new_main_page);
		initUmengAgent();
		initPager();
		initViews();	
		tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", this);
		pushAgent = PushAgent.getInstance(context);
		pushAgent.onAppStart();
		// Push is turned on, and NotificationService started, only when the stored setting allows
		// push; otherwise push is disabled.
		if(SearchPrefs.isReceivePushInfo(context)) {
        	pushAgent.enable();
        	startService(new Intent(context, NotificationService.class));
        }
		else {
        	 pushAgent.disable();
        }
		// The push registration id is stored under SearchPrefs key 48.
		String token = pushAgent.getRegistrationId();
		new SearchPrefs(48,token,context);
	}

}
