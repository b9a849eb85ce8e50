/*
 * Turns integer result codes from the resume worker threads into UI changes on MyResumeActivity.
 * Codes 0 and 1 show a failed or successful privacy save. Code 2 shows the privacy level and
 * search setting already held in the activity's fields, and 3 shows a load error in the status
 * label. Code 4 applies the resume that LoadResumeThread2 stored in MyResumeActivity.resumeJson,
 * and 5 shows a failed resume load.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import pjob.net.search.SearchPrefs;
import pjob.net.util.ToastUtil;

/**
 * 后台获取线程回调的Handler
 *
 */
class ResumeHandler extends Handler {
    final MyResumeActivity activity;

    ResumeHandler(MyResumeActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress dialog is dismissed before the code is checked, so even an unknown code
        // clears it.
        activity.dismissProgress();
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                System.out.println("++++++++++++++++保存失败");
                ToastUtil.showToast(activity, "保存失败");
                break;
            case 1:
                ToastUtil.showToast(activity, "保存成功");
                // The label and panel are touched only when the label exists; the label then shows
                // the saved privacyText and the panel is hidden.
                if (activity.privacyLabel != null) {
                    activity.privacyLabel.setText(activity.privacyText);
                    activity.privacyPanel.setVisibility(View.GONE);
                }
                break;
            case 2:
                System.out.println("++++++++++++++++++resumeStatus    test="
                        + activity.privacyLevel);
                activity.loadingBar.setVisibility(View.GONE);
                activity.privacyLabel.setVisibility(View.VISIBLE);
                activity.headerRow.setClickable(true);
                // privacyLevel 0 shows fully public and 1 shows hidden. Any other value shows
                // partial and also clears the keyword input.
                if (activity.privacyLevel == 0) {
                    activity.privacyLabel.setText("完全公开");
                } else {
                    if (activity.privacyLevel == 1)
                        activity.privacyLabel.setText("隐藏");
                    else {
                        activity.privacyLabel.setText("部分公开");
                        activity.keywordInput.setText("");
                    }
                }
                // searchAllowed 0 means search is allowed and checks the box; any other value
                // unchecks it. This matches SaveResumeThread, which sends 0 when allowSearchText
                // is "true".
                if (activity.searchAllowed == 0)
                    activity.allowSearchCheck.setChecked(true);
                else
                    activity.allowSearchCheck.setChecked(false);
                break;
            case 3:
                System.out.println("++++++++++++++++++++++++");
                activity.loadingBar.setVisibility(View.GONE);
                activity.privacyLabel.setVisibility(View.VISIBLE);
                activity.headerRow.setClickable(true);
                activity.privacyLabel.setText("获取数据失败");
                break;
            case 4:
                Log.i("MyResumeActivity===>", "获取数据成功！");
                try {
                    // getString throws if a key is missing; the catch below then also skips
                    // refreshResumeData.
                    String[] jobFunctions = new String[]{
                            MyResumeActivity.resumeJson.getString("jobFunction1"),
                            MyResumeActivity.resumeJson.getString("jobFunction2"),
                            MyResumeActivity.resumeJson.getString("jobFunction3")};
                    // Only the first non-empty job function, checked in order 1 to 3, is passed to
                    // SearchPrefs. For example, if jobFunction1 is "" and jobFunction2 is set,
                    // jobFunction2 is used and jobFunction3 is never looked at.
                    for (String jobFunction : jobFunctions) {
                        if (jobFunction == null || jobFunction.equals(""))
                            continue;
                        new SearchPrefs(30, jobFunction, activity.activityContext);
                        break;
                    }
                    activity.refreshResumeData();
                } catch (Exception e) {
                    e.printStackTrace();
                }// end try..catch..
                break;
            case 5:
                ToastUtil.showToast(activity, "获取数据失败");
                Log.i("MyResumeActivity===>", "获取数据失败！");
                break;
        }
    }
}
