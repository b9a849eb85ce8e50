/*
 * Looks up the English level text view and two clickable views in the activity's layout. It stores
 * the text view in the activity's field and routes clicks on the level row and the toolbar's right
 * button to the activity's onClick, and reset clears the stored field.
 */
package pjob.net.my.resume.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class EnglishLevelEditActivity$$ViewInjector<T extends EnglishLevelEditActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_english_level, "field 'tvEnglishLevel'");
    target.tvEnglishLevel = finder.castView(view, R.id.tv_english_level, "field 'tvEnglishLevel'");
    // The level row is wired for clicks but not stored. Its debouncing listener drops rapid repeat
    // taps before they reach onClick.
    view = finder.findRequiredView(source, R.id.ll_english_level, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_toolbarright_btn1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.tvEnglishLevel = null;
  }
}
