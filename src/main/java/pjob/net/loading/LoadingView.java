package pjob.net.loading;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Loading animation of the splash screen: shows the given images one after another until
 * stopLoading is called.
 */
public class LoadingView extends ImageView {
	private static final int FRAME_DELAY = 200;

	private int[] imageIds;
	private int index;
	private boolean loading;
	private final Handler handler = new Handler();

	private final Runnable nextFrame = new Runnable() {
		@Override
		public void run() {
			if (!loading || imageIds == null || imageIds.length == 0)
				return;
			setImageResource(imageIds[index]);
			index = (index + 1) % imageIds.length;
			handler.postDelayed(this, FRAME_DELAY);
		}
	};

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageIds(int[] imageIds) {
		this.imageIds = imageIds;
	}

	public void startLoading() {
		loading = true;
		index = 0;
		handler.removeCallbacks(nextFrame);
		handler.post(nextFrame);
	}

	public void stopLoading() {
		loading = false;
		handler.removeCallbacks(nextFrame);
	}
}
