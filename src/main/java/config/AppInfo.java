package config;

/**
 * Addresses and texts of the promoted-apps catalog. The URLs are public static so that a run or a
 * test can point them at another host, e.g. a catalog server on 127.0.0.1; only the host part
 * changes, the paths stay.
 */
public class AppInfo {
    public static String moreAppsUrl = "http://www.app-catalog.example/webix/more.html";
    public static String shareText = "Light up the edges of your screen with this app: http://www.app-catalog.example/webix/index.html";
    // The promoted-app list: {"data":[{"application_name","application_link","icon","banner"}]}.
    public static String appListUrl = "http://www.app-catalog.example/webix/apps.json";
    // "icon" and "banner" of the list are file names under this base.
    public static String imageBaseUrl = "http://www.app-catalog.example/webix/images/";
    public static String webPageUrl = "http://www.app-catalog.example/webix/index.html";
}
