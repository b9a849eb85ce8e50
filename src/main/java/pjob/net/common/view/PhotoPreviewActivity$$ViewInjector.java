/*
 * Binds the four views of PhotoPreviewActivity's layout to its package-private fields, and routes
 * taps on the download icon to the activity's click method; reset clears the same fields again.
 * inject has to run after the layout is set, because every lookup is required and fails when an id
 * is absent.
 */
package pjob.net.common.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

import uk.co.senab.photoview.PhotoView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class PhotoPreviewActivity$$ViewInjector<T extends pjob.net.common.view.PhotoPreviewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed with each id names the target field in the error raised when
    // that view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.viewpager_pic_preview, "field 'mVgPhotos'");
    target.mVgPhotos = (ViewPager) finder.castView(view, R.id.viewpager_pic_preview, "field 'mVgPhotos'");
    view = finder.findRequiredView(source, R.id.iv_single_view, "field 'mSingleImageView'");
    target.mSingleImageView = (PhotoView) finder.castView(view, R.id.iv_single_view, "field 'mSingleImageView'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.iv_download_pic, "field 'mIvDownloadPic' and method 'click'");
    target.mIvDownloadPic = (ImageView) finder.castView(view, R.id.iv_download_pic, "field 'mIvDownloadPic'");
    // The debouncing wrapper filters out repeated clicks that arrive in quick succession before
    // handing the view to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void reset(T target) {
    // Clearing the fields lets the activity release its view references; the click listener set in
    // inject stays attached to the view.
    target.mVgPhotos = null;
    target.mSingleImageView = null;
    target.mTvNumber = null;
    target.mIvDownloadPic = null;
  }
}
