/*
 * Sorts chapters with the larger chapterId first, so 12 comes before 7.
 */
package com.calsator.novel.ui.activity.reading

import com.calsator.novel.ui.widget.page.TxtChapter

import java.util.Comparator

object ChapterIdComparator : Comparator<TxtChapter> {
  override fun compare(
    left: TxtChapter,
    right: TxtChapter
  ): Int =
    if (right.chapterId > left.chapterId) 1 else -1
}
