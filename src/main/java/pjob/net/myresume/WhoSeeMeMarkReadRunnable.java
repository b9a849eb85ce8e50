package pjob.net.myresume;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.NetLogger;

/**
 * Tells the server one viewed record has been read and, once it confirms, posts to the handler with the list
 * position in arg1.
 */
class WhoSeeMeMarkReadRunnable implements Runnable {
  private final String ids;
  private final int position;
  final WhoSeeMe whoSeeMe;

  WhoSeeMeMarkReadRunnable(WhoSeeMe whoSeeMe, String ids, int position) {
    super();
    this.whoSeeMe = whoSeeMe;
    this.ids = ids;
    this.position = position;
  }

  public void run() {
    // The message keeps what = 0 unless the server confirms, and is only sent once confirmed.
    Message msg = whoSeeMe.handler.obtainMessage();
    try {
      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
      nameValuePairs.add(new BasicNameValuePair("method", "updateUnread"));
      nameValuePairs.add(new BasicNameValuePair("requestType", "view"));
      nameValuePairs.add(new BasicNameValuePair("ids", ids));
      nameValuePairs.add(new BasicNameValuePair("userIds",
        SearchPrefs.getUserId(null)));
      String result = HttpUtils.postForm(ApiUrls.updateUnreadUrl,
        nameValuePairs, whoSeeMe.context);
      // "0" is the network-failure sentinel from HttpUtils.
      if ("0".equals(result)) {
        NetLogger.logInfo("--updateUnread--net--error--");
      } else {
        JSONObject jsonObject = new JSONObject(result);
        String flag = jsonObject.getString("flag");
        // Only flag "1" yields message 7, which lets the handler clear the unread mark at arg1.
        if ("1".equals(flag)) {
          msg.what = 7;
        }
      }
    } catch (Exception e) {
      NetLogger.logError(e.toString());
    }
    // The position is set on every path so the handler can always find the row.
    msg.arg1 = position;
    if (msg.what == 7) {
      whoSeeMe.handler.sendMessage(msg);
    }
  }
}
