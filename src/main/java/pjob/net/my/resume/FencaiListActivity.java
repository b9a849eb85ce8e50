/*
 * Lets the user edit a grid of up to eight résumé style photos and then sync the changes with the
 * server on save. Photos already on the server arrive through a sticky EventBus event and are
 * copied into a displayed list and a reference list. New photos come back from the image selector
 * through onActivityResult and are appended without an id. On save, uploadFile compares the two
 * lists to find removed server photos and new local ones, then calls the delete request, the
 * multipart upload, or both. typeID records whether a request is running, and while one is, it
 * blocks saving again and leaving.
 */
package pjob.net.my.resume;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.utils.GridSpacingItemDecoration;
import com.yongchun.library.utils.ScreenUtils;
import com.yongchun.library.view.ImageSelectorActivityStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import pjob.net.my.resume.event.PicEventStyle;
import pjob.net.my.resume.event.PicEventStyle2;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.resume.model.StyleImgBean;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.view.ResumeToastDialog;

/**
 * 风采
 */

public class FencaiListActivity extends ToolBarActivity {

    /**
     * Three-column photo grid, bound by ButterKnife.inject in initView; it must not be used before
     * that call.
     */
    @InjectView(R.id.recyclerview_fencai)
    RecyclerView recyclerview;

    /**
     * Built in initData over mImgPaths itself, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private PicAdapter2 mPicAdapter;
    /**
     * 已选择的图片地址
     */
    private ArrayList<ResumeBean.DataBean.StylePhotoListBean> mImgPaths = new ArrayList<>();
    /**
     * Server photos as they were when loaded; uploadFile strips the ones still shown, leaving
     * those to delete.
     */
    private ArrayList<ResumeBean.DataBean.StylePhotoListBean> mImgPaths2 = new ArrayList<>();
    /**
     * Rebuilt on each save from the entries of mImgPaths whose id is 0.
     */
    private ArrayList<ResumeBean.DataBean.StylePhotoListBean> mImgPathsUpload = new ArrayList<>();//进行上传的集合
    /**
     * Full-size paths of mImgPaths, kept in the same order and passed to the image selector as the
     * current selection.
     */
    private ArrayList<String> mImgPathsStr = new ArrayList<>();//已选择图片的大图地址

    /**
     * typeID is only ever compared with these three values.
     */
    private static int TYPE_OK = 0;//默认状态
    private static int TYPE_DEL = 1;//删除状态
    private static int TYPE_UPLOAD = 2;//上传状态
    /**
     * Checked by the save button and both back paths; set before a request starts and reset to
     * TYPE_OK in the callbacks.
     */
    private int typeID = 0;//0 为返回 设置返回标志位
    private ArrayList<String> list;
    /**
     * Match marker shared across iterations of the duplicate check in onActivityResult.
     */
    private boolean flag=false;


    /**
     * Inflates the layout and injects views before initData touches the recycler view.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.layout_activity_fencai_list);
        ButterKnife.inject(this);
        setContentTitleViewText(UIUtils.getString(R.string.resume_my_show));
        setmTvRight1ViewText("保存");
    }

    /**
     * Runs after initView, so recyclerview is already injected.
     */
    @Override
    protected void initData() {

        recyclerview.setHasFixedSize(true);
        // Adds 1dp spacing between the three columns.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 1), false));
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        // The literal 8 must agree with the limit checked in onTakePhoto and passed to the
        // selector.
        mPicAdapter = new PicAdapter2(this, 8, 1, true, true, mImgPaths);//最多可选择8张图片
        recyclerview.setAdapter(mPicAdapter);
        // Registering delivers any sticky PicEventStyle2 at once, which fills the lists through
        // onPicGet.
        EventBus.getDefault().register(this);//注册EventBus

    }

    /**
     * Saving starts only in the TYPE_OK state; otherwise a toast names the request still running.
     */
    @OnClick({R.id.common_toolbarright_btn1})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.common_toolbarright_btn1:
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

