/*
 * Flattens the volumes from the k17reader SDK into one ordered list of BookChapterDb rows,
 * numbering chapters in reading order across all volumes.
 */
package com.calsator.novel.model.bean;

import com.burst.k17reader_sdk.Model.ChapterDTO;
import com.burst.k17reader_sdk.Model.VolumeDTO;
import com.calsator.novel.db.BookChapterDb;

import java.util.ArrayList;
import java.util.List;

public final class ChineseOnlineBookChapterListBean {


    /**
     * @return 章节列表
     */
    public final List<BookChapterDb> parseChapters(String bookId, List<? extends VolumeDTO> volumeDTOList) {
        List<BookChapterDb> chapters = new ArrayList<>();

        // Returning here on an empty list is what keeps the get(0) below from throwing.
        if (volumeDTOList.isEmpty()) {
            return chapters;
        }

        // The source book id comes from the first volume only and is written on every chapter.
        long bookScId = volumeDTOList.get(0).bookId;
        // The index keeps counting across volumes: with volumes of 3 and 2 chapters, the second
        // volume's chapters get 3 and 4.
        long chapterIndex = 0;
        for (VolumeDTO volumeDTO : volumeDTOList) {
            List<ChapterDTO> chapterDTOList = volumeDTO.chapterList;
            for (ChapterDTO chapterDTO : chapterDTOList) {
                BookChapterDb bookChapterDb = new BookChapterDb();
                bookChapterDb.setBookId(bookId);
                bookChapterDb.setChapterId(chapterDTO.chapterId);
                // Every chapter gets VIP "Y" and source "3", whatever the DTO holds.
                bookChapterDb.setVip("Y");
                bookChapterDb.setChapterIndex(chapterIndex);
                bookChapterDb.setTitle(chapterDTO.chapterName);
                bookChapterDb.setBookSource("3");
                bookChapterDb.setBookScId(String.valueOf(bookScId));
                chapters.add(bookChapterDb);
                chapterIndex++;
            }
        }
        return chapters;
    }

}
