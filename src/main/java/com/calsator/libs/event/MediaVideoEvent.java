package com.calsator.libs.event;

import java.io.Serializable;

// The type is not stored.
public class MediaVideoEvent implements Serializable{
    /**
     * With no fields, every instance serializes to the same content.
     */
    public MediaVideoEvent(int type) {
    }
}
