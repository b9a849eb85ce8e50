/*
 * Brings the results of the member info thread back to MemberInfoFragment on the thread whose
 * Looper the handler was created on, which is where the fragment was constructed. Every message
 * first closes the loading dialog. Code 1 reloads the cached introduction and shows it, and code 2
 * reports a network error.
 */
package pjob.net.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import pjob.net.R;
import pjob.net.util.UserPrefs;

/**
 * 
 * 专门处理在多线程环境下操作<code>pjob.net.fragment.MemberInfoFragment</code> 所包含UI。
 * 
 * 
 */
 class MemberInfoHandler extends Handler {
    final MemberInfoFragment fragment;

    MemberInfoHandler(MemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.cancel();
        }
        if (msg.what == 1) {

            // The message carries no data; the result is read back from the UserPrefs cache by
            // memId.
            fragment.cachedInfo = UserPrefs.getCompanyIntroduce(fragment.activity,fragment.memId);
            fragment.showInfo(fragment.cachedInfo);
        }else if(msg.what == 2){
                // Code 2 shows a toast and also replaces the title with the same error text.
                Toast.makeText(fragment.activity,
                        fragment.activity.getResources().getString(R.string.net_error2),
                        Toast.LENGTH_SHORT).show();
                // 没有网络时在标题处显示网络错误提示。
                fragment.titleView.setText(R.string.net_error2);

        }
    }
}
