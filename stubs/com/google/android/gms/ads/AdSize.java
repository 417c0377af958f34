// Stand-in for the ad library's AdSize (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

public final class AdSize {
    /** A banner as wide as the screen; the stand-in draws it 50dp high. */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
