package ru.sellanix.evosign.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout.LayoutParams;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.internal.client.al;

import ru.sellanix.evosign.R;

/**
 * Fluent builder for one banner view. Call setAdSize, setPosition, attachTo and addExtra before
 * build.
 */
public final class BannerBuilder {
	
	e_2 adView = null;
	private c_2 adRequest = new c_2();
	Context context;
	
	public BannerBuilder(Context context) {
		this.context = context;
		adView = new e_2(context);
		// BannerAds finds the view again through this id.
		adView.setId(R.id.banner_id);
		String bannerID;
		
		bannerID = context.getResources().getString(R.string.ad_banner_light);
		adView.setAdUnitId(bannerID);
	}
	
	public final BannerBuilder setAdSize(d_2 adSize) {
		adView.setAdSize(adSize);
		return this;
	}
	
	public final BannerBuilder setPosition(int gravity, int margin) {
		// TOP is tested first and takes topMargin. BOTTOM|CENTER_HORIZONTAL (0x51) gets
		// bottomMargin, and CENTER_VERTICAL alone gets no margin.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.gravity = gravity;
			if ((gravity & Gravity.TOP) == Gravity.TOP) {
				((LayoutParams)params).topMargin = margin;
			}
			else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
				((LayoutParams)params).bottomMargin = margin;
			}
		adView.setLayoutParams(params);
		return this;
	}
	
	public final BannerBuilder attachTo(ViewGroup group) {
		group.addView(adView);
		return this;
	}
	
	public final BannerBuilder addExtra(com.google.android.gms.ads.c.g extra) {
		al requestParams = adRequest.a;
		// style extras are stored as a bundle for the adapter, other extras by their class
		if (extra instanceof com.google.android.gms.ads.c.a.a) {
			requestParams.a(com.google.a.a.a.a.class, ((com.google.android.gms.ads.c.a.a) extra).a);
		}
		else {
			requestParams.c.put(extra.getClass(), extra);
		}
		return this;
	}
	
	public final e_2 build() {
		// adRequest is turned into a request here, so extras added after build are left out.
		adView.a(adRequest.a());
		return adView;
	}
}
