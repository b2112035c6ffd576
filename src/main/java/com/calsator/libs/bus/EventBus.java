package com.calsator.libs.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads library's event bus: post hands the event to every registered listener, on the main thread.
 */
public class EventBus {
    public static final EventBus INSTANCE = new EventBus();
    public final List<EventListener> listeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    public void post(final Object event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    post(event);
                }
            });
            return;
        }
        List<EventListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (EventListener listener : copy) {
            listener.onEvent(event);
        }
    }
}
