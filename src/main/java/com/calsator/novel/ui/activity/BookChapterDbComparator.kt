package com.calsator.novel.ui.activity

import com.calsator.novel.db.BookChapterDb

// Orders chapters by ascending chapter id.
object BookChapterDbComparator : Comparator<BookChapterDb> {
    /**
     * Never returns 0, so equal ids compare as 1 or -1.
     */
    override fun compare(chapterDb1: BookChapterDb, chapterDb2: BookChapterDb): Int {
        return if (chapterDb1.chapterId > chapterDb2.chapterId) 1 else -1
    }
}