    /**
     * Splits the current grid into new local photos (id 0) and server photos the user removed,
     * then chooses which requests to send.
     */
    private void uploadFile() {
        mImgPathsUpload.clear();
        // Example: loaded ids 5 and 7 are in mImgPaths2; the grid now shows 5 and a local photo.
        // The local photo goes to mImgPathsUpload and 5 is removed from mImgPaths2, leaving 7 to
        // delete.
        for (int i = 0; i < mImgPaths.size(); i++) {
            //获取mImgPaths的数据选项 判断是否是已经存在的
            if (mImgPaths.get(i).getId() == 0) {
                //如果是手机端本地数据的计入一个新的集合
                mImgPathsUpload.add(mImgPaths.get(i));
            } else {
                //去掉本地中已经有的ID
                mImgPaths2.remove(mImgPaths.get(i));
            }
        }

        // Nothing removed and nothing added: the screen closes with no request.
        if (mImgPaths2.size() <= 0 && mImgPathsUpload.size() <= 0) {
            //如果删除和上传的内容都没有内容就直接退出就行了
            finish();
        } else if (mImgPaths2.size() > 0 && mImgPathsUpload.size() == 0) {
            //删除接口
            typeID = TYPE_DEL;
            showAlertDialog();
            OnlyDelFile(mImgPaths2);
        }

        // Both changes at once: the delete result only reports errors, and the upload callback
        // resets typeID and closes the screen.
        if (mImgPaths2.size() > 0 && mImgPathsUpload.size() > 0) {
            typeID = TYPE_DEL;
            showAlertDialog();
            DelFile(mImgPaths2);
            UploadFile(mImgPathsUpload);
        }

        // Only additions: the upload callback ends the screen.
        if (mImgPathsUpload.size() > 0 && mImgPaths2.size() == 0) {
            //上传接口
            typeID = TYPE_UPLOAD;
            showAlertDialog();
            UploadFile(mImgPathsUpload);
        }

    }

    /**
     * Sends every listed local file in one multipart request, with the user id taken from SpUtil
     * as a query parameter.
     */
    private void UploadFile(ArrayList<ResumeBean.DataBean.StylePhotoListBean> mImgPathsUpload) {
        Map<String, File> uploadFile = new HashMap<>();
        for (int i = 0; i < mImgPathsUpload.size(); i++) {
            // Keys are numbered per file, e.g. uploadFile0, uploadFile1, so the parts don't
            // overwrite each other in the map.
            uploadFile.put("uploadFile" + i, new File(mImgPathsUpload.get(i).getPhoto()));
        }
        HashMap<String, Object> params = new HashMap<>();

        MyResumeDao.uploadFile("https://www.jobsite.example/personal/center/mobileUploadMyStyle.do?userId="
                + SpUtil.getInstance().get("myuserid", "") + "&method=newUploadMystyle", params, uploadFile, new BaseCallBack() {
            @Override
            public void success(Object data) {
                // Reset first, so saving or leaving works again whatever the response.
                typeID = TYPE_OK;
                if (StyleImgBean.class.isInstance(data)) {
                    if (data != null) {
                        StyleImgBean styleImgBean = (StyleImgBean) data;
                        // Code "500" means the server refused; its message is shown and the screen
                        // stays open so the user can retry.
                        if ("500".equals(styleImgBean.getCode())) {
                            ToastDialog.showToast(mContext, styleImgBean.getMsg());
                            dismissDialog();
                        } else {
                            // Any other code counts as success: the server message is shown and
                            // the screen closes.
                            ToastDialog.showToast(mContext, ((StyleImgBean) data).getMsg());
                            dismissDialog();
                            finish();
                        }
                    } else {
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                        dismissDialog();
                    }
                } else {
                    // A result that is not a StyleImgBean is reported as a connection failure.
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    dismissDialog();
                }

            }

            @Override
            public void failed(Object data) {
                // A network failure also closes the screen, after the toast, so unsaved changes
                // are dropped.
                typeID = TYPE_OK;
                dismissDialog();
                finish();
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
            }
        });
    }

    /**
     * Delete request used together with an upload; its success callback neither dismisses the
     * dialog nor finishes, leaving both to the upload callback.
     */
    private void DelFile(ArrayList<ResumeBean.DataBean.StylePhotoListBean> mImgPaths2) {
        HashMap<String, String> params = new HashMap<>();
        String id = "";
        // Joins ids with commas and no trailing comma: ids 12, 15 and 20 give "12,15,20".
        for (int i = 0; i < mImgPaths2.size(); i++) {
            //获取做删除动作的图片的id
            if (i == mImgPaths2.size() - 1) {
                id = id + mImgPaths2.get(i).getId();
            } else {
                id = id + mImgPaths2.get(i).getId() + ",";
            }
        }
        params.put("ids", "" + id);
        MyResumeDao.delStyleItem(HttpNet.POST, "http://app.jobsite.example/user/resume/photo/new/del", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject obj = new JSONObject(data.toString());
                    // The response text is parsed as JSON, and only a "500" code is shown to the
                    // user.
                    if ("500".equals(obj.get("code"))) {
                        ToastDialog.showToast(UIUtils.getContext(), obj.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Object data) {
                // A failed delete ends the save even if the upload is still running.
                typeID = TYPE_OK;
                dismissDialog();
                finish();
                ToastDialog.showToast(mContext, "删除失败！");
            }
        });
    }

