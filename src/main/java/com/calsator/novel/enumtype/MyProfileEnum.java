/*
 * Links each profile item code, "01" to "04", to a field-name string, and the Companion's
 * getFieldNameByCode returns the matching name from its own switch.
 */
package com.calsator.novel.enumtype;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum MyProfileEnum {
    NICK_NAME("01", "uNickname"),
    SEX("02", "uSex"),
    PHONE("03", "phone"),
    INVITE_CODE("04", "uIvdCode");

    public static final Companion Companion = new Companion(null);
    public final String code;

    private MyProfileEnum(String code, String fieldName) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public static final class Companion {
        public final String getFieldNameByCode(String key) {
            // Throws when key is null, before the switch would fail on a null string; an unknown
            // key such as "05" returns an empty string instead.
            Intrinsics.checkParameterIsNotNull(key, "key");
            switch (key) {
                case "01":
                    return "uNickname";
                case "02":
                    return "uSex";
                case "03":
                    return "phone";
                case "04":
                    return "uIvdCode";
                default:
                    return "";
            }
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
