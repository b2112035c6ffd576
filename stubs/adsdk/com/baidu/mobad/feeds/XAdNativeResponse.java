// The project's plain stand-in for the Baidu ad SDK com.baidu.mobads / com.baidu.mobad, not served by any registry here: the loaded native ad type that FeedNativeView shows (the stand-in never loads one).
package com.baidu.mobad.feeds;

public abstract class XAdNativeResponse implements NativeResponse {
}
