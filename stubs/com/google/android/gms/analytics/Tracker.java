// Stand-in for the analytics Tracker: it logs each hit it is sent; nothing goes over the network.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class Tracker {
    public final void send(Map<String, String> hit) {
        Log.i("Tracker", new TreeMap<>(hit).toString());
    }
}
