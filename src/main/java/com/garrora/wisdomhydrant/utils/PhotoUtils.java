/*
 * Turns an image Uri from a picker into a file path. The path is read straight from the Uri or
 * found by querying the MediaStore DATA column through getImagePath. Any branch that cannot
 * resolve a path returns null.
 */
package com.garrora.wisdomhydrant.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 描述:把相册返回的 Uri 转成图片文件路径
 */
public class PhotoUtils {

    //4.4 及以上：文档 Uri、content Uri、file Uri
    @TargetApi(19)
    public static String handleImageOnKitKat(Context context, Uri uri) {
        String imagePath = null;
        // Document Uris are split by provider authority; any authority not listed gives null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                //media 文档的 id 形如 image:123
                String id = docId.split(":")[1];
                // The part after the colon is matched against _ID in the external images table.
                imagePath = getImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                if (docId.startsWith("raw:")) {
                    // A raw: id already holds a path; substring(4) drops the four-character
                    // prefix, so raw:/sdcard/a.jpg gives /sdcard/a.jpg.
                    imagePath = docId.substring(4);
                } else if (docId.startsWith("msf:")) {
                    // An msf: id carries a MediaStore Files id after the same four-character
                    // prefix.
                    imagePath = getImagePath(context, MediaStore.Files.getContentUri("external"),
                            MediaStore.Files.FileColumns._ID + "=?", new String[]{docId.substring(4)});
                } else {
                    // Any other download id is read as a number, appended to the public downloads
                    // Uri and queried with no selection.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    imagePath = getImagePath(context, contentUri, null, null);
                }
            } else if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                //外部存储文档的 id 形如 primary:DCIM/a.jpg
                String[] split = docId.split(":");
                // Only the primary volume is resolved, by joining the external storage root with
                // the relative part; other volumes return null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    imagePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    //4.4 以下：content Uri 直接查询
    public static String handleImageBeforeKitKat(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return getImagePath(context, uri, null, null);
    }

    private static String getImagePath(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        // Only the DATA column is requested and only the first row is read. No rows or a null
        // cursor leave the path null, and the cursor is closed either way.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