    /**
     * Delete request used when nothing is being uploaded, so its callbacks end the save
     * themselves.
     */
    private void OnlyDelFile(ArrayList<ResumeBean.DataBean.StylePhotoListBean> mImgPaths2) {
        HashMap<String, String> params = new HashMap<>();
        String id = "";
        for (int i = 0; i < mImgPaths2.size(); i++) {
            //获取做删除动作的图片的id
            if (i == mImgPaths2.size() - 1) {
                id = id + mImgPaths2.get(i).getId();
            } else {
                id = id + mImgPaths2.get(i).getId() + ",";
            }
        }
        params.put("ids", "" + id);
        MyResumeDao.delStyleItem(HttpNet.POST, "http://app.jobsite.example/user/resume/photo/new/del", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                // Resets the state and closes the screen before the response body is even parsed.
                typeID = TYPE_OK;
                dismissDialog();
                finish();
                try {
                    JSONObject obj = new JSONObject(data.toString());
                    if ("500".equals(obj.get("code"))) {
                        ToastDialog.showToast(UIUtils.getContext(), obj.get("msg").toString());
                    }
                    // The server message is shown for every code, so a "500" message appears
                    // twice.
                    ToastDialog.showToast(mContext, obj.get("msg").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Object data) {
                typeID = TYPE_OK;
                dismissDialog();
                finish();
                ToastDialog.showToast(mContext, "删除失败！");
            }
        });
    }


