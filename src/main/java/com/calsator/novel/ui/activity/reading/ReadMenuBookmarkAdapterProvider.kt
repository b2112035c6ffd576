/*
 * Factory that builds a new ReadingBookmarkAdapter with the item_reading_bookmark row layout on
 * each call.
 */
package com.calsator.novel.ui.activity.reading

import com.calsator.novel.R
import com.calsator.novel.ui.adapter.ReadingBookmarkAdapter

object ReadMenuBookmarkAdapterProvider : Function0<ReadingBookmarkAdapter> {
  override fun invoke(): ReadingBookmarkAdapter = ReadingBookmarkAdapter(R.layout.item_reading_bookmark)
}
