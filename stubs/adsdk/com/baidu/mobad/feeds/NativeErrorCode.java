// The project's plain stand-in for the Baidu ad SDK com.baidu.mobads / com.baidu.mobad, not served by any registry here: why a native request failed.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    NO_AD
}
