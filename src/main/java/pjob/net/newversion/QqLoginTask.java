/*
 * Checks in the background whether the stored open id is linked to an account, then acts on the
 * answer on the UI thread. queryUserId returns 1 for a bare "0" response. It returns 2 when
 * message is "1" and userId is positive, storing the ids in preferences. A JSON error gives 4, and
 * everything else gives 3. handleResult then shows a toast, sends message 3 to
 * MyResumeCenterFragment's handler, or opens the email binding screen.
 */
package pjob.net.newversion;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.NetLogger;
import pjob.net.util.ToastUtil;

class QqLoginTask extends AsyncTask {
    private Context context;
    final WeixinLoginHelper owner;

    public QqLoginTask(WeixinLoginHelper helper, Context context) {
        this.owner = helper;
        this.context = context;
    }

    protected Integer queryUserId(String[] urls) {
        // The default of 3 covers an unlinked id: a message other than "1", or a userId of zero or
        // less.
        int resultCode = 3;
        List params = new ArrayList();
        params.add(new BasicNameValuePair("WeiboId", SearchPrefs.getWxOpenId()));
        params.add(new BasicNameValuePair("WeiboType", "qq"));
        String result = HttpUtils.postForm(ApiUrls.weiboValidateUrl, params, this.context);
        if (result.equals("0")) {
            resultCode = 1;
        } else {
            try {
                JSONObject reply = new JSONObject(result);
                String message = reply.getString("message");
                if ("1".equals(message)) {
                    int id = reply.getInt("userId");
                    if (id > 0) {
                        resultCode = 2;
                        // Written only after a positive id, so a failed lookup leaves earlier
                        // preferences untouched.
                        new SearchPrefs(13, "0");
                        new SearchPrefs(11, "" + id);
                        new SearchPrefs(33, "3");
                        new SearchPrefs(44, reply.getString("forumUserId"));
                    }
                }
            } catch (JSONException e) {
                NetLogger.logError(e.toString());
                resultCode = 4;
            }
        }
        return Integer.valueOf(resultCode);
    }

    protected void handleResult(Integer result) {
        super.onPostExecute(result);
        // The dialog opened by WeixinLoginHelper stays up through WeixinTokenTask and this task,
        // and is closed here whatever the code.
        this.owner.dismissLoading();
        switch (result.intValue()) {
            case -1:
            case 1:
                ToastUtil.showToast(this.context, "网络出现问题");
                break;
            case 2:
                Message msg = new Message();
                msg.what = 3;
                MyResumeCenterFragment.handler.sendMessage(msg);
                break;
            case 3:
                // Resets this preference before handing the id, the type "qq" and from "3" to the
                // binding screen.
                new SearchPrefs(33, "0");
                Intent intent = new Intent(this.context, MyWeiboBindEmailActivity.class);
                intent.putExtra("WeiboId", SearchPrefs.getWxOpenId());
                intent.putExtra("WeiboType", "qq");
                intent.putExtra("from", "3");
                this.context.startActivity(intent);
                break;
            case 4:
                ToastUtil.showToast(this.context, "验证失败");
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryUserId((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((Integer)result);
    }
}
