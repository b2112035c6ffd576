/*
 * Holds fixed integer IDs for fifty-two drawable resources, one public static final int each.
 * Because they are compile-time constants, their values are copied into every class that reads
 * them, so an edit here reaches those classes only after they are recompiled.
 */
package com.calsator.libs;

public final class R$drawable {


    /**
     * The twenty-four gdt_ entries run consecutively from 2131230861 to 2131230884, in the same
     * order as their names sort alphabetically.
     */
    public static final int gdt_ic_back=2131230861;

    public static final int gdt_ic_browse=2131230862;

    public static final int gdt_ic_download=2131230863;

    public static final int gdt_ic_enter_fullscreen=2131230864;

    public static final int gdt_ic_exit_fullscreen=2131230865;

    public static final int gdt_ic_express_back_to_port=2131230866;

    public static final int gdt_ic_express_close=2131230867;

    public static final int gdt_ic_express_enter_fullscreen=2131230868;

    public static final int gdt_ic_express_pause=2131230869;

    public static final int gdt_ic_express_play=2131230870;

    public static final int gdt_ic_express_volume_off=2131230871;

    public static final int gdt_ic_express_volume_on=2131230872;

    public static final int gdt_ic_native_back=2131230873;

    public static final int gdt_ic_native_download=2131230874;

    public static final int gdt_ic_native_volume_off=2131230875;

    public static final int gdt_ic_native_volume_on=2131230876;

    public static final int gdt_ic_pause=2131230877;

    public static final int gdt_ic_play=2131230878;

    public static final int gdt_ic_progress_thumb_normal=2131230879;

    public static final int gdt_ic_replay=2131230880;

    public static final int gdt_ic_seekbar_background=2131230881;

    public static final int gdt_ic_seekbar_progress=2131230882;

    public static final int gdt_ic_volume_off=2131230883;

    public static final int gdt_ic_volume_on=2131230884;


    /**
     * The twenty-eight qys_ entries keep rising but do not continue directly from the gdt_ run:
     * they go consecutively from 2131230970 to 2131230997, again in alphabetical name order.
     */
    public static final int qys_advert_bn_bg=2131230970;

    public static final int qys_close_ad=2131230971;

    public static final int qys_close_bg=2131230972;

    public static final int qys_close_layer=2131230973;

    public static final int qys_ic_close=2131230974;

    public static final int qys_ic_loading_fail=2131230975;

    public static final int qys_ic_volume_off=2131230976;

    public static final int qys_ic_volume_on=2131230977;

    public static final int qys_icon_close=2131230978;

    public static final int qys_jz_click_pause_selector=2131230979;

    public static final int qys_jz_click_play_selector=2131230980;

    public static final int qys_jz_click_replay_selector=2131230981;

    public static final int qys_jz_loading=2131230982;

    public static final int qys_jz_loading_bg=2131230983;

    /**
     * The pause, play and restart entries come in normal/pressed pairs with adjacent values, for
     * example pause_normal 2131230984 and pause_pressed 2131230985.
     */
    public static final int qys_jz_pause_normal=2131230984;

    public static final int qys_jz_pause_pressed=2131230985;

    public static final int qys_jz_play_normal=2131230986;

    public static final int qys_jz_play_pressed=2131230987;

    public static final int qys_jz_restart_normal=2131230988;

    public static final int qys_jz_restart_pressed=2131230989;

    public static final int qys_mgc_shape_rectangle_bg=2131230990;

    public static final int qys_plugin_selector_alert_dialog_btn1=2131230991;

    public static final int qys_plugin_selector_alert_dialog_btn2=2131230992;

    public static final int qys_plugin_shape_rectangle_btn1bg=2131230993;

    public static final int qys_plugin_shape_rectangle_btn2bg=2131230994;

    public static final int qys_round_border=2131230995;

    public static final int qys_video_bn=2131230996;

    public static final int qys_wifi=2131230997;
}
