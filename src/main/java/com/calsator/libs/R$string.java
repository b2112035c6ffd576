/*
 * Holds fixed integer IDs for fourteen string resources, which are inlined as compile-time
 * constants into any class that reads them.
 */
package com.calsator.libs;

public final class R$string {

    /**
     * app_name stands apart from the qys_ strings, which run consecutively from 2131624161 to
     * 2131624173.
     */
    public static final int app_name=2131623968;

    public static final int qys_back=2131624161;

    public static final int qys_close=2131624162;

    public static final int qys_close_ad=2131624163;

    public static final int qys_dialog_video=2131624164;

    public static final int qys_download_app=2131624165;

    public static final int qys_look_detail=2131624166;

    public static final int qys_look_text=2131624167;

    public static final int qys_no_url=2131624168;

    public static final int qys_plugin_dialog_network_btn1=2131624169;

    public static final int qys_plugin_dialog_network_btn2=2131624170;

    public static final int qys_plugin_dialog_no_wifi_msg=2131624171;

    public static final int qys_plugin_dialog_no_wifi_title=2131624172;

    public static final int qys_replay=2131624173;
}
