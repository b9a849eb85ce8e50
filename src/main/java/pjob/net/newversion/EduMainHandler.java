/*
 * Main-thread receiver for the education list's worker threads: PersonalInfoLoader2 sends 33 and
 * 34 for network or data errors and 35 after storing fresh resume JSON, while EduDeleteThread
 * sends 36 and 37. Every message first dismisses the shared progress dialog.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

class EduMainHandler extends Handler {
    final MyResumeEduMain main;

    EduMainHandler(MyResumeEduMain main) {
        this.main = main;
    }

    @Override
    public void handleMessage(Message msg) {
        if ((MyResumeEduMain.progressDialog != null)
                && (MyResumeEduMain.progressDialog.isShowing())) {
            MyResumeEduMain.progressDialog.dismiss();
            MyResumeEduMain.progressDialog = null;
        }

        switch (msg.what) {
            case 33:
                Toast.makeText(main.context, "网络错误！", Toast.LENGTH_SHORT).show();
                break;
            case 34:
                Toast.makeText(main.context, "获取数据失败！", Toast.LENGTH_SHORT).show();
                break;
            case 35:
                main.refreshView();
                break;
            // A successful delete calls showLoading; a failed one is only logged, with nothing
            // shown to the user.
            case 36:
                Log.i("MyResumeEduMain====>>", "删除教育经历成功");
                main.showLoading();
                break;
            case 37:
                Log.i("MyResumeEduMain====>>", "删除教育经历失败");
                break;
        }
    }
}
