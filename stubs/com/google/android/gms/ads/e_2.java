// Stand-in for the ad library's banner view. Ads are not rebuilt: this is a plain coloured view of
// the ad size, with no network, that reports each load to its listener as loaded at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.internal.client.al;

public final class e_2 extends View {
    d_2 adSize = d_2.a;
    String adUnitId;
    a_2 adListener;

    public e_2(Context context) {
        this(context, null);
    }

    public e_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFAAAAFF);
    }

    public final void setAdSize(d_2 adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void setAdListener(a_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad for the request: the stand-in has it at once. */
    public final void a(al request) {
        if (adListener != null) {
            adListener.a();
        }
    }

    /** Destroys the ad; the stand-in holds nothing to free. */
    public final void a() {
        adListener = null;
    }

    /** Pauses the ad; the stand-in runs nothing. */
    public final void b() {
    }

    /** Resumes the ad; the stand-in runs nothing. */
    public final void c() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}
