// Stand-in for the image loading library's RequestCreator: resize, center inside, then decode the
// image downsampled with BitmapFactory and resize it, for the caller or into an ImageView.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public final class RequestCreator {
    final Picasso picasso;
    final Uri uri;
    int targetWidth;
    int targetHeight;
    boolean centerInside;
    boolean skipMemoryCache;

    RequestCreator(Picasso picasso, Uri uri) {
        this.picasso = picasso;
        this.uri = uri;
    }

    public final RequestCreator resize(int width, int height) {
        // There is no check on the sizes here; the real RequestCreator throws
        // IllegalArgumentException for a negative size or for both zero.
        targetWidth = width;
        targetHeight = height;
        return this;
    }

    /** Keeps the aspect ratio, inside the resize bounds. */
    public final RequestCreator centerInside() {
        // Without a resize this is ignored here; the real class throws IllegalStateException when
        // such a request is built.
        centerInside = true;
        return this;
    }

    public final RequestCreator skipMemoryCache() {
        skipMemoryCache = true;
        return this;
    }

    /** Loads the image off the main thread; null when there is no image to load. */
    public final Bitmap get() throws IOException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Method call should not happen from the main thread.");
        }
        return uri != null ? load() : null;
    }

    /** Loads the image into target, then tells callback when there is one. */
    public final void into(ImageView target, Callback callback) {
        try {
            // This decodes on the calling thread before returning; the real Picasso loads in the
            // background and calls back later on the main thread.
            target.setImageBitmap(load());
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (IOException e) {
            Log.w("Picasso", e);
            if (callback != null) {
                callback.onError();
            }
        }
    }

    /** Throws when the image cannot be read or decoded. */
    private Bitmap load() throws IOException {
        String key = uri + "\nresize:" + targetWidth + 'x' + targetHeight + (centerInside ? "\ncenterInside" : "");
        if (!skipMemoryCache) {
            Bitmap cached = picasso.cache.get(key);
            if (cached != null) {
                return cached;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Cannot decode " + uri);
        }
        int width = options.outWidth;
        int height = options.outHeight;
        boolean resize = targetWidth > 0 && targetHeight > 0;
        float scale = 1f;
        options.inSampleSize = 1;
        if (resize) {
            float scaleX = (float) targetWidth / width;
            float scaleY = (float) targetHeight / height;
            scale = centerInside ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
            // the largest power of two that still decodes at least the target size
            while (options.inSampleSize * 2 * scale <= 1f) {
                options.inSampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = decode(options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        if (resize) {
            bitmap = Bitmap.createScaledBitmap(bitmap, centerInside ? Math.max(1, Math.round(width * scale)) : targetWidth,
                    centerInside ? Math.max(1, Math.round(height * scale)) : targetHeight, true);
        }
        if (!skipMemoryCache) {
            picasso.cache.put(key, bitmap);
        }
        return bitmap;
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        InputStream input = picasso.resolver.openInputStream(uri);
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
