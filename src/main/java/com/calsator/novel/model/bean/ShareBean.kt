/*
 * Pairs a Umeng SHARE_MEDIA platform with an icon and title.
 */
package com.calsator.novel.model.bean

import androidx.annotation.DrawableRes
import com.umeng.socialize.bean.SHARE_MEDIA

data class ShareBean(val platform: SHARE_MEDIA, @param:DrawableRes val icon: Int, val title: String)
