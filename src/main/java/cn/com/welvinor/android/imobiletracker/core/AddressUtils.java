package cn.com.welvinor.android.imobiletracker.core;

import android.content.Context;

import java.net.NetworkInterface;

public final class AddressUtils {
    // The wlan0 hardware address as "aa:bb:cc:dd:ee:ff"; null when there is none.
    public static String getMacAddress(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
