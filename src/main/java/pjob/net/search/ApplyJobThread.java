/*
 * Background request that posts the current user, the detail's position id and an empty note to
 * the favourite endpoint, then reports back through DetailActivity's shared statics. The outcome
 * is written to the static actionCode before message 1 is posted, so DetailHandler reads that code
 * when it handles the message. A reply that cannot be parsed posts message 4 instead.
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

//收藏职位的处理
class ApplyJobThread extends Thread {
	public void run() {
		/*向服务器发出请求*/
        String url = ApiUrls.favouriteUrl;
        /*post的数据*/
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("param.userID", DetailActivity.userId));
        params.add(new BasicNameValuePair("param.posId", Integer.toString(DetailActivity.companyDetail.getPosId())));
        params.add(new BasicNameValuePair("param.note", ""));
        
        /*返回结果*/
        String ret = HttpUtils.postFormWithCookie(url, params, SearchPrefs
                .getCount(DetailActivity.context), SearchPrefs.getPassword(DetailActivity.context),
                DetailActivity.context);
        
        // The loading dialog is closed before the reply is examined, so it goes away on every
        // outcome.
        DetailActivity.loadingDialog.dismiss(); 
        JSONObject jsonObject;
        if (!ret.equals("0")) {
            // 进行收藏是否成功的判断
            try {
                jsonObject = new JSONObject(ret);
                // The server's flag becomes the action code. For example, flag 0 makes
                // DetailHandler record a success with incrementActionCount(1), while a flag
                // outside 0 to 5 gives the generic network toast.
                DetailActivity.actionCode = jsonObject.getInt("flag");
                System.out.println(DetailActivity.actionCode);
                /*将消息反馈给handler最终传递给显示层*/
                Message message = new Message();
                message.what = 1;
                DetailActivity.messageHandler.sendMessage(message);
            } catch (JSONException e) {
            	/*将消息反馈给handler最终传递给显示层*/
                Message message = new Message();
                message.what = 4;
                DetailActivity.messageHandler.sendMessage(message);
                e.printStackTrace();
            }
        } else {
            // ret为“0”时按失败处理
            DetailActivity.actionCode = 3;
            /*将消息反馈给handler最终传递给显示层*/
            Message message = new Message();
            message.what = 1;
            DetailActivity.messageHandler.sendMessage(message);
        }
	}
}
