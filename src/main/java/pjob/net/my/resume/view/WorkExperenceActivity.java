/*
 * Shows a resume's work-experience entries as inflated rows in a vertical container and keeps them
 * in workBeanList, rebuilding the rows when EventBus events deliver a list, an added entry or a
 * deletion. The activity registers with EventBus in initData and unregisters in onDestroy. The two
 * sticky handlers can fire during registration, so the views must already be injected by initView.
 * Rows are always inserted at index 0, so the container shows the list in reverse order, which
 * delWorkInfo relies on. The add button and each row's edit link open WorkExpEditActivity; on
 * back, the current list is posted before the activity finishes.
 */
package pjob.net.my.resume.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import pjob.net.my.resume.event.AddWorkExpEvent;
import pjob.net.my.resume.event.AddWorkExpEvent2;
import pjob.net.my.resume.event.AddWorkExpEvent3;
import pjob.net.my.resume.event.DelWorkExpEvent;
import pjob.net.my.resume.event.WorkExpEvent;
import pjob.net.my.resume.event.WorkExpEvent2;
import pjob.net.my.resume.event.WorkExpEvent7;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.resume.model.ResumeBean.DataBean.WorkExpListBean;
import pjob.net.utils.UIUtils;

/**
 * 描述：工作经历
 */

public class WorkExperenceActivity extends ToolBarActivity {

    @InjectView(R.id.layout_work_experence_container)
    LinearLayout mWorkExpContainer;
    @InjectView(R.id.add_work_item)
    TextView mAddWorkItem;

