package com.calsator.libs.bean;

import java.io.Serializable;

/**
 * The urls to report when a video reaches checkPoint (percent).
 */
public class VideoPlayProgressBean implements Serializable {
    public String[] urls;
    public float checkPoint;
}
