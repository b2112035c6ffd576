// The project's plain stand-in for the Baidu ad SDK com.baidu.mobads / com.baidu.mobad, not served by any registry here: splash events.
package com.baidu.mobads;

public interface SplashLpCloseListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onLpClosed();
}