    /**
     * The toolbar back arrow asks whether to save, while the hardware back key in onKeyDown
     * finishes without asking.
     */
    @Override
    protected void initListener() {


        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeID == TYPE_OK) {
                    showDialog();
                } else if (typeID == TYPE_DEL) {
                    ToastDialog.showToast(mContext, "图片正在删除中,请勿退出");
                } else if (typeID == TYPE_UPLOAD) {
                    ToastDialog.showToast(mContext, "图片正在上传,请勿退出");
                }
            }
        });


        // Wires the adapter's add tile and thumbnail taps.
        mPicAdapter.setOnImageSelectChangedListener(new PicAdapter2.OnImageSelectChangedListener() {
            @Override
            public void onTakePhoto() {

                // Opens the selector only while fewer than eight photos are shown.
                if (mImgPaths.size() < 8) {

                    int mode = 1;
                    boolean isShow = true;
                    boolean isPreview = true;
                    boolean isCrop = false;
                    // Refreshes the selection from mImgPaths so the selector starts with the
                    // photos already in the grid.
                    mImgPathsStr.clear();
                    for (int i = 0; i < mImgPaths.size(); i++) {
                        mImgPathsStr.add(mImgPaths.get(i).getPhotoMax());
                    }
                    int num = 8;
                    ImageSelectorActivityStyle.start(FencaiListActivity.this, num, mode, isShow, isPreview, isCrop, mImgPathsStr);

                } else {
                    ToastDialog.showToast(mContext, "个人风采最多上传8张图片");
                }
            }

            @Override
            public void onChange(List<LocalMedia> selectImages) {
            }

            // Opens the preview screen for the tapped photo.
            @Override
            public void onPictureClick(String media, int position) {
                // Posted sticky before startActivity, so the event is still there when the preview
                // registers; it carries the live mImgPaths list, not a copy.
                EventBus.getDefault().postSticky(new PicEventStyle(mImgPaths, position));
                Intent intent = new Intent(mContext, PicPreviewActivityStyle.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The confirm button runs the same save as the toolbar button, and the cancel button discards
     * changes and closes.
     */
    private void showDialog() {
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "您的信息未被保存,是否保存?", "保存", "不保存");
        // Only shown while the activity is not finishing, to avoid showing a window on a closing
        // screen.
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
        // Each button acts only if the dialog is still showing, so a second tap after dismiss does
        // nothing.
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    uploadFile();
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

    /**
     * EventBus结果判断.
     * 删除曾经传递过的数据
     */

    @Subscribe(sticky = true)
    public void onPicGet(PicEventStyle2 event) {
        // The same objects go into mImgPaths and mImgPaths2, so the remove in uploadFile can find
        // them later.
        List<ResumeBean.DataBean.StylePhotoListBean> picPaths = event.getPicPaths2();
        if (mImgPaths == null) {
            mImgPaths = new ArrayList<>();
            mImgPaths2 = new ArrayList<>();
            mImgPathsStr = new ArrayList<>();

        } else {
            // The lists are cleared in place rather than replaced, because the adapter holds a
            // reference to mImgPaths.
            mImgPaths.clear();
            mImgPaths2.clear();
            mImgPathsStr.clear();

        }

        for (int i = 0; i < picPaths.size(); i++) {
            mImgPaths.add(picPaths.get(i));
            mImgPaths2.add(picPaths.get(i));
            mImgPathsStr.add(picPaths.get(i).getPhotoMax());

        }

        mPicAdapter.notifyDataSetChanged();
    }

    /**
     * Unregisters the receiver that initData registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with request code 66 are read; a cancelled result changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 66) {
                // The selector returns its paths as "outputList" inside a bundle stored under the
                // key "a".
                Bundle bundle = data.getBundleExtra("a");
                list = bundle.getStringArrayList("outputList");

                // Each returned path becomes a bean with no id set, whose thumbnail and full-size
                // fields both hold the local path until it is uploaded.
                for (int i = 0; i < list.size(); i++) {
                    ResumeBean.DataBean.StylePhotoListBean stylePhotoListBean = new ResumeBean.DataBean.StylePhotoListBean();
                    stylePhotoListBean.setPhotoMax(list.get(i));
                    stylePhotoListBean.setPhoto(list.get(i));//把本地数据暂时放在图片地址上

                    // An empty grid takes the first path without any duplicate check.
                    if (mImgPaths.size() == 0) {
                        mImgPaths.add(stylePhotoListBean);
                        mPicAdapter.notifyDataSetChanged();
                    } else {
                        // Appends the path only if no shown photo has it as its full-size path.
                        // Example: the grid shows a and b, and the selector returns b and c, so
                        // only c is added. After an append, the loop reaches the new entry, finds
                        // a match and breaks.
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

                    }
                }

                // Rebuilds the full-size path list from the updated grid so the next selector
                // launch sees it.
                mImgPathsStr.clear();
                for (int i = 0; i < mImgPaths.size(); i++) {
                    mImgPathsStr.add(mImgPaths.get(i).getPhotoMax());
                }
            }
        }

    }

    private void upload(final ArrayList<String> list, final int j) {
        typeID = TYPE_UPLOAD;
        showAlertDialog();
        Map<String, File> uploadFile = new HashMap<>();
        if (uploadFile.size() == 0) {
            uploadFile.put("uploadFile", new File(list.get(j)));
        } else {
            uploadFile.clear();
            uploadFile.put("uploadFile", new File(list.get(j)));
        }


        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", SpUtil.getInstance().get("myuserid", ""));
        MyResumeDao.uploadFile("https://www.jobsite.example/personal/center/mobileUploadPhoto.do?method=newUploadMystyle&userId=" + SpUtil.getInstance().get("myuserid", ""), params, uploadFile, new BaseCallBack() {
            @Override
            public void success(Object data) {

                StyleImgBean styleImgBean = (StyleImgBean) data;
                if ("500".equals(styleImgBean.getCode())) {
                    ToastDialog.showToast(mContext, styleImgBean.getMsg());

                } else {
                    if (list.size() - 1 == j) {

                        for (int i = 0; i < styleImgBean.getDate().size(); i++) {
                            int id = styleImgBean.getDate().get(i).getId();
                            String url = styleImgBean.getDate().get(i).getPhoto();
                            String MaxUrl = styleImgBean.getDate().get(i).getPhotoMax();
                            ResumeBean.DataBean.StylePhotoListBean stylePhotoListBean = new ResumeBean.DataBean.StylePhotoListBean();
                            stylePhotoListBean.setId(id);
                            stylePhotoListBean.setPhoto(url);
                            stylePhotoListBean.setPhotoMax(MaxUrl);
                            mImgPaths.add(stylePhotoListBean);
                            mPicAdapter.notifyDataSetChanged();
                            typeID = TYPE_OK;
                        }
                        dismissDialog();
                    } else {
                        mImgPaths.clear();
                    }

                    if (j < list.size() - 1) {
                        upload(list, j + 1);
                    }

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
     * The hardware back key never reaches super, and it exits without asking when idle.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isKeyDown;
        // While a request is running, a toast explains why the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (typeID == TYPE_OK) {
                finish();
            } else if (typeID == TYPE_DEL) {
                ToastDialog.showToast(mContext, "图片正在删除中,请勿退出");
            } else if (typeID == TYPE_UPLOAD) {
                ToastDialog.showToast(mContext, "图片正在上传,请勿退出");
            }
            // The back key always returns false, whichever branch ran.
            isKeyDown = false;
        } else {
            isKeyDown = super.onKeyDown(keyCode, event);
        }
        return isKeyDown;
    }

}
