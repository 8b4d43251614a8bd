/*
 * Converts between date strings and Date objects using a caller-supplied SimpleDateFormat pattern,
 * building a new formatter on every call.
 */
package com.zenbeno.jinjian._common.module.timeselect.utils;

import com.zenbeno.baselib.utils.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static Date parseDate(String dateString, String dateFormat) {
        Date mDate = null;
        // A blank string, a bad pattern and unparseable text all give null, so callers cannot tell
        // these cases apart.
        if (TextUtils.isBlank(dateString))
            return null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            mDate = sdf.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDate;
    }

    public static String formatDate(Date date, String dateFormat) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        return format.format(date);
    }
}
