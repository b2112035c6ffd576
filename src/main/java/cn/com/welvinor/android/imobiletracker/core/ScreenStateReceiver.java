/*
 * Moves screen broadcasts off the main thread. onReceive stores a context in SessionState when
 * none is held, then queues a ScreenStateTask on the single-thread screen executor, so the tasks
 * run one at a time in arrival order.
 */
package cn.com.welvinor.android.imobiletracker.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

/**
 * Receives screen on/off broadcasts and handles them on the screen executor.
 */
public final class ScreenStateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (context == null) {
            return;
        }
        if (intent == null) {
            return;
        }
        try {
            // Set only when the weak reference is empty or cleared, so an existing context is
            // kept.
            if (SessionState.getContext() == null) {
                SessionState.setContext(context);
            }
            final ExecutorService executor = SessionState.getScreenExecutor();
            try {
                executor.submit(new ScreenStateTask(executor, "pageState", context, intent));
            } catch (Throwable ignored) {
            }
        } catch (Throwable ignored) {
        }
    }
}
