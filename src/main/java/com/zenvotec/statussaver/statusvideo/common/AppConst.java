package com.zenvotec.statussaver.statusvideo.common;

/**
 * Ad settings that LoadingActivity copies from the stored config; the lists and the preview read
 * them.
 */
public class AppConst {
    public static String id_banner;
    public static String id_inter;
    public static boolean isShowBanner;
    public static boolean isShowInter;
}
