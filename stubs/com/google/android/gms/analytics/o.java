// Stand-in for the analytics exception hit builder.
package com.google.android.gms.analytics;

public final class o extends n {
    public o() {
        super("exception");
    }

    public final o a(String description) {
        hit.put("&exd", description);
        return this;
    }

    public final o a(boolean fatal) {
        hit.put("&exf", fatal ? "1" : "0");
        return this;
    }
}
