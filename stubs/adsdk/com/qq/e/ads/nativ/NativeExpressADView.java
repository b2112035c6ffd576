// The project's plain stand-in for the GDT ad SDK com.qq.e, not served by any registry here: a loaded express ad's view (the stand-in never loads one).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public abstract class NativeExpressADView extends FrameLayout {
    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract void render();

    public abstract void destroy();

    public abstract void setMediaListener(NativeExpressMediaListener listener);

    public abstract AdData getBoundData();
}
