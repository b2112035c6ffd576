package com.calsator.novel.ui.activity

import com.calsator.novel.ui.adapter.ReadMenuAdapter

/**
 * Supplies a new, empty menu adapter on each call.
 */
object ReadMenuAdapterFactory : Function0<ReadMenuAdapter> {
    override fun invoke(): ReadMenuAdapter {
        return ReadMenuAdapter()
    }
}
