// The project's plain stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk, not served by any registry here: the dislike callback's home.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
