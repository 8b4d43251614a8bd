/*
 * Checks an 18-character ID number first by shape, then by a weighted check character.
 */
package com.zenbeno.jinjian.mine.util;

import java.util.regex.Pattern;

public class ServiceUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'x', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18位居民身份证号：17位数字加校验位(数字或x，调用方先转小写)，校验位按GB 11643计算
     */
    public static boolean isIdCardValid(String idCard) {
        if (idCard == null || !Pattern.matches("^[0-9]{17}[0-9x]$", idCard)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The first 17 digits are multiplied by their WEIGHTS and summed, and the sum mod 11
        // indexes CHECK_CODES. E.g. a remainder of 2 requires 'x', so an uppercase X fails.
        return idCard.charAt(17) == CHECK_CODES[sum % 11];
    }
}
