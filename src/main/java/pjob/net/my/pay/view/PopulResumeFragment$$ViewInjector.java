/*
 * Binds the three value-added-service cards of PopulResumeFragment to its click method. inject
 * looks up each card by id in the inflated view, and fails if one is absent. Each card gets a
 * debouncing listener that passes the tapped view on, so click can tell the cards apart by id.
 * reset has nothing to clear because no fields are kept.
 */
package pjob.net.my.pay.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class PopulResumeFragment$$ViewInjector<T extends PopulResumeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cv_add_value_service_hight_light, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cv_add_value_service_top, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cv_add_value_service_hight_light_top, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void reset(T target) {
  }
}
