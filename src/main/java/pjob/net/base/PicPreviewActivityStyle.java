/*
 * Full-screen pager that previews the photo strings carried by a sticky PicEventStyle. initData
 * creates the list and adapter and then registers on EventBus. The sticky event is handed to
 * onPicPathStyleGet during registration, which refills the list, moves to the event's position and
 * sets the n/total counter. Each adapter page is a zoomable PhotoView loaded through ImgLoader
 * with a progress ring, and a tap on it finishes the activity. A page listener keeps the counter
 * in step, and onDestroy unregisters from EventBus.
 */
package pjob.net.base;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.my.resume.event.PicEventStyle;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.utils.ImgLoader;
import pjob.net.view.HackyViewPager;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PicPreviewActivityStyle extends BaseActivity{

    @InjectView(R.id.viewpager_pic_preview)
    HackyViewPager mViewPager;
    @InjectView(R.id.tv_number)
    TextView mTvNumber;

    /**
     * Photo path or URL strings read by the adapter for its count and for each page's image.
     */
    private List<String> mDatasStyle;
    private PicPreviewAdapter picPreviewAdapter;

    @InjectView(R.id.iv_download_pic)
    ImageView iv_download_pic;
    @Override
    protected void initView() {
        setContentView(R.layout.layout_activity_pic_preview);
        ButterKnife.inject(this);
        // The shared layout's download button is not used on this screen and is hidden.
        iv_download_pic.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mDatasStyle = new ArrayList<>();
        picPreviewAdapter = new PicPreviewAdapter();
        mViewPager.setAdapter(picPreviewAdapter);
        // Kept last because the sticky event arrives during register, and the handler uses the
        // list, the adapter and the pager's adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: position 0 of 3 photos shows "1/3".
                mTvNumber.setText((position + 1) + "/" + mDatasStyle.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Subscribe(sticky = true)
    public void onPicPathStyleGet(PicEventStyle event) {

        List<ResumeBean.DataBean.StylePhotoListBean> picPaths = event.getPicPaths();

        // Cleared and refilled in place, so the adapter keeps reading the same list object.
        if (mDatasStyle == null) {
            mDatasStyle = new ArrayList<String>();
        } else {
            mDatasStyle.clear();
        }

        for (int i = 0; i < picPaths.size(); i++) {
            mDatasStyle.add(picPaths.get(i).getPhoto());
            picPreviewAdapter.notifyDataSetChanged();
        }

        // Set by hand because the first delivery happens inside initData, before initListener
        // attaches the page listener.
        int position = event.getPosition();
        mViewPager.setCurrentItem(position);
        mTvNumber.setText((position + 1) + "/" + mDatasStyle.size());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private class PicPreviewAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // Returns 0 before initData has created the list.
            return mDatasStyle == null ? 0 : mDatasStyle.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = View.inflate(mContext, R.layout.item_photoview, null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.layout_photoview);
            final CircleProgressBar circleProgressBar = (CircleProgressBar) view.findViewById(R.id.progressWithArrow);

            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            String url=null;
            // 本地图片需加 file:// 前缀
            if (!mDatasStyle.get(position).startsWith("http")) {
                url = "file://"+mDatasStyle.get(position);
            } else {
                url = mDatasStyle.get(position);
            }
            ImgLoader.getInstance().loadImage(url, photoView, R.drawable.image_placeholder, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                    circleProgressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    circleProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    super.onLoadingCancelled(imageUri, view);
                    circleProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    circleProgressBar.setVisibility(View.GONE);
                }
            }, new ImgLoader.OnImgLoadingProgress() {


                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    // Percent of the image loaded: 300 of 1200 gives 25, truncated by the int
                    // cast.
                    int progress = (int) ((current * 100f) / total);
                    circleProgressBar.setProgress(progress);
                }
            });

            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Tapping the photo ends the preview with BaseActivity's slide-out animation.
                    finish();
                }
            });

            // Returning the inflated view as the key lets isViewFromObject match it by identity
            // and destroyItem remove it.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
