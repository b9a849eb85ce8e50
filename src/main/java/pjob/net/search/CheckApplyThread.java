/*
 * Background check that posts resourceId as the user, the detail's position id and a reApplyFlag
 * of "0" to the apply endpoint. Its outcome goes into DetailActivity.actionCode and message 2, so
 * DetailHandler's second branch picks the toast. A parse failure sends message 4 instead.
 */
package pjob.net.search;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/**
 * 校验职位是否能申请
 */
class CheckApplyThread extends Thread {
	public void run() {
        String url = ApiUrls.applyPostUrl;
        /*post的数据*/
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("param.userID", DetailActivity.resourceId));
        params.add(new BasicNameValuePair("param.posIdStr", Integer.toString(DetailActivity.companyDetail.getPosId())));
        params.add(new BasicNameValuePair("param.reApplyFlag", "0"));
        
        /*返回结果*/
        String ret = HttpUtils.postFormWithCookie(url, params, SearchPrefs
                .getCount(DetailActivity.context), SearchPrefs.getPassword(DetailActivity.context),
                DetailActivity.context);
        // Dismissed before parsing, so the dialog closes whatever the reply is.
        DetailActivity.loadingDialog.dismiss(); 
        JSONObject jsonObject;
        if (!ret.equals("0")) {
            // 进行check是否成功的判断
            try {
                jsonObject = new JSONObject(ret);
                // passCount from the userPost object is the result. A value of 1 counts as passed
                // and calls incrementActionCount(2); 0 shows the already-applied or
                // incomplete-resume toast.
                DetailActivity.actionCode = jsonObject.getJSONObject("userPost")
                        .getInt("passCount");
                System.out.println(DetailActivity.actionCode);
                /*将消息反馈给handler最终传递给显示层*/
                Message message  = new Message();
                message.what=2;
                DetailActivity.messageHandler.sendMessage(message);
            } catch (JSONException e) {
            	/*将消息反馈给handler最终传递给显示层*/
                Message message  = new Message();
                message.what=4;
                DetailActivity.messageHandler.sendMessage(message);
                e.printStackTrace();
            }
        } else {
            // Code 2 has no case in DetailHandler's message 2 branch, so a "0" reply falls through
            // to its default generic network toast.
            DetailActivity.actionCode = 2;
            /*将消息反馈给handler最终传递给显示层*/
            Message message  = new Message();
            message.what=2;
            DetailActivity.messageHandler.sendMessage(message);
        }
	}
}
