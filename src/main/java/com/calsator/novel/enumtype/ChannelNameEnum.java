/*
 * Pairs the male, female and publication channels with codes "0" to "2" and labels, with a
 * Companion that maps a code to its label.
 */
package com.calsator.novel.enumtype;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 男女出版物频道
 */
public enum ChannelNameEnum {

    MAN("0", "男生"),
    WOMAN("1", "女生"),
    PUBLISH("2", "出版");

    public static final Companion Companion = new Companion(null);
    public final String code;
    public final String label;

    private ChannelNameEnum(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public final String getCode() {
        return code;
    }

    public final String getLabel() {
        return label;
    }

    public static final class Companion {
        public final String getLabelByCode(String code) {
            // MAN's label is the default, so "3" or null gives the same result as "0".
            String label = MAN.getLabel();
            if (Intrinsics.areEqual(code, MAN.getCode())) {
                // Each branch compares with Intrinsics.areEqual, which accepts a null code and
                // just fails to match.
                label = (MAN.getLabel());
            } else if (Intrinsics.areEqual(code, WOMAN.getCode())) {
                label = (WOMAN.getLabel());
            } else if (Intrinsics.areEqual(code, PUBLISH.getCode())) {
                label = (PUBLISH.getLabel());
            }
            return label;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
