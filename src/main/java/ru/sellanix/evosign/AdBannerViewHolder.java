/*
 * Builds an ad row for the library list as soon as the holder is made. The banner takes its size
 * from BannerAds and its unit id from resources, then starts loading at once, so rebinding the row
 * never reloads it.
 */
package ru.sellanix.evosign;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ru.sellanix.evosign.ui.BannerAds;

/**
 * An ad row: loads its banner, whose listener hides the placeholder text once it has loaded.
 */
final class AdBannerViewHolder extends LibraryItemHolder {

    AdBannerViewHolder(View itemView) {
        super(itemView);
        AdView adView = itemView.findViewById(R.id.banner_id);
        adView.setAdSize(BannerAds.getAdSize(itemView.getContext()));
        adView.setAdUnitId(itemView.getResources().getString(R.string.ad_banner_light));
        // The listener goes on before loadAd, so it is in place for every event of this load.
        adView.setAdListener(new BannerAdListener(this, itemView));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
