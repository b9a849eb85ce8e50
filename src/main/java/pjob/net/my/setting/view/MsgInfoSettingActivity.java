/*
 * Shows and changes two push-notification switches, one for community messages and one for
 * interview messages, for the forum user stored in SpUtil. On start it posts the user id and
 * device token to fetch both states, and each switch click posts the opposite state to that
 * switch's own endpoint. Every reply maps "1" to off (view unselected) and "0" to on (selected),
 * and shows the server's msg when the code is "500". It caches the community state in isOpen and
 * under "bbs_msg", and the interview state under the key "0". The click handlers read those cached
 * values to decide what to send.
 */
package pjob.net.my.setting.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.message.PushAgent;

import java.util.HashMap;

import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.bbs.dao.BBSDao;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.util.DeviceInfo;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

/*
* 消息设置页面
* */

public class MsgInfoSettingActivity extends ToolBarActivity {

    /**
     * 面试开关按钮
     */
    @InjectView(R.id.iv_interview_open_close)
    TextView mCbInterviewOpenClose;
    /**
     * 社区开关按钮
     */
    @InjectView(R.id.iv_bbs_open_close)
    TextView mCbBBSOpenClose;
    /**
     * Community switch state read by its click handler; it starts true, so a click before any
     * reply asks the server to turn community messages off.
     */
    private boolean isOpen = true;
    /**
     * Assigned only in initData, and only when no device token is cached yet.
     */
    private PushAgent mPushAgent;

    @Override
    protected void initView() {
        setContentView(R.layout.layout_msg_info_setting);
        ButterKnife.inject(this);
        setContentTitleViewText(UIUtils.getString(R.string.string_msg_setting));
        // Without a connection nothing is fetched, so isOpen stays true and the interview key "0"
        // stays uncached.
        if (Util.checkNet(this)) {
            requestData();
        }
    }

    /**
     * 请求数据是否是打开
     */
    public void requestData() {
                // The dialog is closed in both the success and failed callbacks.
                showAlertDialog();
                HashMap<String, String> params = new HashMap();
                // A missing user id or token is sent as an empty string because of the ""
                // defaults.
                params.put("userId", (String) mSpUtil.get(SpUtil.FORUMUSERID, ""));
                params.put("device_tokens",(String)mSpUtil.get("device_token",""));
                BBSDao.getBBSMsg(HttpNet.POST, "http://forum.example/setting", params, new BaseCallBack() {

                    @Override
                    public void success(Object data) {
                        try {
                            if (data != null) {
                                JSONObject job = new JSONObject(data.toString());
                                // Code "500" marks an error reply: its msg is shown and no switch,
                                // cache or flag changes.
                                if ("500".equals(job.optString("code"))) {
                                    ToastDialog.showToast(mContext, job.optString("msg"));
                                } else {
                                    // "data" carries the community state; any value other than "1"
                                    // or "0" leaves the view, the cache and isOpen as they were.
                                    String operate = job.optString("data");
                                    if ("1".equals(operate)) {
                                        mCbBBSOpenClose.setSelected(false);
                                        mSpUtil.put("bbs_msg", "1");
                                        isOpen = false;
                                    } else if ("0".equals(operate)) {
                                        mCbBBSOpenClose.setSelected(true);
                                        mSpUtil.put("bbs_msg", "0");
                                        isOpen = true;
                                    }
                                    // "systemType" carries the interview state with the same
                                    // convention, stored under the key "0" that the interview
                                    // click handler reads.
                                    String systemType = job.optString("systemType");
                                    if ("1".equals(systemType)) {
                                        mCbInterviewOpenClose.setSelected(false);
                                        mSpUtil.put("0", "1");
                                    } else if ("0".equals(systemType)) {
                                        mCbInterviewOpenClose.setSelected(true);
                                        mSpUtil.put("0", "0");
                                    }

                                }

                            }
                            dismissDialog();
                        } catch (Exception e) {
                            // A reply that is not valid JSON ends up here, and the generic failure
                            // toast is shown instead of any state change.
                            e.printStackTrace();
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                        }
                        dismissDialog();
                    }

                    @Override
                    public void failed(Object data) {
                        // Network or server failure: nothing is updated, so the next click sends
                        // the same request again.
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                        dismissDialog();
                    }
                });

    }
    /**
     * 请求接口改变消息推送开关状态
     *
     * @param messageType 1关闭 0打开
     */
    public void toggleMsgNotification(int messageType) {
    // The switch is updated from the reply's "data", not from messageType, so a reply without
    // "data" leaves it unchanged.
    showAlertDialog();
        HashMap<String, String> params = new HashMap();
        params.put("userId", (String) mSpUtil.get(SpUtil.FORUMUSERID, ""));
        params.put("platForm", "1");
        // The int is sent as its decimal string, for example 1 becomes "1".
        params.put("messageType", messageType+"");
        params.put("appVer", DeviceInfo.getAppVerName(this));
        params.put("device_tokens",(String)mSpUtil.get("device_token",""));
        BBSDao.getBBSMsg(HttpNet.POST, "http://forum.example/setting/message", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    if (data != null) {
                        JSONObject job = new JSONObject(data.toString());
                        if ("500".equals(job.optString("code"))) {
                            ToastDialog.showToast(mContext, job.optString("msg"));

                        } else {
                            // Same mapping as in requestData; this reply carries only the
                            // community state.
                            String operate = job.optString("data");
                            if ("1".equals(operate)) {
                                mCbBBSOpenClose.setSelected(false);
                                mSpUtil.put("bbs_msg", "1");
                                isOpen = false;

                            } else if ("0".equals(operate)) {
                                mCbBBSOpenClose.setSelected(true);
                                mSpUtil.put("bbs_msg", "0");
                                isOpen = true;

                            }
                        }

                    }

                    dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                }
                dismissDialog();
            }

