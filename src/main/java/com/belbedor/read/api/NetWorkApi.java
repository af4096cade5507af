/*
 * Holds the app's server addresses and request templates as mutable static strings, plus test
 * login constants. HOST is read from a string resource when the class is first loaded.
 */
package com.belbedor.read.api;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;

public class NetWorkApi {

    public static String HOST = MainApplication.getInstance().getString(R.string.base_url);
    /**
     * Built once from HOST at class load, so assigning a new HOST later leaves this value
     * unchanged.
     */
    public static String IMG_HOST = HOST + "upload/";
    public static String BOOK_ICON_HOST = "http://images.example:8088/api/pic/isbn/%1$s";
    public static String LIBRARY_HOST = "http://library.example/";
    public static String COUNT_HOST = "http://203.0.113.10:1090/";
    public static String BEGIN_READ = "terminal/android/book/%1$s/%2$s";

    //测试
    public static String Test_CardNumber = "00012345";
    public static String Test_Pass = "<TEST_PASSWORD>";
    public static long Test_LibraryId = 10055;
}
