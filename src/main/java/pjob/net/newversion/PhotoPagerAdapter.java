/*
 * Builds a swipeable photo viewer one page at a time. Each page is a frame with a full-size image
 * and a centred spinner, and the activity's loadImage fills the image. The adapter also listens to
 * its own pager, so every newly selected page rewrites the activity's pageCounter.
 */
package pjob.net.newversion;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.List;

/**
 * One page per photo path: the photo with a loading spinner; the title shows "n / total".
 */
class PhotoPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
	private final Context context;
	final PhotoPreview activity;
	private final List paths;

	PhotoPagerAdapter(Context context, PhotoPreview activity, ViewPager pager, List paths) {
		this.context = context;
		this.activity = activity;
		this.paths = paths;
		// setOnPageChangeListener holds a single listener, so this replaces any listener the pager
		// had before.
		pager.setOnPageChangeListener(this);
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page frame itself as the key object, so identity is the
		// whole test, and destroyItem removes that same frame.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		FrameLayout page = new FrameLayout(context);
		ImageView imageView = new ImageView(context);
		ProgressBar bar = new ProgressBar(context);
		page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The spinner is added after the image, so it is drawn on top of it.
		page.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		activity.loadImage((String) paths.get(position), imageView, bar);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void onPageSelected(int position) {
		// Position is zero-based: the third of five photos, position 2, shows "3 / 5".
		activity.pageCounter.setText((position + 1) + " / " + paths.size());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
