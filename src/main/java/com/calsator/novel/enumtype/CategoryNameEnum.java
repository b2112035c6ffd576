/*
 * Pairs each book category with a one-digit string code from "1" to "6" and a label, and the
 * Companion resolves a code to its label by checking the constants in declaration order.
 */
package com.calsator.novel.enumtype;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 书籍类型
 */
public enum CategoryNameEnum {

    FANTASY_NOVEL("1", "玄幻奇幻"),
    COMPREHENSION_NOVEL("2", "修真仙侠"),
    URBAN_NOVEL("3", "都市言情"),
    THROUGH_NOVEL("4", "历史军事"),
    ONLINE_NOVEL("5", "网游竞技"),
    SCIENCE_NOVEL("6", "科幻灵异");

    public static final Companion Companion = new Companion(null);
    public final String code;
    public final String label;

    private CategoryNameEnum(String code, String label) {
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
            // FANTASY_NOVEL's label is the fallback, so an unknown code such as "7", "0" or null
            // returns the same label as "1", and a caller cannot tell an unknown code from
            // FANTASY_NOVEL by the result alone.
            String label = FANTASY_NOVEL.getLabel();
            if (Intrinsics.areEqual(code, FANTASY_NOVEL.getCode())) {
                label = FANTASY_NOVEL.getLabel();
            } else if (Intrinsics.areEqual(code, COMPREHENSION_NOVEL.getCode())) {
                label = (COMPREHENSION_NOVEL.getLabel());
            } else if (Intrinsics.areEqual(code, URBAN_NOVEL.getCode())) {
                label = (URBAN_NOVEL.getLabel());
            } else if (Intrinsics.areEqual(code, THROUGH_NOVEL.getCode())) {
                label = (THROUGH_NOVEL.getLabel());
            } else if (Intrinsics.areEqual(code, ONLINE_NOVEL.getCode())) {
                label = (ONLINE_NOVEL.getLabel());
            } else if (Intrinsics.areEqual(code, SCIENCE_NOVEL.getCode())) {
                label = (SCIENCE_NOVEL.getLabel());
            }
            return label;
        }

        public Companion() {
        }

        /**
         * Lets the static Companion field be created with a null marker; it just runs the
         * no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
