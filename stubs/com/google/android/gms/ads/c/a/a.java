// Stand-in for the ad library's style extras: a bundle of banner colours.
package com.google.android.gms.ads.c.a;

import android.os.Bundle;

import com.google.android.gms.ads.c.g;

public final class a implements g {
    public final Bundle a;

    public a(Bundle extras) {
        a = extras;
    }
}
