/*
 * Static app-wide settings. The base url is read once from a system property and made to end in
 * '/', and every page and APK url is built from it at class initialisation, so a later change to
 * BaseUrl reaches only getMediaBaseUrl. The other fields are mutable flags shared by toast,
 * download and UI code.
 */
package com.dalsavel.metaverseimg.utils;

import com.dalsavel.metaverseimg.MetaApp;

/**
 * App settings and shared UI state. The server is the one the system property
 * {@code metaverseimg.baseUrl} names (default http://localhost:8080/); media and pages are served
 * under it.
 */
public class MetaL {

    /**
     * Plain mode: no request signing and no response decryption.
     */
    public static boolean IsEncrypt = false;

    /**
     * Static initializers run in textual order, so BaseUrl must stay above the fields that call
     * page() or read it; placed below them, it would still be null and those urls would start with
     * "null".
     */
    public static String BaseUrl = withSlash(System.getProperty("metaverseimg.baseUrl", "http://localhost:8080/"));

    public static String UserAgreement = page("agreement");
    public static String PrivacyPolicy = page("privacy");
    public static String HomePage = page("home");
    public static String HomeDownloadPage = page("download");
    public static String AccountUnRegister = page("unregister");
    public static String AccountUnRegisterRelease = page("unregister");

    /**
     * The server's APK, replaced by the url that version/latest gives.
     */
    public static String ApkUrl = BaseUrl + "apk/metaverseimg.apk";
    public static String TestApkUrl = BaseUrl + "apk/metaverseimg.apk";

    /**
     * 1 while an animated toast is showing, 2 after it is dismissed.
     */
    public static int TOAST = 2;
    /**
     * 1 while DownloadUtil is downloading the APK.
     */
    public static int DownloadApkChange = 0;
    public static boolean isDownLoadNewVersion = false;
    public static boolean isScrollShow = false;
    public static final String VideoLikeAnim = "VideoLikeAnim";

    public static String getApkUrl() {
        // CURRENT_API 1 selects the test APK url; any other value selects ApkUrl.
        return MetaApp.CURRENT_API == 1 ? TestApkUrl : ApkUrl;
    }

    /**
     * Absolute http(s) urls pass through; a relative path is served under BaseUrl + "media/".
     */
    public static String getMediaBaseUrl(String path) {
        // A null or empty path gives ""; an absolute url is returned unchanged.
        if (MetaStringUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return MetaStringUtils.getStringIfEmpty(path);
        }
        // One leading slash is dropped so the join has no double slash: "/a/b.png" becomes BaseUrl
        // + "media/a/b.png".
        return BaseUrl + "media/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    private static String page(String name) {
        return BaseUrl + "pages/" + name + ".html";
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
