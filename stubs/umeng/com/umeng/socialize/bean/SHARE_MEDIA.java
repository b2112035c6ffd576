// The project's plain stand-in for the Umeng SDK (com.umeng.socialize), not served by any registry here: the share and sign-in platforms.
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
