/* Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), the camera scanner no registry here serves: its size helper. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;

public class BGAQRCodeUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
