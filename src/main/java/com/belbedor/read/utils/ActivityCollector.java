/*
 * Keeps a public static list of activities. addActivity appends, so adding the same activity twice
 * stores it twice.
 */
package com.belbedor.read.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity
 */
public class ActivityCollector {
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }
}
