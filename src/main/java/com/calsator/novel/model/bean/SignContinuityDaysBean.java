/*
 * Holds the sign-in streak: whether today is signed, the consecutive days and the total days.
 */
package com.calsator.novel.model.bean;

public class SignContinuityDaysBean extends BaseBean {
    /**
     * These are the two string values for currSign, which is not a boolean.
     */
    public static final String SIGNED = "1";
    public static final String UN_SIGN = "0";
    public String currSign;
    public int days;
    public int sumDays;

    public String getCurrSign() {
        return currSign;
    }

    public void setCurrSign(String currSign) {
        this.currSign = currSign;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getSumDays() {
        return sumDays;
    }

    public void setSumDays(int sumDays) {
        this.sumDays = sumDays;
    }
}
