/*
 * Checks the stored WeChat token and openid in the background. On the UI thread it then either
 * continues to the account lookup in QqLoginTask or restarts authorization.
 */
package pjob.net.newversion;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Map;

import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.NetLogger;
import pjob.net.util.ToastUtil;

class WeixinTokenTask extends AsyncTask {
    private Context context;
    private Map params;
    final WeixinLoginHelper owner;

    public WeixinTokenTask(WeixinLoginHelper helper, Context context, Map params) {
        this.owner = helper;
        this.context = context;
        this.params = params;
    }

    protected String requestAccessInfo(String[] urls) {
        String errorCode = "";
        try {
            // keeps the raw response if it is not valid JSON
            errorCode = HttpUtils.getWithParams("https://api.weixin.qq.com/sns/auth", params, this.context);
            JSONObject jsonObj = new JSONObject(errorCode);
            // errcode replaces the body only when parsing succeeds and the key exists; a thrown
            // request leaves "".
            errorCode = jsonObj.getString("errcode");
        } catch (Exception e) {
            NetLogger.logError(e.toString());
        }
        return errorCode;
    }

    /**
     * Only errcode "0" continues. Any other value, including "" or a raw non-JSON body, dismisses
     * loading and calls loginWeixin.
     */
    protected void onResult(String result) {
        super.onPostExecute(result);
        if ((result != null) && ("0".equals(result))) {
            // An empty openid stops here with a toast, since QqLoginTask sends the openid as its
            // lookup id.
            if (SearchPrefs.getWxOpenId().equals("")) {
                ToastUtil.showToast(this.context, "WX openid is empty");
                this.owner.dismissLoading();
            } else {
                // The loading dialog is left open, and QqLoginTask closes it when it finishes.
                QqLoginTask task = new QqLoginTask(this.owner, this.context);
                task.execute(new String[0]);
            }
        } else {
            this.owner.dismissLoading();
            this.owner.loginWeixin();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestAccessInfo((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onResult((String) result);
    }
}
