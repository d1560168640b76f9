// Stand-in for the image loading library's entry point: it reads images through the
// ContentResolver and decodes them with the platform's BitmapFactory, no network.
package com.a.a;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;

public final class ah {
    private static ah instance;
    /** Where images are read from. */
    public final ContentResolver f;
    /** Decoded images by request key. */
    public final LruCache<String, Bitmap> g = new LruCache<>(4);
    /** The pixel format images are decoded to. */
    public final Bitmap.Config h = Bitmap.Config.ARGB_8888;

    private ah(ContentResolver resolver) {
        f = resolver;
    }

    /** The loader of this application. */
    public static synchronized ah a(Context context) {
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        if (instance == null || instance.f != resolver) {
            instance = new ah(resolver);
        }
        return instance;
    }

    /** A request for the image at uri. */
    public final aw a(Uri uri) {
        return new aw(this, uri);
    }
}
