/*
 * Ad listener for a banner row that hides the row's banner_text view once an ad has loaded.
 */
package ru.sellanix.evosign;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class BannerAdListener extends AdListener {
    final AdBannerViewHolder adListener;
    final View bannerView;

    BannerAdListener(AdBannerViewHolder adListener, View bannerView) {
        this.adListener = adListener;
        this.bannerView = bannerView;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // INVISIBLE rather than GONE keeps the text's space in the layout, so the row does not
        // change size.
        bannerView.findViewById(R.id.banner_text).setVisibility(View.INVISIBLE);
    }
}
