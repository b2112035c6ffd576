package com.calsator.novel.utils.callback;

/**
 * Result of loading chapter texts: saved (onDataChanged) or nothing loaded for the first chapter
 * (onFallback).
 */
public interface ChapterLoadCallback {
    void onFallback();

    void onDataChanged();
}
