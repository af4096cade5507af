/*
 * Debounces clicks app-wide: it returns true only when 500 ms have passed since the previous call,
 * and every call resets the timer.
 */
package com.belbedor.read.utils;

public class ClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 500;

    private static long lastClickTime = 0;


    public static boolean isNoFastClick() {

        long currentTime = System.currentTimeMillis();

        boolean isAllowClick = (currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME;

        lastClickTime = currentTime;

        return isAllowClick;

    }
}
