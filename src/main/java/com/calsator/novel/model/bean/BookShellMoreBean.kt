/*
 * Pairs a drawable resource with a title for one display entry.
 */
package com.calsator.novel.model.bean

import androidx.annotation.DrawableRes

data class BookShellMoreBean(@DrawableRes val iconRes: Int, val title: String)
