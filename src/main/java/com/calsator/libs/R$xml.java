/*
 * Holds the single fixed integer ID for one XML resource.
 */
package com.calsator.libs;

public final class R$xml {

    public static final int gdt_file_path=2131820545;
}
