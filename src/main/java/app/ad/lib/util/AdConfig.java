package app.ad.lib.util;

import org.json.JSONObject;

public class AdConfig {

    /**
     * The "cip" of an IP look-up reply such as {@code var returnCitySN = {"cip": "1.2.3.4", ...};}; "" if none.
     */
    public static String parseIp(String body) {
        try {
            return new JSONObject(body.substring(body.indexOf('{'), body.lastIndexOf('}') + 1)).optString("cip");
        } catch (Exception e) {
            return "";
        }
    }
}
