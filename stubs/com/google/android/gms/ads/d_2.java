// Stand-in for the ad library's AdSize: a banner's width and height in dp.
package com.google.android.gms.ads;

public final class d_2 {
    public static final d_2 a = new d_2(320, 50);
    public static final d_2 b = new d_2(468, 60);
    public static final d_2 c = new d_2(320, 100);
    public static final d_2 d = new d_2(728, 90);
    final int width;
    final int height;

    d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
