/*
 * Shows a three-tab detail screen for a post. It reads a post id from the launching intent and
 * starts a CompanyDetailLoader for it. Once setupPager runs, it fills a ViewPager with an info
 * page, a member page and a post-list page built from companyDetail. Tab taps move the pager, and
 * onPageSelected slides a one-third-width cursor under the chosen tab and recolors the labels, so
 * both paths end in the same cursor code. currentTab is the shared state that tells each cursor
 * move where its slide starts.
 */
package pjob.net.newversion;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.adapter.FragmentArrayAdapter;
import pjob.net.base.BaseActivity2;
import pjob.net.bean.CompanyDetail;
import pjob.net.fragment.MemberInfoFragment;
import pjob.net.fragment.PostInfoFragment;
import pjob.net.fragment.PostListFragment2;
import pjob.net.util.NetLogger;
import pjob.net.util.ToastUtil;
import pjob.net.util.UserPrefs;

public class PostDetail extends BaseActivity2 implements ViewPager.OnPageChangeListener,View.OnClickListener{
	
	private TextView tabTextOne, tabTextTwo, tabTextThree;
	private ImageView cursorImage;
	private ViewPager viewPager;
	
	private List fragmentList;
	private FragmentPagerAdapter pagerAdapter;
	/**
	 * currentTab is the tab the cursor last slid to (0 to 2). tabWidth is one third of the screen
	 * width in pixels, and tabWidthDouble is where the third tab starts, e.g. a 1080px screen
	 * gives 360 and 720.
	 */
	private int currentTab = 0, tabWidth, tabWidthDouble;
	
	Context context;
	CompanyDetail companyDetail;
	String postId="";
	
	Handler handler=new PostDetailHandler(this);
	
