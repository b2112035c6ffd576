// The project's plain stand-in for the Baidu ad SDK com.baidu.mobads / com.baidu.mobad, not served by any registry here: one loaded native ad.
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {
    void handleClick(View view);
}
