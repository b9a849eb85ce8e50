/*
 * Shows a résumé's education entries as a vertical stack of inflated rows and keeps the list
 * behind them, eduBeanList, in step with events on the default EventBus. A sticky event delivered
 * at registration supplies the first list. Later events replace the whole list, append one entry,
 * or deliver the list after a deletion, and each handler removes the old rows and then rebuilds
 * them from the list. Each row's edit text posts the list and the row's index as a sticky event
 * before opening EduItemEditActivity. Toolbar back posts the current list and closes the screen.
 */
package pjob.net.my.resume.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.my.resume.event.AddEduExpEvent;
import pjob.net.my.resume.event.AddEduExpEvent2;
import pjob.net.my.resume.event.AddEduExpEvent3;
import pjob.net.my.resume.event.EduExpEvent;
import pjob.net.my.resume.event.EduExpEvent2;
import pjob.net.my.resume.event.EduExpEvent7;
import pjob.net.my.resume.model.ResumeBean.DataBean.EducationListBean;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.utils.DicManager;
import pjob.net.utils.UIUtils;

/**
 * 教育经历首页
 */

public class EduActivity extends ToolBarActivity {
    private EducationListBean eduExpBean;
    /**
     * Backing list for the displayed rows. Handlers reassign it to the lists received in events
     * rather than copying them, so appends in updataInfo modify whichever list object it last
     * pointed to.
     */
    private List<ResumeBean.DataBean.EducationListBean> eduBeanList = new ArrayList<>();

    @InjectView(R.id.layout_edu_experence_container)
    LinearLayout mEduExpContainer;
    @InjectView(R.id.add_edu_item)
    TextView mTvAddExp;


    @Override
    protected void initView() {
        setContentView(R.layout.layout_activity_edu_experence);
        ButterKnife.inject(this);
        setContentTitleViewText("教育经历");

    }


