// Stand-in for the ad library's NetworkExtras.
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
