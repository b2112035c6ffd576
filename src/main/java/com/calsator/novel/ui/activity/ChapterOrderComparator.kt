package com.calsator.novel.ui.activity

import com.calsator.novel.ui.widget.page.TxtChapter

// Orders chapters by descending chapter id.
internal object ChapterOrderComparator : Comparator<TxtChapter> {
    /**
     * Never returns 0, so equal ids are ordered -1 either way.
     */
    override fun compare(chapter1: TxtChapter, chapter2: TxtChapter): Int {
        return if (chapter2.chapterId > chapter1.chapterId) 1 else -1
    }
}
