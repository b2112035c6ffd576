package com.calsator.novel.ui.activity

import shared.novel.core.util.ScreenUtils

/**
 * Returns 60 dp converted to pixels, not the screen height.
 */
internal object ScreenHeightProvider : Function0<Int> {
    override fun invoke(): Int {
        return ScreenUtils.dpToPx(60.0f).toInt()
    }
}
