// The project's working replacement for the content SDK com.burst.k17reader_sdk, not served by any registry here: one volume of a book's directory.
package com.burst.k17reader_sdk.Model;

import java.util.List;

public class VolumeDTO {
    public long bookId;
    public List<ChapterDTO> chapterList;
}
