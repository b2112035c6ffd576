/*
 * Returns 60 dp converted to pixels as an Int, not the screen height.
 */
package com.calsator.novel.ui.activity.reading

import app.util.ScreenUtils

object ScreenHeightProvider : Function0<Int> {
  override fun invoke(): Int = ScreenUtils.dp2px(60f).toInt()
}
