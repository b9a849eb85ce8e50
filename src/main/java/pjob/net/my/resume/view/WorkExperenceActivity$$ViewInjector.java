/*
 * Binds WorkExperenceActivity's container and add-item views from the layout, and sends clicks on
 * the add item to the activity's onClick; reset sets both fields back to null. Each lookup uses
 * findRequiredView, so a missing id makes injection fail instead of leaving a field null.
 */
package pjob.net.my.resume.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class WorkExperenceActivity$$ViewInjector<T extends WorkExperenceActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View containerView = (View)finder.findRequiredView(source, R.id.layout_work_experence_container, "field 'mWorkExpContainer'");
    target.mWorkExpContainer = ((LinearLayout)finder.castView(containerView, R.id.layout_work_experence_container, "field 'mWorkExpContainer'"));
    View addItemView = (View)finder.findRequiredView(source, R.id.add_work_item, "field 'mAddWorkItem' and method 'onClick'");
    target.mAddWorkItem = ((TextView)finder.castView(addItemView, R.id.add_work_item, "field 'mAddWorkItem'"));
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap reaches onClick once.
    addItemView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
  }
  
  @Override
  public void reset(T target)
  {
    target.mWorkExpContainer = null;
    target.mAddWorkItem = null;
  }
}
