/*
 * Lists the user's education entries from their resume. Every onResume fetches the resume for the
 * stored resid and rebuilds the list, so changes made in EduItemEditActivity appear on return.
 * Tapping an entry posts a sticky event with the whole list and the tapped index, then opens the
 * editor. The add view opens the same editor with no extras.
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
import pjob.net.my.resume.event.EduExpEvent7;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.resume.view.EduItemEditActivity;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;

public class EduListActivity extends ToolBarActivity {
    @InjectView(R.id.work_exp)
    LinearLayout workExp;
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
        ButterKnife.inject(this);
        setContentTitleViewText("教育经历");
        textview.setText("添加教育经历");
    }

    @OnClick(R.id.add_work_view)
    public void onclick(){
        Intent intent = new Intent(mContext,EduItemEditActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, rather than once in initData, keeps the list current after
        // the editor closes.
        requestData();
    }
    private void updateView(final List<ResumeBean.DataBean.EducationListBean> eduList) {
        // Clearing first stops entries from piling up across repeated reloads; an empty list
        // leaves the container empty.
        workExp.removeAllViews();
        if (eduList.size() > 0) {
            for (int i = 0; i < eduList.size(); i++) {
                ResumeBean.DataBean.EducationListBean eduExpListBean = eduList.get(i);
                View wokExpItem = View.inflate(mContext, R.layout.exp_item, null);
                TextView title = (TextView) wokExpItem.findViewById(R.id.tv_name);

                TextView time = (TextView) wokExpItem.findViewById(R.id.tv_time);

                title.setText(eduExpListBean.getSchoolName());
                // Shows the period as the begin and end strings joined by a slash, exactly as the
                // bean holds them.
                time.setText(eduExpListBean.getBeginDate() + "/" + eduExpListBean.getEndDate());
                // The index is copied into a final local so each listener keeps its own position.
                final int temp = i;
                wokExpItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posting sticky keeps the event available to the editor even though the
                        // editor subscribes after this post. The type "0" and the index travel
                        // alongside as intent extras.
                        EventBus.getDefault().postSticky(new EduExpEvent7.SelectEduEvent7(eduList,temp));
                        Intent intent = new Intent(mContext, EduItemEditActivity.class);
                        intent.putExtra("type", "0");
                        intent.putExtra("temp", temp);
                        startActivity(intent);
                    }
                });
                workExp.addView(wokExpItem);
            }
        }
    }

    private void requestData(){
        HashMap<String, String> params = new HashMap<String, String>();
        // The stored resume id is appended to the path, and params stays empty for this GET.
        MyResumeDao.getResumeInfo(HttpNet.GET, "https://app.recruit.example/user/resume/" + SpUtil.getInstance().get("resid", ""), params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                if (data != null) {
                    try {
                        // The callback data is cast to ResumeBean. A failed cast, or a null
                        // education list reaching updateView, lands in the catch below, and the
                        // dialog is still dismissed afterwards.
                        ResumeBean resumeBean = (ResumeBean) data;
                        if (null != resumeBean) {
                            // A "500" code shows the server message and leaves the current list as
                            // it is.
                            if ("500".equals(resumeBean.getCode())) {
                                ToastDialog.showToast(mContext, resumeBean.getMsg());
                            } else {
                                updateView(resumeBean.getData().getEducationList());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dismissDialog();
                } else {
                    // A null reply only shows the server-link failure message.
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            }

            @Override
            public void failed(Object data) {

            }
        });
    }

}
