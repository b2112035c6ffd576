package com.calsator.novel.base;

import java.io.Serializable;

/**
 * Base of the database entities and of the DAO helpers: entities are Serializable so that screens
 * can pass them on; TAG names the class in the helpers' logs.
 */
public class BaseDb implements Serializable {
    public final transient String TAG = getClass().getSimpleName();
}
