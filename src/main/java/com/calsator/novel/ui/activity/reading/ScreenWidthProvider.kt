/*
 * Returns the current screen width from ScreenUtils on each call.
 */
package com.calsator.novel.ui.activity.reading

import app.util.ScreenUtils

object ScreenWidthProvider : Function0<Int> {
  override fun invoke(): Int = ScreenUtils.getScreenWidth()
}
