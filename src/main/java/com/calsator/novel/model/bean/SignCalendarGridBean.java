/*
 * Holds one cell of the sign-in calendar: the date and day text, whether that day is signed, and
 * whether a make-up sign-in is allowed.
 */
package com.calsator.novel.model.bean;

public class SignCalendarGridBean extends BaseBean {
    // 日期
    public String date;
    public String day;
    // 是否签到
    public boolean isSign;
    // 是否可以补签
    public boolean canSupply;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isSign() {
        return isSign;
    }

    /**
     * Writes the isSign field that the isSign() getter returns, following JavaBeans naming for
     * booleans.
     */
    public void setSign(boolean sign) {
        isSign = sign;
    }

    public boolean isCanSupply() {
        return canSupply;
    }

    public void setCanSupply(boolean canSupply) {
        this.canSupply = canSupply;
    }
}
