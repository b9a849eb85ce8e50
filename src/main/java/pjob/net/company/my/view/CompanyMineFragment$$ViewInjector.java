/*
 * Binds the company home fragment's logo container, name, summary and count views to the target's
 * fields. It also attaches a debouncing click listener to nine views, each forwarding to the
 * target's single click method. inject looks up each required view by id in the source and casts
 * it to the field's type, and reset clears the seven stored fields. The nine clickable views are
 * wired but not stored, so reset has nothing to clear for them, and the target tells them apart by
 * view id inside click.
 */
package pjob.net.company.my.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class CompanyMineFragment$$ViewInjector<T extends pjob.net.company.my.view.CompanyMineFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The logo id is cast into an AdapterRatioLayout field, into which the fragment later adds
        // its own ImageView.
        view = finder.findRequiredView(source, R.id.company_my_resume_head, "field 'mCompanyLogo'");
        target.mCompanyLogo = finder.castView(view, R.id.company_my_resume_head, "field 'mCompanyLogo'");
        view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvEnterpriseName'");
        target.mTvEnterpriseName = finder.castView(view, R.id.tv_company_name, "field 'mTvEnterpriseName'");
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.tv_recevice_count, "field 'tvReceviceCount'");
        target.tvReceviceCount = finder.castView(view, R.id.tv_recevice_count, "field 'tvReceviceCount'");
        view = finder.findRequiredView(source, R.id.tv_new_count, "field 'tvNewCount'");
        target.tvNewCount = finder.castView(view, R.id.tv_new_count, "field 'tvNewCount'");
        view = finder.findRequiredView(source, R.id.tv_down_count, "field 'tvDownCount'");
        target.tvDownCount = finder.castView(view, R.id.tv_down_count, "field 'tvDownCount'");
        view = finder.findRequiredView(source, R.id.tv_inter_count, "field 'tvInterCount'");
        target.tvInterCount = finder.castView(view, R.id.tv_inter_count, "field 'tvInterCount'");
        // From here on, each block finds a view that has no field and gives it its own debouncing
        // listener that calls the target's click with that view.
        view = finder.findRequiredView(source, R.id.rl_recevie_resume, "method 'click'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.click(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.rl_down, "method 'click'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.click(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.rl_send, "method 'click'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.click(p0);
            }
          });
        // Only these six grid cells and the three rows above reach click; the grid ids skip 3 and
        // 4.
        view = finder.findRequiredView(source, R.id.company_grid_1, "method 'click'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.click(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.company_grid_2, "method 'click'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.click(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.company_grid_5, "method 'click'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.click(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.company_grid_6, "method 'click'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.click(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.company_grid_7, "method 'click'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.click(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.company_grid_8, "method 'click'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.click(p0);
            }
          });
      }

    /**
     * Only the fields are nulled; the click listeners stay attached to their views.
     */
    @Override public void reset(T target) {
      target.mCompanyLogo = null;
      target.mTvEnterpriseName = null;
      target.tvCenter = null;
      target.tvReceviceCount = null;
      target.tvNewCount = null;
      target.tvDownCount = null;
      target.tvInterCount = null;
    }
  }
