package com.calsator.novel.task;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * An unbounded blocking queue that hands out Comparable elements in their order and everything
 * else (and equal elements) first in, first out. The int constructor takes an initial capacity.
 */
public class PriorityBlockingQueue<E> extends java.util.concurrent.PriorityBlockingQueue<E> {
    private static final AtomicLong SEQUENCE = new AtomicLong();
    private final Map<Object, Long> order;

    public PriorityBlockingQueue() {
        this(11);
    }

    public PriorityBlockingQueue(int initialCapacity) {
        this(initialCapacity, Collections.synchronizedMap(new WeakHashMap<>()));
    }

    private PriorityBlockingQueue(int initialCapacity, Map<Object, Long> order) {
        super(initialCapacity, comparator(order));
        this.order = order;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <E> Comparator<E> comparator(Map<Object, Long> order) {
        return (a, b) -> {
            if (a instanceof Comparable && b instanceof Comparable) {
                int c = ((Comparable) a).compareTo(b);
                if (c != 0) {
                    return c;
                }
            }
            Long seqA = order.get(a);
            Long seqB = order.get(b);
            return Long.compare(seqA == null ? 0 : seqA, seqB == null ? 0 : seqB);
        };
    }

    @Override
    public boolean offer(E e) {
        order.put(e, SEQUENCE.incrementAndGet());
        return super.offer(e);
    }
}
