package com.zenbeno.baselib.utils;

import java.io.File;

/**
 * 文件工具。
 */
public class FileUtils {

    /**
     * 删除目录下的全部文件和子目录，目录本身保留。
     *
     * @return 目录存在且内容全部删除时为true
     */
    public static boolean deleteDirectoryContents(String dirPath) {
        File dir = new File(dirPath);
        File[] children = dir.listFiles();
        if (children == null) {
            return false;
        }
        boolean success = true;
        for (File child : children) {
            success &= delete(child);
        }
        return success;
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
