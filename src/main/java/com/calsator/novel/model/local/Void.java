package com.calsator.novel.model.local;

/**
 * Final class with no members and only the implicit constructor.
 */
public final class Void {
}
