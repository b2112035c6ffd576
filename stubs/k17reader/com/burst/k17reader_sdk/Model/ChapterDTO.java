// The project's working replacement for the content SDK com.burst.k17reader_sdk, not served by any registry here: one directory entry.
package com.burst.k17reader_sdk.Model;

public class ChapterDTO {
    public long bookId;
    public long chapterId;
    public String chapterName;
    public String updateDate;
}
