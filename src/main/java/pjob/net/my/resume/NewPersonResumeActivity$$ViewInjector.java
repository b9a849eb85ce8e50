/*
 * Binds every view the resume screen uses from its inflated layout into the activity's fields, and
 * routes taps on a fixed set of views to the activity's single click(View) method. inject looks
 * each id up with findRequiredView, then castView converts the result to the declared type of the
 * matching field. The description strings name the field or method a lookup serves and are passed
 * along with each id. inject must run before any bound field is read, and reset clears the same
 * fields once the views are no longer needed.
 */
package pjob.net.my.resume;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class NewPersonResumeActivity$$ViewInjector<T extends pjob.net.my.resume.NewPersonResumeActivity> implements ButterKnife.Injector<T> {

  /**
   * source is the object the finder searches for ids; the activity passes itself through
   * ButterKnife.inject(this) after setContentView. The single local variable is reused for every
   * lookup, so each listener must be attached right after its own lookup, before the variable is
   * overwritten.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mTopBackground is declared as a plain View, so the found view is stored directly without a
    // castView call.
    view = finder.findRequiredView(source, R.id.top_background, "field 'mTopBackground'");
    target.mTopBackground = view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'ivBasicHead'");
    // castView converts the found View to the field's declared type, here the activity's
    // CircleImageView, using the same id and description as the lookup.
    target.ivBasicHead = finder.castView(view, R.id.img_head, "field 'ivBasicHead'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvBasicName'");
    target.tvBasicName = finder.castView(view, R.id.tv_username, "field 'tvBasicName'");
    view = finder.findRequiredView(source, R.id.tv_basic_info, "field 'tvBasicInfo'");
    target.tvBasicInfo = finder.castView(view, R.id.tv_basic_info, "field 'tvBasicInfo'");
    view = finder.findRequiredView(source, R.id.tv_job_staus, "field 'tvJobStaus'");
    target.tvJobStaus = finder.castView(view, R.id.tv_job_staus, "field 'tvJobStaus'");
    view = finder.findRequiredView(source, R.id.tv_want_post, "field 'tvWantPost'");
    target.tvWantPost = finder.castView(view, R.id.tv_want_post, "field 'tvWantPost'");
    view = finder.findRequiredView(source, R.id.tv_want_city, "field 'tvWantCity'");
    target.tvWantCity = finder.castView(view, R.id.tv_want_city, "field 'tvWantCity'");
    view = finder.findRequiredView(source, R.id.tv_want_salary, "field 'tvWantSarlary'");
    target.tvWantSarlary = finder.castView(view, R.id.tv_want_salary, "field 'tvWantSarlary'");
    view = finder.findRequiredView(source, R.id.tv_now_salary, "field 'tvNowtSarlary'");
    target.tvNowtSarlary = finder.castView(view, R.id.tv_now_salary, "field 'tvNowtSarlary'");
    view = finder.findRequiredView(source, R.id.des_lay, "field 'viewDesLay'");
    target.viewDesLay = finder.castView(view, R.id.des_lay, "field 'viewDesLay'");
    // This description names both the field and the click method because add_des_view is stored in
    // a field and also forwards taps, so the listener below goes on the same view that was just
    // cast.
    view = finder.findRequiredView(source, R.id.add_des_view, "field 'viewAddDes' and method 'click'");
    target.viewAddDes = finder.castView(view, R.id.add_des_view, "field 'viewAddDes'");
    // DebouncingOnClickListener is ButterKnife's listener that drops a click arriving while an
    // earlier one is still pending, so a fast double tap reaches click once; doClick forwards the
    // tapped view, and click dispatches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          // target is declared final in the signature so that these anonymous listeners can
          // capture it.
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.self_txt, "field 'tvSelfText'");
    target.tvSelfText = finder.castView(view, R.id.self_txt, "field 'tvSelfText'");
    view = finder.findRequiredView(source, R.id.work_exp_lay_title, "field 'viewWorkLay' and method 'click'");
    target.viewWorkLay = finder.castView(view, R.id.work_exp_lay_title, "field 'viewWorkLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.add_work_view, "field 'addWorkView' and method 'click'");
    target.addWorkView = finder.castView(view, R.id.add_work_view, "field 'addWorkView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    // workExp is the container that the activity empties and refills with inflated rows each time
    // resume data arrives; it has no listener of its own.
    view = finder.findRequiredView(source, R.id.work_exp, "field 'workExp'");
    target.workExp = finder.castView(view, R.id.work_exp, "field 'workExp'");
    view = finder.findRequiredView(source, R.id.pro_exp_lay_title, "field 'viewProLay' and method 'click'");
    target.viewProLay = finder.castView(view, R.id.pro_exp_lay_title, "field 'viewProLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.add_pro_view, "field 'addProView' and method 'click'");
    target.addProView = finder.castView(view, R.id.add_pro_view, "field 'addProView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.pro_exp, "field 'proExp'");
    target.proExp = finder.castView(view, R.id.pro_exp, "field 'proExp'");
    view = finder.findRequiredView(source, R.id.edu_exp_lay_title, "field 'viewEduLay' and method 'click'");
    target.viewEduLay = finder.castView(view, R.id.edu_exp_lay_title, "field 'viewEduLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.add_edu_view, "field 'addEduView' and method 'click'");
    target.addEduView = finder.castView(view, R.id.add_edu_view, "field 'addEduView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.edu_exp, "field 'eduExp'");
    target.eduExp = finder.castView(view, R.id.edu_exp, "field 'eduExp'");
    view = finder.findRequiredView(source, R.id.tra_exp_lay_title, "field 'viewTraLay' and method 'click'");
    target.viewTraLay = finder.castView(view, R.id.tra_exp_lay_title, "field 'viewTraLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.add_tra_view, "field 'addTraView' and method 'click'");
    target.addTraView = finder.castView(view, R.id.add_tra_view, "field 'addTraView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tra_exp, "field 'traExp'");
    target.traExp = finder.castView(view, R.id.tra_exp, "field 'traExp'");
    view = finder.findRequiredView(source, R.id.photo_lay, "field 'photo_lay'");
    target.photo_lay = finder.castView(view, R.id.photo_lay, "field 'photo_lay'");
    view = finder.findRequiredView(source, R.id.photo_exp_lay_title, "field 'horPhoto' and method 'click'");
    target.horPhoto = finder.castView(view, R.id.photo_exp_lay_title, "field 'horPhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.add_photo_view, "field 'addPhotoView' and method 'click'");
    target.addPhotoView = finder.castView(view, R.id.add_photo_view, "field 'addPhotoView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    // The tag flow layout is bound only as a field; the activity gives it a new adapter each time
    // tags are loaded.
    view = finder.findRequiredView(source, R.id.tfl_my_tag, "field 'mTagFlowLayout'");
    target.mTagFlowLayout = finder.castView(view, R.id.tfl_my_tag, "field 'mTagFlowLayout'");
    view = finder.findRequiredView(source, R.id.tag_exp_lay_title, "field 'viewTagLay' and method 'click'");
    target.viewTagLay = finder.castView(view, R.id.tag_exp_lay_title, "field 'viewTagLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.add_tag_view, "field 'addTagView' and method 'click'");
    target.addTagView = finder.castView(view, R.id.add_tag_view, "field 'addTagView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    // iv_head_back2 is both stored, because the activity anchors its popup to it, and clickable,
    // because a tap on it opens that popup.
    view = finder.findRequiredView(source, R.id.iv_head_back2, "field 'imgHeadRight' and method 'click'");
    target.imgHeadRight = finder.castView(view, R.id.iv_head_back2, "field 'imgHeadRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.english_txt, "field 'tvEnglish'");
    target.tvEnglish = finder.castView(view, R.id.english_txt, "field 'tvEnglish'");
    // Views from here on are bound only for clicks: they have no field, so their descriptions
    // mention only the method, and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_head, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.view_enhlish, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_preview, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_top, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_head_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_basic, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_intention, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_self, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
  }

  /**
   * Nulls exactly the fields that inject assigned, in the same order. Listeners attached in inject
   * stay on the views themselves; only the activity's references are dropped.
   */
  @Override public void reset(T target) {
    target.mTopBackground = null;
    target.ivBasicHead = null;
    target.tvBasicName = null;
    target.tvBasicInfo = null;
    target.tvJobStaus = null;
    target.tvWantPost = null;
    target.tvWantCity = null;
    target.tvWantSarlary = null;
    target.tvNowtSarlary = null;
    target.viewDesLay = null;
    target.viewAddDes = null;
    target.tvSelfText = null;
    target.viewWorkLay = null;
    target.addWorkView = null;
    target.workExp = null;
    target.viewProLay = null;
    target.addProView = null;
    target.proExp = null;
    target.viewEduLay = null;
    target.addEduView = null;
    target.eduExp = null;
    target.viewTraLay = null;
    target.addTraView = null;
    target.traExp = null;
    target.photo_lay = null;
    target.horPhoto = null;
    target.addPhotoView = null;
    target.mTagFlowLayout = null;
    target.viewTagLay = null;
    target.addTagView = null;
    target.imgHeadRight = null;
    target.tvEnglish = null;
  }
}
