/*
 * Shows short and long toasts and a confirm/cancel alert, and maps request failure codes to fixed
 * toast texts from Constants.STRINGS.
 */
package com.quavator.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.quavator.fycommon.base.Constants;
import com.quavator.fycommon.http.HttpStatus;

public class LetToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The confirm button runs action; cancel only closes the alert.
     */
    public static void showAlert(Context context, String msg, final Runnable action) {
        // The alert is built and shown at once, so context must be able to host a dialog, such as
        // an activity.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // action is run without a null check, so callers must pass one.
                        action.run();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Client-side failure codes of HttpStatus get their fixed texts.
     */
    public static void showResultError(Context context, int state) {
        // URL and parse errors each get their own text; any other code, the success code included,
        // falls to OTHER_ERR.
        switch (state) {
            case HttpStatus.STATE_URL_ERROR:
                showToast(context, Constants.STRINGS.URL_ERR);
                break;
            case HttpStatus.STATE_PARSE_ERROR:
                showToast(context, Constants.STRINGS.PARSE_ERR);
                break;
            default:
                showToast(context, Constants.STRINGS.OTHER_ERR);
        }
    }
}
