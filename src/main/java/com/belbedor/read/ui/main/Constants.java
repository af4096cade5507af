/*
 * Builds a "reading" folder path under external storage, plus an HTML cache path inside it.
 */
package com.belbedor.read.ui.main;

import android.os.Environment;

class Constants {

    public static final String FILE_PATH = Environment.getExternalStorageDirectory().toString()+ "/reading";
    public static final String WEB_BROWSER_CACHE_HTML = FILE_PATH + "/HtmlCatch" + "/data";
}
