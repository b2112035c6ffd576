/*
 * Pairs each book-mall channel with a string code and a display label, and the Companion maps a
 * code back to its label by testing each constant's code in turn.
 */
package com.calsator.novel.enumtype;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 书城频道
 */
public enum BookMallTypeEnum {

    WEEKLY_TOP("0", "本周热门"),
    RECOMMENDED("1", "精品推荐"),
    WEEKLY_NEW_BOOK("2", "本周新书"),
    PUBLICATION("3", "出版物"),
    BOY_GIRL_SELECTION("4", "男生/女生精选");

    /**
     * Built with a null marker, which that constructor ignores before delegating to the
     * no-argument one.
     */
    public static final Companion Companion = new Companion(null);
    public final String code;
    public final String label;

    private BookMallTypeEnum(String code, String label) {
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
        /**
         * Unmatched codes fall through to an empty string; for example "3" matches PUBLICATION and
         * returns its label, while "5" returns "". Intrinsics.areEqual compares without throwing,
         * so a null code simply matches nothing and also gives "".
         */
        public final String getLabelByCode(String code) {
            String label = "";
            if (Intrinsics.areEqual(code, WEEKLY_TOP.getCode())) {
                label = WEEKLY_TOP.getLabel();
            } else if (Intrinsics.areEqual(code, RECOMMENDED.getCode())) {
                label = (RECOMMENDED.getLabel());
            } else if (Intrinsics.areEqual(code, WEEKLY_NEW_BOOK.getCode())) {
                label = (WEEKLY_NEW_BOOK.getLabel());
            } else if (Intrinsics.areEqual(code, PUBLICATION.getCode())) {
                label = (PUBLICATION.getLabel());
            } else if (Intrinsics.areEqual(code, BOY_GIRL_SELECTION.getCode())) {
                label = (BOY_GIRL_SELECTION.getLabel());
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
