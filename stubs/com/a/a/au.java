// Stand-in for the image loading library's request: the image Uri and the size to resize it to.
package com.a.a;

import android.net.Uri;

public final class au {
    final Uri uri;
    int targetWidth;
    int targetHeight;
    boolean centerInside;

    au(Uri uri) {
        this.uri = uri;
    }

    /** True when there is an image to load. */
    public final boolean a() {
        return uri != null;
    }
}
