package com.calsator.novel.ui.activity

import app.util.ScreenUtils

/**
 * Returns the current screen width on each call.
 */
internal object ScreenWidthProvider : Function0<Int> {
    override fun invoke(): Int {
        return ScreenUtils.getScreenWidth()
    }
}
