// The project's replacement for XBanner (not served by any registry here): the base of a banner
// page's data; the page's own loader decides how to show it.
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo {
    /** What the page shows, e.g. its image address. */
    public abstract Object getXBannerUrl();
}
