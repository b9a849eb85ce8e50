/*
 * Feeds a ViewPager with one zoomable PhotoView per PhotoBean, creating each page on demand and
 * removing it when the pager discards it. The list passed in is kept by reference, so getCount
 * follows its current size, and any change to it needs notifyDataSetChanged. A tap on any image is
 * forwarded to the single listener, which may be null.
 */
package pjob.net.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pjob.net.common.model.PhotoBean;
import pjob.net.utils.ImgLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览的每一页是一张可缩放的图片（网址优先，否则本地文件），点图片回调 OnTabListener。
 */
public class PhotoAdapter extends PagerAdapter {
    private List<PhotoBean> mPhotos;
    private OnTabListener mOnTabListener;

    public PhotoAdapter(List<PhotoBean> photos) {
        mPhotos = photos;
    }

    public void setOnTabListener(OnTabListener onTabListener) {
        mOnTabListener = onTabListener;
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        PhotoBean photo = mPhotos.get(position);
        // A non-empty url wins; otherwise the local file string is passed on, which may itself be
        // null or empty if neither was set.
        ImgLoader.getInstance().displayImg(!TextUtils.isEmpty(photo.getUrl()) ? photo.getUrl() : photo.getLocalFile(), photoView, 0);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The listener is read at tap time, so setting it after pages exist still takes
                // effect.
                if (mOnTabListener != null) {
                    mOnTabListener.onPhotoTab();
                }
            }
        });
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnTabListener {
        void onPhotoTab();
    }
}
