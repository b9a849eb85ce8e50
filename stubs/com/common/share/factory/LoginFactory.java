package com.common.share.factory;

import android.app.Activity;

import com.common.share.login.ThirdpartyLogin;
import com.common.share.model.impl.ILoginCallback;
import com.common.share.util.ApiConfig;

/**
 * Stand-in for LoginFactory of the in-house sign-in library: makes the sign-in for a platform.
 */
public class LoginFactory {

    private static LoginFactory instance;

    public static synchronized LoginFactory getInstance() {
        if (instance == null) {
            instance = new LoginFactory();
        }
        return instance;
    }

    public ThirdpartyLogin create(Class<? extends ThirdpartyLogin> kind, ApiConfig.Type type, Activity activity, ILoginCallback callback) {
        return new ThirdpartyLogin(type, activity, callback);
    }
}
