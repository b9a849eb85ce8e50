/*
 * Binds the list and swipe-refresh views that OldResumeFragment2 declares with @InjectView by
 * looking them up by id in the inflated layout, and clears both fields again in reset.
 */
package pjob.net.company.resume.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class OldResumeFragment2$$ViewInjector<T extends OldResumeFragment2> implements ButterKnife.Injector<T>{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.company_search_resume_rv, "field 'mRv'");
        target.mRv = (RecyclerView) finder.castView(view,  R.id.company_search_resume_rv , "field 'mRv'");
        // The quoted name, mRefrshLayout, must match the target field, and ButterKnife uses it in
        // the error raised when the id is missing or the view has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.layout_srl, "field 'mRefrshLayout'");
        target.mRefrshLayout = (SwipeRefreshLayout) finder.castView(view,  R.id.layout_srl , "field 'mRefrshLayout'");
    }

    @Override
    public void reset(T target) {
        target.mRv =null;
        target.mRefrshLayout =null;
    }
}
