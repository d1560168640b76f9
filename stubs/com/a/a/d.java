// Stand-in for the image loading library's bitmap hunter: reads the image, decodes it downsampled
// with BitmapFactory and resizes it as the request asks.
package com.a.a;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

public final class d {
    final ContentResolver resolver;
    final LruCache<String, Bitmap> cache;
    final Bitmap.Config config;
    final z action;

    private d(ContentResolver resolver, LruCache<String, Bitmap> cache, Bitmap.Config config, z action) {
        this.resolver = resolver;
        this.cache = cache;
        this.config = config;
        this.action = action;
    }

    public static d a(ah loader, ContentResolver resolver, LruCache<String, Bitmap> cache, Bitmap.Config config, z action) {
        return new d(resolver, cache, config, action);
    }

    /** Loads the bitmap; throws when the image cannot be read or decoded. */
    public final Bitmap a() throws IOException {
        if (!action.skipMemoryCache) {
            Bitmap cached = cache.get(action.key);
            if (cached != null) {
                return cached;
            }
        }
        au request = action.request;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(request.uri, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Cannot decode " + request.uri);
        }
        int width = options.outWidth;
        int height = options.outHeight;
        boolean resize = request.targetWidth > 0 && request.targetHeight > 0;
        float scale = 1f;
        options.inSampleSize = 1;
        if (resize) {
            float scaleX = (float) request.targetWidth / width;
            float scaleY = (float) request.targetHeight / height;
            scale = request.centerInside ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
            // the largest power of two that still decodes at least the target size
            while (options.inSampleSize * 2 * scale <= 1f) {
                options.inSampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = config;
        Bitmap bitmap = decode(request.uri, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + request.uri);
        }
        if (resize) {
            bitmap = Bitmap.createScaledBitmap(bitmap, request.centerInside ? Math.max(1, Math.round(width * scale)) : request.targetWidth,
                    request.centerInside ? Math.max(1, Math.round(height * scale)) : request.targetHeight, true);
        }
        if (!action.skipMemoryCache) {
            cache.put(action.key, bitmap);
        }
        return bitmap;
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream input = resolver.openInputStream(uri);
        if (input == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(input, null, options);
        } finally {
            input.close();
        }
    }
}
