package app.ad.lib.config;

/**
 * The ad server's addresses. The server is a setting: the system property "ad.server.url", by default
 * the backend replacement on this machine.
 */
public class Constants {
    public static String SERVER_URL;
    public static String APP_INFO_URL;
    public static String FLASH_URL;
    public static String VIDEO_URL;
    public static String CENSUS_URL;
    public static String IP_URL;

    static {
        setServerUrl(System.getProperty("ad.server.url", "http://127.0.0.1:8090/"));
    }

    /**
     * Points every ad address at another server (e.g. a test's).
     */
    public static void setServerUrl(String url) {
        SERVER_URL = url;
        APP_INFO_URL = url + "ad/appInfo";
        FLASH_URL = url + "ad/flash";
        VIDEO_URL = url + "ad/video";
        CENSUS_URL = url + "api/spread/census/record";
        IP_URL = url + "cityjson";
    }
}
