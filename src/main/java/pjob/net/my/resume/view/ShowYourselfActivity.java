/*
 * Lets the user edit a resume's self-presentation: a description with a live character count, a
 * set of selectable tags and a grid of up to eight style photos. Tags and description come from
 * the launching intent. Photos and the tag selection arrive as sticky EventBus events once
 * initData registers. The photo event fills mImgPaths (what the grid shows) and mImgPaths2 (the
 * photos already held by the server). Saving, from the toolbar button or the unsaved-changes
 * dialog, goes through uploadFile, which uploads new photos and deletes removed ones by id. typeID
 * records a running delete or upload, and back navigation and repeat saves are refused until a
 * callback returns it to TYPE_OK.
 */
package pjob.net.my.resume.view;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.utils.GridSpacingItemDecoration;
import com.yongchun.library.utils.ScreenUtils;
import com.yongchun.library.view.ImageSelectorActivityStyle;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.PicPreviewActivityStyle;
import pjob.net.base.ToolBarActivity;
import pjob.net.bbs.adapter.PicAdapter2;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.resume.dao.MyResumeDao;
import pjob.net.my.resume.event.MyTagEvent;
import pjob.net.my.resume.event.PicEventStyle;
import pjob.net.my.resume.event.PicEventStyle2;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.resume.model.StyleImgBean;
import pjob.net.my.user.LoginActivity;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.ResumeToastDialog;

/**
 * Screen class; navigation is guarded both by the toolbar back button and by the hardware back
 * key, which share the same typeID and isChange rules.
 */
