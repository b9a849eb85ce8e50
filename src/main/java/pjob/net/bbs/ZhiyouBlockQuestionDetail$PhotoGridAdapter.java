package pjob.net.bbs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import pjob.net.bbs.bean.ZhiyouPostUrl;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.UiUtils;

/**
 * Grid adapter for a post's photos; each tile is a square one third of the screen width.
 */
class ZhiyouBlockQuestionDetail$PhotoGridAdapter extends BaseAdapter {
    private ImageView photoImg;
    final ZhiyouBlockQuestionDetail outer;
    private Activity context;
    private int itemWidth;
    List urls;

    public ZhiyouBlockQuestionDetail$PhotoGridAdapter(ZhiyouBlockQuestionDetail relayout, Activity context, List urls) {
        this.outer = relayout;
        this.urls = urls;
        this.context = context;
        // three columns across the screen minus 15dp margins on both sides
        this.itemWidth = ((UiUtils.getScreenWidth(context) - 2 * UiUtils.dpToPx(context, 15.0F)) / 3);
    }

    @Override
    public int getCount() {
        return this.urls != null ? this.urls.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.urls != null ? this.urls.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns null for a null entry; callers must not put null entries in the list.
        if ((this.urls == null) || (this.urls.get(position) == null))
            return null;
        // Each tile is 2dp smaller than its column in both directions and stays square; at 3x
        // density this gives 330 - 6 = 324px.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(this.itemWidth - UiUtils.dpToPx(this.context, 2.0F), this.itemWidth - UiUtils.dpToPx(this.context, 2.0F));
        // A new view is built every time and convertView is never reused, so each call also adds a
        // new click listener.
        ImageView photoImg = new ImageView(this.context);
        photoImg.setLayoutParams(layoutParams);
        photoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder image is shown until the loader replaces it, and it stays if loading
        // fails.
        photoImg.setImageResource(2130837985);
        photoImg.setOnClickListener(new ZhiyouBlockQuestionDetail$PhotoGridAdapter$1(this, position));
        try {
            ImageLoaderHelper.getInstance().display(((ZhiyouPostUrl) this.urls.get(position)).getSmallPhoto(), photoImg, 2130837985);
            return photoImg;
        } catch (Exception e) {
        }
        // The tile is still returned when loading throws, so the grid never receives null for a
        // non-null entry.
        return photoImg;
    }
}
