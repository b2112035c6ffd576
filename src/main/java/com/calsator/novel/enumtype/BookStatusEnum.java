/*
 * Pairs each book status with a zero-padded two-digit code and a label, and the Companion turns a
 * code back into a label.
 */
package com.calsator.novel.enumtype;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum BookStatusEnum {
    /**
     * 连载中
     */
    SERIALISE("01", "连载"),
    SUSPEND("02", "暂停"),
    COMPLETE_BOOK("03", "完本");

    public static final Companion Companion = new Companion(null);
    public final String code;
    public final String label;

    private BookStatusEnum(String code, String label) {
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
            // Starts from SERIALISE's label so any unmatched code yields it: "04", "1" without
            // padding, or null all return the same label as "01".
            String label = SERIALISE.getLabel();
            // Matching is exact string equality, so " 01" with a leading space does not match and
            // falls back to the default.
            if (Intrinsics.areEqual(code, SERIALISE.getCode())) {
                label = SERIALISE.getLabel();
            } else if (Intrinsics.areEqual(code, SUSPEND.getCode())) {
                label = SUSPEND.getLabel();
            } else if (Intrinsics.areEqual(code, COMPLETE_BOOK.getCode())) {
                label = COMPLETE_BOOK.getLabel();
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
