package app.ad.lib.net;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public String url;
    public String method = "GET";
    public String body;
    public String contentType;
    public Map<String, String> headers = new HashMap<>();
}
