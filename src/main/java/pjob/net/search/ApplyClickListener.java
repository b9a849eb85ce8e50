/*
 * Handles the apply click on DetailActivity. With loginStatus "0" it calls startApply at once. Any
 * other status sets actionCode 4 and posts message 1, which DetailHandler answers with a login
 * toast and the login screen.
 */
package pjob.net.search;

import android.os.Message;
import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final DetailActivity activity;
    
    ApplyClickListener(DetailActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        // 申请职位
        // 判断登陆状态，如果登陆了，则进行申请，如果没有登陆，进行登陆操作
        if (DetailActivity.loginStatus.equals("0")) {
        	DetailActivity.startApply();
        } else {
        	DetailActivity.actionCode = 4;
            /*将消息反馈给handler最终传递给显示层*/
            Message message = new Message();
            message.what = 1;
            DetailActivity.messageHandler.sendMessage(message);
        }
    }
    
};
