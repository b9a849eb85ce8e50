/*
 * Lets the user write a reply to a forum post or to another user's reply and send it. The target
 * post, quoted user and list position arrive through one of three sticky EventBus events; the
 * handler fills the title and fields, then removes the event and unregisters. The toolbar send
 * button checks the network and the text, then posts the content and stored ids through BBSDao.
 * Unless the response code is "500", the screen finishes and posts a ReplyEventFinalXXX carrying a
 * locally built ReplysBean, so listeners can show the new reply. Leaving with unsent text asks for
 * confirmation first.
 */
package pjob.net.bbs.view;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.bbs.dao.BBSDao;
import pjob.net.bbs.event.CommentEvent;
import pjob.net.bbs.event.ReplyCommanEvent;
import pjob.net.bbs.event.ReplyEventFinalXXX;
import pjob.net.bbs.event.ReplyReturnEvent;
import pjob.net.bbs.model.ReplysBean;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.AnimationUtils;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.TextParser;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.utils.emoji.EmojiWidget;
import pjob.net.view.ResumeToastDialog;

public class BBSCommActivity extends ToolBarActivity implements View.OnClickListener {

    @InjectView(R.id.edittext_layout)
    RelativeLayout mOperateWrapper;
    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.iv_emoji)
    ImageView ivEmoji;
    @InjectView(R.id.ll_emoji)
    LinearLayout llEmoji;
    @InjectView(R.id.common_toolbar_title)
    TextView mTvTitle;
    /**
     * Emoji picker that edits etContent and reports changes back through mUIHandler, tagged with
     * ON_EMOJI_CHANGE.
     */
    private EmojiWidget emojiWidget;
    /**
     * Message code shared by EmojiWidget and mUIHandler; both sides only need to agree on the same
     * value.
     */
    private static final int ON_EMOJI_CHANGE = 193;
    private boolean mIsFirst;

    /**
     * Only ReplyCommanEvent sets this, so it stays 0 for the other two events; it is echoed back
     * in ReplyEventFinalXXX.
     */
    private int type;
    public String replyName;
    private int postId;
    /**
     * The success path treats 0 as having no quoted user and then sets no quote name on the local
     * reply.
     */
    private int objectId;
    /**
     * Position of the item in the calling list, passed back unchanged so the listener can find the
     * entry to update.
     */
    private int position;
    private int keyboardHeight;

    @Override
    protected void initView() {
        setContentView(R.layout.layout_bbs_comm);
        ButterKnife.inject(this);
        emojiWidget = new EmojiWidget(this, this, ON_EMOJI_CHANGE, mUIHandler,
                etContent);
        // Registers after ButterKnife.inject, because sticky events are delivered during
        // registration and their handlers write into mTvTitle.
        EventBus.getDefault().register(this);
        KeyBoardTool.ShowKeyboard(etContent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //这里是设置状态栏颜色的地方
            initStatusColor();
        }
    }

    /**
     * The title is built in two lines: "发表评论" at 15sp, then the user name at 12sp. The stored
     * replyName ends up as the bean's apply user name, because the later assignment overwrites the
     * event's user name.
     */
    @Subscribe(sticky = true)
    public void onReplyNameGet(ReplyReturnEvent event) {
        TextParser textParser = new TextParser();
        textParser.append("发表评论", UIUtils.sp2px(mContext, 15), UIUtils.getColor(R.color.white))
                .append("\n" + event.getUserName(), UIUtils.sp2px(mContext, 12), UIUtils.getColor(R.color.white));
        textParser.parse(mContext, mTvTitle);
        setmTvRight1ViewText("发送");
        this.replyName = event.getUserName();
        this.postId = event.getReplysBean().getPostsId();
        this.objectId = event.getReplysBean().getApplyId();
        this.position = event.getPosition();
        replyName = event.getReplysBean().getApplyUserName();
        // Removing the sticky event stops a later instance of this screen from receiving it again.
        // Unregistering means no further event can overwrite the ids while the user is composing.
        EventBus.getDefault().removeStickyEvent(event);//删除sticky event
        //取消注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * This event carries the ids directly as ints and is the only one that supplies type.
     */
    @Subscribe(sticky = true)
    public void onReplyNameGet2(ReplyCommanEvent event) {
        TextParser textParser = new TextParser();
        textParser.append("发表评论", UIUtils.sp2px(mContext, 15), UIUtils.getColor(R.color.white))
                .append("\n" + event.getReplyName(), UIUtils.sp2px(mContext, 12), UIUtils.getColor(R.color.white));
        textParser.parse(mContext, mTvTitle);
        setmTvRight1ViewText("发送");
        this.type = event.getType();
        this.replyName = event.getReplyName();
        this.postId = event.getPostId();
        this.objectId = event.getObjectId();
        this.position = event.getPosition();
        EventBus.getDefault().removeStickyEvent(event);//删除sticky event
        //取消注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * CommentEvent carries its ids as strings. postId is parsed unconditionally, so an empty or
     * non-numeric value throws NumberFormatException. An empty objectId leaves objectId at 0, so
     * the reply is sent without a quoted user.
     */
    @Subscribe(sticky = true)
    public void onReplyNameGet3(CommentEvent event) {
        TextParser textParser = new TextParser();
        textParser.append("发表评论", UIUtils.sp2px(mContext, 15), UIUtils.getColor(R.color.white))
                .append("\n" + event.replyName, UIUtils.sp2px(mContext, 12), UIUtils.getColor(R.color.white));
        textParser.parse(mContext, mTvTitle);
        setmTvRight1ViewText("发送");
        this.replyName = event.replyName;
        this.position = event.position;
        this.postId = Integer.parseInt(event.postId);
        String objId = event.objectId;
        if (!TextUtils.isEmpty(objId)) {
            this.objectId = Integer.parseInt(objId);
        }
        EventBus.getDefault().removeStickyEvent(event);//删除sticky event
        //取消注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_emoji:
                // The keyboard is hidden before the panel is toggled, so the two do not cover the
                // screen at the same time.
                KeyBoardTool.HideKeyboard(etContent);
                toggleEmojiView();
            default:

                break;
        }
    }


    @OnClick({R.id.common_toolbarright_btn1})
    public void click(View view) {
        // Sending needs a network and non-blank text; for example, "   " trims to length 0 and
        // only shows a toast. When checkNet fails, nothing further happens here.
        switch (view.getId()) {
            case R.id.common_toolbarright_btn1://发送
                KeyBoardTool.HideKeyboard(etContent);
                if (Util.checkNet(mContext)) {
                    if (etContent.getText().toString().trim().length() != 0) {
                        requestData();
                    } else {
                        ToastDialog.showToast(mContext, "请输入评论内容!");
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 是否展示表情
     */
    private void toggleEmojiView() {
        // A GONE panel is made visible and faded in from 0 to 1 over 300 ms; in any other state it
        // is faded from 1 to 0 with the hide flag set.
        if (llEmoji.getVisibility() == View.GONE) {
            llEmoji.setVisibility(View.VISIBLE);
            AnimationUtils.doAlphaAnimation(llEmoji, 300, false, 0.0f, 1.0f);
        } else {
            AnimationUtils
                    .doAlphaAnimation(llEmoji, 300, true, 1.0f, 0.0f);
        }

    }

    /**
     * Runs the same animations as toggleEmojiView without checking visibility; tapping the text
     * field calls it with false.
     */
    private void setEmojiVisilityState(boolean isShowEmoji) {
        if (isShowEmoji) {
            AnimationUtils.doAlphaAnimation(llEmoji, 300, false, 0.0f, 1.0f);
        } else {
            AnimationUtils.doAlphaAnimation(llEmoji, 300, true, 1.0f, 0.0f);
        }
    }


    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length is checked untrimmed, so even a single space triggers the
                // confirmation dialog.
                if (etContent.getText().toString().length() > 0) {
                    // 弹出对话框
                    showDialog();
                } else {
                    finish();
                    KeyBoardTool.HideKeyboard(etContent);
                }
            }
        });
        ivEmoji.setOnClickListener(this);
        etContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEmojiVisilityState(false);
            }
        });
    }

    /**
     * 网络请求数据
     */
    private void requestData() {
        showAlertDialog();//显示对话框
        HashMap<String, String> params = new HashMap<String, String>();
        // The user id comes from preferences with an empty default. The content is sent untrimmed,
        // and isContainImage is always "0" here.
        params.put("postsId", "" + postId);
        params.put("userId", (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, ""));
        params.put("objectId", "" + objectId);
        params.put("applyContent", etContent.getText().toString());
        params.put("isContainImage", "0");
        BBSDao.sendDynamic(1, "http://forum.example/post/manage/reply", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    if (null != data) {
                        ReplysBean replysBean = (ReplysBean) data;
                        // A "500" code is treated as a failure: the server message is shown and
                        // the screen stays open with the text intact.
                        if ("500".equals(replysBean.getCode())) {
                            ToastDialog.showToast(mContext, replysBean.getMsg());
                        } else {
                            // etContent can still be read after finish, because finishing does not
                            // clear the views. The local copy of the text is trimmed.
                            finish();
                            ReplysBean reply = new ReplysBean();
                            reply.setPostsId(postId);
                            reply.setApplyContent(etContent.getText().toString().trim());
                            reply.setQuoteUserId(objectId);
                            // The forum user id is parsed from preferences with a default of "0".
                            // A non-numeric value throws, which the catch below reports as a
                            // request failure.
                            reply.setForumUserId(Integer.parseInt((String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, "0")));
                            reply.setApplyTime(System.currentTimeMillis());
                            // With objectId 0, only the author name is set. Otherwise the author
                            // name falls back to the "myuserid" preference when "pername" is
                            // empty, and the quoted name is replyName.
                            if (objectId == 0) {
                                reply.setApplyUserName((String) SpUtil.getInstance().get("pername", ""));
                            } else {
                                String myName = (String) SpUtil.getInstance().get("pername", "");
                                if (TextUtils.isEmpty(myName)) {
                                    myName = (String) SpUtil.getInstance().get("myuserid", "");
                                }
                                reply.setApplyUserName(myName);
                                reply.setQuoteUserName(replyName);
                            }
                            // Listeners receive type, position, the built bean and postId, so they
                            // can insert the reply without reloading.
                            EventBus.getDefault().post(new ReplyEventFinalXXX(type, position, reply,postId));
                        }
                    }
                    dismissDialog();//隐藏对话框
                } catch (Exception e) {
                    // Any exception in handling the response, including a failed cast or parse,
                    // ends with the request_data_fail toast.
                    e.printStackTrace();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                }
                dismissDialog();//隐藏对话框
            }

            @Override
            public void failed(Object data) {
                // A transport failure shows a connection error and leaves the text for another
                // attempt.
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                dismissDialog();//隐藏对话框
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it uses the Looper of the constructing thread,
     * the main thread for an activity. It forwards emoji change messages to emojiWidget.
     */
    private Handler mUIHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ON_EMOJI_CHANGE:
                    emojiWidget.refreshWidgetUI(msg);
                    break;

                default:
                    break;
            }

        }

        ;
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where no sticky event arrived, so the handlers never unregistered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Like the toolbar back button, any untrimmed text asks for confirmation before leaving.
        if (etContent.getText().length() > 0) {
            // 弹出对话框
            showDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showDialog() {
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext,"您的评论还未发布,确认退出?", "退出", "不退出");
        if (null != dialog && !isFinishing()) {
            dialog.show();
        }
        // 到“退出”或“不退出”的时候执行的事件
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() { // 退出
                // Both actions run only while the dialog is still showing. "退出" also finishes the
                // screen, while "不退出" just closes the dialog and keeps the draft.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    BBSCommActivity.this.finish();
                    KeyBoardTool.HideKeyboard(etContent);
                }
            }

            @Override
            public void doCancel() { // 不退出
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    KeyBoardTool.HideKeyboard(etContent);
                }
            }
        });

    }
}
