/*
 * Returns the text after a file name's last dot; with no dot, lastIndexOf gives -1, so the whole
 * name.
 */
package com.garrora.wisdomhydrant.utils;

public class FileUtils {


    public static String getFileFormat(String fileName) {
        if(StringUtils.isEmpty(fileName)){
            return "";
        }
        int point = fileName.lastIndexOf('.');
        return fileName.substring(point + 1);
    }
}
