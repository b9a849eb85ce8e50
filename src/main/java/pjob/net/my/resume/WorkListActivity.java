/*
 * Shows the work-experience list without any request of its own; every change arrives through
 * EventBus. A sticky list is delivered on registration, and three event types then either replace
 * the shown list or append to it. mworkList keeps a running copy that the append event builds on.
 * Registration happens in initView and unregistration in onDestroy. Tapping a row posts a sticky
 * SelectWorkEvent7 with the displayed list and the row index, then opens WorkExpEditActivity.
 */
package pjob.net.my.resume;

import android.content.Intent;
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
import pjob.net.my.resume.event.WorkExpEvent7;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.resume.view.WorkExpEditActivity;

/**
 * @描述 工作经历
 */

public class WorkListActivity extends ToolBarActivity {

    @InjectView(R.id.work_exp)
    LinearLayout workExp;
    /**
     * Running copy used by addEvent2 for appending. delEvent and addEvent replace it with fresh
     * copies, and clickEvent extends it.
     */
    List<ResumeBean.DataBean.WorkExpListBean> mworkList = new ArrayList<>();

    @Override
    protected void initListener() {
        super.initListener();
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_worklist);
        // Injection precedes registration because registering immediately delivers any pending
        // sticky list to clickEvent, which calls updateView on workExp.
        ButterKnife.inject(this);
        //注册eventbus
        EventBus.getDefault().register(this);
        setContentTitleViewText("工作经历");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so events stop reaching this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收工作经历列表(粘性事件)
     *
     * @param workList
     */
    @Subscribe(sticky = true)
    public void clickEvent(List<ResumeBean.DataBean.WorkExpListBean> workList) {


        // A non-null sticky list is added to mworkList, and the event's own list is displayed.
        if (null != workList) {
            mworkList.addAll(workList);
            updateView(workList);
        }

    }

    /**
     * 用事件中的列表更新数据
     *
     * @param work
     */
    @Subscribe
    public void delEvent(AddWorkExpEvent3.WorkEventAdd3 work) {

        if (work != null) {
            // mworkList is replaced with a copy of the event list, so a later addEvent2 appends to
            // the current contents.
            mworkList = new ArrayList<>(work.mWorkExpBeanList);
            // The event's list object itself is displayed, so row taps later post that list rather
            // than the copy.
            updateView(work.mWorkExpBeanList);

        }

    }


    /**
     * 更新VIEW
     */
    public void updateView(final List<ResumeBean.DataBean.WorkExpListBean> mWorkExpBeanList) {

        // Clearing first keeps each event from stacking duplicate rows onto the earlier ones.
        workExp.removeAllViews();
        // An empty list leaves the container blank.
        if (mWorkExpBeanList.size() > 0) {
            for (int i = 0; i < mWorkExpBeanList.size(); i++) {
                final ResumeBean.DataBean.WorkExpListBean workExpListBean = mWorkExpBeanList.get(i);
                View wokExpItem = View.inflate(mContext, R.layout.exp_item, null);
                TextView title = (TextView) wokExpItem.findViewById(R.id.tv_name);
                TextView time = (TextView) wokExpItem.findViewById(R.id.tv_time);
                title.setText(workExpListBean.getMemName());
                time.setText(workExpListBean.getBeginDate() + "/" + workExpListBean.getEndDate());

                // Each listener keeps its own final index; the second row passes 1.
                final int temp = i;
                wokExpItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Sends whichever list was passed in; after addEvent2 this is mworkList
                        // itself.
                        EventBus.getDefault().postSticky(new WorkExpEvent7.SelectWorkEvent7(mWorkExpBeanList, temp));
                        Intent intent = new Intent(mContext, WorkExpEditActivity.class);
                        intent.putExtra("type", "0");
                        intent.putExtra("temp", temp);
                        startActivity(intent);
                    }
                });
                workExp.addView(wokExpItem);
            }
        }


    }


    /**
     * 用事件中的列表替换显示
     *
     * @param eventAdd
     */
    @Subscribe
    public void addEvent(AddWorkExpEvent.WorkEventAdd eventAdd) {

        if (null != eventAdd) {
            // This replaces the display, and mworkList is updated to match.
            mworkList = new ArrayList<>(eventAdd.mWorkExpBeanList);
            // The display then shows the event list directly.
            updateView(eventAdd.mWorkExpBeanList);

        }

    }

    /**
     * 追加到已有列表后更新显示
     *
     * @param eventAdd
     */
    @Subscribe
    public void addEvent2(AddWorkExpEvent2.WorkEventAdd2 eventAdd) {

        if (null != eventAdd) {
            // Appending then redrawing the whole list: with 2 entries held and 1 arriving, 3 rows
            // show, and the new one has index 2.
            mworkList.addAll(eventAdd.mWorkExpBeanList);
            updateView(mworkList);

        }

    }


    @Override
    protected void onResume() {
        // No refresh happens here; the rows change only through the subscribed events.
        super.onResume();

    }

    /**
     * Opens the editor with no type or index extras, unlike a row tap.
     */
    @OnClick(R.id.add_work_view)
    public void onclick() {

        Intent intent = new Intent(mContext, WorkExpEditActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initData() {


    }


}
