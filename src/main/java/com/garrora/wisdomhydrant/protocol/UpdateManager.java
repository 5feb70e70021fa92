/*
 * Checks for a newer app version and offers it. checkUpdate sends the saved token, and on the main
 * thread compares the answer's versionCode with the installed one. Only a successful, newer answer
 * opens showNoticeDialog, whose confirm button opens the download address in another app.
 */
package com.garrora.wisdomhydrant.protocol;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.garrora.wisdomhydrant.entity.UpdataItem;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.SystemUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述:版本更新。向服务器查询最新版本，比当前版本新时提示下载。
 */
public class UpdateManager {
    private final Context mContext;

    public UpdateManager(Context context) {
        mContext = context;
    }

    public void checkUpdate() {
        RetrofitManager.getInstance()
                .getService()
                .checkUpdata(null, SPUtils.getString("userToken", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpdataItem>() {
                    @Override
                    public void call(UpdataItem updataItem) {
                        // The code must be strictly greater: a server code of 12 against an
                        // installed 11 shows the dialog, while 11 against 11 shows nothing.
                        if ("success".equals(updataItem.getResult())
                                && updataItem.getVersionCode() > SystemUtils.getVersion(mContext)) {
                            showNoticeDialog(updataItem);
                        }
                    }
                }, new Action1<Throwable>() {
                    // In RxJava a subscribe given only the success action raises
                    // OnErrorNotImplementedException on failure; this empty action makes a failed
                    // check silent.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void showNoticeDialog(final UpdataItem updataItem) {
        // mContext must be an activity for the dialog to show; PersonalFragment passes its
        // activity.
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本" + updataItem.getVersionName())
                .setMessage(updataItem.getContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The server's url is appended to base_url as it stands, so it has to be a
                        // path relative to that address; ACTION_VIEW leaves the download to
                        // whichever app opens the link.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(Constants.base_url + updataItem.getUrl())));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
