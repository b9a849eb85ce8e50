/*
 * Binds the resume editing screen's views to PersonalResumeActivity2's fields and routes its
 * clicks to that activity's onClick. inject looks up each view by id in the source and casts it to
 * the field's declared type, then stores it on the target. For views that also take clicks, it
 * adds a debouncing listener that forwards to target.onClick, where a switch on the view id picks
 * the action. reset clears the stored fields again; it must be called after inject, and it leaves
 * the click listeners attached to the views.
 */
package pjob.net.my.resume;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.view.flowlayout.TagFlowLayout;

import pjob.net.R;
import pjob.net.view.CircleImageView;

/**
 * The generic bound lets inject and reset write the activity's package-private view fields
 * directly. This only works because this class is in the same package as PersonalResumeActivity2.
 */
public class PersonalResumeActivity2$$ViewInjector<T extends PersonalResumeActivity2> implements ButterKnife.Injector<T>{
    /**
     * Runs once per layout, after setContentView; the activity calls it through
     * ButterKnife.inject(this). Each lookup is required, so a layout that lacks any of these ids
     * makes the finder fail during inject rather than leaving a null field.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        // A single local is reused for every lookup. Each listener callback gets the clicked view
        // through its parameter, so none of them depends on this variable's later values.
        View view;
        // The quoted description only labels the error that the finder reports when the id is
        // missing from the layout. It has no effect on which view is found.
        view = (View) finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
        // castView checks that the view found in the layout is of the field's type. If the layout
        // declares a different widget class for this id, inject fails here instead of at a later
        // use of the field.
        target.mLayoutSrl = (SwipeRefreshLayout) finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");

        view = (View) finder.findRequiredView(source, R.id.sv_container, "field 'mScrollView'");
        target.mScrollView = (ScrollView) finder.castView(view, R.id.sv_container, "field 'mScrollView'");

        // This view fills a field and also takes clicks, so its description names both the field
        // and the handler method.
        view = (View) finder.findRequiredView(source, R.id.btn_show_resume, "field 'btnShowResume' and method 'onClick'");
        target.btnShowResume = (Button) finder.castView(view, R.id.btn_show_resume, "field 'btnShowResume'");
        // DebouncingOnClickListener drops a click that arrives before the main thread has handled
        // the previous one. Because it is used on every view here, a quick double tap on one
        // button, or taps on two of them, starts one action and not two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The field's type must match the widget class used in the layout. This id is cast to
        // LinearLayout even though its name begins with "rl".
        view = (View) finder.findRequiredView(source, R.id.rl_show_resume, "field 'rlShowResume'");
        target.rlShowResume = (LinearLayout) finder.castView(view, R.id.rl_show_resume, "field 'rlShowResume'");

        // A tap on the head image reaches onClick, which starts the photo picker or asks for
        // permissions. The field is also used to show the uploaded picture.
        view = (View) finder.findRequiredView(source, R.id.iv_basic_head, "field 'ivBasicHead' and method 'onClick'");
        target.ivBasicHead = (CircleImageView) finder.castView(view, R.id.iv_basic_head, "field 'ivBasicHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_basic_name, "field 'tvBasicName'");
        target.tvBasicName = (TextView) finder.castView(view, R.id.tv_basic_name, "field 'tvBasicName'");

        view = (View) finder.findRequiredView(source, R.id.tv_basic_desc, "field 'tvBasicDesc'");
        target.tvBasicDesc = (TextView) finder.castView(view, R.id.tv_basic_desc, "field 'tvBasicDesc'");

        view = (View) finder.findRequiredView(source, R.id.tv_job_desc, "field 'tvJobDesc'");
        target.tvJobDesc = (TextView) finder.castView(view, R.id.tv_job_desc, "field 'tvJobDesc'");

        view = (View) finder.findRequiredView(source, R.id.ll_basic_inner_info, "field 'llBasicInnerInfo' and method 'onClick'");
        target.llBasicInnerInfo = (LinearLayout) finder.castView(view, R.id.ll_basic_inner_info, "field 'llBasicInnerInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // This id is cast to RelativeLayout despite its "ll" prefix. Changing the widget in the
        // layout means changing both this cast and the field's type.
        view = (View) finder.findRequiredView(source, R.id.ll_basic_info, "field 'llBasicInfo'");
        target.llBasicInfo = (RelativeLayout) finder.castView(view, R.id.ll_basic_info, "field 'llBasicInfo'");

        view = (View) finder.findRequiredView(source, R.id.rl_attention, "field 'rlAttention' and method 'onClick'");
        target.rlAttention = (RelativeLayout) finder.castView(view, R.id.rl_attention, "field 'rlAttention'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The four "add" text views for education, work, project and training open an empty edit
        // screen. Each is bound right before the container that updateInfo fills with existing
        // entries.
        view = (View) finder.findRequiredView(source, R.id.tv_add_edu_exp, "field 'tvAddEduExp' and method 'onClick'");
        target.tvAddEduExp = (TextView) finder.castView(view, R.id.tv_add_edu_exp, "field 'tvAddEduExp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ll_container_edu_exp, "field 'llContainerEduExp'");
        target.llContainerEduExp = (LinearLayout) finder.castView(view, R.id.ll_container_edu_exp, "field 'llContainerEduExp'");

        view = (View) finder.findRequiredView(source, R.id.tv_add_work_exp, "field 'tvAddWorkExp' and method 'onClick'");
        target.tvAddWorkExp = (TextView) finder.castView(view, R.id.tv_add_work_exp, "field 'tvAddWorkExp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ll_container_work_exp, "field 'llContainerWorkExp'");
        target.llContainerWorkExp = (LinearLayout) finder.castView(view, R.id.ll_container_work_exp, "field 'llContainerWorkExp'");

        view = (View) finder.findRequiredView(source, R.id.tv_add_pro_exp, "field 'tvAddProExp' and method 'onClick'");
        target.tvAddProExp = (TextView) finder.castView(view, R.id.tv_add_pro_exp, "field 'tvAddProExp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ll_container_pro_exp, "field 'llContainerProExp'");
        target.llContainerProExp = (LinearLayout) finder.castView(view, R.id.ll_container_pro_exp, "field 'llContainerProExp'");

        view = (View) finder.findRequiredView(source, R.id.tv_add_tra_exp, "field 'tvAddTraExp' and method 'onClick'");
        target.tvAddTraExp = (TextView) finder.castView(view, R.id.tv_add_tra_exp, "field 'tvAddTraExp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ll_container_tra_exp, "field 'llContainerTraExp'");
        target.llContainerTraExp = (LinearLayout) finder.castView(view, R.id.ll_container_tra_exp, "field 'llContainerTraExp'");

        view = (View) finder.findRequiredView(source, R.id.rl_english_level, "field 'rlEnglishLevel' and method 'onClick'");
        target.rlEnglishLevel = (RelativeLayout) finder.castView(view, R.id.rl_english_level, "field 'rlEnglishLevel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.rl_show_yourself, "field 'rlShowYourself' and method 'onClick'");
        target.rlShowYourself = (RelativeLayout) finder.castView(view, R.id.rl_show_yourself, "field 'rlShowYourself'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ll_add_desc, "field 'llAddDesc' and method 'onClick'");
        target.llAddDesc = (LinearLayout) finder.castView(view, R.id.ll_add_desc, "field 'llAddDesc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The self-description container takes clicks as well as the add button. onClick handles
        // both ids in one case, so tapping either one opens the same editor.
        view = (View) finder.findRequiredView(source, R.id.ll_container_desc, "field 'llContainerDesc' and method 'onClick'");
        target.llContainerDesc = (LinearLayout) finder.castView(view, R.id.ll_container_desc, "field 'llContainerDesc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tvDesc'");

        view = (View) finder.findRequiredView(source, R.id.ll_add_tag, "field 'llAddTag' and method 'onClick'");
        target.llAddTag = (LinearLayout) finder.castView(view, R.id.ll_add_tag, "field 'llAddTag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // As with the description, the tag container and the add-tag button share one onClick
        // case.
        view = (View) finder.findRequiredView(source, R.id.ll_container_tag, "field 'llContainerTag' and method 'onClick'");
        target.llContainerTag = (LinearLayout) finder.castView(view, R.id.ll_container_tag, "field 'llContainerTag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The tag flow layout gets a fresh adapter from updateInfo every time tags are loaded.
        view = (View) finder.findRequiredView(source, R.id.tfl_my_tag, "field 'mTagFlowLayout'");
        target.mTagFlowLayout = (TagFlowLayout) finder.castView(view, R.id.tfl_my_tag, "field 'mTagFlowLayout'");

        view = (View) finder.findRequiredView(source, R.id.photo_lay, "field 'photo_lay'");
        target.photo_lay = (LinearLayout) finder.castView(view, R.id.photo_lay, "field 'photo_lay'");

        view = (View) finder.findRequiredView(source, R.id.hor_photo, "field 'horPhoto'");
        target.horPhoto = (HorizontalScrollView) finder.castView(view, R.id.hor_photo, "field 'horPhoto'");

        // This button has no field in the activity, so only a listener is attached and the view is
        // not stored.
        view = (View) finder.findRequiredView(source, R.id.btn_top, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The toolbar's right button is bound by id the same way. onClick shows the title popup
        // menu anchored to it.
        view = (View) finder.findRequiredView(source, R.id.common_toolbarright_btn1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Nulls every field set by inject so the target no longer holds its views. The two ids bound
     * only for clicks have no field, so nothing is cleared for them.
     */
    @Override
    public void reset(T target) {
        // The order of these assignments does not matter. Each one clears only a reference, and no
        // view is detached or changed.
        target.mLayoutSrl = null;
        target.mScrollView = null;
        target.btnShowResume = null;
        target.rlShowResume = null;
        target.ivBasicHead = null;
        target.tvBasicName = null;
        target.tvBasicDesc = null;
        target.tvJobDesc = null;
        target.llBasicInnerInfo = null;
        target.llBasicInfo = null;
        target.rlAttention = null;
        target.tvAddEduExp = null;
        target.llContainerEduExp = null;
        target.tvAddWorkExp = null;
        target.llContainerWorkExp = null;
        target.tvAddProExp = null;
        target.llContainerProExp = null;
        target.tvAddTraExp = null;
        target.llContainerTraExp = null;
        target.rlEnglishLevel = null;
        target.rlShowYourself = null;
        target.llAddDesc = null;
        target.llContainerDesc = null;
        target.tvDesc = null;
        target.llAddTag = null;
        target.llContainerTag = null;
        target.mTagFlowLayout = null;
        target.photo_lay = null;
        target.horPhoto = null;
    }
}
