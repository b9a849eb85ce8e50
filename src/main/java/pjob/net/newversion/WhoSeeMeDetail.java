/*
 * A screen that shows one member in two swipeable pages: a member info page and a post list page.
 * A tab strip sits above the pages, and a highlight bar slides between its two halves. onCreate
 * builds the views and the indicator first. It then reads memId and memName from the intent and
 * gives both to the two fragments through the pager's adapter. A swipe or a tab tap comes back
 * through onPageSelected, which recolours the labels and animates the bar. Choosing the second
 * page also calls receive(null) on that page's fragment.
 */
package pjob.net.newversion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.adapter.FragmentListAdapter;
import pjob.net.fragment.MemberInfoFragment;
import pjob.net.fragment.PostListFragment;
import pjob.net.listener.BundleCallback;

public class WhoSeeMeDetail extends FragmentActivity implements OnPageChangeListener, OnClickListener {
	private ViewPager viewPager;
	private FragmentListAdapter adapter;
	private Button backButton;
	private ImageView tabMask; 
	private TextView firstTab, secondTab;
	private int tabWidth;
	private String memId, memName;
	/**
	 * Index of the highlighted tab, 0 or 1. It starts at 0 to match the pager's first page, so
	 * selecting page 0 before any other page plays no animation.
	 */
	private int currentTab = 0;
	private List<Fragment> fragmentList;
	/**
	 * Both fragments are also kept in fragmentList in page order. Index 1 is the one
	 * selectSecondTab notifies.
	 */
	private Fragment fragment1, fragment2;

	private void initViews() {
		backButton = (Button) findViewById(R.id.button_back);
		TextView headerTitle = (TextView) findViewById(R.id.text_header_title);
		headerTitle.setText(getString(R.string.header_title_someone));
		tabMask = (ImageView) findViewById(R.id.image_mask);
		
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		backButton.setOnClickListener(this);
		// initIndicator must run before loadArguments, because page selection callbacks use
		// tabWidth, firstTab and secondTab.
		initIndicator();
	}
	
	private void loadArguments(){
		try {
		// getStringExtra gives null for an absent extra, so either field may be null and is passed
		// on to the fragments as null.
		memId = getIntent().getStringExtra("memId");
		memName = getIntent().getStringExtra("memName");
		} catch (Exception e) {}
		
		fragmentList = new ArrayList<Fragment>();
		fragment1 = new MemberInfoFragment();
		fragment2 = new PostListFragment();
		
		// The same Bundle instance is given to both fragments, so both pages read the same memId
		// and memName.
		Bundle args = new Bundle();
		args.putString("memId", memId);
		args.putString("memName", memName);
		fragment1.setArguments(args);
		fragment2.setArguments(args);
		
		fragmentList.add(fragment1);
		fragmentList.add(fragment2);
		adapter = new FragmentListAdapter(getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(adapter);
		// Swipes and tab taps both end up in onPageSelected once this listener is set.
		viewPager.setOnPageChangeListener(this);
	}
	
	// The tab indicator spans half the screen width
	private void initIndicator() {
		tabMask = (ImageView) findViewById(R.id.image_mask);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabMask.getLayoutParams();
        // Example: a 1080 px wide screen gives a mask 540 px wide and a tabWidth of 540, which is
        // the distance the mask slides. A width of 1081 also gives 540 after the int cast.
        params.width = (int) (screenWidth / 2.0);
        tabMask.setLayoutParams(params);
        tabWidth = (int) (screenWidth / 2.0);
        firstTab = (TextView) findViewById(R.id.txt_first);
        secondTab = (TextView) findViewById(R.id.txt_second);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
	}
	
	private void selectFirstTab() {
		firstTab.setTextColor(getResources().getColor(R.color.header_title));
		secondTab.setTextColor(getResources().getColor(R.color.page_font_fresh));
		Animation animation = null;
		if (this.currentTab != 0) {
			// TranslateAnimation offsets are relative to the mask's laid-out spot in the left
			// half. Going from tabWidth to 0 brings the mask back, and setFillAfter keeps the end
			// offset after the 300 ms run because the layout position itself never changes.
			animation = new TranslateAnimation(tabWidth, 0f, 0, 0f);
			this.currentTab = 0;
			animation.setFillAfter(true);
			animation.setDuration(300);
			tabMask.startAnimation(animation);
		}
	}
	
	private void selectSecondTab() {
		firstTab.setTextColor(getResources().getColor(R.color.page_font_fresh));
		secondTab.setTextColor(getResources().getColor(R.color.header_title));
		Animation animation = null;
		if (this.currentTab != 1) {
			// The mask slides from its laid-out spot (offset 0) to tabWidth, over the right half.
			// This only happens when the tab actually changes; the label colours are set on every
			// call.
			animation = new TranslateAnimation(0f, tabWidth, 0f, 0f);
			this.currentTab = 1;
			animation.setFillAfter(true);
			animation.setDuration(300);
			tabMask.startAnimation(animation);
		}
		try {
			// Each time page 1 is selected, the second fragment gets receive(null). If the
			// fragment is not a BundleCallback, the cast throws and the exception is dropped.
			BundleCallback initCallback = (BundleCallback) fragmentList.get(1);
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
			// the animation. The click itself changes no tab state.
			viewPager.setCurrentItem(0);
			break;
		case R.id.txt_second:
			viewPager.setCurrentItem(1);
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.whoseeme_fragment_layout);
		initViews();
		loadArguments();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		switch (arg0) {
		case 0:
			selectFirstTab();
			break;
		case 1:
			selectSecondTab();
		default:
			break;
		}
		
	}

}
