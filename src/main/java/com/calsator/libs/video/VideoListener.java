package com.calsator.libs.video;

/**
 * What QYVideoView tells about its video; each user overrides the calls it needs.
 */
public interface VideoListener {
    default void onShow() {
    }

    default void onPrepared() {
    }

    default void onVideoLoadSuccess() {
    }

    default void onStart() {
    }

    default void onPause() {
    }

    default void onClick() {
    }

    default void onComplete() {
    }

    default void onError(String msg) {
    }

    /**
     * Each second of playback: the percent played, the position and the duration in seconds.
     */
    default void onProgress(int progressPercent, int positionSec, int durationSec) {
    }

    default void onVideoSize(int width, int height) {
    }

    default void onInfo(int what, int extra) {
    }
}
