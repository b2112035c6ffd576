/*
 * Holds one CollBookDb record in a public field and is passed around as an event object.
 */
package com.calsator.novel.event;

import com.calsator.novel.db.CollBookDb;

public class DeleteTaskEvent {

    public CollBookDb collBook;

    public DeleteTaskEvent(CollBookDb collBook) {
        this.collBook = collBook;
    }
}
