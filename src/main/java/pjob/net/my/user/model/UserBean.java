/*
 * Holds the logged-in user's data as returned by login, registration and third-party login or
 * binding. The outcome fields code and msg sit at the same level as the user fields.
 */
package pjob.net.my.user.model;

/**
 * 登录用户信息: the reply of user/login, user/register/new, user/login/weiboqq and user/weiboqq/bind,
 * read flat (code and msg beside the user's fields).
 */
public class UserBean {

    private String code;
    private String msg;
    private String userId;
    private String myUserId;
    /**
     * An int, so it reads 0 when it is not set.
     */
    private int resId;
    private String forumUserId;
    private String perName;
    private String email;
    private String imageUrl;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserId() {
        return userId;
    }

    public String getMyUserId() {
        return myUserId;
    }

    public int getResId() {
        return resId;
    }

    public String getForumUserId() {
        return forumUserId;
    }

    public String getPerName() {
        return perName;
    }

    /**
     * perName and imageUrl are the only fields with setters, so only the name and the avatar can
     * be updated on a kept instance.
     */
    public void setPerName(String perName) {
        this.perName = perName;
    }

    public String getEmail() {
        return email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
