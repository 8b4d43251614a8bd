/*
 * Each check passes its pattern and the input to matches. matches rejects null and otherwise
 * requires the whole string to fit the pattern.
 */
package com.zenbeno.jinjian.mine.util;

import java.util.regex.Pattern;

/**
 * 手机号、密码、验证码、银行卡号、姓名的格式校验。null不合法。
 */
public class JudgeNumberLegal {

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNumber(String mobile) {
        // E.g. "13800000001" passes; a 10-digit number, or one starting with 2, fails.
        return matches("^1[0-9]{10}$", mobile);
    }

    /**
     * 登录密码：6-16位字母或数字
     */
    public static boolean isPasswordLegal(String password) {
        return matches("^[a-zA-Z0-9]{6,16}$", password);
    }

    /**
     * 短信验证码：6位数字
     */
    public static boolean isSixDigitCode(String code) {
        return matches("^[0-9]{6}$", code);
    }

    /**
     * 银行卡号：16-19位数字
     */
    public static boolean isBankCardNumber(String cardNo) {
        return matches("^[0-9]{16,19}$", cardNo);
    }

    /**
     * 姓名：2-10位的汉字或·
     */
    public static boolean isChineseName(String name) {
        return matches("^[\u4e00-\u9fa5·]{2,10}$", name);
    }

    /**
     * Compiles the pattern on every call. The ^…$ anchors and matches() both demand a full match,
     * so leading or trailing spaces fail.
     */
    private static boolean matches(String regex, String input) {
        if (input == null) {
            return false;
        }
        return Pattern.compile(regex).matcher(input).matches();
    }
}
