/*
 * Reads device identifiers, choosing the platform API by Android version: the telephony device ID,
 * a MAC address through NetworkUtils, and the default WebView user-agent string.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

/**
 * 获取设备信息
 */
public class DeviceInfo {
    /**
     * 获取设备Id
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context){

        // Stays empty on API 29 and above. It also stays empty on API 23 to 28 without
        // READ_PHONE_STATE granted, or when the call throws, because every exception is swallowed.
        String deviceId = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (android.os.Build.VERSION.SDK_INT < 29) {
                if (Build.VERSION.SDK_INT < 23){
                    deviceId = tm.getDeviceId();
                }else {
                    //判断是否赋予权限
                    if (PackageManager.PERMISSION_GRANTED ==  ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                        deviceId = tm.getDeviceId();
                    }
                }
            }
        }catch (Exception e){}

        return deviceId;
    }

    public static String getMacAddress(Context context){
        // From API 23 the MAC is read without a WifiManager. Older versions pass one obtained from
        // the context.
        if (Build.VERSION.SDK_INT >= 23) {
           return NetworkUtils.getMacAddress();
        }else {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return NetworkUtils.getMacAddress(wifiMgr);
        }
    }

    public static String getUserAgent(Context context){
        String ua = null;
        // From API 17 a static default user-agent lookup is used. Earlier versions build a
        // throwaway WebView, which must happen on the UI thread.
        if (Build.VERSION.SDK_INT >= 17) {
            ua = WebSettings.getDefaultUserAgent(context);
        }else{
            WebView wv = new WebView(context);
            ua = wv.getSettings().getUserAgentString();
        }
        return ua;
    }


}
