package com.zenbeno.jinjian._common.module.keepalive.utils;

import java.io.Closeable;
import java.io.IOException;

public class FileUtils {

    /**
     * 依次关闭，忽略null和关闭时的异常
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                // 忽略
            }
        }
    }
}
