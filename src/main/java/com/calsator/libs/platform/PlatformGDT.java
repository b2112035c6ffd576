package com.calsator.libs.platform;

import com.calsator.libs.bean.FlashBean;

import org.json.JSONObject;

import app.http.IpClient;
import app.http.ResultCallback;

/**
 * Own ads that GDT supplied (channel "gdt"): their click ids come from the ad's click url first.
 */
public class PlatformGDT {

    public static boolean isGdtAd(FlashBean bean) {
        return bean != null && "gdt".equalsIgnoreCase(bean.channel);
    }

    /**
     * Fetches the click url; a JSON reply with "adid", "posid" and "unionid" gives onInfo, else onFail.
     */
    public static void loadGdtAd(FlashBean bean, final PlatformListener listener) {
        IpClient.getInstance().requestUrl(bean.downUrl, new ResultCallback() {
            @Override
            public void onSuccess(int what, String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    listener.onInfo(json.getString("adid"), json.getString("posid"), json.getString("unionid"));
                } catch (Exception e) {
                    listener.onFail();
                }
            }

            @Override
            public void onError(int what, int code, String msg) {
                listener.onFail();
            }
        });
    }

    /**
     * Puts the click ids into the ad's landing and download urls (__ADID__, __POSID__, __UNIONID__).
     */
    public static void fillGdtInfo(FlashBean bean, String adid, String posid, String unionid) {
        bean.extraUrl = fill(bean.extraUrl, adid, posid, unionid);
        bean.downUrl = fill(bean.downUrl, adid, posid, unionid);
    }

    public static String fill(String url, String adid, String posid, String unionid) {
        return url == null ? null : url.replace("__ADID__", adid).replace("__POSID__", posid).replace("__UNIONID__", unionid);
    }
}
