/*
 * Holds fixed integer IDs for two dimension resources, with consecutive values.
 */
package com.calsator.libs;

public final class R$dimen {

    public static final int qys_jz_start_button_w_h_normal=2131165411;

    public static final int qys_round_border_padding=2131165412;
}
