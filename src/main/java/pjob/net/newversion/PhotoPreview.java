/*
 * Shows a swipeable full-screen preview of the image paths passed in the launching intent, with
 * the "type" extra deciding whether the page offers a save button, a delete button or neither.
 * Images come from the bitmap cache in PrintApplication when present, otherwise through the shared
 * ImageLoader. Each delete removes the path from pathList, rebuilds the pager and appends the
 * removed index to removedPositions. Every exit path (back key, the back button, or deleting the
 * last image) returns that string as the "posStr" result. onDestroy drops every shown path from
 * the application bitmap cache.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.List;

import pjob.net.base.PrintApplication;
import pjob.net.R;
import pjob.net.util.ImageUtils;
import pjob.net.util.NetLogger;
import pjob.net.util.ToastUtil;

public class PhotoPreview extends Activity implements View.OnClickListener {
	private ViewPager viewPager;
	private PhotoPagerAdapter adapter;
	private List pathList;
	int type;
	private int position;
	Button confirmButton;
	Button deleteButton;
	private Button saveButton;
	TextView pageCounter;

	// Removed indices, comma-separated, returned to the caller in removal order
	private String removedPositions = "";

	ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	private void initViews() {
		initImageLoader();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageCounter = (TextView) findViewById(R.id.title_text_view);
		confirmButton = (Button) findViewById(R.id.back_button);
		deleteButton = (Button) findViewById(R.id.delete_button);
		saveButton = (Button) findViewById(R.id.save_button);
		confirmButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		try {
			// A missing "type" gives -1, which updateButtons ignores, leaving both buttons as the
			// layout declares them and the counter unset.
			type = getIntent().getIntExtra("type", -1);
			position = getIntent().getIntExtra("pos", 0);
			pathList = getIntent().getStringArrayListExtra("pathList");
		} catch (Exception e) {
		}

		// With a null or empty list no adapter is set, so the pager stays blank and the buttons
		// keep their layout defaults.
		if (pathList != null && pathList.size() >= 1) {
			adapter = new PhotoPagerAdapter(this, this, viewPager, pathList);
			viewPager.setAdapter(adapter);
			// setCurrentItem runs after setAdapter because the pager only jumps to a page once it
			// has items.
			viewPager.setCurrentItem(position);
			updateButtons(type);
		}
	}

	// 0: saving allowed, 1: deleting allowed, 2: view only
	private void updateButtons(int type) {
		switch (type) {
		case 0:
			saveButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
			// The counter is 1-based: pos 2 with five paths shows "3 / 5".
			pageCounter.setText((position + 1) + " / " + pathList.size());
			break;
		case 1:
			saveButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.VISIBLE);
			pageCounter.setText((position + 1) + " / " + pathList.size());
			break;
		case 2:
			saveButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			pageCounter.setText((position + 1) + " / " + pathList.size());
			break;
		default:
			break;
		}
	}

	final void loadImage(String url, ImageView imageView, ProgressBar bar) {
		Bitmap bitmap = null;
		try {
			// A bitmap is used only if the cache holds it and it has not been recycled; otherwise
			// ImageLoader fetches the URL and shows the placeholder while loading.
			bitmap = PrintApplication.getInstance().getBitmap(url);
		} catch (Exception e) {
		}
		try {
			if (bitmap == null || bitmap.isRecycled()) {
				imageLoader.displayImage(url, imageView, displayOptions,
						new ImageLoadListener(this, bar),
						new ImageProgressListener(this));
			} else {
				imageView.setImageBitmap(bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initImageLoader() {
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// One drawable serves as the empty-URI, failure and loading image, and loaded files are
		// kept in the disk cache.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.jintie_2x).showImageOnFail(
						R.drawable.jintie_2x).showImageOnLoading(
						R.drawable.jintie_2x).cacheOnDisk(true).build();
	}

	private void saveImage() {
		int position = viewPager.getCurrentItem();
		Bitmap bitmap = null;
		try {
			// Saving works only from the in-memory cache: if the current page's bitmap is not
			// cached, the failure toast is shown even when the pager displays the image.
			bitmap = PrintApplication.getInstance().getBitmap(
					(String) pathList.get(position));
		} catch (Exception e) {
		}
		if (bitmap == null) {
			ToastUtil.showToast(this, getString(R.string.save_failure));
		} else {
			String path = Environment.getExternalStorageDirectory()
					+ "/DCIM/Camera/";
			// The file name is the bitmap's hash code, e.g. 12345 gives "12345.jpg". An existing
			// file with that name counts as a successful save and is not rewritten.
			String fileName = bitmap.hashCode() + ".jpg";

			boolean done = false;
			File file = new File(path + fileName);
			if (!file.exists()) {
				done = ImageUtils.saveBitmap(bitmap, path, fileName);
			} else {
				done = true;
			}

			if (done) {
				ToastUtil.showToast(this, getString(R.string.save_success)
						+ "/DCIM/Camera/" + getString(R.string.app_name));
			} else {
				ToastUtil.showToast(this, getString(R.string.save_failure));
			}
		}
	}

	private void deleteCurrentImage() {
		int oldCount = pathList.size();
		int current = viewPager.getCurrentItem();
		// Indices are recorded against the list as it is at that moment, so deleting the second of
		// three images twice records "1,1". The caller must remove them in the same order to hit
		// the same paths.
		if ("".equals(removedPositions)) {
			removedPositions += current;
		} else {
			removedPositions += ("," + current);
		}
		try {
			pathList.remove(current);
			// Setting the same adapter again makes the pager rebuild its pages from the shortened
			// list.
			viewPager.setAdapter(adapter);
		} catch (Exception e) {
		}
		// The total is computed from the count before removal: deleting one of three shows "… /
		// 2".
		pageCounter.setText((viewPager.getCurrentItem() + 1) + " / "
				+ (oldCount - 1));
		// Deleting the only remaining image leaves nothing to show, so the result is returned and
		// the activity closes at once.
		if (oldCount == 1) {
			Intent intent = new Intent();
			intent.putExtra("posStr", removedPositions);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	private void releaseImages() {
		if (pathList != null) {
			int len = pathList.size();
			// The loop stops at the first failing removal, so later paths stay in the cache; the
			// list is still cleared and nulled afterwards.
			for (int i = 0; i < len; i++) {
				try {
					PrintApplication.getInstance().removeBitmap(
							(String) pathList.get(i));
				} catch (Exception e) {
					NetLogger.logError(e.toString());
					break;
				}
			}
			pathList.clear();
			pathList = null;
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// The back key returns the same "posStr" result as the back button, so deletions are
		// reported however the user leaves.
		intent.putExtra("posStr", removedPositions);
		setResult(Activity.RESULT_OK, intent);
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_button:
			saveImage();
			break;
		case R.id.delete_button:
			deleteCurrentImage();
			break;
		// The back button acts as "done": it reports every removed index rather than cancelling.
		case R.id.back_button:
			Intent intent = new Intent();
			intent.putExtra("posStr", removedPositions);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_preview);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Cached bitmaps are released before the activity's own teardown.
		releaseImages();
		super.onDestroy();
	}

}
