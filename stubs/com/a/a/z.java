// Stand-in for the image loading library's load action: a request, its cache key and policy.
package com.a.a;

public final class z {
    final ah loader;
    final au request;
    final boolean skipMemoryCache;
    final String key;
    final Object tag;

    public z(ah loader, au request, boolean skipMemoryCache, String key, Object tag) {
        this.loader = loader;
        this.request = request;
        this.skipMemoryCache = skipMemoryCache;
        this.key = key;
        this.tag = tag;
    }
}
