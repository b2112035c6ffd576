package com.calsator.libs.bus;

/**
 * Receives what EventBus posts; override onEvent where the events matter.
 */
public interface EventListener {
    default void onEvent(Object event) {
    }
}
