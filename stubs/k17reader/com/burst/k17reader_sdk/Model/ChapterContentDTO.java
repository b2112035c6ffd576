// The project's working replacement for the content SDK com.burst.k17reader_sdk, not served by any registry here: one chapter's text.
package com.burst.k17reader_sdk.Model;

public class ChapterContentDTO {
    public String chapterName;
    public String chapterContent;
}
