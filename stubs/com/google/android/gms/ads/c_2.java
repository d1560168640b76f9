// Stand-in for the ad library's AdRequest.Builder: its parameters in a, built into a request.
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.al;

public final class c_2 {
    public final al a = new al();

    /** The request: a copy of the parameters set so far. */
    public final al a() {
        return new al(a);
    }
}
