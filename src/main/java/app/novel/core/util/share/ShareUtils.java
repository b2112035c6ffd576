package app.novel.core.util.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a link to one platform through the Umeng share SDK; the answer reaches the listener.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    public static void share(Activity activity, SHARE_MEDIA platform, String link, UMShareListener listener) {
        new ShareAction(activity).setPlatform(platform).withText(link).setCallback(listener).share();
    }
}
