// Stand-in for the ad library's banner view. Ads are not rebuilt: this is a plain coloured view of
// the ad size, with no network, that reports each load to its listener as loaded at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {
    AdSize adSize = AdSize.BANNER;
    String adUnitId;
    AdListener adListener;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFAAAAFF);
    }

    public final void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad for the request: the stand-in has it at once. */
    public final void loadAd(AdRequest request) {
        // There is no check that the ad size and unit id are set; the real AdView throws
        // IllegalStateException when loadAd comes before both are set.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /** Destroys the ad; the stand-in holds nothing to free. */
    public final void destroy() {
        adListener = null;
    }

    /** Pauses the ad; the stand-in runs nothing. */
    public final void pause() {
    }

    /** Resumes the ad; the stand-in runs nothing. */
    public final void resume() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}
