package com.calsator.novel.event;

/**
 * Progress of a book download: msgId is the book id, status the download state and message the
 * text to show.
 */
public class DownloadMessage {
    public String msgId;
    public String message;
    public int status;
}
