package com.calsator.libs.event;

import java.io.Serializable;

// The setters keep no state.
public class HtmlEvent implements Serializable{

    /**
     * With no fields, every instance serializes to the same content.
     */
    public void setVisible(boolean visible) {
    }

    public void setLoaded(boolean loaded) {
    }
}
