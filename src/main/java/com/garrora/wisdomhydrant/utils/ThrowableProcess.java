/*
 * Turns a network Throwable into a user-facing message and reports whether it recognized the
 * error. Both methods check connectivity first. When the device is online, they test the exception
 * message and cause against known failure texts in a fixed order and show the matching string
 * resource as a toast. A true result means a message was shown; false means the caller still has
 * to handle the error.
 */
package com.garrora.wisdomhydrant.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.garrora.wisdomhydrant.R;

import java.net.SocketTimeoutException;

public class ThrowableProcess {


    /**
     * 处理网络异常：无网络时弹出dialog（关闭或前往网络设置），否则以toast提示
     */
    public static boolean ProcessNetThrowable(Throwable throwable, final Activity activity) {
        // With no network, a dialog replaces the toast. It cannot be dismissed by touching outside
        // it, so one of its two buttons must be pressed.
        if (!NetUtils.isNetworkConnected(activity)) {
            final NormalDialog dialog = new NormalDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog
                    .content(activity.getResources().getString(R.string.tips_phone_disconnected))
                    .style(1)
                    .titleTextSize(23)
                    .contentGravity(Gravity.CENTER)
                    .contentTextColor(Color.parseColor("#000000"))
                    .dividerColor(Color.parseColor("#222222"))
                    .btnTextSize(15.5f, 15.5f)
                    .btnTextColor(Color.parseColor("#249dc7"), Color.parseColor("#249dc7"))
                    .btnPressColor(Color.parseColor("#aaaaaa"))
                    .widthScale(0.85f)
                    .titleTextColor(Color.GRAY)
                    .show();
            // The listeners are attached after show(). The first button only dismisses the dialog;
            // the second opens network settings and then dismisses it.
            dialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            NetUtils.startToSettings(activity);
                            dialog.dismiss();
                        }
                    });
            return true;
        } else {
            // The null check must come first, since each later branch calls contains on the
            // message.
            if (throwable.getMessage() == null) {
                T.showShort(activity, R.string.tips_server_net_bad);
                return true;
            } else if (throwable.getMessage().contains("Failed to connect to")) {
                T.showShort(activity, R.string.tips_server_connection_failed);
                return true;

            } else if (throwable.getCause() != null
                    && throwable.getCause() instanceof SocketTimeoutException) {
                // Matched through the cause rather than the message, so a wrapped
                // SocketTimeoutException is caught even when the message text is generic. This
                // branch is reached only when the message lacks "Failed to connect to".
                T.showShort(activity, R.string.tips_server_connection_overtime);
                return true;

            } else if (throwable.getMessage().contains("failed to connect to")) {
                // contains is case-sensitive, so the capitalized and lower-case forms of the
                // connect failure are tested separately.
                T.showShort(activity, R.string.tips_server_connection_failed);
                return true;

            } else if (throwable.getMessage().contains("No address associated with hostname")) {
                T.showShort(activity, R.string.tips_server_connection_dns_no_ip);
                return true;

            } else if (throwable.getMessage().contains("HTTP 404")) {
                T.showShort(activity, R.string.tips_server_http_404);
                return true;

            } else if (throwable.getMessage().contains("HTTP 500")) {
                T.showShort(activity, R.string.tips_server_http_500);
                return true;

            } else {
                // Any other message, including other HTTP statuses such as 403, falls through here
                // unhandled.
                return false;

            }
        }
    }


    /**
     * 不带dialog的异常提示
     */
    public static boolean ProcessNetErrorNoDialog(Throwable throwable, Activity activity) {
        if (!NetUtils.isNetworkConnected(activity)) {
            // Unlike ProcessNetThrowable, being offline only shows a toast here, with no dialog.
            T.showShort(activity, R.string.tips_server_disconnection);
            return true;
        } else {
            if (throwable.getMessage() == null) {
                T.showShort(activity, R.string.tips_server_net_bad);
                return true;
            } else if (throwable.getMessage().contains("Failed to connect to")) {
                T.showShort(activity, R.string.tips_server_connection_failed);
                return true;

            } else if (throwable.getCause() != null
                    && throwable.getCause() instanceof SocketTimeoutException) {
                T.showShort(activity, R.string.tips_server_connection_overtime);
                return true;

            } else if (throwable.getMessage().contains("failed to connect to")) {
                T.showShort(activity, R.string.tips_server_connection_failed);
                return true;

            } else if (throwable.getMessage().contains("No address associated with hostname")) {
                T.showShort(activity, R.string.tips_server_connection_dns_no_ip);
                return true;

            } else if (throwable.getMessage().contains("HTTP 404")) {
                T.showShort(activity, R.string.tips_server_http_404);
                return true;

            } else if (throwable.getMessage().contains("HTTP 500")) {
                T.showShort(activity, R.string.tips_server_http_500);
                return true;

            } else {
                // A message mentioning JsonReader shows the generic server error toast but still
                // returns false, leaving the caller to handle it as well.
                if (throwable.getMessage().contains("Use JsonReader")) {
                    T.showShort(activity, R.string.tips_server_error);
                }
                return false;

            }
        }
    }
}
