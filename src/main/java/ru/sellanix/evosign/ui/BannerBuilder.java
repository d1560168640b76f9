/*
 * Fluent builder that creates one AdView with a fixed id and ad unit, sets its size and
 * FrameLayout position, adds it to a parent and collects network extras into an AdRequest. Each
 * setter returns the same builder so calls chain, and build() loads the ad with the collected
 * request and returns the view.
 */
package ru.sellanix.evosign.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout.LayoutParams;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.NetworkExtras;

import ru.sellanix.evosign.R;

public final class BannerBuilder {
	
	AdView adView = null;
	private AdRequest.Builder adRequest = new AdRequest.Builder();
	Context context;
	
	public BannerBuilder(Context context) {
		this.context = context;
		// The view is created at once so every setter acts on it directly, and the id lets
		// BannerAds find it later.
		adView = new AdView(context);
		adView.setId(R.id.banner_id);
		adView.setAdUnitId(context.getResources().getString(R.string.ad_banner_light));
	}
	
	public final BannerBuilder setAdSize(AdSize adSize) {
		adView.setAdSize(adSize);
		return this;
	}
	
	public final BannerBuilder setPosition(int gravity, int margin) {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.gravity = gravity;
			// TOP is tested first. Example: BOTTOM|CENTER_HORIZONTAL is 0x51; 0x51 & 0x30 is 0x10,
			// not TOP, while 0x51 & 0x50 is 0x50, so it gets a bottom margin. CENTER_VERTICAL
			// alone matches neither test and gets no margin.
			if ((gravity & Gravity.TOP) == Gravity.TOP) {
				params.topMargin = margin;
			}
			else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
				params.bottomMargin = margin;
			}
		adView.setLayoutParams(params);
		return this;
	}
	
	public final BannerBuilder attachTo(ViewGroup group) {
		group.addView(adView);
		return this;
	}
	
	public final BannerBuilder addExtra(NetworkExtras extra) {
		adRequest.addNetworkExtras(extra);
		return this;
	}
	
	public final AdView build() {
		// Loading starts here, so extras added after build() are not part of this request.
		adView.loadAd(adRequest.build());
		return adView;
	}
}
