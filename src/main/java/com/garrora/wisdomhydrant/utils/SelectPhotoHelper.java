/*
 * Offers a choice between camera and album for one activity and starts the matching external
 * activity for a result. Each getInstance call returns a new helper, and the camera output file
 * lives only in that helper, so the caller must keep the same instance until onActivityResult to
 * read getOut(). The second dialog reuses the first one for choosing again and hands deletion to
 * an optional listener.
 */
package com.garrora.wisdomhydrant.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 描述:选择照片（拍照或相册）。结果由 Activity 的 onActivityResult 处理：
 * 拍照请求码 1（照片在 getOut() 文件中），相册请求码 2（data.getData()）。
 */
public class SelectPhotoHelper {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    private Activity activity;
    private File out;
    private OnPicDeleteListener onPicDeleteListener;

    private SelectPhotoHelper(Activity activity) {
        this.activity = activity;
    }

    public static SelectPhotoHelper getInstance(Activity activity) {
        return new SelectPhotoHelper(activity);
    }

    public void setOnPicDeleteListener(OnPicDeleteListener listener) {
        this.onPicDeleteListener = listener;
    }

    //最近一次拍照的输出文件，没有拍过照时为 null
    public File getOut() {
        return out;
    }

    //添加照片：拍照或从相册选择
    public void showAddPhotoDialog() {
        final String[] items = {"拍照", "从相册选择"};
        new AlertDialog.Builder(activity)
                .setTitle("添加照片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped entry in items: 0 opens the camera and
                        // any other value opens the album.
                        if (which == 0) {
                            takePhoto();
                        } else {
                            openAlbum();
                        }
                    }
                })
                .show();
    }

    //点击已选照片：重新选择或删除
    public void showPicClickDialog() {
        final String[] items = {"重新选择", "删除"};
        new AlertDialog.Builder(activity)
                .setTitle("照片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            showAddPhotoDialog();
                        } else if (onPicDeleteListener != null) {
                            // Without a listener, choosing delete does nothing.
                            onPicDeleteListener.deletePic();
                        }
                    }
                })
                .show();
    }

    public String getRealPathFromURI(Uri uri) {
        // Always uses the KitKat-and-later path in PhotoUtils, whatever the device version.
        return PhotoUtils.handleImageOnKitKat(activity, uri);
    }

    private void takePhoto() {
        // A millisecond timestamp names the file, so each shot gets a new file under DCIM/Camera;
        // mkdirs creates that folder when it is absent.
        out = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/",
                System.currentTimeMillis() + ".jpg");
        if (!out.getParentFile().exists()) {
            out.getParentFile().mkdirs();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", out);
        } else {
            uri = Uri.fromFile(out);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo into that Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public interface OnPicDeleteListener {
        void deletePic();
    }
}
