/*
 * Serializable event whose three setters take an ad's type, status and error code.
 */
package com.calsator.libs.event;

import java.io.Serializable;

// The setters keep no state.
public class AdvertEvent implements Serializable {

    public void setAdType(int adType) {
    }

    public void setAdStatus(int adStatus) {
    }

    public void setErrorCode(int errorCode) {
    }
}
