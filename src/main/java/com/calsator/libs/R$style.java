/*
 * Holds fixed integer IDs for four style resources, 2131690015 through 2131690018.
 */
package com.calsator.libs;

public final class R$style {

    public static final int qys_activity=2131690015;

    public static final int qys_theme=2131690016;

    public static final int qys_transparent_style=2131690017;

    public static final int qys_transparent_style_dialog=2131690018;
}
