/*
 * Tells the server that one invitation has been read, sending requestType "invite" and the given
 * ids. When the server returns flag "1", it posts what = 7 with the row position in arg1, so
 * InterviewHandler can reset that row's unread value to "0".
 */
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

class InterviewMarkReadRunnable implements Runnable {
  private final String ids;
  private final int position;
  final Interview interview;

  InterviewMarkReadRunnable(Interview interview, String ids, int position) {
    super();
    this.interview = interview;
    this.ids = ids;
    this.position = position;
  }

  public void run() {
    // Only a confirmed update is reported (what = 7); a failed or unconfirmed one sends nothing,
    // since the interview handler answers any other code by finishing.
    Message msg = interview.handler.obtainMessage();
    try {
      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
      nameValuePairs.add(new BasicNameValuePair("method", "updateUnread"));
      nameValuePairs.add(new BasicNameValuePair("requestType", "invite"));
      nameValuePairs.add(new BasicNameValuePair("ids", ids));
      // userIds comes from SearchPrefs.getUserId(null), not from the userID preference that
      // InterviewLoadThread reads.
      nameValuePairs.add(new BasicNameValuePair("userIds",
        SearchPrefs.getUserId(null)));
      String result = HttpUtils.postForm(ApiUrls.updateUnreadUrl,
        nameValuePairs, interview.context);
      // A "0" result is only logged; any other result must be JSON with a flag field, otherwise
      // the exception is caught and logged.
      if ("0".equals(result)) {
        NetLogger.logInfo("--updateUnread--net--error--");
      } else {
        JSONObject jsonObject = new JSONObject(result);
        String flag = jsonObject.getString("flag");
        // Any flag other than "1" leaves what at the 0 that obtainMessage starts with, so nothing
        // is sent.
        if ("1".equals(flag)) {
          msg.what = 7;
        }
      }
    } catch (Exception e) {
      NetLogger.logError(e.toString());
    }
    // The row position goes with the confirmed update.
    msg.arg1 = position;
    if (msg.what == 7) {
      interview.handler.sendMessage(msg);
    }
  }
}
