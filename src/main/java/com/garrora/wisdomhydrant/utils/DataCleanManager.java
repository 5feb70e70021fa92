/*
 * Deletes the contents of the app's cache, database and external cache directories through one
 * recursive routine, deleteFolderFile. It empties a directory depth-first and removes the top
 * directory only when asked.
 */
package com.garrora.wisdomhydrant.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 描述:清除缓存和数据
 */
public class DataCleanManager {

    //清除内部缓存 /data/data/包名/cache
    public static void cleanInternalCache(Context context) {
        deleteDirectoryFiles(context.getCacheDir());
    }

    //清除数据库 /data/data/包名/databases
    public static void cleanDatabases(Context context) {
        // The files directory's parent is the app's data directory, so this targets the databases
        // folder inside it.
        deleteDirectoryFiles(new File(context.getFilesDir().getParent(), "databases"));
    }

    //清除外部缓存 /mnt/sdcard/Android/data/包名/cache
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDirectoryFiles(context.getExternalCacheDir());
        }
    }

    //删除目录下的所有文件和子目录，deleteThisPath 为 true 时连同该目录一起删除
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    // Every child is deleted along with its contents, so a subfolder is emptied
                    // before File.delete runs on it; File.delete fails on a directory that is not
                    // empty.
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    private static void deleteDirectoryFiles(File directory) {
        if (directory != null && directory.exists()) {
            // Passing false keeps the directory itself; a null directory, such as a missing
            // external cache, is skipped, and so is one that does not exist.
            deleteFolderFile(directory.getAbsolutePath(), false);
        }
    }
}
