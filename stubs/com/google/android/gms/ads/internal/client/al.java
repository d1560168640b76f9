// Stand-in for the ad library's request parameters: extras by their class, and network extras by
// adapter class.
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

import java.util.HashMap;

public final class al {
    public final HashMap<Class<?>, Object> c = new HashMap<>();
    final HashMap<Class<?>, Bundle> networkExtras = new HashMap<>();

    public al() {
    }

    public al(al source) {
        c.putAll(source.c);
        networkExtras.putAll(source.networkExtras);
    }

    /** Network extras for an adapter. */
    public final void a(Class<?> adapterClass, Bundle extras) {
        networkExtras.put(adapterClass, extras);
    }
}
