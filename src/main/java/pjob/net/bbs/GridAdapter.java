/*
 * Shows each local file path in pathList as a 60dp square thumbnail in a grid, loading it from
 * storage through ImageLoaderHelper. Tapping a thumbnail hands its position to the owning
 * BBsPhotoSendActivity for preview.
 */
package pjob.net.bbs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import pjob.net.R;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.UiUtils;

public class GridAdapter extends BaseAdapter {

	final BBsPhotoSendActivity activity;
	private Context context;
	/**
	 * Raw list whose elements getView casts to String file paths; the caller's list is stored by
	 * reference, so the grid shows whatever that list holds.
	 */
	private List pathList;

	public GridAdapter(BBsPhotoSendActivity activity, Context context,
			List pathList) {
		this.activity = activity;
		this.context = context;
		this.pathList = pathList;
	}

	@Override
	public int getCount() {
		return pathList.size();
	}

	@Override
	public Object getItem(int position) {
		return pathList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on every call and convertView is not reused; if the list, its
		// entry or the context is null, null is returned.
		ImageView img = null;
		if (pathList != null && pathList.get(position) != null && context != null) {
			img = new ImageView(context);
			img.setLayoutParams(new AbsListView.LayoutParams((int) UiUtils
					.dipToFloatPx(context, 60), (int) UiUtils.dipToFloatPx(context, 60)));
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			try {
				ImageLoaderHelper.getInstance().displayWithOptions(
						"file://" + (String) pathList.get(position), img,
						R.drawable.default_image_2_2_selector, false, false, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// position is final, so each listener keeps the index its own cell was built
					// for.
					activity.gotoPhotoPreview(position);
				}
			});
		}
		return img;
	}

}
