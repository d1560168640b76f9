// Stand-in for the image loading library's Picasso: it reads images through the ContentResolver and
// decodes them with the platform's BitmapFactory, no network.
package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;

public final class Picasso {
    private static Picasso singleton;
    /** Where images are read from. */
    final ContentResolver resolver;
    /** Decoded images by request key. */
    final LruCache<String, Bitmap> cache = new LruCache<>(4);

    private Picasso(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /** The loader of this application. */
    public static synchronized Picasso with(Context context) {
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        if (singleton == null || singleton.resolver != resolver) {
            singleton = new Picasso(resolver);
        }
        return singleton;
    }

    /** A request for the image at uri. */
    public final RequestCreator load(Uri uri) {
        return new RequestCreator(this, uri);
    }
}
