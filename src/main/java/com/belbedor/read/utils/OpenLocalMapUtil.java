/*
 * Builds deep-link URIs that hand route planning to external map apps, and can launch one
 * directly. getBaiduMapUri and getGdMapUri only fill fixed String.format templates with positional
 * placeholders and return the text for the caller to use. invokeNavi builds a qqmap routeplan URI
 * from BASE_URL, adding required query parameters first and optional ones only when non-empty. It
 * then starts an activity whose only content is that URI. All values go into the URI exactly as
 * given.
 */
package com.belbedor.read.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class OpenLocalMapUtil {
    /**
     * Prefix for the URI that invokeNavi builds.
     */
    public static final String BASE_URL = "qqmap://map/";//统一使用腾讯地图

    /**
     * 获取百度地图uri
     *
     * @param originLat       原始纬度
     * @param originLon       原始经度
     * @param originName      原始地点
     * @param destinationLat  目的地纬度
     * @param destinationLon  目的地经度
     * @param destinationName 目的地地点
     * @param region          区域
     * @param srcName         APP名称
     */
    @SuppressLint("DefaultLocale")
    public static String getBaiduMapUri(String originLat, String originLon, String originName, String destinationLat, String destinationLon, String destinationName, String region, String srcName) {
        // %1$s to %8$s are positional, so the arguments must be passed in the same order as the
        // parameters.
        String baiduMapUri = "intent://map/direction?origin=latlng:%1$s,%2$s|name:%3$s&destination=latlng:%4$s,%5$s|name:%6$s&mode=driving&region=%7$s&src=%8$s#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
        // Arguments are inserted as given. Values containing | or & change how the receiving app
        // splits the query.
        baiduMapUri = String.format(baiduMapUri, originLat, originLon, originName, destinationLat, destinationLon, destinationName, region, srcName);
        return baiduMapUri;
    }

    /**
     * 获取高德地图uri
     *
     * @param sourceApplication APP名称
     * @param originLat         原始纬度
     * @param originLon         原始经度
     * @param originName        原始地点
     * @param destinationLat    目的地纬度
     * @param destinationLon    目的地经度
     * @param destinationName   目的地地点
     */
    @SuppressLint("DefaultLocale")
    public static String getGdMapUri(String sourceApplication, @NonNull String originLat, @NonNull String originLon, @NonNull String originName, String destinationLat, String destinationLon, String destinationName) {
        String gdMapUri = "androidamap://navi?sourceApplication=%1$s&poiname=%2$s&lat=%3$s&lon=%4$s&dev=1&style=2";
        // Placeholders %1$s to %4$s take the app name, destination name, latitude and longitude in
        // that order.
        gdMapUri = String.format(gdMapUri, sourceApplication, destinationName, destinationLat, destinationLon);
        return gdMapUri;
    }

    /**
     * 腾讯
     *
     * @param criteria  向服务器端请求路线规划方式 [ "type=drive & policy=0" ], "type=bus &
     *                  policy=0"--公交 "type=drive & policy=0"--驾车 "type=walk"
     *                  --步行
     * @param coordType 所提交的坐标类型，1：GPS WGS66坐标系，2：国测局GCJ-02坐标系，3：百度坐标系
     *                  非必填，不填为GCJ-02坐标系 to坐标系
     * @param from      起点参数[ "" ] eg;纬度，经度|地点名（"39.91645, 116.38906|天安门"）
     *                  当前位置必须使用"我的位置" 可选参数
     * @param fromcoord 设置起点经纬度（"39.91645, 116.38906"[纬度， 经度]）或地点名（ "天安门"）
     *                  空时为我的位置 可选参数
     * @param to        设置终点地点名或纬度，经度 eg: 39.21216, 103.68133
     *                  （多个地点换行分隔，每行1个作为途经点； 可选参数）
     *                  必填参数
     * @param tocoord   终点经纬度(多点用换行符分开) 必填参数
     * @param policy    可选参数 0-不走高速 1-避免收费 2 -高速优先 默认0
     * @param referer   开发者公司名.产品名(BOSS填写审批单号) 必填参数
     */
    public static void invokeNavi(Context context,
                                  @NonNull String criteria,
                                  String coordType,
                                  String from,
                                  String fromcoord,
                                  @NonNull String to,
                                  @NonNull String tocoord,
                                  String policy,
                                  @NonNull String referer) {
        // 例：qqmap://map/routeplan?type=drive&from=我的位置&to=转塘地铁站&tocoord=30.19415,120.12564&policy=1&referer=APP_NAME
        StringBuffer sb = new StringBuffer(BASE_URL);
        // Required parameters are appended unconditionally, so a null value appears as the text
        // "null".
        sb.append("routeplan?");
        sb.append("type=" + criteria);
        sb.append("&" + "to=" + to);
        sb.append("&" + "tocoord=" + tocoord);
        sb.append("&" + "referer=" + referer);

        // Optional parameters are skipped when null or empty, so the app falls back to its own
        // defaults for them.
        if (!TextUtils.isEmpty(from)) {
            sb.append("&" + "from=" + from);
        }
        if (!TextUtils.isEmpty(fromcoord)) {
            sb.append("&" + "fromcoord=" + fromcoord);
        }
        if (!TextUtils.isEmpty(policy)) {
            sb.append("&" + "policy=" + policy);
        }

        if (!TextUtils.isEmpty(coordType)) {
            sb.append("&" + "coord_type=" + coordType);
        }
        // The intent has no explicit action or package. The system resolves it only by the qqmap
        // scheme in the data URI.
        Intent intent = new Intent();
        Uri uri = Uri.parse(sb.toString());
        intent.setData(uri);
        // startActivity throws ActivityNotFoundException when no installed app handles the scheme,
        // and this method does not catch it.
        context.startActivity(intent);
    }
}
