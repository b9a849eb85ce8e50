package server;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Job seeker sign-in and sign-up and the codes they use: my/user/LoginFragment (login), RegisterFragment
 * (SMS code, mobile register, login), EmailRegisterActivity (image code, e-mail register, login),
 * FindPwdActivity and my/resume/EditInputActivity (SMS codes), SettingActivity (logout); and (account part)
 * LoginFragment's QQ/Weibo/WeChat sign-in, BondingOrCreateUser (bind), FindPwdActivity (reset),
 * ForgetPasswordActivity (reset mail), my/setting/view/ChangePasswordActivity, EditInputActivity (new mobile).
 * Tables: users (userId, which is also myUserId, resId, forumUserId, mobile, email, password, perName,
 * imageUrl), resumes (one row per user: resId, myUserId, mobileNum, email), smsCodes (mobile, code: sent
 * nowhere, a test reads them as the phone would through StandInServer.smsCode), imageCodes (deviceToken,
 * code), thirdAccounts (uid, weiboType, token, userId), passwordMails (email, time).
 */
final class AuthRoutes {

    private static final Random RANDOM = new Random();

    static void register(Routes routes) {
        routes.on("/user/login", AuthRoutes::login);
        routes.on("/user/loginout", call -> Reply.ok());
        routes.on("/personal/register/code", AuthRoutes::registerCode);
        routes.on("/common/code", AuthRoutes::smsCode);
        routes.on("/personal/code", AuthRoutes::smsCode);
        routes.on("/common/verify", AuthRoutes::imageCode);
        routes.on("/user/register/mobile", AuthRoutes::registerMobile);
        routes.on("/user/register/new", AuthRoutes::registerEmail);
        routes.on("/user/login/weiboqq", AuthRoutes::thirdLogin);
        routes.on("/user/weiboqq/bind", AuthRoutes::bind);
        routes.on("/user/password/reset", AuthRoutes::resetPassword);
        routes.on("/user/getpwd", AuthRoutes::passwordMail);
        routes.on("/user/update/password", AuthRoutes::changePassword);
        routes.on("/personal/update/mobile", AuthRoutes::changeMobile);
    }

    /** email or mobile, password: the user's fields at the top level of the reply (UserBean). */
    static Object login(Call call) {
        Map<String, Object> user = call.has("email")
                ? call.store.find("users", "email", call.param("email").trim().toLowerCase())
                : call.store.find("users", "mobile", call.param("mobile").trim());
        if (user == null || !call.param("password").equals(user.get("password"))) {
            return Reply.fail("用户名或密码错误");
        }
        return userReply(user, "登录成功");
    }

    static Object registerCode(Call call) {
        if (call.store.find("users", "mobile", call.param("mobileNum")) != null) {
            return Reply.fail("该手机号已注册，请直接登录");
        }
        return smsCode(call);
    }

    static Object smsCode(Call call) {
        String mobile = call.param("mobileNum").trim();
        if (mobile.length() != 11) {
            return Reply.fail("请输入正确的手机号");
        }
        call.store.insert("smsCodes", Reply.map("mobile", mobile, "code", String.format("%06d", RANDOM.nextInt(1000000)),
                "time", System.currentTimeMillis()));
        return Reply.okMsg("验证码已发送，请注意查收");
    }

