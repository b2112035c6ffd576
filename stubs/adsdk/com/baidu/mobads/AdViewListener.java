// The project's plain stand-in for the Baidu ad SDK com.baidu.mobads / com.baidu.mobad, not served by any registry here: banner events.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdFailed(String reason);

    void onAdSuccess(AdView view);

    void onAdClick(JSONObject info);

    void onAdClose(JSONObject info);

    void onAdDismissed();

    void onAdReady(JSONObject info);
}
