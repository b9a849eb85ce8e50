/*
 * A compound view that inflates a pager, a row of indicator dots and a finish button. It builds
 * one ImageView per entry of the resource array named by its background_array attribute and keeps
 * backgrounds loaded only around the visible page. The pager adapter and the page-change listener
 * use its package fields: a selection updates the dots, the button and selectedPage, then a later
 * scroll-state change calls setBackground, which moves currentPage. The finish button forwards
 * clicks to the OnButtonClickListener that was set.
 */
package pjob.net.userhelp;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pjob.net.R;

public class WelcomeView extends LinearLayout {

	Button finishButton = null;
	/**
	 * Stays null until setOnButtonClickListener is called, and GuideButtonListener dereferences it
	 * on every click.
	 */
	OnButtonClickListener buttonListener = null;
	
	private ViewGroup indicatorContainer = null;
	ImageView[] indicatorDots = null;
	
	private ViewPager pager = null;
	ImageView[] guideImages = null;
	
	private Context context = null;
	
	/**
	 * Number of onPageScrolled calls at the last page since the most recent scroll-state change.
	 */
	int overScrollCount = 0;
	
	private int imageArrayId = 0;
	private TypedArray imageArray = null;
	
	/**
	 * The page chosen by the latest onPageSelected, applied through setBackground once
	 * pageSelectPending is consumed.
	 */
	int selectedPage = 0;
	/**
	 * The page whose dot is focused and around which backgrounds are loaded; only setBackground
	 * changes it.
	 */
	int currentPage = 0;
	/**
	 * Set on page selection and cleared on the next scroll-state change, which is when the
	 * background swap runs.
	 */
	boolean pageSelectPending = false;
	
	@SuppressWarnings({ "deprecation" })
	public WelcomeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.welcome_view, null);
		pager = (ViewPager) frameLayout.findViewById(R.id.pager);
		indicatorContainer = (ViewGroup) frameLayout.findViewById(R.id.image_indicator_container);
		finishButton = (Button) frameLayout.findViewById(R.id.guide_enter_button);
		finishButton.setOnClickListener(new GuideButtonListener(this));
		
		TypedArray welcomeArgument = context.obtainStyledAttributes(attrs,R.styleable.WelcomeView);
		// If the background_array attribute is missing the id is 0 and obtainTypedArray below
		// fails.
		imageArrayId = welcomeArgument.getResourceId(R.styleable.WelcomeView_background_array, 0);
		
		addView(frameLayout);
		
		// imageArray is kept as a field because setBackground reads resource ids from it later.
		imageArray = getResources().obtainTypedArray(imageArrayId);
		guideImages = new ImageView[imageArray.length()];
		for(int i=0;i<imageArray.length();i++){
			ImageView simpleImage = new ImageView(context);
			// Only page 0 and its neighbour start with a background; setBackground loads the
			// others as the user pages.
			if(i == 0 || i == 1)
				simpleImage.setBackgroundResource(imageArray.getResourceId(i, 0));
			guideImages[i] = simpleImage;
		}
		createIndicators(imageArray.length());
		// The adapter reads guideImages (ViewPager.setAdapter already asks for the count), so it is
		// set once they exist.
		pager.setAdapter(new GuidePagerAdapter(this));
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
		
		welcomeArgument.recycle();
		
	}
	
	@SuppressWarnings("deprecation")
	public void createIndicators(int n){
		indicatorDots = new ImageView[n];
		// All dots share this one LayoutParams instance, each with a 10-pixel left margin.
		LayoutParams cellLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cellLayout.leftMargin = 10;
		for(int i=0;i<n;i++){
			indicatorDots[i] = new ImageView(context);
			indicatorDots[i].setLayoutParams(cellLayout);
			if(i==0){
				indicatorDots[i].setBackgroundResource(R.drawable.welcomeviewfocused);
			}else{
				indicatorDots[i].setBackgroundResource(R.drawable.welcomeviewindicator);
			}
			indicatorContainer.addView(indicatorDots[i]);
			// Each dot gets its own listener holding its index i.
			PageIndicatorListener indicatorListener = new PageIndicatorListener(this);
			indicatorListener.setIndex(i);
			indicatorDots[i].setOnClickListener(indicatorListener);
		}
	}
	
	// Keeps background images only on the current page and its neighbours.
	@SuppressWarnings("deprecation")
	public void setBackground(int position){
		// Paging forward, for example from 2 to 3 of five pages, clears image 1 and loads image 4,
		// leaving images 2, 3 and 4 drawn.
		if(position > currentPage){
			if(currentPage > 0 ){
				ImageView pastImage = guideImages[currentPage - 1];
				pastImage.setBackgroundResource(0);
			}
			// The bound check keeps position+1 inside the array when the target is the last page.
			if(position < indicatorDots.length - 1){
				ImageView nextImage = guideImages[position + 1];
				nextImage.setBackgroundResource(imageArray.getResourceId(position+1, 0));
			}
		}
		// Paging back, for example from 3 to 2, clears image 4 and loads image 1.
		if(position < currentPage){
			if(currentPage < indicatorDots.length - 1){
				ImageView nextImage = guideImages[currentPage + 1];
				nextImage.setBackgroundResource(0);
			}
			if(position > 0){
				ImageView pastImage = guideImages[position - 1];
				pastImage.setBackgroundResource(imageArray.getResourceId(position-1, 0));
			}
		}
		// Updated last, because both branches above compare against the old value.
		currentPage = position;
	}
	
	public void setOnButtonClickListener(OnButtonClickListener listener){
		this.buttonListener = listener;
	}

}
