/*
 * Orders chapters by ascending chapterId for list sorting.
 */
package com.calsator.novel.ui.activity.reading

import com.calsator.novel.db.BookChapterDb

import java.util.Comparator

object SortChapterIdComparator : Comparator<BookChapterDb> {
    /**
     * Returns 1 when a has the larger chapterId, otherwise -1.
     */
    override fun compare(a: BookChapterDb, b: BookChapterDb): Int {
        if ((a.chapterId) > ((b.chapterId))) {
            return 1
        }
        return -1
    }
}