    /** The image code for deviceToken, drawn by the app from data. */
    static Object imageCode(Call call) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        call.store.insert("imageCodes", Reply.map("deviceToken", call.param("deviceToken"), "code", code.toString()));
        return Reply.ok(code.toString());
    }

    /** mobile, verifyCode (the last SMS code sent there, used once), password. */
    static Object registerMobile(Call call) {
        String mobile = call.param("mobile").trim();
        if (!takeSmsCode(call.store, mobile, call.param("verifyCode").trim())) {
            return Reply.fail("短信验证码错误");
        }
        if (call.store.find("users", "mobile", mobile) != null) {
            return Reply.fail("该手机号已注册，请直接登录");
        }
        newUser(call.store, mobile, null, call.param("password"));
        return Reply.okMsg("注册成功");
    }

    /** email, password, verifyCode (the image code of deviceToken, any case), deviceToken. */
    static Object registerEmail(Call call) {
        List<Map<String, Object>> codes = call.store.findAll("imageCodes", "deviceToken", call.param("deviceToken"));
        if (codes.isEmpty() || !call.param("verifyCode").trim().equalsIgnoreCase(String.valueOf(codes.get(codes.size() - 1).get("code")))) {
            return Reply.fail("验证码错误");
        }
        String email = call.param("email").trim().toLowerCase();
        if (call.store.find("users", "email", email) != null) {
            return Reply.fail("该邮箱已注册，请直接登录");
        }
        call.store.table("imageCodes").removeAll(codes);
        return userReply(newUser(call.store, null, email, call.param("password")), "注册成功");
    }

    /**
     * True when code is the last SMS code sent to the mobile; the codes of that number are then spent.
     * For the other calls that check an SMS code (password reset, change of mobile).
     */
    static boolean takeSmsCode(Store store, String mobile, String code) {
        List<Map<String, Object>> codes = store.findAll("smsCodes", "mobile", mobile);
        if (codes.isEmpty() || code.isEmpty() || !code.equals(codes.get(codes.size() - 1).get("code"))) {
            return false;
        }
        store.table("smsCodes").removeAll(codes);
        return true;
    }

    /** A new account with its empty resume and forum id. */
    static Map<String, Object> newUser(Store store, String mobile, String email, String password) {
        long userId = store.nextId("users", "userId");
        long resId = store.nextId("resumes", "resId");
        Map<String, Object> user = Reply.map("userId", userId, "myUserId", userId, "resId", resId,
                "forumUserId", store.nextId("users", "forumUserId"), "mobile", mobile, "email", email,
                "password", password, "perName", "", "imageUrl", "");
        store.insert("users", user);
        store.insert("resumes", Reply.map("resId", resId, "myUserId", userId, "mobileNum", mobile, "email", email));
        return user;
    }

    static Map<String, Object> userReply(Map<String, Object> user, String msg) {
        Map<String, Object> reply = Reply.okMsg(msg);
        for (String key : new String[]{"userId", "myUserId", "resId", "forumUserId", "perName", "imageUrl", "email", "mobile"}) {
            reply.put(key, user.get(key) == null ? "" : user.get(key));
        }
        return reply;
    }

    /**
     * uid, token, weiboType (0 Weibo, 2 WeChat, 3 QQ): the bound account (table thirdAccounts: uid,
     * weiboType, token, userId) as login does, or code "100" for a sign-in no account is bound to yet.
     */
    static Object thirdLogin(Call call) {
        for (Map<String, Object> bound : call.store.findAll("thirdAccounts", "uid", call.param("uid"))) {
            if (call.param("weiboType").equals(bound.get("weiboType"))) {
                bound.put("token", call.param("token"));
                return userReply(call.store.find("users", "userId", bound.get("userId")), "登录成功");
            }
        }
        return Reply.map("code", "100", "msg", "该帐号尚未绑定");
    }

    /**
     * email, password, type ("0" an existing account, "1" a new one), uid, token, weiboType: binds the
     * third-party sign-in to the account and answers as login does.
     */
    static Object bind(Call call) {
        String email = call.param("email").trim().toLowerCase();
        Map<String, Object> user = call.store.find("users", "email", email);
        if ("1".equals(call.param("type"))) {
            if (user != null) {
                return Reply.fail("该邮箱已注册，请绑定已有帐户");
            }
            user = newUser(call.store, null, email, call.param("password"));
        } else if (user == null || !call.param("password").equals(user.get("password"))) {
            return Reply.fail("邮箱或密码错误");
        }
        for (Map<String, Object> bound : call.store.findAll("thirdAccounts", "uid", call.param("uid"))) {
            if (call.param("weiboType").equals(bound.get("weiboType"))) {
                call.store.table("thirdAccounts").remove(bound);
            }
        }
        call.store.insert("thirdAccounts", Reply.map("uid", call.param("uid"), "weiboType", call.param("weiboType"),
                "token", call.param("token"), "userId", user.get("userId")));
        return userReply(user, "绑定成功");
    }

    /** mobile, verifyCode (the last SMS code sent there), password: the account's new password. */
    static Object resetPassword(Call call) {
        String mobile = call.param("mobile").trim();
        Map<String, Object> user = call.store.find("users", "mobile", mobile);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!takeSmsCode(call.store, mobile, call.param("verifyCode").trim())) {
            return Reply.fail("短信验证码错误");
        }
        user.put("password", call.param("password"));
        return Reply.okMsg("密码重置成功，请使用新密码登录");
    }

    /** email: the reset mail is kept (table passwordMails: email, time), sent nowhere. */
    static Object passwordMail(Call call) {
        String email = call.param("email").trim().toLowerCase();
        if (call.store.find("users", "email", email) == null) {
            return Reply.fail("该邮箱未注册");
        }
        call.store.insert("passwordMails", Reply.map("email", email, "time", System.currentTimeMillis()));
        return Reply.okMsg("邮件已发送");
    }

    /** userId (the myUserId), oldPassword, password. */
    static Object changePassword(Call call) {
        Map<String, Object> user = call.store.find("users", "myUserId", call.param("userId"));
        if (user == null) {
            return Reply.fail("用户不存在，请重新登录");
        }
        if (!call.param("oldPassword").equals(user.get("password"))) {
            return Reply.fail("原密码错误");
        }
        user.put("password", call.param("password"));
        return Reply.okMsg("修改成功");
    }

    /** resId, mobileNum, checkCode (the last SMS code sent to the new number), oldMobileNum: account and resume. */
    static Object changeMobile(Call call) {
        String mobile = call.param("mobileNum").trim();
        if (!takeSmsCode(call.store, mobile, call.param("checkCode").trim())) {
            return Reply.fail("验证码错误");
        }
        Map<String, Object> user = call.store.find("users", "resId", call.param("resId"));
        Map<String, Object> other = call.store.find("users", "mobile", mobile);
        if (user == null) {
            return Reply.fail("用户不存在，请重新登录");
        }
        if (other != null && other != user) {
            return Reply.fail("该手机号已被其他帐号使用");
        }
        user.put("mobile", mobile);
        Map<String, Object> resume = call.store.find("resumes", "resId", call.param("resId"));
        if (resume != null) {
            resume.put("mobileNum", mobile);
        }
        return Reply.okMsg("修改成功");
    }
}
