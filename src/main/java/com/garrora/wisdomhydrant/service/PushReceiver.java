/*
 * Receives push SDK broadcasts, keeps only pass-through message data, decodes the payload as UTF-8
 * text and passes it on inside the app as a local "message" broadcast.
 */
package com.garrora.wisdomhydrant.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.igexin.sdk.PushConsts;

import java.nio.charset.Charset;

/**
 * 描述:个推透传消息接收。消息文字以本地广播 "message"（extra "msg"）交给前台界面
 * （BaseActivity、MainActivity、MessageActivity）。
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other command actions are ignored, and so is an intent without the extra, which reads as
        // 0.
        if (intent.getIntExtra(PushConsts.CMD_ACTION, 0) != PushConsts.GET_MSG_DATA) {
            return;
        }
        byte[] payload = intent.getByteArrayExtra("payload");
        // A missing payload sends nothing.
        if (payload != null) {
            String msg = new String(payload, Charset.forName("UTF-8"));
            Log.i("TuiSong", "payload:" + msg);
            Intent message = new Intent("message");
            message.putExtra("msg", msg);
            // LocalBroadcastManager delivers only to receivers registered in this process, never
            // to other apps.
            LocalBroadcastManager.getInstance(context).sendBroadcast(message);
        }
    }
}
