/*
 * Binds the five views of PackageListActivity's layout to its fields and clears them again. inject
 * looks up each id through the finder, casts the view to the field's widget type and stores it on
 * the target. findRequiredView fails with the quoted field name in its message when an id is
 * absent. reset sets the same five fields back to null, so the target must not use them afterwards
 * until inject runs again.
 */
package pjob.net.my.pay.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pjob.net.R;

public class PackageListActivity$$ViewInjector<T extends pjob.net.my.pay.view.PackageListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The source is what the finder searches, such as the activity, so inject has to run after
      // the content view is set or every lookup fails.
      view = (View) finder.findRequiredView(source, R.id.iv_pay_detail_icon, "field 'ivPayDetailIcon'");
      target.ivPayDetailIcon = (ImageView) finder.castView(view, R.id.iv_pay_detail_icon, "field 'ivPayDetailIcon'");
      view = (View) finder.findRequiredView(source, R.id.tv_pay_detail_info, "field 'tvPayDetailInfo'");
      target.tvPayDetailInfo = (TextView) finder.castView(view, R.id.tv_pay_detail_info, "field 'tvPayDetailInfo'");
      view = (View) finder.findRequiredView(source, R.id.iv_pay_detail_example, "field 'ivPayDetailExample'");
      target.ivPayDetailExample = (ImageView) finder.castView(view, R.id.iv_pay_detail_example, "field 'ivPayDetailExample'");
      view = (View) finder.findRequiredView(source, R.id.ll_pay_detail, "field 'llPayDetail'");
      target.llPayDetail = (LinearLayout) finder.castView(view, R.id.ll_pay_detail, "field 'llPayDetail'");
      view = (View) finder.findRequiredView(source, R.id.pay_example_container, "field 'llPayExampleContainer'");
      target.llPayExampleContainer = (LinearLayout) finder.castView(view, R.id.pay_example_container, "field 'llPayExampleContainer'");
    }

    @Override public void reset(T target) {
      target.ivPayDetailIcon = null;
      target.tvPayDetailInfo = null;
      target.ivPayDetailExample = null;
      target.llPayDetail = null;
      target.llPayExampleContainer = null;
    }
  }