	private void initViews(){
		
		findViewById(R.id.btn_back).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_base_header_titleview)).setText(getString(R.string.string_job_companydetail));
		viewPager=(ViewPager)findViewById(R.id.vp_postdetailactivity);
		initCursor();
		try{
			// The extra key is "posId"; a missing extra yields null, which the check below treats
			// the same as an empty id.
			postId=this.getIntent().getStringExtra("posId");
		}catch(Exception e){
			NetLogger.logError(e.toString());
		}
		
		// With no id nothing is loaded: the loading overlay is hidden and an error toast is shown,
		// so the pager never gets an adapter.
		if(postId == null || "".equals(postId)){
			ToastUtil.showToast(context, getString(R.string.data_get_error));
			hideLoading();
		}else{
			// context is assigned only on this branch, before the load starts.
			context=this;
			loadDetail();
		}
	}
	
	/**
	 * 初始化指示器
	 */
	private void initCursor(){
		
		cursorImage=(ImageView)findViewById(R.id.cursor);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)cursorImage.getLayoutParams();
		// The cursor is sized to exactly one tab; the int cast truncates, e.g. 1081px gives 360.
		params.width=(int)(screenWidth/3.0);
		cursorImage.setLayoutParams(params);
		
		tabWidth=(int)(screenWidth/3.0);
		tabWidthDouble=tabWidth*2;
		
		tabTextOne=(TextView)findViewById(R.id.tab_one);
		tabTextTwo=(TextView)findViewById(R.id.tab_two);
		tabTextThree=(TextView)findViewById(R.id.tab_three);
		
		tabTextOne.setOnClickListener(this);
		tabTextTwo.setOnClickListener(this);
		tabTextThree.setOnClickListener(this);
	}
	
	/**
	 * 指示器移动至选项卡一
	 */
	private void moveCursorToTab0(){
		
		tabTextOne.setTextColor(getResources().getColor(R.color.dark_blue));
		tabTextTwo.setTextColor(getResources().getColor(R.color.dark_gray));
		tabTextThree.setTextColor(getResources().getColor(R.color.dark_gray));
		Animation animation=null;
		
		// Translations are offsets from the cursor's laid-out place under tab 0, so each start and
		// end X is an absolute multiple of tabWidth. Re-selecting the current tab only recolors
		// the labels and runs no animation.
		if (currentTab != 0) {
			if (currentTab == 1) {
				animation = new TranslateAnimation(tabWidth, 0, 0, 0);
			} else if (currentTab == 2) {
				// From tab 2 on a 1080px screen the cursor slides from 720 back to 0.
				animation = new TranslateAnimation(tabWidthDouble, 0, 0, 0);
			}
			// currentTab is updated before animating, so the next move starts from this tab.
			currentTab = 0;
			// The view itself never moves, so fill-after is what keeps the cursor drawn at the end
			// position once the 300ms slide finishes.
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursorImage.startAnimation(animation);
		}
	}
	
	/**
	 * 指示器移动至选项卡2
	 */
	private void moveCursorToTab1(){
		tabTextOne.setTextColor(getResources().getColor(R.color.dark_gray));
		tabTextTwo.setTextColor(getResources().getColor(R.color.dark_blue));
		tabTextThree.setTextColor(getResources().getColor(R.color.dark_gray));
		Animation animation = null;
		if (currentTab != 1) {
			if (currentTab == 0) {
				animation = new TranslateAnimation(0, tabWidth, 0, 0);
			} else if (currentTab == 2) {
				// From tab 2 the cursor slides back one tab, e.g. 720 to 360.
				animation = new TranslateAnimation(tabWidthDouble, tabWidth, 0, 0);
			}

			currentTab = 1;
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursorImage.startAnimation(animation);
		}
	}
	
	/**
	 * 指示器移动至选项卡3
	 */
	private void moveCursorToTab2(){
		tabTextOne.setTextColor(getResources().getColor(R.color.dark_gray));
		tabTextTwo.setTextColor(getResources().getColor(R.color.dark_gray));
		tabTextThree.setTextColor(getResources().getColor(R.color.dark_blue));
		Animation animation = null;
		if (currentTab != 2) {
			if (currentTab == 0) {
				// From tab 0 the cursor skips a tab, e.g. 0 to 720.
				animation = new TranslateAnimation(0, tabWidthDouble, 0, 0);
			} else if (currentTab == 1) {
				animation = new TranslateAnimation(tabWidth, tabWidthDouble, 0,
						0);
			}

			currentTab = 2;
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursorImage.startAnimation(animation);
		}
	}
	
	/**
	 * Only starts the loader, handing it this activity; the pager is not built here.
	 */
	private void loadDetail(){
		new CompanyDetailLoader(this).start();
	}
	
	/**
	 * Hides the full loading overlay; called on the missing-id path and at the end of setupPager.
	 */
	final void hideLoading(){
		findViewById(R.id.rl_activity_loading).setVisibility(View.GONE);
	}
	
	/**
	 * Needs companyDetail already set and the launching intent to carry extras, since both are
	 * read directly.
	 */
	final void setupPager(){
		fragmentList=new ArrayList();
		Fragment fragment1=new PostInfoFragment();
		Fragment fragment2=new MemberInfoFragment();
		Fragment fragment3=new PostListFragment2();
		
		Bundle bundle=new Bundle();
		bundle.putSerializable("info", companyDetail);
		// Bundle.getInt returns 0 when "detail_bt_xsshow" is absent.
		bundle.putInt("detail_bt_xsshow", this.getIntent().getExtras().getInt("detail_bt_xsshow"));
		fragment1.setArguments(bundle);
		
		Bundle memberArgs=new Bundle();
		memberArgs.putString("memId", String.valueOf(companyDetail.getMemId()));
		memberArgs.putString("memName", companyDetail.getMemName());
		// The member page and the post-list page share one Bundle holding memId as a string and
		// memName.
		fragment2.setArguments(memberArgs);
		fragment3.setArguments(memberArgs);
		
		// Adding order fixes page indexes 0, 1, 2, which must match the tab ids in onClick and the
		// cases in onPageSelected.
		fragmentList.add(fragment1);
		fragmentList.add(fragment2);
		fragmentList.add(fragment3);
		
		pagerAdapter=new FragmentArrayAdapter(getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// With three pages, a limit of 2 keeps every fragment alive, so swiping never recreates
		// one.
		viewPager.setOffscreenPageLimit(2);
		hideLoading();
	}
	
	@Override
	public void onClick(View v) {
		// Tab taps only change the pager page; the cursor and label colors follow through
		// onPageSelected.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tab_one:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tab_two:
			viewPager.setCurrentItem(1);
			break;
		case R.id.tab_three:
			viewPager.setCurrentItem(2);
			break;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		switch (arg0) {
		case 0:
			moveCursorToTab0();
			break;
		case 1:
			moveCursorToTab1();
			break;
		case 2:
			moveCursorToTab2();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_postdetail);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		// Overwrites the stored company introduction with an empty string when the screen closes.
		new UserPrefs(this, "companyintroduce").saveCompanyIntroduce("");
		super.onDestroy();
	}
}
