/*
 * Grid adapter showing a post's photos as square thumbnails, three to a row. Each cell loads the
 * small photo over a placeholder and, through PhotoGridClickListener, opens the preview at its own
 * position.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import pjob.net.R;
import pjob.net.bean.ZhiyouPostUrl;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.UiUtils;

	class PhotoGridAdapter4 extends BaseAdapter {
		final ZhiyouBlockQuestionDetail detail;
		private Activity activity;
		List<ZhiyouPostUrl> photos;
		private int photoSize;

		public PhotoGridAdapter4(ZhiyouBlockQuestionDetail detail, Activity activity,
				List<ZhiyouPostUrl> photoList) {
			this.detail = detail;
			this.photos = photoList;
			this.activity = activity;
			int screenWidth = UiUtils.getScreenWidth(this.activity);
			int padding = UiUtils.dpToPx(this.activity, 15.0F);
			// The cell side is a third of the screen width after 15 dp of padding on each side. On
			// a 1080 px screen where 15 dp is 45 px, (1080 - 90) / 3 = 330.
			photoSize = (screenWidth - padding * 2) / 3;
		}

		@Override
		public int getCount() {
			return photos != null ? photos.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return photos != null ? photos.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView photo = null;
			if (photos != null && photos.get(position) != null) {
				// Each cell is 2 dp smaller than photoSize on both sides, for example 330 - 6 =
				// 324 px at 3 px per dp.
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
						photoSize - UiUtils.dpToPx(activity, 2.0F), photoSize
								- UiUtils.dpToPx(activity, 2.0F));
				// A new ImageView is built on every call, and convertView is not used.
				photo = new ImageView(this.activity);
				photo.setLayoutParams(layoutParams);
				photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
				photo.setImageResource(R.drawable.photo_bg_2);
				View.OnClickListener l = new PhotoGridClickListener(
						PhotoGridAdapter4.this, position);
				photo.setOnClickListener(l);
				// If loading fails, the exception is ignored and the placeholder stays.
				try {
					ImageLoaderHelper.getInstance().display(
							photos.get(position).getSmallPhoto(), photo,
							R.drawable.photo_bg_2);
				} catch (Exception e) {
				}
			}
			// Null is returned for a null list or a null entry.
			return photo;
		}
	}
