package com.calsator.libs.event;

import java.io.Serializable;

// The setters keep no state.
public class RewardVideoCallbackEvent implements Serializable {

    /**
     * With no fields, every instance serializes to the same content.
     */
    public void setEventType(int eventType) {
    }

    public void setMessage(String message) {
    }
}
