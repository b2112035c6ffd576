package app.config;

/**
 * Where the novel API lives. The base url is the system property "novel.api.baseUrl" (it must end
 * with "/", paths are appended to it); by default it is the backend on this machine.
 */
public final class ApiConfig {
    public static final String BASE_URL_PROPERTY = "novel.api.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8090/";

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }
}
