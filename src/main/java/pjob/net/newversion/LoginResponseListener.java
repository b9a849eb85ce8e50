/*
 * Handles the login reply. It closes and clears the loading dialog, parses the response and, on
 * success, stores the account and profile fields in preferences. It then always sends exactly one
 * message to the login handler: 1 for success, 2 for failure.
 */
package pjob.net.newversion;

import android.util.Log;

import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.task.callback.StatusResultCallback;

class LoginResponseListener implements StatusResultCallback {
    final UserLoginActivity activity;

    LoginResponseListener(UserLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onStatusResult(String result) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing())
            this.activity.loadingDialog.dismiss();
        this.activity.loadingDialog = null;
        boolean loginSuccess = false;
        String userStr = null;
        // A null or bare "0" body skips parsing and counts as a failure.
        if ((result != null) && (!"0".equals(result))) {
            try {
                JSONObject userJson = new JSONObject(result);
                // The "user" field holds a JSON object encoded as a string, so it is parsed a
                // second time below. An empty or "null" string counts as a failure.
                userStr = userJson.getString("user");
                System.out.println("++++++++++++++++++++userStr=" + userStr);
                if ((userStr != null) && (!"".equals(userStr)) && (!"null".equals(userStr))) {
                    JSONObject userJsonNew = new JSONObject(userStr);

                    // Only a nested result of 0 counts as success. Any other value sends message 2
                    // with nothing stored.
                    if (userJsonNew.getInt("result") == 0) {
                        // The typed account and password are saved alongside the server's values.
                        new SearchPrefs(7, this.activity.account, this.activity.activity);
                        new SearchPrefs(8, this.activity.password, this.activity.activity);
                        new SearchPrefs(11, userJsonNew.getString("userID"), this.activity.activity);
                        new SearchPrefs(12, userJsonNew.getString("email"), this.activity.activity);
                        new SearchPrefs(13, userJsonNew.getString("result"), this.activity.activity);
                        new SearchPrefs(14, userJsonNew.getString("resID"), this.activity.activity);
                        new SearchPrefs(39, userJsonNew.getString("perName"));
                        // The phone and job fields sit under "perInfo" in the outer reply, which
                        // is re-parsed for each read. A missing key throws and the login is
                        // reported as failed, but values already written in this block stay
                        // stored.
                        new SearchPrefs(27, new JSONObject(result).getJSONObject("perInfo").getString("mobileNum"), this.activity.activity);
                        new SearchPrefs(28, new JSONObject(result).getJSONObject("perInfo").getString("relationPhone"), this.activity.activity);
                        new SearchPrefs(29, new JSONObject(result).getJSONObject("perInfo").getString("imNum"), this.activity.activity);
                        new SearchPrefs(33, "2", this.activity.activity);
                        new SearchPrefs(30, String.valueOf(new JSONObject(result).getJSONObject("perInfo").getInt("jobFunction1")), this.activity.activity);
                        // forumUserId comes from the outer reply, not from the nested user object.
                        new SearchPrefs(44, userJson.getString("forumUserId"));
                        new SearchPrefs(42, "1");
                        new SearchPrefs(47, "1");
                        loginSuccess = true;
                    }
                }
            }
            catch (Exception e) {
                // Any parse error or missing field leaves loginSuccess false.
                e.printStackTrace();
                Log.e("---error---", "-" + e.getMessage());
            }
        }
        if (loginSuccess)
            this.activity.loginHandler.sendEmptyMessage(1);
        else
            this.activity.loginHandler.sendEmptyMessage(2);
    }
}
