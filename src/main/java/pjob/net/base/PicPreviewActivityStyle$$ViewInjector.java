/*
 * Binds the pager, counter text and download image that PicPreviewActivityStyle marks with
 * @InjectView. inject looks each one up by id in source and casts it into its field, failing with
 * the quoted field name when a view is missing. reset nulls all three.
 */
package pjob.net.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import pjob.net.R;
import pjob.net.view.HackyViewPager;

public class PicPreviewActivityStyle$$ViewInjector<T extends PicPreviewActivityStyle> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_pic_preview, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager_pic_preview, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
      view = finder.findRequiredView(source, R.id.iv_download_pic, "field 'iv_download_pic'");
      target.iv_download_pic = finder.castView(view, R.id.iv_download_pic, "field 'iv_download_pic'");
  }

  /**
   * Drops the view references so the target stops holding them.
   */
  @Override public void reset(T target) {
    target.mViewPager = null;
    target.mTvNumber = null;
    target.iv_download_pic=null;
  }
}
