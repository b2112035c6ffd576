/*
 * Result of generating an invite: the invite code and the link to share, both strings with plain
 * accessors.
 */
package com.calsator.novel.model.bean;

public class InviteCodeGenerateBean extends BaseBean {
    /**
     * 字段名称，描述 -> 			字段类型		字段备注
     * inviteCode ->				String		邀请码
     * link ->						String		链接
     */

    public String inviteCode;

    public String link;


    public String getInviteCode() {
        return this.inviteCode;
    }

    public String getLink() {
        return this.link;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
