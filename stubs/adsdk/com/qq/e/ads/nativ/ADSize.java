// The project's plain stand-in for the GDT ad SDK com.qq.e, not served by any registry here: an express ad's size (-1 full width, -2 auto height).
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
