package com.vimedia.core.kinetic.common.param;
import app.base.AppContextHolder;
public class Utils {
    public static String get_package_name() { return AppContextHolder.INSTANCE.getContext().getPackageName(); }
    public static String get_prjid() { return "0"; }
    public static String get_lsn() { return ""; }
    public static String get_imsi() { return ""; }
    public static String get_mmid() { return ""; }
    public static String get_appid() { return ""; }
    public static String get_imei() { return ""; }
}
