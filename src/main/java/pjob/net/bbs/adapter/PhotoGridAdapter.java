/*
 * Feeds a grid with one square, center-cropped thumbnail per entry of a list of ZhiyouPostUrl
 * objects. Cells are sized so three fit across the screen, or to a width the caller passes. Each
 * cell first shows a placeholder drawable, then asks ImageLoaderHelper to load the entry's small
 * photo into it. Tapping a cell collects every entry's big photo into a list and starts
 * PhotoPreview at the tapped index.
 */
package pjob.net.bbs.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.bbs.bean.ZhiyouPostUrl;
import pjob.net.newversion.PhotoPreview;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.UiUtils;

public class PhotoGridAdapter extends BaseAdapter {
	   
	List urls;
	private Activity context;
	private int itemWidth;
	private ImageView photoImg;

	public PhotoGridAdapter(Activity context, List urls  )
	{
		this.urls = urls;
		this.context = context;
		// Screen width minus 15 dp on each side, split three ways with integer division. For
		// example, with a 1080 px screen and 45 px for 15 dp, (1080 - 90) / 3 = 330.
		itemWidth = (UiUtils.getScreenWidth(context) - UiUtils.dpToPx(context, 15)*2) / 3;
		
	}
	public PhotoGridAdapter(Activity context, List urls,int width)
	{
		this.urls = urls;
		this.context = context;
		itemWidth = width;
		
	}

	final void gotoPhotoPreview( List postImgs, int imgPos) {
		// Needs imgPos within the list's range. The path list is built from every entry, not just
		// the tapped one, and pos marks which one was tapped.
		if(postImgs != null && postImgs.get(imgPos) != null) {
			ArrayList<String> photoList = new ArrayList<String>();
			for(int i=0; i< postImgs.size(); i++) {
				// Unlike the load in getView, this cast has no catch, so a non-ZhiyouPostUrl entry
				// throws out of the click handler.
				ZhiyouPostUrl url = (ZhiyouPostUrl) postImgs.get(i);
				photoList.add(url.getBigPhoto());
			}

			Intent intent = new Intent(context, PhotoPreview.class);
			intent.putExtra("pos",imgPos);
			intent.putExtra("type",0);
			intent.putStringArrayListExtra("pathList", photoList);
			context.startActivity(intent);
		}
	}
	@Override
	public int getCount() {
		return urls != null ? urls.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return urls != null ? urls.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView imageView  = null;
		if (urls != null && urls.get(position) != null) {
			LayoutParams params = new LayoutParams(itemWidth-UiUtils.dpToPx(context, 2), itemWidth-UiUtils.dpToPx(context, 2));
			imageView = new ImageView(context);
		    imageView.setLayoutParams(params);
		    imageView.setScaleType(ScaleType.CENTER_CROP);
			// The placeholder is set before loading, so the cell still shows it if the load below
			// throws and the exception is swallowed.
			imageView.setImageResource(R.drawable.image_default);
			imageView.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					gotoPhotoPreview(urls, position);
				}

			});
			try{
				ImageLoaderHelper.getInstance().display(((ZhiyouPostUrl) urls
					.get(position)).getSmallPhoto(),imageView,R.drawable.image_default);
			}catch(Exception e){
				
			}
		}
		return imageView;
	}

}
