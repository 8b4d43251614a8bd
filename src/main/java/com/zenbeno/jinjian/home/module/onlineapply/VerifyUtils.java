/*
 * Static checks that take a form string and return true only when it has the expected shape. Most
 * of them compile a regex and call matches(), which must cover the whole string, so a pattern with
 * ^ and no $ still anchors both ends. isInRange parses an int instead, and isLegalNumber hands off
 * to JudgeNumberLegal.
 */
package com.zenbeno.jinjian.home.module.onlineapply;

import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.jinjian.mine.util.JudgeNumberLegal;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyUtils {

    /**
     * 校验字符串是否在指定范围内
     *
     * @param min       最小有效值
     * @param max       最大有效值
     * @param value     待检测字符串
     */
    public static boolean isInRange(int min, int max, String value) {
        boolean valid = false;
        try {
            // Any parse failure, such as null, "1.5", "abc" or a value past int range, leaves
            // valid false. Example: isInRange(0, 200000, "150000") gives true, and "200001" gives
            // false.
            int n = Integer.parseInt(value);
            valid = n >= min && n <= max;
        } catch (Exception e) {
        }
        return valid;
    }


    /**
     * 非强制校验固定电话合法性
     *
     * @return true 合法，false 非法
     */
    public static boolean isTelephone(String phone) {
        // Seven or eight ASCII digits only, with no area code or separators.
        Pattern pattern = Pattern.compile("^[0-9]{7,8}$"); //电话
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 非强制校验短位数合法性
     *
     * @return true 合法，false 非法
     */
    public static boolean isShortDigits(String digits) {
        Pattern pattern = Pattern.compile("^[0-9]{0,4}$");
        Matcher matcher = pattern.matcher(digits);
        return matcher.matches();
    }

    /**
     * 校验email合法性
     *
     * @return true 合法，false 非法
     */
    public static boolean isEmail(String mail) {
        Pattern pattern = Pattern
                .compile("^([-_]?[a-zA-Z0-9]++)*@([-_]?[a-zA-Z0-9]++)+[.][A-Za-z]{2,3}([.][A-Za-z]{2})?$");
        Matcher matcher = pattern.matcher(mail);
        return matcher.matches();
    }

    // 去掉末尾空格后，不超过60个字符且为合法email
    public static boolean isTrimmedEmail(String email) {
        boolean valid = false;
        if (!TextUtils.isBlank(email)) {
            for (int i = email.length(); i > 0; i--) {
                if (!TextUtils.equalsSafe(" ", email.substring(i - 1, i))) {
                    String s = email.substring(0, i);
                    // The 60-character limit applies after trimming.
                    valid = s.length() > 60 ? false : isEmail(s);
                    break;
                }
            }
        }
        return valid;
    }

    /**
     * 非强制校验数字合法性
     *
     * @return true 合法，false 非法
     */
    public static boolean isDigitsUpTo10(String digits) {
        // Up to ten ASCII digits; because matches() is used, the missing $ makes no difference.
        Pattern pattern = Pattern.compile("^[0-9]{0,10}");
        Matcher matcher = pattern.matcher(digits);
        return matcher.matches();
    }

    /**
     * 非强制校验数字合法性
     *
     * @return true 合法，false 非法
     */
    public static boolean isLenientDigits(String digits) {
        return isDigitsUpTo10(digits);
    }

    public static boolean isTwelveDigits(String digits) {
        // Exactly twelve ASCII digits.
        Pattern pattern = Pattern.compile("^[0-9]{12}");
        Matcher matcher = pattern.matcher(digits);
        return matcher.matches();
    }

    /**
     * 如果字符串为汉字或数字
     */
    public static boolean isAlnumHashChinese(String chars) {
        // ASCII letters, digits, '#', '-' and CJK ideographs U+4E00 to U+9FA5, at most 200
        // characters.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9#\u4e00-\u9fa5-]{0,200}");
        Matcher matcher = pattern.matcher(chars);
        return matcher.matches();
    }

    /**
     * 如果字符串为汉字或数字
     */
    public static boolean isAlnumChinese(String chars) {
        // Same character set as isAlnumHashChinese, but at most 50 characters.
        Pattern pattern = Pattern.compile("^[-a-zA-Z0-9#\u4e00-\u9fa5]{0,50}");
        Matcher matcher = pattern.matcher(chars);
        return matcher.matches();
    }

    public static boolean isNonEmptyUpTo30(String string) {
        // Length counts UTF-16 chars, so 30 Chinese characters still fit.
        return !TextUtils.isBlank(string) && string.length() <= 30;
    }

    /**
     * 校验手机号合法性
     *
     * @return true 合法，false 非法
     */
    public static boolean isLegalNumber(String mobiles) {
        return JudgeNumberLegal.isMobileNumber(mobiles);
    }

    public static boolean isLettersChinese(String s) {
        // At most ten ASCII letters or CJK ideographs.
        Pattern pattern = Pattern.compile("^[a-zA-Z\u4e00-\u9fa5]{0,10}");
        Matcher matcher = pattern.matcher(s);
        return matcher.matches();
    }

    public static boolean isAddressChars(String address) {
        // Adds spaces and ASCII and full-width commas and periods to the isAlnumChinese set, at
        // most 50 characters.
        Pattern pattern = Pattern.compile("^[-a-zA-Z0-9#\u4e00-\u9fa5 ,.，。 ]{0,50}");
        Matcher matcher = pattern.matcher(address);
        return matcher.matches();
    }


    public static boolean isNameChars(String name) {
        // Letters, '-' and CJK ideographs only, at most 20 characters; digits are rejected.
        Pattern pattern = Pattern.compile("^[-a-zA-Z\u4e00-\u9fa5]{0,20}");
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }
}
