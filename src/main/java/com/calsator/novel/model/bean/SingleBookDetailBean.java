package com.calsator.novel.model.bean;

/**
 * Descriptive data for a single book: author pen name, title, category, channel, cover image
 * address, introduction, keywords, status and counts. Every field except bookId is a String, so
 * even counts and dates stay text and are never converted here. Each public field has a matching
 * getter and setter that only read or assign it, so the class applies no defaults, validation or
 * normalisation.
 */
public class SingleBookDetailBean extends BaseBean {

    public String authorPenname;
    /**
     * The id is a boxed Long, unlike the String fields, so it can be null when no value was set.
     */
    public Long bookId;
    public String bookName;
    public String bookScId;
    public String bookSource;
    public String bookStatus;
    public String bookUrl;
    public String categoryName;
    public String channelName;
    public String coverImageUrl;
    public String introduction;
    public String keyWord;
    public String lastUpdateChapterdate;
    /**
     * pop is stored as text like the other counts, so numeric comparison needs conversion by the
     * caller.
     */
    public String pop;
    /**
     * status and bookStatus are two separate fields that this class never syncs, so setting one
     * leaves the other unchanged.
     */
    public String status;
    /**
     * The word count is a String, so a value such as "12000" must be parsed before it can be
     * summed or compared.
     */
    public String wordCount;

    public String getAuthorPenname() {
        return authorPenname;
    }

    /**
     * Unboxing this result into a primitive long throws NullPointerException when bookId was never
     * set.
     */
    public Long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookScId() {
        return bookScId;
    }

    public String getBookSource() {
        return bookSource;
    }

    public String getBookStatus() {
        return bookStatus;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Returns the stored string exactly as set, with no date parsing.
     */
    public String getLastUpdateChapterdate() {
        return lastUpdateChapterdate;
    }

    public String getPop() {
        return pop;
    }

    public String getStatus() {
        return status;
    }

    public String getWordCount() {
        return wordCount;
    }

    public void setAuthorPenname(String authorPenname) {
        this.authorPenname = authorPenname;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookScId(String bookScId) {
        this.bookScId = bookScId;
    }

    public void setBookSource(String bookSource) {
        this.bookSource = bookSource;
    }

    public void setBookStatus(String bookStatus) {
        this.bookStatus = bookStatus;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLastUpdateChapterdate(String lastUpdateChapterdate) {
        this.lastUpdateChapterdate = lastUpdateChapterdate;
    }

    public void setPop(String pop) {
        this.pop = pop;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }
}
