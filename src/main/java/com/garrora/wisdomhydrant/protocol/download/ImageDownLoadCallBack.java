/*
 * Receives a download's outcome: the saved file and bitmap on success, or a failure notice.
 */
package com.garrora.wisdomhydrant.protocol.download;

import android.graphics.Bitmap;

import java.io.File;

public interface ImageDownLoadCallBack {
	public void onDownLoadSuccess(File file);
    public void onDownLoadSuccess(Bitmap bitmap);
    public void onDownLoadFailed();
}
