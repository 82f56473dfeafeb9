/*
 * Turns response status codes into user feedback. checkToken logs the account out on the
 * expired-token status, and the filterError overloads show a toast for a non-success status and
 * return whether the status was success. The two int-based overloads wrap the status, with or
 * without a message, in a BaseEvent and use the application context from MobileInfoManager.
 */
package com.quavator.driver.custom.http;

import android.content.Context;

import com.quavator.driver.custom.manager.AccountManager;
import com.quavator.driver.custom.manager.MobileInfoManager;
import com.quavator.fycommon.base.BaseEvent;
import com.quavator.fycommon.http.HttpStatus;
import com.quavator.util.LetToastUtil;
import com.quavator.util.StringUtils;

public class HttpResponseFilter {
    /**
     * Returns false only for the expired-token status, after toasting the server message, or a
     * default text when it is empty, and removing the stored account.
     */
    public static boolean checkToken(int status, String message) {
        // 14: 登录失效
        if (HttpStatus.STATE_S_TOKEN_EXPIRED == status) {
            LetToastUtil.showToast(MobileInfoManager.getInstance().getApp(), StringUtils.isEmpty(message) ? "登录失效，请重新登录" : message);
            AccountManager.getInstance().removeAccount();
            return false;
        }
        return true;
    }

    public static boolean filterError(Context context, BaseEvent result) {
        if (result.getState() == HttpStatus.STATE_SUCCESS) {
            return true;
        }
        // Parse and URL errors get a standard toast for their code; any other failure toasts the
        // server message, or nothing when it is empty, as it is after noShowMsg blanks it.
        switch (result.getState()) {
            case HttpStatus.STATE_PARSE_ERROR:
            case HttpStatus.STATE_URL_ERROR:
                LetToastUtil.showResultError(context, result.getState());
                break;
            default:
                if (!StringUtils.isEmpty(result.getMessage())) {
                    LetToastUtil.showToast(context, result.getMessage());
                }
        }
        return false;
    }

    public static boolean filterError(int status) {
        if (status == HttpStatus.STATE_SUCCESS) {
            return true;
        }
        return filterError(MobileInfoManager.getInstance().getApp(), new BaseEvent(status));

    }

    public static boolean filterError(int status, String message) {
        if (status == HttpStatus.STATE_SUCCESS) {
            return true;
        }
        return filterError(MobileInfoManager.getInstance().getApp(), new BaseEvent(message, status));
    }
}
