/*
 * Holds two event types: Login carries the UserBean it was given, and LoginFinishEvent carries no
 * data.
 */
package pjob.net.my.user.event;

import pjob.net.my.user.model.UserBean;

/**
 * 登录相关.
 */
public class LoginEvent {

    /*
     * 登录成功的事件
     */
    public static class Login {
        public UserBean user;
        public Login(UserBean user) {
            this.user = user;
        }
    }

    /*
     * 登录结束的事件
     */
    public static class LoginFinishEvent {

    }
}
