/*
 * Static helpers for click throttling, login and privacy flags, app version lookup, day
 * differences between dates, and spotting non-ordinary characters in text. The flag helpers read
 * the MainApplication singleton and SPUtils, so they only work after the application has started.
 * The date helpers chain together: getMyTwoDay turns its inputs into Dates through getData or
 * stampToDate, and getTwoDay subtracts them. containsEmoji tests each char against the ranges in
 * isEmojiCharacter.
 */
package com.belbedor.read.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyUtils {

    /**
     * 判断是否快速点击
     */
    public static boolean isClick(int time, View v) {
        boolean isClick = false;
        // Zero when the view has no tag yet, so the first click on a view is always accepted.
        long lastTime = 0;
        if (v.getTag(R.id.tag_time) != null) {
            // The tag must be a Long, which only the setTag call below stores.
            lastTime = (long) v.getTag(R.id.tag_time);
        }
        long curTime = System.currentTimeMillis();
        // Only accepted clicks refresh the stored time, so the window counts from the last
        // accepted click. With time 500: clicks at 1000 and 1600 pass, and one at 1300 is
        // rejected.
        if (curTime - lastTime > time) {
            isClick = true;
            v.setTag(R.id.tag_time, curTime);
        }
        return isClick;
    }


    public static boolean isEmpty(String name) {
        // The literal text "null" also counts as empty.
        return name == null || name.length() == 0 || "null".equals(name);
    }

    /**
     * 获取版本号
     */
    public static int getAppVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);

            String versionName = packageInfo.versionName;
            // Left at 0 when the lookup throws, so 0 means the version could not be read.
            versionCode = packageInfo.versionCode;
        } catch (Exception ex) {
            Log.e("VersionInfo", "Exception", ex);
        }
        return versionCode;
    }

    /**
     * 判断是否隐私协议展示
     */
    public static boolean isPrivacy() {
        try {
            // Returns false when the key was never stored. It also returns false when reading or
            // casting the value throws.
            return (boolean) SPUtils.get(MainApplication.getInstance(), "isPrivacy", false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 手机号为空时返回 true
     */
    public static boolean needsLogin() {
        // Goes through isEmpty, so a stored phone of "null" also gives true.
        return isEmpty(MainApplication.getInstance().getPhone());
    }

    /**
     * 转换成date格式
     */
    public static Date getData(String datetime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Null or empty input gives null before any parse is tried.
        if (TextUtils.isEmpty(datetime)) {
            return null;
        }
        Date date = null;
        try {
            date = sdf.parse(datetime);
        } catch (ParseException e) {
            // Text that does not start with a yyyy-MM-dd date gives null instead of throwing.
            return null;
        }
        return date;
    }

    /**
     * 根据时间戳获取时间
     */
    public static Date stampToDate(Long time) {
        if (time != null) {
            return new Date(time);
        }
        return null;
    }

    /**
     * 获取两个日期之间的天数
     */
    public static Double getTwoDay(Date date1, Date date2) {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        double days;
        try {
            // date1 minus date2, so the result is negative when date1 is earlier. A null argument
            // throws here and returns null.
            long day = date1.getTime() - date2.getTime();
            // Fractional days: 129600000 ms divided by 86400000 gives 1.5.
            days = (double) (day) / (1000 * 60 * 60 * 24);
        } catch (Exception e) {
            return null;
        }
        return days;
    }

    /**
     * 获取两个日期之间的天数
     */
    public static Double getMyTwoDay(Long createTime, String expireTime) {
        Date dateTime = getData(expireTime);
        // The expiry string becomes midnight of that day, but the creation stamp keeps its time of
        // day. A creation stamp six hours into the day before expiry gives 0.75.
        Date creTime = stampToDate(createTime);
        if (dateTime == null || creTime == null) {
            return null;
        }
        return getTwoDay(dateTime, creTime);
    }

    /**
     * 获取两个日期之间的天数
     */
    public static Double getMyTwoDay(String createTime, String expireTime) {
        // Both strings are parsed to midnight, so the result is a whole number of days unless
        // daylight saving shifts the offset.
        Date dateTime = getData(expireTime);
        Date creTime = getData(createTime);
        if (dateTime == null || creTime == null) {
            return null;
        }
        return getTwoDay(dateTime, creTime);
    }


    /**
     * 判断是否包含表情
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            // A char outside the ranges accepted by isEmojiCharacter counts as a hit. This
            // includes either half of a surrogate pair, control chars such as 0x1F, and 0xFFFE.
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }

        return false;
    }

    /**
     * 判断字符是否为普通字符（非表情）
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Returns true for ordinary characters: NUL, tab, line feed, carriage return, and the BMP
        // ranges outside the surrogate block.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
