/*
 * Carries the result of a delete as a plain event: a success flag plus the affected CollBookDb
 * record.
 */
package com.calsator.novel.event;

import com.calsator.novel.db.CollBookDb;

public class DeleteResponseEvent {
    public boolean isDelete;
    public CollBookDb collBook;

    public DeleteResponseEvent(boolean isDelete, CollBookDb collBook) {
        this.isDelete = isDelete;
        this.collBook = collBook;
    }
}