    @Override
    protected void initListener() {
        // The current list goes out as SelectEduEvent2 before the screen closes, so any subscriber
        // receives the edited entries when toolbar back is used.
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doResult(eduBeanList);
                finish();
            }
        });
    }

    private void doResult(List<ResumeBean.DataBean.EducationListBean> eduBeanList) {
        EventBus.getDefault().post(new EduExpEvent2.SelectEduEvent2(eduBeanList));
    }


    @Override
    protected void initData() {

        // Registering delivers any SelectEduEvent that is already posted as sticky, so onEduGet
        // can run here; mEduExpContainer must be bound by this point because every handler writes
        // to it.
        EventBus.getDefault().register(this);
    }

    /**
     * 刷新
     */
    @Subscribe(sticky = true)
    public void onEduGet(EduExpEvent.SelectEduEvent event) {

        // With isAdd false nothing is removed, and the incoming list's rows are added to whatever
        // the container already holds.
        updataInfo2(event.getSelectEduList(), false);
    }

    /**
     * 全部覆盖
     */
    @Subscribe
    public void onEduSave(AddEduExpEvent.EduEventAdd event) {

        // With isAdd true the container is assumed to hold as many rows as the incoming list has,
        // and that list replaces eduBeanList.
        updataInfo(event.meduExpBeanList, true);
    }

    /**
     * 单条添加，加项
     */
    @Subscribe
    public void onEduSave2(AddEduExpEvent2.EduEventAdd2 event) {

        // Only the first element of the event's list is appended.
        updataInfo(event.meduExpBeanList, false);
    }


    @Subscribe
    public void onEdudel2(AddEduExpEvent3.EduEventAdd3 event) {

        // After a deletion the incoming list is one entry shorter than the rows currently shown.
        updataDel(event.meduExpBeanList, true);
    }

    private void updataDel(final List<ResumeBean.DataBean.EducationListBean> eduExpBeenList, boolean isAdd) {

        eduBeanList = eduExpBeenList;
        if (isAdd == true) {
            // the container still holds the views of the list before the deletion
            for (int n = 0; n < eduExpBeenList.size() + 1; n++) {
                // Removes size()+1 rows from the top. For example, with 3 rows shown and a list of
                // 2 after the deletion, it removes 3. The container must hold at least that many
                // rows.
                mEduExpContainer.removeViewAt(0);
            }
        }
        for (int i = 0; i < eduExpBeenList.size(); i++) {
            View view = View.inflate(mContext, R.layout.layout_edu_item, null);
            TextView tvEdit = (TextView) view.findViewById(R.id.tv_edu_exp_edit);
            TextView tvSchoolName = (TextView) view.findViewById(R.id.tv_edu_school_name);
            TextView mTvEduDesc = (TextView) view.findViewById(R.id.tv_edu_school_desc);
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setTextColor(UIUtils.getColor(R.color.new_topic_color));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = UIUtils.dip2Px(7);
            tvSchoolName.setPadding(0, UIUtils.dip2Px(8), 0, 0);
            tvSchoolName.setText(eduExpBeenList.get(i).getSchoolName());
            mTvEduDesc.setText(eduExpBeenList.get(i).getBeginDate() + "/" + eduExpBeenList.get(i).getEndDate() + " | " + DicManager.getDegreeName("" + eduExpBeenList.get(i).getDegreeId(), 0) + " | " + eduExpBeenList.get(i).getSpeciality());
            view.setLayoutParams(params);

            // Inserting at index 0 stacks the rows in reverse order: for [A, B, C] the container
            // reads C, B, A from top to bottom. temp is therefore the list index, not the
            // on-screen position.
            mEduExpContainer.addView(view, 0, params);
            final int temp = i;
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Posted as sticky so EduItemEditActivity can still receive the list and index
                    // after it starts; the same index also travels as the "temp" extra.
                    EventBus.getDefault().postSticky(new EduExpEvent7.SelectEduEvent7(eduExpBeenList, temp));
                    Intent intent = new Intent(mContext, EduItemEditActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("temp", temp);
                    startActivity(intent);
                }
            });

        }
    }

    private void updataInfo(final List<ResumeBean.DataBean.EducationListBean> eduExpBeenList, boolean isAdd) {
        if (isAdd == true) {
            eduBeanList = eduExpBeenList;
            for (int n = 0; n < eduExpBeenList.size(); n++) {
                mEduExpContainer.removeViewAt(0);
            }
        } else {
            // Removes the rows for the list as it stood before the append, then grows the list by
            // one. For example, 2 rows are removed and 3 are rebuilt.
            for (int n = 0; n < eduBeanList.size(); n++) {
                mEduExpContainer.removeViewAt(0);
            }
            // Throws IndexOutOfBoundsException if the event carries an empty list. The appended
            // bean is added by reference.
            eduBeanList.add(eduExpBeenList.get(0));
        }

        for (int i = 0; i < eduBeanList.size(); i++) {
            View view = View.inflate(mContext, R.layout.layout_edu_item, null);
            TextView tvEdit = (TextView) view.findViewById(R.id.tv_edu_exp_edit);
            TextView tvSchoolName = (TextView) view.findViewById(R.id.tv_edu_school_name);
            TextView mTvEduDesc = (TextView) view.findViewById(R.id.tv_edu_school_desc);
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setTextColor(UIUtils.getColor(R.color.new_topic_color));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = UIUtils.dip2Px(7);
            tvSchoolName.setPadding(0, UIUtils.dip2Px(8), 0, 0);
            tvSchoolName.setText(eduBeanList.get(i).getSchoolName());
            mTvEduDesc.setText(eduBeanList.get(i).getBeginDate() + "/" + eduBeanList.get(i).getEndDate() + " | " + DicManager.getDegreeName("" + eduBeanList.get(i).getDegreeId(), 0) + " | " + eduBeanList.get(i).getSpeciality());
            view.setLayoutParams(params);

            mEduExpContainer.addView(view, 0, params);
            final int temp = i;
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reads the field when the click happens, so a row opened later sees any list
                    // that was assigned after the row was built.
                    EventBus.getDefault().postSticky(new EduExpEvent7.SelectEduEvent7(eduBeanList, temp));
                    Intent intent = new Intent(mContext, EduItemEditActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("temp", temp);
                    startActivity(intent);
                }
            });
        }
    }

    private void updataInfo2(final List<ResumeBean.DataBean.EducationListBean> eduExpBeenList, boolean isAdd) {
        eduBeanList = eduExpBeenList;

        if (isAdd) {
            for (int n = 0; n < eduExpBeenList.size(); n++) {
                mEduExpContainer.removeViewAt(0);
            }
        }
        // Builds the rows the same way as updataInfo, but the edit listener captures this method's
        // parameter.
        for (int i = 0; i < eduExpBeenList.size(); i++) {
            View view = View.inflate(mContext, R.layout.layout_edu_item, null);
            TextView tvEdit = (TextView) view.findViewById(R.id.tv_edu_exp_edit);
            TextView tvSchoolName = (TextView) view.findViewById(R.id.tv_edu_school_name);
            TextView mTvEduDesc = (TextView) view.findViewById(R.id.tv_edu_school_desc);
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setTextColor(UIUtils.getColor(R.color.new_topic_color));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = UIUtils.dip2Px(7);
            tvSchoolName.setPadding(0, UIUtils.dip2Px(8), 0, 0);
            tvSchoolName.setText(eduExpBeenList.get(i).getSchoolName());
            mTvEduDesc.setText(eduExpBeenList.get(i).getBeginDate() + "/" + eduExpBeenList.get(i).getEndDate() + " | " + DicManager.getDegreeName("" + eduExpBeenList.get(i).getDegreeId(), 0) + " | " + eduExpBeenList.get(i).getSpeciality());
            view.setLayoutParams(params);

            mEduExpContainer.addView(view, 0, params);
            final int temp = i;
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    EventBus.getDefault().postSticky(new EduExpEvent7.SelectEduEvent7(eduExpBeenList, temp));
                    Intent intent = new Intent(mContext, EduItemEditActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("temp", temp);
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the handlers from touching this activity's views. The sticky SelectEduEvent stays
        // posted on the bus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects again after the base onCreate, which overwrites both fields and replaces the
        // add-item click listener.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.add_edu_item})
    public void onClick(View view) {

        Intent intent;
        switch (view.getId()) {
            case R.id.add_edu_item:

                // Starts the editor with no "type" or "temp" extras and no sticky SelectEduEvent7,
                // unlike the edit-row path.
                intent = new Intent(mContext, EduItemEditActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


}
