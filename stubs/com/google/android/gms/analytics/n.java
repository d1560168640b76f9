// Stand-in for the analytics hit builder: an event hit unless a subclass names another type.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class n {
    final Map<String, String> hit = new HashMap<>();

    public n() {
        this("event");
    }

    n(String hitType) {
        hit.put("&t", hitType);
    }

    public final n a(String key, String value) {
        hit.put(key, value);
        return this;
    }

    /** The hit's parameters. */
    public final Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
