/*
 * Serializable, mutable holder pairing an integer event type with a message; both are public and
 * set through plain setters.
 */
package com.calsator.libs.event;

import java.io.Serializable;

public class RewardVideoCallbackEvent implements Serializable {

    public int eventType;
    public String message;

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
