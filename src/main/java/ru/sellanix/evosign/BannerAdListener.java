package ru.sellanix.evosign;

import android.view.View;

final class BannerAdListener extends com.google.android.gms.ads.a_2 {
    final AdBannerViewHolder adListener;
    final View bannerView;

    BannerAdListener(AdBannerViewHolder adListener, View bannerView) {
        this.adListener = adListener;
        this.bannerView = bannerView;
    }

    /**
     * After the base callback, hides the placeholder text; INVISIBLE keeps its space in the
     * layout.
     */
    @Override
    public final void a() {
        super.a();
        bannerView.findViewById(R.id.banner_text).setVisibility(View.INVISIBLE);
    }
}
