/*
 * Starts a WeChat login from the given context. If WeChat is installed and no access token is
 * stored, it sends an authorization request through the application's shared API. With a stored
 * token, it shows a loading dialog and lets WeixinTokenTask check the token, which leads to
 * QqLoginTask or back to loginWeixin. The helper owns the single loading dialog that both tasks
 * close through dismissLoading.
 */
package pjob.net.newversion;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

import pjob.net.base.PrintApplication;
import pjob.net.dialog.MessageDialog;
import pjob.net.search.SearchPrefs;
import pjob.net.utils.CheckUtil;
import pjob.net.util.ToastUtil;

public class WeixinLoginHelper {
    private MessageDialog loadingDialog;
    private Context context;

    public WeixinLoginHelper(Context context) {
        this.context = context;
    }

    private void showLoading(final String message) {
        // Each call creates a new dialog and overwrites the reference, so only the latest dialog
        // can be dismissed.
        loadingDialog = new MessageDialog(context, message);
        if (loadingDialog != null)
            loadingDialog.show();
    }

    final void loginWeixin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "buildjob_wx_login";
        PrintApplication.wxApi.sendReq(req);
    }

    final void dismissLoading() {
        // The reference is cleared only if the dialog was showing, so a second call finds null and
        // does nothing.
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    public void startLogin() {
        if (CheckUtil.hasInstallWechat(context)) {
            // An empty stored token goes straight to the authorization request, with no loading
            // dialog.
            if ("".equals(SearchPrefs.getWxAccessToken())) {
                loginWeixin();
            } else {
                Map headerParam = new HashMap();
                headerParam.put("access_token", SearchPrefs.getWxAccessToken());
                headerParam.put("openid", SearchPrefs.getWxOpenId());
                showLoading("请稍候...");
                WeixinTokenTask task = new WeixinTokenTask(this, context, headerParam);
                task.execute(new String[0]);
            }
        }
        else
            ToastUtil.showToast(context, "手机上没有安装微信，请先安装微信");
    }
}
