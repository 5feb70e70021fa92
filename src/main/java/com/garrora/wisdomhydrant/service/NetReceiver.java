/*
 * On every broadcast it receives, whatever the action, it rechecks connectivity with
 * NetUtils.isNetworkConnected and stores the result in the shared StaticUserData.isNetWorkConnect
 * flag that other code reads.
 */
package com.garrora.wisdomhydrant.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garrora.wisdomhydrant.publicdata.StaticUserData;
import com.garrora.wisdomhydrant.utils.NetUtils;

/**
 * 描述:网络状态监听，结果存入 StaticUserData.isNetWorkConnect
 */
public class NetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        StaticUserData.isNetWorkConnect = NetUtils.isNetworkConnected(context);
    }
}
