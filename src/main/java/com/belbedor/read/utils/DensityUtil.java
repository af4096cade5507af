/*
 * Small device helpers: a dp-to-pixel conversion, plus the device model, SDK level and ANDROID_ID.
 */
package com.belbedor.read.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DensityUtil {

    public static int dp2Pixels(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
