/*
 * Downloads one image through Glide at its original size, writes it as a JPEG into a folder on
 * external storage, asks the media scanner to index the file, and reports the result to an
 * ImageDownLoadCallBack. run() blocks until Glide delivers the bitmap. saveImageToGallery stores
 * the written file in currentFile, and the finally block in run() checks that field to choose
 * between the two success callbacks and the failure callback.
 */
package com.garrora.wisdomhydrant.protocol.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class DownLoadImageService implements Runnable {

    private String url;
    private ImageDownLoadCallBack callBack;
    private Context context;

    /**
     * Fixed folder under the external storage root; saveImageToGallery creates it on demand.
     */
    private static final String FILE_SAVEPATH = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/SmartCovers/Images/";
    /**
     * Set by saveImageToGallery to the file it just wrote; run() reads it afterwards to confirm
     * the save.
     */
    private File currentFile;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void run() {
        Bitmap mBitmap = null;
        // SIZE_ORIGINAL for both sides keeps the bitmap at its source dimensions, and get() waits
        // for the load to finish before saving starts.
        try {
            // 真实下载图片
            mBitmap = Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            if (mBitmap != null) {
                saveImageToGallery(context, mBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Success needs both a bitmap and an existing file; the callback then gets the bitmap
            // first and the file second, otherwise onDownLoadFailed runs once.
            if (mBitmap != null && currentFile.exists()) {
                callBack.onDownLoadSuccess(mBitmap);
                callBack.onDownLoadSuccess(currentFile);
            } else {
                callBack.onDownLoadFailed();
            }
        }

    }

    /**
     * description：将图片保存到本地
     *
     * @param context
     * @param bmp
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(FILE_SAVEPATH);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name joins the millisecond time and a random number from 0 to 65534 with no
        // separator, e.g. time 123456 and random 789 give 123456789.jpg.
        String fileName = String.valueOf(System.currentTimeMillis()) + new Random().nextInt(65535) + ".jpg";
        currentFile = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            // Quality 100 in the compress call asks for the least JPEG loss; open and write errors
            // are only printed, so the scan broadcast below still runs.
            fos = new FileOutputStream(currentFile);
            // 保存到本地
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream whether or not the write succeeded.
            try {
                if (fos != null) {
                    fos.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));

    }

}
