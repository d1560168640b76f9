// Stand-in for the ad library's NetworkExtras.
package com.google.android.gms.ads.c;

public interface g {
}
