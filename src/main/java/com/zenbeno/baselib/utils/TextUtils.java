package com.zenbeno.baselib.utils;

/**
 * 字符串判断工具。
 */
public class TextUtils {

    /**
     * null、空串或只含空白字符时返回true。
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 任意一个为blank时返回true。
     */
    public static boolean isAnyBlank(String... strs) {
        if (strs == null) {
            return true;
        }
        for (String str : strs) {
            if (isBlank(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 空安全的equals：两个都为null时相等。
     */
    public static boolean equalsSafe(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
