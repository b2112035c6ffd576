/*
 * Binds each saved reading bookmark to a row showing its chapter title, the chapter content, the
 * formatted save time and the reading progress.
 */
package com.calsator.novel.ui.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsator.novel.R;
import com.calsator.novel.db.ReadingBookmarkDb;

import app.util.TimeUtils;

import kotlin.text.StringsKt;

public final class ReadingBookmarkAdapter extends BaseQuickAdapter<ReadingBookmarkDb, BaseViewHolder> {
    public ReadingBookmarkAdapter(@LayoutRes int i) {
        super(i);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ReadingBookmarkDb readingBookmarkDb) {
        BaseViewHolder text = baseViewHolder.setText(R.id.tvBookmarkTitle, readingBookmarkDb.getChapterTitle());
        String chapterContent = readingBookmarkDb.getChapterContent();
        // Line breaks in the content become spaces so a multi-line passage reads as one run of
        // text; the time is converted by TimeUtils.formatTime from milliseconds.
        text.setText(R.id.tvBookmarkContent, StringsKt.replace(chapterContent, "\n", " ", false)).setText(R.id.tvBookmarkTime, TimeUtils.formatTime(readingBookmarkDb.getCurTimeInMs())).setText(R.id.tvBookmarkProgress, readingBookmarkDb.getCurProgress());
    }
}
