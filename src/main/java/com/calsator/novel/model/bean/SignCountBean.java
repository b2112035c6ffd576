/*
 * Sign-in summary with tip and record flags, day, streak and score.
 */
package com.calsator.novel.model.bean;

public class SignCountBean extends BaseBean {
    // 签到提醒
    public boolean isShowTip;
    // 是否签到
    public boolean hasSignRecord;

    public int day;
    public int continuousDays;
    public int score;


}
