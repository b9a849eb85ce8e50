/*
 * Composes and publishes a forum post made of text, emoji, picked pictures and an optional
 * location, restoring a draft that SpUtil kept after a failed send. initView fills the form from
 * that draft or from a shared-post bundle, and initData builds a three-column picture grid over
 * mImgPaths, which the picker result edits in place. Sending first posts the text to obtain a post
 * id, then uploads the pictures one at a time against that id. Only after the last upload does it
 * post an AddDynamicEvent. A single notification reports progress, and every failure branch calls
 * setNotificationState(3), which stores the draft again.
 */
package pjob.net.bbs.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.utils.GridSpacingItemDecoration;
import com.yongchun.library.utils.ScreenUtils;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.bbs.adapter.PicAdapter;
import pjob.net.bbs.dao.BBSDao;
import pjob.net.bbs.event.AddDynamicEvent;
import pjob.net.bbs.model.AttachmentsBean;
import pjob.net.bbs.model.BBSBean;
import pjob.net.bbs.model.LocationBean;
import pjob.net.common.model.PhotoBean;
import pjob.net.common.view.PhotoPreviewActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.AnimationUtils;
import pjob.net.utils.FileIOUtil;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.StringUtils;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.utils.emoji.EmojiWidget;
import pjob.net.view.ResumeToastDialog;

/**
 * @title 动态发布Activity
 */
