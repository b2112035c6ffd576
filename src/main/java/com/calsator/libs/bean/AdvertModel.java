/*
 * Holds one ad's type, its source bean, app and package names, download and image URLs, and a
 * listener for its report events.
 */
package com.calsator.libs.bean;

import com.calsator.libs.report.ReportEventListener;

import java.io.Serializable;

public class AdvertModel implements Serializable {
    public int type;
    public Object source;
    public String appName;
    public String pkgName;
    public String downloadUrl;
    public String imageUrl;
    public ReportEventListener listener;
}
