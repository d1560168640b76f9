// Stand-in for the image loading library's request creator: resize, center inside, then load into
// an ImageView.
package com.a.a;

import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

public final class aw {
    public final ah a;
    public final au b;
    /** Skips the memory cache. */
    public boolean c;
    /** Waits for the target's size; never set here, so always false. */
    public boolean d;
    public Object g;

    aw(ah loader, android.net.Uri uri) {
        a = loader;
        b = new au(uri);
    }

    /** Resizes to width x height. */
    public final aw a(int width, int height) {
        b.targetWidth = width;
        b.targetHeight = height;
        return this;
    }

    /** Keeps the aspect ratio, inside the resize bounds. */
    public final aw a() {
        b.centerInside = true;
        return this;
    }

    /** The request to load, made at started (System.nanoTime). */
    public final au a(long started) {
        return b;
    }

    /** Loads the image into target, then runs callback when there is one. */
    public final void a(ImageView target, Runnable callback) {
        z action = new z(a, b, c, bh.a(b, new StringBuilder()), g);
        try {
            target.setImageBitmap(com.a.a.d.a(a, a.f, a.g, a.h, action).a());
            if (callback != null) {
                callback.run();
            }
        } catch (IOException e) {
            Log.w("ImageLoader", e);
        }
    }
}
