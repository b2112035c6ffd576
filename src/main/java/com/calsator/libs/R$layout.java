/*
 * Holds fixed integer IDs for fifteen layout resources, with values running consecutively from
 * 2131493031 to 2131493045 in list order. They are inlined as compile-time constants, so an edited
 * value reaches reading classes only after those classes are recompiled.
 */
package com.calsator.libs;

public final class R$layout {
    public static final int qys_activity_dialog_advert=2131493031;

    public static final int qys_activity_media_video=2131493032;

    public static final int qys_activity_video=2131493033;

    public static final int qys_banner_view=2131493034;

    public static final int qys_dialog_advert_normal=2131493035;

    public static final int qys_dialog_plugin=2131493036;

    public static final int qys_dynamic_webview=2131493037;

    public static final int qys_item_native_array_pic=2131493038;

    public static final int qys_item_native_big_pic=2131493039;

    public static final int qys_item_native_own_array_pic=2131493040;

    public static final int qys_item_native_own_big_pic=2131493041;

    public static final int qys_item_native_small_pic=2131493042;

    public static final int qys_item_native_video=2131493043;

    public static final int qys_my_video_view=2131493044;

    public static final int qys_splash_view=2131493045;
}
