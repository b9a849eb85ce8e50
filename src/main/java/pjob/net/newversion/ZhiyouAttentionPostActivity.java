/*
 * A two-tab pager screen about one person's posts, selected by the intent's personId and isMe.
 * initViews reads the extras first, then sets up the half-screen sliding indicator and the header
 * title. It then gives two fragments that share one personId bundle to a FragmentArrayAdapter. Tab
 * taps call setCurrentItem, and swipes and taps both come back through onPageSelected. That method
 * recolours the tab labels, slides the mask and, on the second tab, calls receive(null) on the
 * second fragment.
 */
package pjob.net.newversion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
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
import pjob.net.bbs.ZhiyouAttentionTopicFrag;
import pjob.net.fragment.PersonSecondFragment;
import pjob.net.listener.BundleCallback;
import pjob.net.util.NetLogger;

public class ZhiyouAttentionPostActivity extends BaseActivity2 implements OnPageChangeListener, OnClickListener {
	private ImageView tabMask;
	private ViewPager viewPager;
	private int currentTab = 0;
	/**
	 * tabWidth is the slide distance, half the screen width. tabMaskWidth holds the mask's width
	 * from the layout before initIndicator changes it.
	 */
	private int tabWidth, tabMaskWidth;
	private TextView firstTab, secondTab;
	private List<Fragment> fragments;
	private FragmentArrayAdapter adapter;
	private String personId = "";
	private String isMe = "0";
	
	private Fragment fragment1,fragment2;
	
	private void initViews(){
		try {
		// These extras must be read before initIndicator, because it relabels the tabs from isMe.
		// A missing extra gives null, which does not equal "1".
		personId = this.getIntent().getStringExtra("personId");
		isMe = this.getIntent().getStringExtra("isMe");
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
		findViewById(R.id.button_back).setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		initIndicator();
		if("1".equals(isMe)){
			((TextView) findViewById(R.id.text_header_title)).setText(getString(R.string.who_see_my_post));
		}else{
			((TextView) findViewById(R.id.text_header_title)).setText(getString(R.string.who_see_others_post));
		}
		
		fragments = new ArrayList<Fragment>();
		fragment1 = new ZhiyouAttentionTopicFrag();
		fragment2 = new PersonSecondFragment();
		// Only personId goes into the Bundle, and the same instance is shared by both fragments.
		Bundle args = new Bundle();
		args.putString("personId", personId);
		fragment1.setArguments(args);
		fragment2.setArguments(args);
		fragments.add(fragment1);
		fragments.add(fragment2);
		adapter = new FragmentArrayAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
	}
	
	// The tab indicator spans half the screen width
	private void initIndicator() {
		tabMask = (ImageView) findViewById(R.id.image_tab_line);
		// Read before the params are changed, so this keeps the width from the layout, not the
		// half-screen width.
		this.tabMaskWidth = tabMask.getLayoutParams().width;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabMask.getLayoutParams();
        params.width = (int) (screenWidth / 2.0);
        tabMask.setLayoutParams(params);
        tabWidth = (int) (screenWidth / 2.0);
        firstTab = (TextView) findViewById(R.id.txt_first);
        secondTab = (TextView) findViewById(R.id.txt_second);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        // When isMe is "1", both tab labels are replaced with the "my" strings. Otherwise the
        // layout's labels stay.
        if("1".equals(isMe)){
        firstTab.setText(getString(R.string.see_my_post));
        secondTab.setText(getString(R.string.see_my_block));
        }
	}
	
	private void selectFirstTab() {
		firstTab.setTextColor(getResources().getColor(R.color.header_title));
		secondTab.setTextColor(getResources().getColor(R.color.page_font));
		Animation animation = null;
		if (this.currentTab != 0) {
			// currentTab only takes the values 0 and 1, so reaching this branch means it was 1 and
			// animation gets set. The mask slides from tabWidth back to its laid-out spot over 300
			// ms, and setFillAfter holds it there.
			if (this.currentTab == 1) {
				animation = new TranslateAnimation(tabWidth, 0f, 0, 0f);
			}
			this.currentTab = 0;
			animation.setFillAfter(true);
			animation.setDuration(300);
			tabMask.startAnimation(animation);
		}
	}
	
	private void selectSecondTab() {
		Animation animation = null;
		firstTab.setTextColor(getResources().getColor(R.color.page_font));
		secondTab.setTextColor(getResources().getColor(R.color.header_title));
		// The label colours change on every call, but the mask only moves when the tab really
		// changes from 0 to 1. Example: with tabWidth 540 it slides 0 to 540 px.
		if (this.currentTab != 1) {
			if (this.currentTab == 0) {
				animation = new TranslateAnimation(0f, tabWidth, 0f, 0f);
			}
			this.currentTab = 1;
			animation.setFillAfter(true);
			animation.setDuration(300);
			tabMask.startAnimation(animation);
		}
		try {
			// Every selection of page 1 calls receive(null) on the second fragment. A fragment
			// that is not a BundleCallback makes the cast throw, and the exception is dropped.
			BundleCallback initCallback = (BundleCallback) fragments.get(1);
			initCallback.receive(null);
		} catch (Exception e) {}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			finish();
			break;
		case R.id.txt_first:
			// setCurrentItem makes the pager call onPageSelected, which does the recolouring and
			// the animation.
			viewPager.setCurrentItem(0);
			break;
		case R.id.txt_second:
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiyou_person_fragment);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Positions other than 0 and 1 are ignored.
		switch (arg0) {
		case 0:
			selectFirstTab();
			break;
		case 1:
			selectSecondTab();
			break;
		default:break;
		}
	}
}
