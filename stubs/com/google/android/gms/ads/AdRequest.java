// Stand-in for the ad library's AdRequest and its Builder: the network extras of a banner request.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.util.HashMap;

public final class AdRequest {
    final HashMap<Class<?>, Object> networkExtras;
    final HashMap<Class<?>, Bundle> networkExtrasBundles;

    AdRequest(Builder builder) {
        networkExtras = new HashMap<>(builder.networkExtras);
        networkExtrasBundles = new HashMap<>(builder.networkExtrasBundles);
    }

    public static final class Builder {
        final HashMap<Class<?>, Object> networkExtras = new HashMap<>();
        final HashMap<Class<?>, Bundle> networkExtrasBundles = new HashMap<>();

        /** Style extras are kept as a bundle for the adapter, other extras by their class. */
        public final Builder addNetworkExtras(NetworkExtras extras) {
            if (extras instanceof AdMobExtras) {
                networkExtrasBundles.put(AdMobAdapter.class, ((AdMobExtras) extras).getExtras());
            } else {
                networkExtras.put(extras.getClass(), extras);
            }
            return this;
        }

        /** The request: a copy of the extras added so far. */
        public final AdRequest build() {
            return new AdRequest(this);
        }
    }
}