public class PublishDynamicActivity extends ToolBarActivity
        implements PicAdapter.OnImageSelectChangedListener {
    /**
     * Request code matched against MyLocationActivity.RESULT_LOCATION in onActivityResult.
     */
    private static final int REQUEST_LOCATION = 1;
    @InjectView(R.id.layout_publish_photo_container)
    LinearLayout mPhotoContainer;
    @InjectView(R.id.iv_publish_photo)
    ImageView mIvPublishPhoto;

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.et_text)
    EditText mEtText;
    @InjectView(R.id.iv_emoji)
    ImageView mIvEmoji;

    @InjectView(R.id.ll_emoji)
    LinearLayout llEmoji;
    @InjectView(R.id.tv_loc)
    TextView mTvLoc;
    @InjectView(R.id.common_toolbarright_btn1)
    TextView mTvSend;
    /**
     * Local paths of the selected pictures. The list is handed to PicAdapter and to the picker,
     * and onActivityResult edits it in place and then notifies the adapter. upLoadImageConut
     * indexes into it during upload.
     */
    private ArrayList<String> mImgPaths = new ArrayList<String>();
    private String mIsContainerPic = "0";
    private PicAdapter mPicAdapter;
    /**
     * Message code handed to EmojiWidget together with mUIHandler. The handler routes messages
     * carrying this code back to refreshWidgetUI.
     */
    private static final int ON_EMOJI_CHANGE = 193;// 表情
    private EmojiWidget emojiWidget;
    /**
     * Stays null until a location is picked, and the requests then send empty location fields.
     */
    private LocationBean mLocationBean;
    /**
     * Response of the publish request. Its posts id becomes the objectId of every picture upload,
     * so uploads may only start after requestData's success callback has set it.
     */
    private BBSBean.DataBean mDataBean;
    //用于分享帖子
    public static final String EXTRA_SHARE_POST="extra_share_post";
    public static final String EXTRA_SHARE_POST_CONTENT="extra_share_post_content";
    public static final String EXTRA_SHARE_POST_ID="extra_share_post_id";
    public static final String EXTRA_SHARE_POST_NAME="extra_share_post_name";
    /**
     * Stays 0 when no share bundle was passed, but it is still sent as posId.
     */
    private int mSharePostId;
    private String mSharePostContent;
    private String mSharePostName="";
    @Override
    protected void initView() {

        // The layout must be set before ButterKnife.inject, because the injector looks the views
        // up in the current content view.
        setContentView(R.layout.layout_activity_bbs_publish);
        ButterKnife.inject(this);
        setContentTitleViewText(UIUtils.getString(R.string.string_publish));
        setmTvRight1ViewText("发送");
        KeyBoardTool.ShowKeyboard(mEtText);
        emojiWidget = new EmojiWidget(this, this,
                ON_EMOJI_CHANGE, mUIHandler, mEtText);

       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
              initStatusColor();
        }
        // Draft keys written by setNotificationState. The pictures come back from a Set, so their
        // earlier order is not kept.
        String content = (String) SpUtil.getInstance().get("content", "");
        String location = (String) SpUtil.getInstance().get("location", "");
        Set<String> imgs = (Set<String>) SpUtil.getInstance().get("images", new HashSet<String>());
        if (!TextUtils.isEmpty(location)) {
            mTvLoc.setText(location);
        }

        if (!TextUtils.isEmpty(content)) {
            mEtText.setText(content);
        }

        if (imgs != null && imgs.size() > 0) {
            for (String str : imgs) {
                mImgPaths.add(str);
            }
        }
        // A share bundle replaces any restored draft text with the shared post's content.
        Bundle extra= getIntent().getBundleExtra(EXTRA_SHARE_POST);
        if(extra!=null){
            mSharePostContent=extra.getString(EXTRA_SHARE_POST_CONTENT);
            mSharePostId=extra.getInt(EXTRA_SHARE_POST_ID);
            mSharePostName=extra.getString(EXTRA_SHARE_POST_NAME);
            mEtText.setText(mSharePostContent);
            StringUtils.setEditTextSelectPosition(mEtText,mEtText.getText().length()-1);

        }


    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation asks for confirmation only when the trimmed text is non-empty.
                // onBackPressed checks the untrimmed length, so whitespace-only text exits here
                // but shows the dialog there.
                if (!TextUtils.isEmpty(mEtText.getText().toString().trim())) {
                    KeyBoardTool.HideKeyboard(mEtText);
                    showDialog();
                } else {
                    finish();
                }

            }
        });

        // mPicAdapter is created in initData, so this line needs initData to have run before
        // initListener.
        mPicAdapter.setOnImageSelectChangedListener(this);

        mEtText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setEmojiVisilityState(false);
            }
        });
    }

    private void setEmojiVisilityState(boolean isShowEmoji) {
        // Fades llEmoji from 0 to 1 when showing and from 1 to 0 when hiding. The third argument
        // is true only for hiding, the same flag toggleEmojiView passes for its fade-out.
        AnimationUtils.doAlphaAnimation(llEmoji, 300, isShowEmoji ? false : true, isShowEmoji ? 0.0f : 1.0f, isShowEmoji ? 1.0f : 0.0f);
    }

    @Override
    protected void initData() {
        recyclerview.setHasFixedSize(true);
        // Three columns with 1dp spacing. The 3 must match the GridLayoutManager span on the next
        // line, and the row maths in onActivityResult also assumes three per row.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 1), false));
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        mPicAdapter = new PicAdapter(this, 3, 1, true, true, mImgPaths);
        mPicAdapter.setShowLashOne(false);
        recyclerview.setAdapter(mPicAdapter);
    }

    @OnClick({R.id.common_toolbarright_btn1, R.id.iv_emoji, R.id.iv_publish_photo, R.id.tv_loc})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.common_toolbarright_btn1:
                KeyBoardTool.HideKeyboard(mEtText);
                // Sending proceeds only when there is a network, the trimmed text is non-empty and
                // no send is in flight. isSending is the guard against a double send.
                if (Util.checkNet(this)) {
                    if (TextUtils.isEmpty(mEtText.getText().toString().trim())) {
                        ToastDialog.showToast(this, "发布内容不能为空!");
                    } else if (isSending) {
                        ToastDialog.showToast(this, "动态发布中请勿重复操作!");
                    } else {
                        requestData();
                    }
                }
                break;
            case R.id.iv_emoji:
                KeyBoardTool.HideKeyboard(mEtText);
                toggleEmojiView();
                break;
            case R.id.iv_publish_photo:
                // The current selection is passed in, and the picker returns the full new
                // selection, which onActivityResult merges.
                ImageSelectorActivity.start(this, 9, 1, true, true, false, mImgPaths);              //进入相册的方法
                break;
            case R.id.tv_loc:
                Intent intent = new Intent(PublishDynamicActivity.this, MyLocationActivity.class);
                startActivityForResult(intent, REQUEST_LOCATION);
                break;
        }
    }

    /**
     * 显示/隐藏表情
     */
    private void toggleEmojiView() {
        // Any state other than GONE, including INVISIBLE, counts as shown and fades out. Otherwise
        // the panel is made VISIBLE first, since a GONE view would not display the fade-in from 0.
        if (!(llEmoji.getVisibility() == View.GONE)) {
            AnimationUtils.doAlphaAnimation(llEmoji, 300, true, 1.0f, 0.0f);
        } else {
            llEmoji.setVisibility(View.VISIBLE);
            AnimationUtils.doAlphaAnimation(llEmoji, 300, false, 0.0f, 1.0f);
        }


    }

    /**
     * Receives EmojiWidget's ON_EMOJI_CHANGE messages and hands them back to it to refresh its UI.
     * Other message codes are ignored.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ON_EMOJI_CHANGE:
                    emojiWidget.refreshWidgetUI(msg);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 66 (the image picker's) carries the full current selection under bundle
        // "a", key "outputList". It may be nullable, and both lookups are dereferenced directly.
        if (resultCode == RESULT_OK && requestCode == 66) {
            ArrayList<String> list = data.getBundleExtra("a").getStringArrayList("outputList");
            // With nothing selected yet, the whole list is copied in first. Sizes then match, so
            // the else branch keeps everything and adds nothing.
            if (mImgPaths.size() == 0) {
                mImgPaths.addAll(list);
            }
            // A shorter returned list means pictures were deselected, so only those still returned
            // are kept. Otherwise deselected paths are dropped and new paths are appended without
            // duplicates, keeping the existing order.
            if (mImgPaths.size() > list.size()) {
                // Example: holding [a, b, c] and getting back [a, c] leaves [a, c]. In the other
                // branch, holding [a, b] and getting back [b, c, d] first keeps [b] and then
                // appends c and d, giving [b, c, d].
                mImgPaths.retainAll(list);
            } else {
                mImgPaths.retainAll(list);
                for (int i = 0; i < list.size(); i++) {
                    if (!mImgPaths.contains(list.get(i))) {
                        mImgPaths.add(list.get(i));
                    }
                }
            }
            mPicAdapter.notifyDataSetChanged();

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerview.getLayoutParams();
            // Width is the screen width minus 10dp on each side, matching the margins set below.
            layoutParams.width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(this, 10) - ScreenUtils.dip2px(this, 10);
            int rows = 1;
            // Rows for the grid height: 0 pictures give 0 + 1 = 1, 2 give 1, 3 give 1 + 1 = 2, and
            // 4 give ceil(1.33) + 1 = 3. Apart from the under-three case, the count is one more
            // than the filled rows.
            if (mImgPaths.size() % 3 == 0) {
                rows = (int) Math.ceil(mImgPaths.size() / 3f) + 1;
            } else if (mImgPaths.size() < 3) {
                rows = 1;
            } else {
                rows = (int) Math.ceil(mImgPaths.size() / 3f) + 1;
            }

            // Height per row is a third of the screen width less 18dp, minus 3dp, multiplied by
            // rows.
            layoutParams.height = (((ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(this, 9) - ScreenUtils.dip2px(this, 9)) / 3) - ScreenUtils.dip2px(this, 3)) * rows;
            layoutParams.rightMargin = ScreenUtils.dip2px(this, 10);
            layoutParams.leftMargin = ScreenUtils.dip2px(this, 10);
            recyclerview.setLayoutParams(layoutParams);
        } else if (resultCode == MyLocationActivity.RESULT_LOCATION && requestCode == REQUEST_LOCATION) {
            mLocationBean = (LocationBean) data.getSerializableExtra("location_bean");
            if (mLocationBean != null) {
                // An empty location name shows the fixed "不显示位置" label instead of a blank.
                mTvLoc.setText(TextUtils.isEmpty(mLocationBean.tv_loc_name) ? "不显示位置" : mLocationBean.tv_loc_name);
            }

        }
    }

    @Override
    public void onChange(List<LocalMedia> selectImages) {

    }

    @Override
    public void onTakePhoto() {
        // Taking a photo goes through the same picker with the current selection, so its result
        // arrives through the same request-code-66 branch.
        ImageSelectorActivity.start(this, 9, 1, true, true, false, mImgPaths);              //进入相册的方法
    }

    @Override
    public void onPictureClick(String media, int position) {
        Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
        ArrayList<PhotoBean> photos = new ArrayList<>();
        for (int i = 0; i < mImgPaths.size(); i++) {
            PhotoBean photoBean = new PhotoBean();
            photoBean.setLocalFile("file://" + mImgPaths.get(i));
            photos.add(photoBean);
        }
        intent.putExtra("photo", photos);
        intent.putExtra("photo_position", position);
        startActivity(intent);
    }


    /**
     * 网络Post请求
     */
    private void requestData() {
        // The activity finishes before the request is sent, so the callbacks act on this
        // instance's fields and mContext, and the notification is the only progress the user sees.
        setNotificationState(1);
        finish();
        isSending = true;
        String url = "http://forum.example/post/manage/publish";
        HashMap<String, Object> params = new HashMap<>();

        params.put("userId", (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, ""));
        params.put("content", mEtText.getText().toString().trim());
        //图片的添加
        params.put("isContainImage", mImgPaths.size() > 0 ? "1" : "0");
        params.put("posId", mSharePostId);
        params.put("posName", mSharePostName);
        if(mLocationBean==null){
            params.put("locationCity", "");
            params.put("locationName", "");

        }else {
            params.put("locationCity", TextUtils.isEmpty(mLocationBean.city) ? "" : mLocationBean.city);
            // When the picked location has no name, locationName falls back to the city.
            params.put("locationName", TextUtils.isEmpty(mLocationBean.tv_loc_name) ? mLocationBean.city : mLocationBean.tv_loc_name);
        }


        HashMap<String, File> files = new HashMap<>();
        BBSDao.publishDynamic(url, params, files, new BaseCallBack() {
            @Override
            public void success(Object result) {

                try {
                    if (result != null) {
                        mDataBean = (BBSBean.DataBean) result;
                        // Only the string "500" counts as a server error. Any other code,
                        // including a missing one, is treated as a successful publish.
                        if ("500".equals(mDataBean.getCode())) {
                            ToastDialog.showToast(mContext,mDataBean.getMsg());
                            isSending = false;
                            setNotificationState(3);
                        } else {
                            //如果没有图片，直接添加动态
                            if (mImgPaths != null && mImgPaths.size() > 0) {
                                // A fresh attachment list is created for this send. Each
                                // successful upload appends the beans it returns.
                                picAttachments = new ArrayList<>();
                                submitQuestion();
                            } else {
                                isSending = false;
                                dismissDialog();
                                setNotificationState(2);
                                sendDynamicToBBSMain();
                            }
                        }
                    } else {
                        isSending = false;
                        setNotificationState(3);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastDialog.showToast(mContext, "系统异常，请重试");
                    isSending = false;
                    dismissDialog();
                    setNotificationState(3);
                }


            }

            @Override
            public void failed(Object data) {
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                dismissDialog();
                setNotificationState(3);

            }
        });


    }

    /**
     * Builds a local copy of the new post from the profile values in SpUtil and the form, and
     * posts it as an AddDynamicEvent so subscribers can show it without reloading. A missing forum
     * user id parses as -1.
     */
    private void sendDynamicToBBSMain() {
        BBSBean.DataBean dataBean = new BBSBean.DataBean();
        dataBean.setHeadImage((String) SpUtil.getInstance().get("imageurl", ""));
        dataBean.setNickName((String) SpUtil.getInstance().get("pername", ""));
        dataBean.setForumUserId(Integer.parseInt((String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, "-1")));
        dataBean.setCreateTime(System.currentTimeMillis());
        dataBean.setPosId(mSharePostId);
        dataBean.setPosName(mSharePostName);
        dataBean.setPostContent(mEtText.getText().toString().trim());
        if(mLocationBean==null){
            dataBean.setLocationCity("");
            dataBean.setLocationName("");
        }else {
            dataBean.setLocationCity(mLocationBean.city);
            dataBean.setLocationName(mLocationBean.tv_loc_name);
        }

        // Attachments are set only when picture uploads produced some, and the posts id only when
        // the publish response is present.
        if (picAttachments != null && picAttachments.size() > 0) {
            dataBean.setAttachments(picAttachments);
        }
        if (mDataBean != null) {
            dataBean.setPostsId(mDataBean.getPostsId());
        }
        EventBus.getDefault().post(new AddDynamicEvent(dataBean));
    }

    private void submitQuestion() {
        // 有网络时上传下一张图片
        if (Util.checkNet(mContext)) {

            if (mImgPaths != null && mImgPaths.size() > 0) {

                upLoadMyImage(mImgPaths.get(upLoadImageConut));
            }
        }
    }

    /**
     * Null until a publish with pictures succeeds, then filled by each upload's "data" array.
     */
    private List<AttachmentsBean> picAttachments;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    private Notification notification;

    /**
     * State 1 builds an ongoing notification from a custom layout and posts it under id 4369.
     * State 2 cancels that id and clears the draft keys. Any other state saves the draft, rewrites
     * the text, and reposts the same notification as auto-cancelling with a tap that reopens this
     * activity, whose initView restores the draft. States 2 and 3 use notification and
     * mNotificationManager from state 1, so state 1 must run first.
     */
    private void setNotificationState(int state) {
        if (state == 1) {
            if (mNotificationManager == null) {
                mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            RemoteViews rvMain = new RemoteViews(mContext.getPackageName(), R.layout.notification_layout);
            mBuilder =
                    new NotificationCompat.Builder(mContext).setContent(rvMain);
            mBuilder
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setOngoing(true)
                    .setSmallIcon(R.mipmap.ic_launcher);
            notification = mBuilder.build();
            mBuilder.setTicker("动态发送中...");

            notification.icon = R.mipmap.ic_launcher;
            mNotificationManager.notify(4369, notification);
        } else if (state == 2) {
            notification.contentView.setTextViewText(R.id.notification_text, "动态发布成功!");
            mNotificationManager.cancel(4369);
            SpUtil.getInstance().put("content", "");
            SpUtil.getInstance().put("location", "");
            SpUtil.getInstance().put("images", new HashSet<String>());
            ToastDialog.showToast(mContext, "动态发布成功!");

        } else {
            SpUtil.getInstance().put("content", mEtText.getText().toString().trim());
            // Only the label text is saved, not mLocationBean. After a restore, the request
            // therefore sends empty location fields until a location is picked again.
            SpUtil.getInstance().put("location", mTvLoc.getText().toString().trim());
            if (mImgPaths != null && mImgPaths.size() > 0) {
                Set<String> sets = new HashSet<>();
                for (String str : mImgPaths) {
                    sets.add(str);
                }
                SpUtil.getInstance().put("images", sets);
            }
            Intent intent = new Intent(mContext, PublishDynamicActivity.class);

            // FLAG_UPDATE_CURRENT with request code 0 means a later failure updates this same
            // PendingIntent instead of adding another.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentView.setTextViewText(R.id.notification_text, "动态发布失败!");
            notification.contentIntent = pendingIntent;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(4369, notification);
        }
    }

    /**
     * Set when requestData starts and cleared on a server error, a null response, an exception, or
     * completion.
     */
    private boolean isSending = false;
    private int upLoadIndex = 0;
    /**
     * Counts finished uploads and so also indexes the next path in mImgPaths. For three pictures,
     * the values 1 and 2 trigger the next upload, and 3 completes the send.
     */
    private int upLoadImageConut = 0;

    /**
     * 上传图片
     */
    public void upLoadMyImage(String filepath) {
        // 压缩图片
        String targetPath = FileIOUtil.GetInstance().getFilePathAndName();
        // Compresses the picture to a new target path with 30 as the compression argument. If the
        // compressed file does not exist, the original file is uploaded instead.
        String imagePath = FileIOUtil.compressImage(filepath, targetPath, 30);
        File file;
        File f = new File(imagePath);
        if (f != null && f.exists()) {
            file = f;
        } else {
            file = new File(filepath);
        }
        String url = "http://forum.example/upload";

        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, ""));
        params.put("content", mEtText.getText().toString());
        params.put("isContainImage", mImgPaths.size() > 0 ? "1" : "0");

        params.put("type", "1");
        // Ties the picture to the post created by requestData. This needs mDataBean to be set.
        params.put("objectId", mDataBean.getPostsId());
        if(mLocationBean==null){
            params.put("locationCity", "");
            params.put("locationName", "");

        }else {
            params.put("locationCity", TextUtils.isEmpty(mLocationBean.city) ? "" : mLocationBean.city);
            params.put("locationName", TextUtils.isEmpty(mLocationBean.tv_loc_name) ? mLocationBean.city : mLocationBean.tv_loc_name);
        }
        HashMap<String, File> files = new HashMap<>();
        files.put("file", file);
        final File finalFile = file;
        // True only when the uploaded file is the compressed copy at a path other than the
        // original, so deleting it below never removes the user's own picture.
        final boolean isCompressed = file == f && !imagePath.equals(filepath);
        BBSDao.uploadPic(url, params, files, new BaseCallBack() {
            @Override
            public void success(Object result) {

                if (result != null) {
                    try {

                        JSONObject jsonObject = new JSONObject(result.toString());


                        // Only code "200" advances the sequence. The counter is incremented before
                        // the end check, so the last success completes the send exactly like the
                        // no-picture path in requestData.
                        if (jsonObject.optString("code").equals("200")) {
                            upLoadImageConut++;
                            Gson gson = new Gson();
                            List<AttachmentsBean> attachments = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<AttachmentsBean>>() {
                            }.getType());

                            if (attachments != null) {
                                picAttachments.addAll(attachments);
                            }
                            if (upLoadImageConut == mImgPaths.size()) {
                                isSending = false;
                                dismissDialog();
                                setNotificationState(2);
                                sendDynamicToBBSMain();
                            } else {
                                // Only a compressed copy just uploaded is deleted before moving on
                                // to the next one.
                                if (isCompressed) {
                                    finalFile.delete();
                                }
                                submitQuestion();
                            }

                        } else {
                            // A non-200 code stops the sequence here with the server's message and
                            // stores the draft through state 3.
                            ToastDialog.showToast(mContext, jsonObject.optString("msg"));
                            dismissDialog();
                            setNotificationState(3);

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();

                        ToastDialog.showToast(mContext, "图片处理失败");
                        dismissDialog();
                        setNotificationState(3);

                    }


                }


            }

            @Override
            public void failed(Object data) {

                ToastDialog.showToast(mContext, "网络连接错误，请检查网络");
                dismissDialog();
                setNotificationState(3);
            }
        });
    }

    @Override
    public void onBackPressed() {
        KeyBoardTool.HideKeyboard(mEtText);
        // The untrimmed length is checked, so even whitespace-only text raises the confirmation
        // dialog.
        if (mEtText.getText().length() > 0) {
            showDialog();
        } else {
            super.onBackPressed();
        }

    }

    private void showDialog() {
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "您的动态还未发布,确认退出?", "退出", "不退出");
        // The dialog is not shown while the activity is finishing. Its listener is still attached
        // afterwards either way.
        if (dialog != null && !this.isFinishing()) {
            dialog.show();
        }
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {

                // Confirming closes the dialog and finishes without saving a draft. Cancelling
                // keeps the user on the form.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    finish();
                }
            }

            @Override
            public void doCancel() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    KeyBoardTool.HideKeyboard(mEtText);
                }
            }
        });
    }

    @Override
    public void finish() {
        // Hiding the keyboard here covers every exit path, including the finish called by
        // requestData before sending.
        KeyBoardTool.HideKeyboard(mEtText);
        super.finish();
    }
}
