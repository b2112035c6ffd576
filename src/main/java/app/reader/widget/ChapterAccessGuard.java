/*
 * Gate queried before turning to the previous or next chapter.
 */
package app.reader.widget;

/**
 * 章节访问限制守卫.
 */

public interface ChapterAccessGuard<R> extends BaseCallback<R> {
    boolean canReadPrevious();

    boolean canReadNext();
}
