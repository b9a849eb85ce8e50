/*
 * Receives the result of an update check and reports it on the version activity. Status 0 opens
 * the update dialog with the returned info and refreshes the version label. Statuses 1, 2 and 3
 * each show a short toast built from a string resource. Any other status value matches no case and
 * gives the user no feedback.
 */
package pjob.net.more;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import pjob.net.R;

// 检查更新, 检查更新有结果后触发
    class VersionUpdateListener implements UmengUpdateListener {
        
        final VersionNumberActivty activity;
        
        VersionUpdateListener(VersionNumberActivty versionActivity){
            activity = versionActivity;
        }
        @Override
            public void onUpdateReturned(int updateStatus,
                    UpdateResponse updateInfo) {
                switch (updateStatus) {
                case 0: // has update
                    // updateInfo goes straight to the dialog, so what the dialog shows comes from
                    // the check result.
                    UmengUpdateAgent.showUpdateDialog(activity.getApplicationContext(),
                            updateInfo);
                    activity.versionView.setText("当前版本：" + activity.getVersionName());
                    break;
                case 1: // has no update
                    // The three toast cases differ only in which string resource is shown.
                    Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext()
                            .getResources().getString(R.string.no_update),
                            Toast.LENGTH_SHORT).show();
                    break;
                case 2: // none wifi
                    Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext()
                            .getResources().getString(R.string.no_wifi),
                            Toast.LENGTH_SHORT).show();
                    break;
                case 3: // time out
                    Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext()
                            .getResources().getString(R.string.time_out),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        
    }
