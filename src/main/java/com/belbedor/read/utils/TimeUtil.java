/*
 * Converts between date-time strings, Dates and millisecond counts, and formats durations as clock
 * text or Chinese unit text. Every parse and format uses the pattern yyyy-MM-dd HH:mm:ss with a
 * new SimpleDateFormat per call, so nothing is shared between threads. The formatters work on
 * their own inputs. getTimeExpend produces the seconds that getTimeExpendToString renders, and
 * formatDuring(Date, Date) reduces to the millisecond version.
 */
package com.belbedor.read.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    /**
     * 获取时间差（秒），不足1秒按1秒计
     */
    public static int getTimeExpend(Class clsName, String strDateBegin, String strDateEnd) {
        int secondMiao = 0;
        try {
            // 按固定格式生成SimpleDateFormat对象
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // 获得两个时间的毫秒时间差异
            Date begin = sd.parse(strDateBegin);
            // End minus begin in milliseconds. Either string failing to parse jumps to the catch,
            // and the method returns 0.
            long diff = sd.parse(strDateEnd).getTime() - begin.getTime();
            Log.e("TimeUtil", "getTimeExpend diff === " + diff);
            // diff / 1000 is long division, so fractions are dropped before ceil: 2999 ms gives 2.
            secondMiao = (int) Math.ceil(diff / 1000);
            // Zero and negative results, including an end earlier than the begin, are reported as
            // 1.
            if (secondMiao < 1) {
                return 1;

            }


            Log.e("TimeUtil", "getTimeExpend secondMiao === " + secondMiao);
        } catch (Exception e) {
            Log.e("TimeUtil", "getTimeExpend Exception === " + e);
        }
        return secondMiao;
    }

    /**
     * 将时间转换为mmss
     */
    public static String getTimeExpendToString(int ss) {
        int seconds = ss;
        String strTimer = "";
        //60秒以内
        if (seconds < 60) {
            // Also taken for negative input. For 45 seconds the result is "00:45".
            strTimer = String.format("00:%02d", seconds % 60);
        }
        //60秒和60分之间
        else if (seconds >= 60 && seconds < 60 * 60) {
            strTimer = String.format("%02d:%02d", seconds / 60, seconds % 60);
        }
        //60分钟以上
        else {
            // 3725 seconds gives "01:02:05". Hours are not wrapped at 24.
            strTimer = String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return strTimer;
    }

    /**
     * 获取当前系统时间
     */
    public static String getNowTimeStrDate() {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = sd.format(new java.util.Date(System.currentTimeMillis()));
        Log.e("TimeUtil", "strDate === " + strDate);
        return strDate;
    }

    /***
     * 将时间字符串转换为Date
     */
    public static Date stringtoDate(String time) {
        Date d = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Text that fails to parse leaves d null, so callers must handle a null return.
            d = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("TimeUtil", "stringtoDate === " + d);
        return d;
    }

    /**
     * 格式化剩余时间
     */
    public static String formatTime(long ms) {
        long secondMiao = ms / 1000;
        // Minutes are not capped at 60: 3725000 ms gives "62:05".
        int minute = (int) (secondMiao / 60);
        int second = (int) (secondMiao % 60);
        if (minute < 10) {
            String strminute = "0" + minute;
            if (second < 10) {
                String strsecond = "0" + second;
                return strminute + ":" + strsecond;
            } else {
                return strminute + ":" + second;
            }
        } else {
            if (second < 10) {
                String strsecond = "0" + second;
                return minute + ":" + strsecond;
            } else {
                return minute + ":" + second;
            }
        }
    }

    /**
     * 格式化剩余时间
     */
    public static String formatDuring(long mss) {
        long s = 1000;
        long m = s * 60;
        long h = m * 60;
        long d = h * 24;
        // Each unit takes the remainder of the larger ones: 90061000 ms gives "1 天 1 小时 1 分钟 1 秒
        // ", with a trailing space.
        long days = mss / d;
        long hours = (mss % d) / h;
        long minutes = (mss % d % h) / m;
        long seconds = (mss % d % h % m) / s;
        return days + " 天 " + hours + " 小时 " + minutes + " 分钟 " + seconds + " 秒 ";
    }

    /**
     * 获取相差时间
     */
    public static String formatDuring(Date a, Date b) {
        // b minus a, so the result goes negative when b is earlier than a.
        return formatDuring(b.getTime() - a.getTime());
    }

    /**
     * 将毫秒转换为天时分秒
     */
    public static String formatTimeTOdhms(long value) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        // 86400000 still fits in an int, so the Integer products do not overflow.
        Integer dd = hh * 24;

        Long day = value / dd;
        Long hour = (value - day * dd) / hh;
        Long minute = (value - day * dd - hour * hh) / mi;
        Long second = (value - day * dd - hour * hh - minute * mi) / ss;

        StringBuffer sb = new StringBuffer();
        // Zero units are omitted: 3601000 gives "1小时1秒", and anything under 1000 ms gives an empty
        // string.
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }
        return sb.toString();
    }
}
