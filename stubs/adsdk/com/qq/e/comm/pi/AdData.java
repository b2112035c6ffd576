// The project's plain stand-in for the GDT ad SDK com.qq.e, not served by any registry here: what a loaded native ad holds.
package com.qq.e.comm.pi;

public interface AdData {
    /** 2 is a video ad. */
    int getAdPatternType();
}
