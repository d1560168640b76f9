// Stand-in for the image loading library's utilities.
package com.a.a;

public final class bh {
    /** Throws on the main thread, where a blocking load must not run. */
    public static void a() {
        if (android.os.Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Method call should not happen from the main thread.");
        }
    }

    /** The cache key of a request. */
    public static String a(au request, StringBuilder builder) {
        builder.append(request.uri).append('\n');
        builder.append("resize:").append(request.targetWidth).append('x').append(request.targetHeight);
        if (request.centerInside) {
            builder.append("\ncenterInside");
        }
        return builder.toString();
    }
}
