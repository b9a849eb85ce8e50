/*
 * Main-thread receiver for EduSaveThread's result codes. Every message first dismisses the page's
 * shared static progress dialog and clears the reference. Code 17 shows a save-failed toast; code
 * 16 drops the resume JSON cached in MyResumeActivity and closes the page.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import pjob.net.search.SearchPrefs;

class EduEditHandler extends Handler {
    final MyResumeEduEditPage page;

    EduEditHandler(MyResumeEduEditPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        if ((MyResumeEduEditPage.progressDialog != null)
                && (MyResumeEduEditPage.progressDialog.isShowing())) {
            MyResumeEduEditPage.progressDialog.dismiss();
            MyResumeEduEditPage.progressDialog = null;
        }
        switch (msg.what) {
            case 17:
                Toast.makeText(page, "保存失败", Toast.LENGTH_SHORT).show();
                break;
            case 16:
                MyResumeActivity.resumeJson = null;
                page.finish();
                // When the first-login flag is "1", a successful save goes straight on to the
                // work-experience edit page, with flag false in the bundle, the same extra
                // EduMainActionListener passes when adding an entry.
                if (SearchPrefs.getFirstLogin(page.context).equals("1")) {
                    Intent intent = new Intent(page,
                            MyResumeWorkExEditPage.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("flag", false);
                    intent.putExtras(bundle);
                    page.startActivity(intent);
                }
                break;
        }
    }
}
