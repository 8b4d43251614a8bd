/*
 * Masks identifiers for display by turning most characters into asterisks. maskAllButLast and
 * maskIdCard return an empty string for blank input.
 */
package com.zenbeno.jinjian._common.utils;

import com.zenbeno.baselib.utils.TextUtils;

public class StringEncryption {

    public static String maskAllButLast(String number) {
        String str = "";
        if (TextUtils.isBlank(number)) {
            return str;
        }
        int length = number.length();
        // Adds one star per character except the last, so "1234" becomes "***4".
        for (int i = 0; i < length - 1; i++) {
            str += "*";
        }
        str += number.substring(length - 1, length);
        return str;
    }

    public static String maskIdCard(String idCard) {
        if (TextUtils.isBlank(idCard)) {
            return "";
        }
        // Keeps the first six characters and everything from index 14 on, so the input must have
        // at least 14 characters or substring throws.
        return idCard.substring(0, 6) + "********" + idCard.substring(14, idCard.length());
    }

    public static String maskPhone(String phone) {
        // Returns null or anything not exactly 11 characters unchanged; "12345678901" becomes
        // "123****8901".
        if (phone == null || phone.length() != 11)
            return phone;

        return phone.substring(0, 3) + "****" + phone.substring(7, 11);
    }
}
