// Stand-in for the ad network adapter class that keys the banner's style extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
