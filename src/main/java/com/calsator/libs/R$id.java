/*
 * Holds fixed integer IDs for the views that the SDK's screens refer to, one public static final
 * int per view name. As compile-time constants they are inlined into any class that reads them, so
 * changing a value here only takes effect there after recompiling.
 */
package com.calsator.libs;

public final class R$id {


    /**
     * The six ad_ IDs run consecutively from 2131296412 to 2131296417. After them the values keep
     * rising down the whole list, but with gaps, so no ID can be worked out from its neighbour.
     */
    public static final int ad_btn1_tv=2131296412;

    public static final int ad_btn2_tv=2131296413;

    public static final int ad_btn_ll=2131296414;

    public static final int ad_line_v=2131296415;

    public static final int ad_msg_tv=2131296416;

    public static final int ad_title_tv=2131296417;

    public static final int back_tv=2131296452;

    public static final int bn_close=2131296460;

    public static final int bn_detail=2131296461;

    public static final int bn_end_close=2131296462;

    public static final int bn_left=2131296464;

    public static final int bn_right=2131296467;

    public static final int bn_sound=2131296469;

    public static final int bn_start=2131296470;

    public static final int close_btn=2131296485;

    public static final int dialog_video=2131296519;

    public static final int flash_video=2131296560;

    public static final int iv_banner=2131296681;

    public static final int iv_close=2131296686;

    public static final int iv_conver=2131296687;

    public static final int iv_flash=2131296688;

    public static final int iv_icon=2131296689;

    public static final int iv_icons=2131296690;

    public static final int iv_logos=2131296692;

    public static final int iv_pic=2131296695;

    public static final int iv_pic1=2131296696;

    public static final int iv_pic2=2131296697;

    public static final int iv_pic3=2131296698;

    public static final int iv_video_end=2131296699;

    public static final int layout_bottom=2131296703;

    public static final int layout_desc=2131296704;

    public static final int layout_main=2131296706;

    /**
     * top_layout breaks the alphabetical name order between layout_main and tv_advert, yet its
     * value 2131296892 still lies between theirs.
     */
    public static final int top_layout=2131296892;

    public static final int tv_advert=2131297048;

    public static final int tv_desc=2131297056;

    public static final int tv_label=2131297058;

    public static final int tv_time=2131297070;

    public static final int tv_title=2131297072;

    public static final int v_progress=2131297096;

    public static final int video_container=2131297098;

    public static final int video_view=2131297099;

    public static final int view_video=2131297102;

    public static final int web_view=2131297107;

    public static final int web_vodeo_end=2131297108;
}
