/*
 * Handles the favourite click on DetailActivity. With loginStatus "0" it calls startFavourite.
 * Otherwise it sets actionCode 3 and posts message 2, which DetailHandler answers with a
 * login-required toast, showFlag 1 and the login screen.
 */
package pjob.net.search;

import android.os.Message;
import android.view.View;

class ReapplyClickListener implements View.OnClickListener {
    final DetailActivity activity;
    
    ReapplyClickListener(DetailActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        // 收藏职位
        // 判断登陆状态，如果登陆了，则进行收藏，如果没有登陆，提示登陆
        if (DetailActivity.loginStatus.equals("0")) {
        	DetailActivity.startFavourite();
        } else {
            DetailActivity.actionCode = 3;
            /*将消息反馈给handler最终传递给显示层*/
            Message message  = new Message();
            message.what=2;
            DetailActivity.messageHandler.sendMessage(message);
        }
    }
    
};