            @Override
            public void failed(Object data) {
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                dismissDialog();
            }
        });
    }
    /**
     * 请求接口改变消息推送开关状态
     *
     * @param systemType 1关闭 0打开
     */
    public void toggleMsgNotificationData(int systemType) {
        // Mirrors toggleMsgNotification for the interview switch, posting systemType to its own
        // endpoint.
        showAlertDialog();
        HashMap<String, String> params = new HashMap();
        params.put("userId", (String) mSpUtil.get(SpUtil.FORUMUSERID, ""));
        params.put("platForm", "1");
        // For example, systemType 0 is sent as "0", which asks for interview messages to be turned
        // on.
        params.put("systemType", systemType+"");
        params.put("appVer", DeviceInfo.getAppVerName(this));
        params.put("device_tokens",(String)mSpUtil.get("device_token",""));
        BBSDao.getBBSMsg(HttpNet.POST, "http://forum.example/setting/system/message", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    if (data != null) {
                        JSONObject job = new JSONObject(data.toString());
                        if ("500".equals(job.optString("code"))) {
                            ToastDialog.showToast(mContext, job.optString("msg"));

                        } else {
                            // Here "data" holds the interview state; it uses the same 1 = off, 0 =
                            // on convention and is kept under the key "0".
                            String systemType = job.optString("data");
                            if ("1".equals(systemType)) {
                                mCbInterviewOpenClose.setSelected(false);
                                mSpUtil.put("0", "1");


                            } else if ("0".equals(systemType)) {
                                mCbInterviewOpenClose.setSelected(true);
                                mSpUtil.put("0", "0");

                            }
                        }

                    }

                    dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                }
                dismissDialog();
            }

            @Override
            public void failed(Object data) {
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                dismissDialog();
            }
        });
    }

    @Override
    protected void initData() {
        // Registers with the push agent only when no token is cached, so later visits reuse the
        // stored one. If getRegistrationId returns an empty string, registration runs again on the
        // next visit.
        if("".equals(mSpUtil.get("device_token",""))){
            mPushAgent = PushAgent.getInstance(this);
            mPushAgent.onAppStart();
            mPushAgent.enable();
            String device_tokens = mPushAgent.getRegistrationId();
            mSpUtil.put("device_token",device_tokens);

        }


    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen without sending anything.
                finish();
            }
        });
        mCbBBSOpenClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each switch has its own listener, so this case only matches its own view's id.
                switch (view.getId()) {
                    case R.id.iv_bbs_open_close:
                        //社区消息通知条目点击事件
                        if (Util.checkNet(mContext)) {
                                // Example: after a reply with "data" "0", isOpen is true, so this
                                // click sends 1 to turn community messages off. isOpen flips only
                                // when that reply arrives.
                                if (isOpen) {
                                    toggleMsgNotification(1);
                                } else {
                                    toggleMsgNotification(0);
                                }

                            }
                        break;

                }
            }

        });
        mCbInterviewOpenClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_interview_open_close://面试消息通知条目点击事件
                        if (Util.checkNet(mContext)) {
                            // The interview switch reads its state back from the SpUtil key "0",
                            // which only the interview replies write.
                            if ("1".equals(mSpUtil.get("0", ""))) {
                                // A cached "1" (off) sends 0 to turn messages on. A cached "0", or
                                // no cached value because nothing has been fetched, sends 1 to
                                // turn them off.
                                toggleMsgNotificationData(0);
                            } else {
                                toggleMsgNotificationData(1);
                            }

                        }

                }
            }

        });
    }
}
