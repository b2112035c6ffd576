package com.calsator.novel.ui.activity

import com.calsator.novel.R
import com.calsator.novel.ui.adapter.ReadingBookmarkAdapter

/**
 * Supplies a new bookmark adapter using item_reading_bookmark on each call.
 */
object ReadMenuBookmarkAdapterFactory : Function0<ReadingBookmarkAdapter> {
    override fun invoke(): ReadingBookmarkAdapter {
        return ReadingBookmarkAdapter(R.layout.item_reading_bookmark)
    }
}
