/*
 * A user's profile data: ids, nickname, icon, sex, invite codes, login identifiers and timestamps.
 * The numeric fields are boxed Integers, so each one can be null when unset.
 */
package com.calsator.novel.model.bean;

public class UserInfoBean extends BaseBean{
    /**
     * 用户id
     */
    public Integer id;

    /**
     * 添加时间
     */
    public String uCreatedate;

    /**
     * 用户头像
     */
    public String uIcon;

    /**
     * 是否删除
     */
    public Integer uIsdelect;

    /**
     * 邀请码
     */
    public String uInviteCode;

    /**
     * 邀请人id
     */
    public String uIvdCode;

    /**
     * 用户昵称
     */
    public String uNickname;

    /**
     * 用户手机唯一标识
     */
    public String uPhone;

    /**
     * qq登陆唯一标识
     */
    public String uQqopenid;

    /**
     * 性别  0男  1女
     */
    public Integer uSex;

    /**
     * 修改时间
     */
    public String uUpdatedate;

    /**
     * 微信登陆唯一标识
     */
    public String uWxopenid;

    public Integer sNum;

    /**
     * These two constants are the values the uSex field compares against.
     */
    public final static int SEX_MAN = 0;
    public final static int SEX_WOMAN = 1;
}
