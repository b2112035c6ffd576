/*
 * Carries an app update's integer version and its download URL. The public fields and the
 * accessors read and write the same state.
 */
package com.calsator.novel.model.bean;

public class ApkUpdateBean extends BaseBean{

    public int version;
    public String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getVersion() {
        return version;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
