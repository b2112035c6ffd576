package com.calsator.novel.ui.activity

import shared.novel.core.util.ScreenUtils

/**
 * Returns the current screen width on each call.
 */
internal object ScreenWidthProvider : Function0<Int> {
    override fun invoke(): Int {
        return ScreenUtils.getScreenWidth()
    }
}
