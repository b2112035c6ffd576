package com.calsator.novel.ui.activity

import app.util.ScreenUtils

/**
 * Returns 60 dp converted to pixels, not the screen height.
 */
internal object ScreenHeightProvider : Function0<Int> {
    override fun invoke(): Int {
        return ScreenUtils.dp2px(60.0f).toInt()
    }
}
