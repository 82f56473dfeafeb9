package com.quavator.driver.custom.manager;

import android.text.TextUtils;

import com.quavator.util.KV;

/**
 * The logged-in driver's account, kept in KV: the token, and the user info as UserInfoModel JSON.
 */
public class AccountManager {

    public static final String KEY_TOKEN = "token";
    public static final String KEY_USER_INFO = "user_info";

    private static AccountManager accountManager;

    private AccountManager() {
    }

    public static synchronized AccountManager getInstance() {
        if (accountManager == null) {
            accountManager = new AccountManager();
        }
        return accountManager;
    }

    public boolean hasUserInfo() {
        return !TextUtils.isEmpty(KV.getString(KEY_USER_INFO));
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        return KV.getString(KEY_TOKEN);
    }

    /**
     * A null value removes the key, so both the token and the user info are gone after this.
     */
    public void removeAccount() {
        KV.putString(KEY_TOKEN, null).putString(KEY_USER_INFO, null).commit();
    }
}
