/*
 * Shows the résumé's highlight tags as a selectable flow of chips and saves the chosen ones. Tags
 * come from the "tagList" intent extra, and a sticky event decides which of them start selected by
 * matching them by text. Saving joins the selected tags into one space-separated string and posts
 * it with the stored résumé id. On success it publishes the list and selection in another event
 * before closing, and back navigation always asks whether to save.
 */
package pjob.net.my.resume.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.resume.dao.MyResumeDao;
import pjob.net.my.resume.event.MyTagEvent;
import pjob.net.my.user.LoginActivity;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.view.ResumeToastDialog;

public class MyLightSpotActivity extends ToolBarActivity {
    @InjectView(R.id.common_toolbarright_btn1)
    TextView mTextRight;

    @InjectView(R.id.tfl_my_tag)
    TagFlowLayout mTagFlowLayout;

    /**
     * Tag labels in display order. Positions in the layout's selected set index into this list,
     * both when restoring a selection and when saving.
     */
    private List<String> mVals;

    private MyTagAdapter mTagAdapter;

    /**
     * The space-separated string sent to the server, rebuilt from scratch on each save.
     */
    private String tag = "";

    @Override
    protected void initView() {
        // The list exists from here even if no tag extra is passed, so matching and saving see an
        // empty list rather than null.
        mVals = new ArrayList<String>();

        setContentView(R.layout.layout_activity_my_light_spot);
        ButterKnife.inject(this);
        setContentTitleViewText(getString(R.string.string_resume_lightshot));
        mTextRight.setText("保存");
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setBackgroundResource(R.drawable.shape_yuanjiao_rect_no_solid_white_stroke);
    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No change tracking exists here, so the back arrow shows the save prompt every
                // time.
                showDialog();
            }
        });
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning true reports the click as handled. The selection itself is kept by the
                // layout and read back through getSelectedList when saving.
                return true;
            }
        });
        mTagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });

    }

    //自定义提示对话框
    private void showDialog() {
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "您的信息未被保存,是否保存?", "保存", "不保存");

        if (dialog != null && !isFinishing()) {
            dialog.show();//显示对话框
        }
        //对话框按钮点击事件
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    savaInfo();
                }
            }

            @Override
            public void doCancel() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        ArrayList<String> tagList = getIntent().getStringArrayListExtra("tagList");
        if (tagList != null) {
            for (int j = 0; j < tagList.size(); j++) {
                // Blank entries are dropped, so an extra of ["A", "", "B"] shows two chips, A and
                // B.
                if (!"".equals(tagList.get(j))) {
                    mVals.add(tagList.get(j));
                }
            }
        }
        mTagAdapter = new MyTagAdapter(mVals);
        mTagFlowLayout.setAdapter(mTagAdapter);
        // Registration comes after the adapter is set because EventBus delivers a pending sticky
        // event during register, and the handler needs both mVals and mTagAdapter.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true)
    public void onTagGetEvent(MyTagEvent.MyTagSelectListEvent event) {
        if (mVals != null && event != null && event.getSelectTagList() != null) {
            List<String> selectedTags = event.getSelectTagList();
            Set<Integer> selectedPositions = new HashSet<>();
            // Each label is compared with every selected string, so duplicate labels are all
            // selected. For example, labels [A, B, C] with selection [C, A] give positions {0, 2}.
            for (int i = 0; i < mVals.size(); i++) {
                for (int j = 0; j < event.getSelectTagList().size(); j++) {
                    if (mVals.get(i).equals(selectedTags.get(j))) {
                        selectedPositions.add(i);
                    }
                }
            }
            // With no match the adapter keeps its earlier selection, but the layout is still
            // refreshed.
            if (!selectedPositions.isEmpty()) {
                mTagAdapter.setSelectedList(selectedPositions);
            }
            mTagAdapter.notifyDataChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching the activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.common_toolbarright_btn1})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.common_toolbarright_btn1: //保存
                savaInfo();
                break;
        }
    }

    private void savaInfo() {
        Set<Integer> selectTag = mTagFlowLayout.getSelectedList();
        tag = "";
        // An empty selection sends an empty string. Otherwise labels are joined in the set's
        // iteration order, with one space between them and none at the end, so positions {0, 2}
        // over [A, B, C] give "A C".
        if (selectTag.size() == 0) {
            tag = "";
        } else {
            Iterator<Integer> it = selectTag.iterator();
            while (it.hasNext()) {
                int pos = it.next();
                if (!it.hasNext()) {
                    tag = tag + mVals.get(pos);
                } else {
                    tag = tag + mVals.get(pos);
                    tag = tag + " ";
                }
            }
        }
        // Shown before the request; the success path dismisses it on codes "200" and "500" and on
        // empty data.
        showAlertDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("resId", (String) SpUtil.getInstance().get("resid", ""));
        params.put("otherSkills", tag);
        MyResumeDao.saveTag(HttpNet.POST, "http://app.jobsite.example/user/resume/otherskills/save", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                if (data != null) {
                    try {
                        JSONObject obj = new JSONObject(data.toString());
                        // Codes are compared as strings, so only a string-valued code matches a
                        // branch. "520" shows the message, opens the login screen and closes this
                        // one.
                        if ("500".equals(obj.get("code"))) {
                            dismissDialog();
                            ToastDialog.showToast(mContext, (String) obj.get("msg"));
                        } else if ("520".equals(obj.get("code"))) {
                            ToastDialog.showToast(mContext, (String) obj.get("msg"));
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else if ("200".equals(obj.get("code"))) {
                            // On "200" the full label list and the current selection are posted as
                            // an event, and then the screen closes.
                            EventBus.getDefault().post(new MyTagEvent.MyTagSelectSetEvent(mVals, mTagFlowLayout.getSelectedList()));
                            dismissDialog();
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dismissDialog();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            }

            @Override
            public void failed(Object data) {
                dismissDialog();
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
            }
        });
    }

    class MyTagAdapter extends TagAdapter<String> {

        public MyTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // Each chip is a fresh view inflated from the item layout, and the cast requires that
            // layout's root to be a TextView.
            TextView tv = (TextView) View.inflate(mContext, R.layout.layout_item_my_tag, null);
            tv.setText(s);
            return tv;
        }

    }
}
