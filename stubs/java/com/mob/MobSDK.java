/* Stand-in for MobSDK (com.mob), the setup of a share service no registry here serves: nothing to set up. */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