    /**
     * Recreated for each row to build the name line; no code here reads it outside the row loops.
     */
    private StringBuffer stringBuffer;
    /**
     * Recreated for each row to build the time line (begin date, slash, end date).
     */
    private StringBuffer stringBuffer2;
    private WorkExpListBean workExpBean;
    /**
     * Model behind the rows, in list order. The handlers reassign it to the list carried by an
     * event, so it then shares that list object with the event.
     */
    private List<ResumeBean.DataBean.WorkExpListBean> workBeanList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.layout_activity_work_experence);
        ButterKnife.inject(this);
        setContentTitleViewText("工作经历");

    }

    @Override
    protected void initListener() {
        //导航栏返回箭头的点击事件
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the live list object, not a copy, as a WorkExpEvent2 before finish()
                // closes the screen.
                doResult(workBeanList);
                finish();
            }
        });
    }
    private void doResult(List<ResumeBean.DataBean.WorkExpListBean> selectWorkList) {
        EventBus.getDefault().post(new WorkExpEvent2.SelectWorkEvent2(selectWorkList));
    }

    @Override
    protected void initData() {
        // Registering delivers any pending sticky SelectWorkEvent or WorkEventAdd at once, so both
        // handlers may run inside this call and need mWorkExpContainer already injected.
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky, so it receives the last posted list even if it was posted before registration, and
     * renders it without clearing existing rows. Every handler uses the default thread mode, so it
     * runs on the posting thread; since handlers touch views, posts must come from the main
     * thread.
     */
    @Subscribe(sticky = true)
    public void onWorkExpGetEvent(WorkExpEvent.SelectWorkEvent event) {
        updataInfo2(event.getSelectWorkList(), false);

    }

    /**
     * Sticky full replace: the event's list becomes the model and its rows are redrawn.
     */
    @Subscribe(sticky = true)
    public void onWorkSave(AddWorkExpEvent.WorkEventAdd event) {
        updataInfo(event.mWorkExpBeanList, true);
    }

    /**
     * Appends the first entry of the event's list to the current model and redraws.
     */
    @Subscribe
    public void onWorkSave2(AddWorkExpEvent2.WorkEventAdd2 event) {
        updataInfo(event.mWorkExpBeanList, false);
    }

    /**
     * Receives the list after a removal; updataDel clears one more row than that list holds before
     * redrawing.
     */
    @Subscribe
    public void onWorkdel2(AddWorkExpEvent3.WorkEventAdd3 event) {
        updataDel(event.mWorkExpBeanList, true);
    }

    /**
     * Removes the row and the entry at list index mTemp.
     */
    @Subscribe
    public void onWorkDel(DelWorkExpEvent.WorkEventDel event){
        delWorkInfo(event.mTemp);
    }

    /**
     * Rows are shown in reverse list order, so the container child is counted from the end; an
     * index outside either range throws.
     */
    private void delWorkInfo( int mTemp) {
            // With 3 entries, index 0 is child 2 (bottom) and index 2 is child 0 (top). This must
            // run before the list removal, because the child index uses the current size.
            mWorkExpContainer.removeViewAt(workBeanList.size() - 1 - mTemp);
            workBeanList.remove(mTemp);
    }

    @OnClick({R.id.add_work_item})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_work_item: {
                // Opens the editor with no extras, unlike the row edit links, which pass type "0"
                // and an index.
                Intent intent = new Intent(mContext, WorkExpEditActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }


    /**
     * Makes the given list the model and redraws every row; with isAdd true, the old rows are
     * removed from the top first.
     */
    private void updataDel(List<ResumeBean.DataBean.WorkExpListBean> workExpBeenList,boolean isAdd) {
        workBeanList=workExpBeenList;
        if (isAdd){
            int count=0;
            // Runs size()+1 times: a 2-entry list removes 3 rows, which empties a container that
            // was showing 3.
            for (int j=0;j<workExpBeenList.size()+1;j++)
            {
                // count stays 0, so each pass removes whatever child is currently first.
                mWorkExpContainer.removeViewAt(count);
            }
        }

        for (int i = 0; i < workExpBeenList.size(); i++) {
            final View view = View.inflate(mContext, R.layout.layout_item_work_experence, null);
            TextView tvEdit = (TextView) view.findViewById(R.id.tv_work_exp_edit);
            TextView tvWorkTime = (TextView) view.findViewById(R.id.tv_work_time);
            TextView tvWorkName = (TextView) view.findViewById(R.id.tv_work_name);
            TextView tvWorkExp = (TextView) view.findViewById(R.id.tv_work_exp);
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setTextColor(UIUtils.getColor(R.color.new_topic_color));
            // Each row spans the container width with a top margin of UIUtils.dip2Px(7); the time
            // and edit texts get UIUtils.dip2Px(8) top padding.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = UIUtils.dip2Px(7);
            tvWorkTime.setPadding(0, UIUtils.dip2Px(8), 0, 0);
            tvEdit.setPadding(0, UIUtils.dip2Px(8), 0, 0);

            view.setLayoutParams(params);
            stringBuffer = new StringBuffer();
            stringBuffer2 = new StringBuffer();

            // Name line is memName, then " | " and otherPosition only when present: "A" and "B"
            // give "A | B", and a position alone gives " | B".
            if (!TextUtils.isEmpty(workExpBeenList.get(i).getMemName())) {
                stringBuffer.append(workExpBeenList.get(i).getMemName());
            }
            if (!TextUtils.isEmpty(workExpBeenList.get(i).getOtherPosition())) {
                stringBuffer.append(" | ");
                stringBuffer.append(workExpBeenList.get(i).getOtherPosition());
            }
            // Time line is the begin date, then "/" and the end date when present; an empty begin
            // date with end "E" gives "/E".
            if (!TextUtils.isEmpty(workExpBeenList.get(i).getBeginDate())) {
                stringBuffer2.append(workExpBeenList.get(i).getBeginDate());
            }
            if (!TextUtils.isEmpty(workExpBeenList.get(i).getEndDate())) {
                stringBuffer2.append("/");
                stringBuffer2.append(workExpBeenList.get(i).getEndDate());
            }

            // A null or empty description shows as an empty string.
            tvWorkExp.setText(TextUtils.isEmpty(workExpBeenList.get(i).getDescription())?"":workExpBeenList.get(i).getDescription());
            tvWorkName.setText(stringBuffer);
            tvWorkTime.setText(stringBuffer2);
            // Inserting at index 0 puts later entries above earlier ones.
            mWorkExpContainer.addView(view, 0, params);
            // Copy of i captured by the click listener; it is the list index, not the row's
            // position in the container.
            final int temp = i;

            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A sticky post stays available to subscribers that register after this call;
                    // the same index also goes out as the "temp" extra with type "0".
                    EventBus.getDefault().postSticky(new WorkExpEvent7.SelectWorkEvent7(workExpBeenList, temp));
                    Intent intent = new Intent(mContext, WorkExpEditActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("temp", temp);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 全部更新数据
     */
    private void updataInfo(List<ResumeBean.DataBean.WorkExpListBean> workExpBeenList, boolean isAdd) {
        // count is always 0, so removals and inserts both act on the top of the container.
        int count = 0;
        if (isAdd) {
            // The event list replaces the model, and as many top rows are removed as it holds.
            workBeanList=workExpBeenList;
            for (int j = 0; j < workExpBeenList.size(); j++) {
                mWorkExpContainer.removeViewAt(count);
            }
        } else {
            // Removes one row per current entry, then appends the first entry of the event list.
            // For example, rows A and B with an event list [C] remove 2 rows, leave [A, B, C] and
            // redraw with C on top; an empty event list makes get(0) throw
            // IndexOutOfBoundsException.
            for (int j = 0; j < workBeanList.size(); j++) {
                mWorkExpContainer.removeViewAt(count);
            }
            workBeanList.add(workExpBeenList.get(0));
        }

        // Redraws every model entry with the same row layout and text rules as updataDel.
        for (int i = 0; i < workBeanList.size(); i++) {
            final View view = View.inflate(mContext, R.layout.layout_item_work_experence, null);
            TextView tvEdit = (TextView) view.findViewById(R.id.tv_work_exp_edit);
            TextView tvWorkTime = (TextView) view.findViewById(R.id.tv_work_time);
            TextView tvWorkName = (TextView) view.findViewById(R.id.tv_work_name);
            TextView tvWorkExp = (TextView) view.findViewById(R.id.tv_work_exp);
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setTextColor(UIUtils.getColor(R.color.new_topic_color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = UIUtils.dip2Px(7);
            tvWorkTime.setPadding(0, UIUtils.dip2Px(8), 0, 0);
            tvEdit.setPadding(0, UIUtils.dip2Px(8), 0, 0);

            view.setLayoutParams(params);
            stringBuffer = new StringBuffer();
            stringBuffer2 = new StringBuffer();

            if (!TextUtils.isEmpty(workBeanList.get(i).getMemName())) {
                stringBuffer.append(workBeanList.get(i).getMemName());
            }
            if (!TextUtils.isEmpty(workBeanList.get(i).getOtherPosition())) {
                stringBuffer.append(" | ");
                stringBuffer.append(workBeanList.get(i).getOtherPosition());
            }
            if (!TextUtils.isEmpty(workBeanList.get(i).getBeginDate())) {
                stringBuffer2.append(workBeanList.get(i).getBeginDate());
            }
            if (!TextUtils.isEmpty(workBeanList.get(i).getEndDate())) {
                stringBuffer2.append("/");
                stringBuffer2.append(workBeanList.get(i).getEndDate());
            }

            tvWorkExp.setText(TextUtils.isEmpty(workBeanList.get(i).getDescription()) ? "" : workBeanList.get(i).getDescription());
            tvWorkName.setText(stringBuffer);
            tvWorkTime.setText(stringBuffer2);
            mWorkExpContainer.addView(view, count, params);
            final int temp = i;

            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the workBeanList field when clicked, so it posts whatever list the
                    // field refers to at that moment, not the list that was current when the row
                    // was built.
                    EventBus.getDefault().postSticky(new WorkExpEvent7.SelectWorkEvent7(workBeanList, temp));
                    Intent intent = new Intent(mContext, WorkExpEditActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("temp", temp);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * 用传入的列表显示数据
     */
    private void updataInfo2(List<ResumeBean.DataBean.WorkExpListBean> workExpBeenList, boolean isAdd) {
        // Makes the given list the model. Its only caller passes isAdd false, so the removal below
        // is skipped and the new rows go above any already shown.
        workBeanList = workExpBeenList;
        int count = 0;
        if (isAdd) {
            workBeanList = workExpBeenList;
            for (int j = 0; j < workExpBeenList.size(); j++) {
                mWorkExpContainer.removeViewAt(count);
            }
        }

        for (int i = 0; i < workExpBeenList.size(); i++) {
            final View view = View.inflate(mContext, R.layout.layout_item_work_experence, null);
            TextView tvEdit = (TextView) view.findViewById(R.id.tv_work_exp_edit);
            TextView tvWorkTime = (TextView) view.findViewById(R.id.tv_work_time);
            TextView tvWorkName = (TextView) view.findViewById(R.id.tv_work_name);
            TextView tvWorkExp = (TextView) view.findViewById(R.id.tv_work_exp);
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setTextColor(UIUtils.getColor(R.color.new_topic_color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = UIUtils.dip2Px(7);
            tvWorkTime.setPadding(0, UIUtils.dip2Px(8), 0, 0);
            tvEdit.setPadding(0, UIUtils.dip2Px(8), 0, 0);

            view.setLayoutParams(params);
            stringBuffer = new StringBuffer();
            stringBuffer2 = new StringBuffer();

            if (!TextUtils.isEmpty(workExpBeenList.get(i).getMemName())) {
                stringBuffer.append(workExpBeenList.get(i).getMemName());
            }
            if (!TextUtils.isEmpty(workExpBeenList.get(i).getOtherPosition())) {
                stringBuffer.append(" | ");
                stringBuffer.append(workExpBeenList.get(i).getOtherPosition());
            }
            if (!TextUtils.isEmpty(workExpBeenList.get(i).getBeginDate())) {
                stringBuffer2.append(workExpBeenList.get(i).getBeginDate());
            }
            if (!TextUtils.isEmpty(workExpBeenList.get(i).getEndDate())) {
                stringBuffer2.append("/");
                stringBuffer2.append(workExpBeenList.get(i).getEndDate());
            }

            tvWorkExp.setText(TextUtils.isEmpty(workExpBeenList.get(i).getDescription()) ? "" : workExpBeenList.get(i).getDescription());
            tvWorkName.setText(stringBuffer);
            tvWorkTime.setText(stringBuffer2);
            mWorkExpContainer.addView(view, count, params);
            final int temp = i;

            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the list captured as a parameter, which stays the same object even if
                    // a later handler reassigns workBeanList.
                    EventBus.getDefault().postSticky(new WorkExpEvent7.SelectWorkEvent7(workExpBeenList, temp));
                    Intent intent = new Intent(mContext, WorkExpEditActivity.class);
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
        // Unregistering stops delivery to this finished activity's views and lets the bus drop its
        // reference to it.
        EventBus.getDefault().unregister(this);
    }
}
