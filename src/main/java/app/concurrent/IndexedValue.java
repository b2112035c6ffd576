/*
 * Pairs a value of any type with an int index, both held in public final fields.
 */
package app.concurrent;

public class IndexedValue<E> {
    public final int index;
    public final E value;

    public IndexedValue(int index, E value) {
        this.index = index;
        this.value = value;
    }
}
