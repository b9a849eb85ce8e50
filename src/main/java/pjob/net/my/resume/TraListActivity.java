/*
 * Shows the training-experience section of the user's resume as a list of rows. It is refreshed
 * from the server on every onResume using the id stored under "resid". Each row displays the
 * organization and the date span. Tapping a row posts a sticky SelectTraEvent holding the full
 * list and the row index, then opens TraItemEditActivity with type "0" and the index. The add
 * button opens the same editor with no extras. ButterKnife must bind workExp and textview in
 * initView before any update runs.
 */
package pjob.net.my.resume;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.resume.dao.MyResumeDao;
import pjob.net.my.resume.event.TraExpEvent;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.resume.view.TraItemEditActivity;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;

/**
 * @描述 培训经历
 */

public class TraListActivity extends ToolBarActivity {

    /**
     * Container rebuilt by updateView with one exp_item row per training entry.
     */
    @InjectView(R.id.work_exp)
    LinearLayout workExp;
    /**
     * Set to the add-training label in initView, reusing the shared activity_worklist layout.
     */
    @InjectView(R.id.textview)
    TextView textview;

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
        // Must come after setContentView so the bound views exist; before it both fields are null.
        ButterKnife.inject(this);
        setContentTitleViewText("培训经历");

        textview.setText("添加培训经历");
    }

    /**
     * 更新VIEW
     */
    private void updateView(final List<ResumeBean.DataBean.TrainingListBean> traList) {

        // Removing old rows first keeps repeated refreshes from stacking duplicates, since
        // requestData runs on each resume.
        workExp.removeAllViews();
        // An empty list leaves no rows. A null list throws, and the try block in success catches
        // that exception.
        if (traList.size() > 0) {
            for (int i = 0; i < traList.size(); i++) {
                final ResumeBean.DataBean.TrainingListBean trainingListBean = traList.get(i);
                View wokExpItem = View.inflate(mContext, R.layout.exp_item, null);
                TextView title = (TextView) wokExpItem.findViewById(R.id.tv_name);
                TextView time = (TextView) wokExpItem.findViewById(R.id.tv_time);
                // The row title is the organization, and the time line is begin and end joined by
                // "/".
                title.setText(trainingListBean.getOrganization());
                time.setText(trainingListBean.getBeginDate() + "/" + trainingListBean.getEndDate());

                // Each listener captures its own final copy of the index, so the first row passes
                // 0.
                final int temp = i;
                wokExpItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The sticky post precedes startActivity so the editor can pick up the
                        // list and position once it registers.
                        EventBus.getDefault().postSticky(new TraExpEvent.SelectTraEvent(traList, temp));
                        Intent intent = new Intent(mContext, TraItemEditActivity.class);
                        // These extras mark an edit of an existing entry, unlike the bare intent
                        // sent from onclick.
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
     * Wired to add_work_view by the ViewInjector with debouncing.
     */
    @OnClick(R.id.add_work_view)
    public void onclick() {

        Intent intent = new Intent(mContext, TraItemEditActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume makes changes saved in TraItemEditActivity appear on return.
        requestData();
    }

    /**
     * 请求简历信息
     */
    private void requestData() {

        HashMap<String, String> params = new HashMap<String, String>();
        // Appends the stored "resid" value to the request path and sends an empty parameter map.
        MyResumeDao.getResumeInfo(HttpNet.GET, "https://app.resume-service.example/user/resume/" + SpUtil.getInstance().get("resid", ""), params, new BaseCallBack() {
            @Override
            public void success(Object data) {

                // A null response shows link_server_fail and keeps the existing rows.
                if (data != null) {
                    try {
                        ResumeBean resumeBean = (ResumeBean) data;
                        if (resumeBean != null) {
                            // A "500" code displays the server message without redrawing; any
                            // other code rebuilds from the training list.
                            if ("500".equals(resumeBean.getCode())) {
                                //提示错误
                                ToastDialog.showToast(mContext, resumeBean.getMsg());
                            } else {
                                updateView(resumeBean.getData().getTrainingList());
                            }

                        }

                    } catch (Exception e) {
                        // Parsing errors are only printed, leaving the previous rows on screen.
                        e.printStackTrace();
                    }
                    // Executes after the try block regardless of parse errors, but only when data
                    // was non-null.
                    dismissDialog();
                } else {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }

            }

            @Override
            public void failed(Object data) {

            }
        });

    }

}
