package com.calsator.novel.model.local;

/**
 * Empty interface that LocalRepository implements, and it declares no methods.
 */
public interface GetDbHelper {
}