public class ShowYourselfActivity extends ToolBarActivity {
    @InjectView(R.id.tfl_my_tag)
    TagFlowLayout mTagFlowLayout;
    @InjectView(R.id.common_toolbarright_btn1)
    TextView mTextRight;
    private MyTagAdapter mTagAdapter;
    /**
     * Tag texts from the intent with blank entries dropped; tag positions used by the flow
     * layout's selection and by savaInfo index into this list.
     */
    private List<String> mVals = new ArrayList<>();
    /**
     * Space-separated tag string that savaInfo builds from the selected positions and sends as
     * otherSkills.
     */
    private String tag = "";
    /**
     * Photos currently shown; the same list instance is handed to PicAdapter2, so changing it and
     * calling notifyDataSetChanged updates the grid.
     */
    private ArrayList<ResumeBean.DataBean.StylePhotoListBean> mImgPaths = new ArrayList<>();
    /**
     * Starts as a copy of the server's photo list from onPicGet; uploadFile removes every photo
     * still kept, so whatever remains is deleted on the server.
     */
    private ArrayList<ResumeBean.DataBean.StylePhotoListBean> mImgPaths2 = new ArrayList<>();
    /**
     * Photos with id 0, meaning picked locally and not yet on the server, rebuilt on each
     * uploadFile call.
     */
    private ArrayList<ResumeBean.DataBean.StylePhotoListBean> mImgPathsUpload = new ArrayList<>();
    private PicAdapter2 mPicAdapter;
    @InjectView(R.id.recyclerview_fencai)
    RecyclerView recyclerview;
    @InjectView(R.id.text_num)
    TextView textNum;
    @InjectView(R.id.et_company_co_name)
    EditText mEditTextDesc;
    private String mDesc;
    /**
     * photoMax paths of mImgPaths, handed to the image selector so it knows what is already
     * chosen.
     */
    private ArrayList<String> mImgPathsStr = new ArrayList<>();
    private ArrayList<String> list;
    /**
     * typeID takes one of these three values: idle, deleting, or uploading.
     */
    private static int TYPE_OK = 0;
    private static int TYPE_DEL = 1;
    private static int TYPE_UPLOAD = 2;
    private int typeID = 0;
    /**
     * Scratch flag for the duplicate check in onActivityResult.
     */
    private boolean flag = false;
    /**
     * Set by text, tag and photo edits; when idle, back shows the save prompt only if this is
     * true.
     */
    private boolean isChange = false;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_self_appraisal);
        ButterKnife.inject(this);
        setContentTitleViewText("自我展示");
        setmTvRight1ViewText("保存");
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setBackgroundResource(R.drawable.shape_yuanjiao_rect_no_solid_white_stroke);
    }

    /**
     * Sticky handler, so a selection posted before this activity registered is still delivered.
     * Each selected tag text is matched against every entry of mVals and the matching positions
     * are marked selected. If mVals holds the same text twice, both positions are selected. An
     * empty selection list gives an empty position set.
     */
    @Subscribe(sticky = true)
    public void onTagGetEvent(MyTagEvent.MyTagSelectListEvent event) {
        if (mVals != null && event != null && event.getSelectTagList() != null) {
            List<String> selectedTags = event.getSelectTagList();
            Set<Integer> selectedPos = new HashSet<>();
            for (int i = 0; i < mVals.size(); i++) {
                for (int j = 0; j < event.getSelectTagList().size(); j++) {
                    if (mVals.get(i).equals(selectedTags.get(j))) {
                        selectedPos.add(i);
                    }

                }
            }
            mTagAdapter.setSelectedList(selectedPos);
            mTagAdapter.notifyDataChanged();
        }
    }


    @Override
    protected void initData() {

        Intent intent = getIntent();
        // Tag texts and the existing description are passed as intent extras under "tagList" and
        // "desc".
        ArrayList<String> tagList = intent.getStringArrayListExtra("tagList");
        mDesc = intent.getStringExtra("desc");

        if (mDesc != null) {
            // The counter is only set when a description was passed; otherwise it keeps its layout
            // value.
            textNum.setText(mDesc.length() + "");
        }
        mEditTextDesc.setText(mDesc);
        if (mDesc != null) {
            if (mDesc.length() > 0) {
                // Puts the cursor after the existing text so typing appends.
                mEditTextDesc.setSelection(mDesc.length());
            }
        }
        if (tagList != null) {
            for (int j = 0; j < tagList.size(); j++) {
                // Empty tag strings are skipped so no blank chip is rendered.
                if (!"".equals(tagList.get(j))) {
                    mVals.add(tagList.get(j));
                }

            }
        }
        mTagAdapter = new MyTagAdapter(mVals);
        mTagFlowLayout.setAdapter(mTagAdapter);
        recyclerview.setHasFixedSize(true);
        // Three-column grid with 1dp spacing between cells.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 1), false));
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        mPicAdapter = new PicAdapter2(this, 8, 1, true, true, mImgPaths);
        recyclerview.setAdapter(mPicAdapter);
        // Registration comes after both adapters exist because sticky events are delivered during
        // register and their handlers use mTagAdapter and mPicAdapter.
        EventBus.getDefault().register(this);

//设置EditText文字变化的监听
        mEditTextDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher is attached after setText, so loading the initial description does
                // not count as a change; any later edit updates the count and sets isChange.
                textNum.setText(mEditTextDesc.getText().toString().length() + "");
                isChange = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }


    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onKeyDown: exit freely when idle and unchanged, prompt when idle
                // and changed, and refuse with a toast while a delete or upload is running.
                if (typeID == TYPE_OK) {
                    if (isChange) {
                        showDialog();
                    } else {
                        finish();
                    }
                } else if (typeID == TYPE_DEL) {
                    ToastDialog.showToast(mContext, "图片正在删除中,请勿退出");
                } else if (typeID == TYPE_UPLOAD) {
                    ToastDialog.showToast(mContext, "图片正在上传,请勿退出");
                }
            }
        });

        //图片选择
        mPicAdapter.setOnImageSelectChangedListener(new PicAdapter2.OnImageSelectChangedListener() {
            @Override
            public void onChange(List<LocalMedia> selectImages) {
                isChange = true;
            }

            @Override
            public void onTakePhoto() {
                isChange = true;
                // Enforces the eight-photo limit before opening the selector; otherwise a toast
                // shows instead.
                if (mImgPaths.size() < 8) {

                    int mode = 1;
                    boolean isShow = true;
                    boolean isPreview = true;
                    boolean isCrop = false;
                    // Rebuilds the path list from mImgPaths so the selector starts with the
                    // current photos marked.
                    mImgPathsStr.clear();
                    for(int i = 0;i<mImgPaths.size();i++)
                    {
                        String path = mImgPaths.get(i).getPhotoMax();
                        mImgPathsStr.add(path);
                    }


                    ImageSelectorActivityStyle.start(ShowYourselfActivity.this, 8, mode, isShow, isPreview, isCrop, mImgPathsStr);
                } else {
                    ToastDialog.showToast(mContext, "个人风采最多上传8张图片");
                }
            }

            @Override
            public void onPictureClick(String media, int position) {
                // Posted sticky so the preview screen can still receive the list and tapped
                // position after it starts.
                EventBus.getDefault().postSticky(new PicEventStyle(mImgPaths, position));
                Intent intent = new Intent(mContext, PicPreviewActivityStyle.class);
                startActivity(intent);
            }
        });

        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                isChange = true;
                // Returning true marks the tap as handled by this listener; it only records that
                // something changed.
                return true;
            }
        });
        mTagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                isChange = true;
            }
        });
    }

    private void showDialog() {
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "您的信息未被保存,是否保存?", "保存", "不保存");
        // The dialog is shown only while the activity is not finishing, since showing a window on
        // a closing activity fails.
        if(dialog != null && !ShowYourselfActivity.this.isFinishing()) {
            dialog.show();
        }
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // Acting only while the dialog is showing keeps a second tap from saving twice.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    uploadFile();
                }
            }

            @Override
            public void doCancel() {
                // Declining to save closes the screen and discards edits.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.common_toolbarright_btn1})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.common_toolbarright_btn1:
                // Saving starts only when no delete or upload is in progress.
                if (typeID == TYPE_OK) {
                    uploadFile();
                } else if (typeID == TYPE_DEL) {
                    ToastDialog.showToast(mContext, "图片正在删除中,请等待");
                } else if (typeID == TYPE_UPLOAD) {
                    ToastDialog.showToast(mContext, "图片正在上传中,请勿重复操作");
                }
                break;
        }
    }
    private void uploadFile() {

        // Diffs current photos against the server copy. Example: the server had A (id 5) and B (id
        // 7); the user removed B and added C (id 0). The loop removes A from mImgPaths2, leaving
        // [B], and puts C into mImgPathsUpload. Both lists are then non-empty, so DelFile([B]) and
        // UploadFile([C]) both run. Removal finds A because onPicGet puts the same bean instances
        // into both lists.
        mImgPathsUpload.clear();
        for (int i = 0; i < mImgPaths.size(); i++) {
            if (mImgPaths.get(i).getId() == 0) {
                mImgPathsUpload.add(mImgPaths.get(i));
            } else {
                mImgPaths2.remove(mImgPaths.get(i));
            }
        }
        // No deletions and no new photos means nothing to send, so the screen closes at once.
        if (mImgPaths2.size() <= 0 && mImgPathsUpload.size() <= 0) {
            finish();
        } else {
            // The three branches below are mutually exclusive, so exactly one of delete-only,
            // delete-plus-upload or upload-only runs.
            if (mImgPaths2.size() > 0) {
                if (mImgPathsUpload.size() == 0) {
                    typeID = TYPE_DEL;
                    OnlyDelFile(mImgPaths2);
                }
            }

            if (mImgPaths2.size() > 0) {
                if (mImgPathsUpload.size() > 0) {
                    // In the combined case the delete and upload requests are both started; the
                    // upload callback returns typeID to TYPE_OK and closes the screen.
                    typeID = TYPE_DEL;
                    DelFile(mImgPaths2);
                    UploadFile(mImgPathsUpload);
                }
            }
            if (mImgPathsUpload.size() > 0) {
                if (mImgPaths2.size() == 0) {
                    typeID = TYPE_UPLOAD;
                    UploadFile(mImgPathsUpload);
                }
            }

        }
    }
    private void UploadFile(ArrayList<ResumeBean.DataBean.StylePhotoListBean> mImgPathsUpload) {

        // Each new photo becomes a multipart file keyed uploadFile0, uploadFile1 and so on, read
        // from the local path stored in getPhoto.
        Map<String, File> uploadFile = new HashMap<>();
        for (int i = 0; i < mImgPathsUpload.size(); i++) {

            uploadFile.put("uploadFile" + i, new File(mImgPathsUpload.get(i).getPhoto()));
        }
        HashMap<String, Object> params = new HashMap<>();
        // The user id stored in SpUtil under "myuserid" is appended to the request as userId.
        MyResumeDao.uploadFile("https://www.jobportal.example/personal/center/mobileUploadMyStyle.do?userId=" + SpUtil.getInstance().get("myuserid", "") + "&method=newUploadMystyle", params, uploadFile, new BaseCallBack() {
            @Override
            public void success(Object data) {
                typeID = TYPE_OK;
                if (data instanceof StyleImgBean) {
                    if (data != null) {
                        StyleImgBean styleImgBean = (StyleImgBean) data;
                        // A "500" code keeps the user on the screen with the server's msg. Any
                        // other code is treated as saved and closes the activity.
                        if ("500".equals(styleImgBean.getCode())) {
                            ToastDialog.showToast(mContext, styleImgBean.getMsg());
                            dismissDialog();
                        } else {
                            ToastDialog.showToast(mContext, "保存成功");
                            dismissDialog();
                            finish();
                        }
                    } else {
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                        dismissDialog();
                    }
                } else {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    dismissDialog();
                }


            }

            @Override
            public void failed(Object data) {
                // A network failure still resets the state and closes the screen, with a
                // connection-failure toast.
                typeID = TYPE_OK;
                dismissDialog();
                finish();
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
            }
        });
    }

    private void DelFile(ArrayList<ResumeBean.DataBean.StylePhotoListBean> mImgPaths2) {

        HashMap<String, String> params = new HashMap<>();
        String id = "";

        // Joins the ids with commas and no trailing comma, e.g. ids 5 and 7 give "5,7".
        for (int i = 0; i < mImgPaths2.size(); i++) {
            if (i == mImgPaths2.size() - 1) {
                id += mImgPaths2.get(i).getId();
            } else {
                id += mImgPaths2.get(i).getId() + ",";
            }
        }
        params.put("ids", id + "");


        MyResumeDao.delStyleItem(HttpNet.POST, "http://app.jobportal.example/user/resume/photo/new/del", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    // Only a "500" code is acted on, by showing the server's msg. Closing the
                    // screen in the combined case is left to the upload callback.
                    JSONObject obj = new JSONObject(data.toString());
                    // The application context from UIUtils is used here rather than mContext.
                    if ("500".equals(obj.get("code"))) {
                        ToastDialog.showToast(UIUtils.getContext(), obj.get("msg").toString());


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Object data) {
                // A failed delete resets the state, closes the screen and reports that saving
                // failed.
                typeID = TYPE_OK;
                dismissDialog();
                finish();
                ToastDialog.showToast(mContext, "保存失败！");
            }
        });

    }

    /**
     * Delete-only path: same id string as DelFile, but this callback itself ends the save.
     */
    private void OnlyDelFile(ArrayList<ResumeBean.DataBean.StylePhotoListBean> mImgPaths2) {

        HashMap<String, String> params = new HashMap<>();
        String id = "";

        for (int i = 0; i < mImgPaths2.size(); i++) {
            if (i == mImgPaths2.size() - 1) {
                id += mImgPaths2.get(i).getId();
            } else {
                id += mImgPaths2.get(i).getId() + ",";
            }
        }
        params.put("ids", id + "");


        MyResumeDao.delStyleItem(HttpNet.POST, "http://app.jobportal.example/user/resume/photo/new/del", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                // The screen is closed before the response is parsed, so it closes whatever code
                // comes back; a "500" msg is still toasted through the application context.
                typeID = TYPE_OK;
                dismissDialog();
                finish();
                try {
                    JSONObject obj = new JSONObject(data.toString());
                    if ("500".equals(obj.get("code"))) {
                        ToastDialog.showToast(UIUtils.getContext(), obj.get("msg").toString());


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Object data) {
                typeID = TYPE_OK;
                dismissDialog();
                finish();
                ToastDialog.showToast(mContext, "保存失败，请重试！");
            }
        });

    }

    /**
     * Sends the trimmed description with the stored resume id ("resid"). A "200" reply continues
     * into uploadFile so photos are saved next; a "500" reply shows the server's msg and stops.
     */
    private void savaDesc() {

        HashMap<String, String> params = new HashMap<>();
        params.put("resId", (String) SpUtil.getInstance().get("resid", ""));
        params.put("SelfDescription", mEditTextDesc.getText().toString().trim());

        MyResumeDao.saveTag(HttpNet.POST, "http://app.jobportal.example/user/resume/personality/save/", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                // A null response is treated like a connection failure.
                if (data != null) {
                    try {
                        JSONObject obj = new JSONObject(data.toString());
                        if ("500".equals(obj.get("code"))) {
                            dismissDialog();
                            String msg = (String) obj.get("msg");
                            ToastDialog.showToast(mContext, msg);
                        } else if ("200".equals(obj.get("code"))) {
                            uploadFile();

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

    /**
     * First step of a chain: save tags, then savaDesc for the description, then uploadFile for
     * photos. An empty description, or one equal to the hint sentence, is refused with a toast.
     */
    private void savaInfo() {

        if (Util.StringisNull(mEditTextDesc.getText().toString().trim()) || mEditTextDesc.getText().toString().trim().equals("添加自我评价，已便HR能更好的了解您。")) {
            ToastDialog.showToast(this, "请输入自我评价");
        } else {
            Set<Integer> selectTag = mTagFlowLayout.getSelectedList();
            if (selectTag.size() == 0) {
                tag = "";
            } else {
                // Appends the tag at each selected position, adding a space before every tag but
                // the last; two selected tags "x" and "y" give "x y", in the order the set's
                // iterator returns the positions.
                Iterator<Integer> it = selectTag.iterator();

                while (it.hasNext()) {
                    int position = it.next();
                    if (!it.hasNext()) {
                        tag = tag + mVals.get(position);
                    } else {
                        tag = tag + mVals.get(position);
                        tag = tag + " ";
                    }
                }
            }

            // The progress dialog opened here is closed by dismissDialog on each error path or at
            // the end of the chain.
            showAlertDialog();
            HashMap<String, String> params = new HashMap<>();
            params.put("resId", (String) SpUtil.getInstance().get("resid", ""));
            params.put("otherSkills", tag);

            MyResumeDao.saveTag(HttpNet.POST, "http://app.jobportal.example/user/resume/otherskills/save", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    if (data != null) {
                        try {
                            JSONObject obj = new JSONObject(data.toString());
                            if ("500".equals(obj.get("code"))) {
                                dismissDialog();
                                String msg = (String) obj.get("msg");
                                ToastDialog.showToast(mContext, msg);
                            } else if ("520".equals(obj.get("code"))) {
                                String msg = (String) obj.get("msg");
                                ToastDialog.showToast(mContext, msg);

                                Intent intent = new Intent(mContext, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            } else if ("200".equals(obj.get("code"))) {

                                // Only a "200" reply moves on to saving the description.
                                savaDesc();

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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 66 and RESULT_OK are handled; the chosen paths come in
        // the bundle extra "a" under "outputList".
        if (resultCode == RESULT_OK && requestCode == 66) {
            list = data.getBundleExtra("a").getStringArrayList("outputList");
            for (int i = 0; i < list.size(); i++) {
                // Each returned path becomes a new bean with id left at its default, so uploadFile
                // treats it as new; photo and photoMax are both set to the local path.
                ResumeBean.DataBean.StylePhotoListBean stylePhotoListBean = new ResumeBean.DataBean.StylePhotoListBean();
                stylePhotoListBean.setPhotoMax(list.get(i));
                stylePhotoListBean.setPhoto(list.get(i));
                // A path is added only if no current photo has the same photoMax. Example: current
                // [p1], returned [p1, p2]. p1 matches at j=0 and is skipped. p2 misses at the last
                // index and is appended; the loop then reaches the bean just added, matches it and
                // breaks.
                if(mImgPaths.size()!=0) {
                    for (int j = 0; j < mImgPaths.size(); j++) {
                        if (mImgPaths.get(j).getPhotoMax().equals(list.get(i))) {
                            flag = true;
                            break;
                        } else {
                            flag = false;
                        }
                        if (j == mImgPaths.size() - 1) {
                            if (!flag) {
                                mImgPaths.add(stylePhotoListBean);
                                mPicAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }else{
                    // With no current photos there is nothing to compare, so the path is added
                    // directly.
                    mImgPaths.add(stylePhotoListBean);
                    mPicAdapter.notifyDataSetChanged();
                }
            }
            // Keeps the selector path list in step with the grid for the next time the selector
            // opens.
            mImgPathsStr.clear();
            for(int i = 0;i<mImgPaths.size();i++)
            {
                String path = mImgPaths.get(i).getPhotoMax();
                mImgPathsStr.add(path);
            }
        }
    }

    @Subscribe(sticky = true)
    public void onPicGet(PicEventStyle2 event) {
        // Sticky handler that replaces the displayed photos and the server snapshot with the
        // event's list. It also fills the selector path list, so later diffs in uploadFile compare
        // against this set.
        List<ResumeBean.DataBean.StylePhotoListBean> picPaths = event.getPicPaths2();
        if (mImgPaths == null) {
            mImgPaths = new ArrayList<>();
            mImgPaths2 = new ArrayList<>();
            mImgPathsStr = new ArrayList<>();
        } else {
            mImgPaths.clear();
            mImgPaths2.clear();
            mImgPathsStr.clear();
        }

        for (int i = 0; i < picPaths.size(); i++) {
            mImgPaths.add(picPaths.get(i));
            mImgPaths2.add(picPaths.get(i));
            mImgPathsStr.add(picPaths.get(i).getPhotoMax());
        }
        // The grid adapter holds mImgPaths itself, so a refresh is enough to show the new
        // contents.
        mPicAdapter.notifyDataSetChanged();

    }


    /**
     * Renders each tag string as a TextView inflated from layout_item_my_tag; selection state is
     * managed by TagFlowLayout through setSelectedList.
     */
    class MyTagAdapter extends TagAdapter<String> {
        public MyTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) View.inflate(ShowYourselfActivity.this.mContext, R.layout.layout_item_my_tag, null);
            tv.setText(s);
            return tv;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Back never reaches super, so the system's default back does nothing here. The screen
        // closes only through the finish calls in this branch or in the dialog and network
        // callbacks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (typeID == TYPE_OK) {
                if (isChange) {
                    showDialog();
                } else {
                    finish();
                }
            } else if (typeID == TYPE_DEL) {
                ToastDialog.showToast(mContext, "图片正在删除中,请勿退出");
            } else if (typeID == TYPE_UPLOAD) {
                ToastDialog.showToast(mContext, "图片正在上传,请勿退出");
            }
            flag = false;
        } else {
            // Every key other than back keeps its default handling.
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }
}
