/*
 * Adds no members and carries exactly the fields of UserInfoBean.
 */
package com.calsator.novel.model.bean;

public class UploadAvatarBean extends UserInfoBean {
}
