/*
 * Static helpers that create, size, place and style an AdMob banner inside an activity, then find
 * it again to pause, resume or destroy it. showBanner picks a host view and a margin, chooses an
 * AdSize from the screen-size bucket, and passes these with the style extras to BannerBuilder,
 * whose build() starts the ad request. The lifecycle helpers look the banner up by the id that
 * BannerBuilder assigns, so they find nothing in an activity where showBanner has not run.
 */
package ru.sellanix.evosign.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import ru.sellanix.evosign.R;

public final class BannerAds {
	
	/**
	 * Gate that showBanner checks; while it is false, no AdView is created or requested.
	 */
	private static boolean enabled = true;
	public static boolean getEnabled() {
		return enabled;
	}
	
	public static void showBanner(Activity activity, int position) {
		if (enabled) {
			// Prefers a container supplied by the layout and falls back to the activity's content
			// frame, so a layout without banner_host_id still gets a banner.
			ViewGroup host = activity.findViewById(R.id.banner_host_id);
			if (host == null) {
				host = activity.findViewById(android.R.id.content);
			}
			// The margin is applied only to the edge that position names; see
			// BannerBuilder.setPosition.
			int margin = activity.getResources().getDimensionPixelSize(R.dimen.ad_margin);
			// setPosition runs before attachTo so the view already carries its FrameLayout params
			// when it is added, and build() loads the ad last, with every extra already collected.
			BannerBuilder builder = new BannerBuilder(activity)
					.setAdSize(getAdSize(activity))
					.setPosition(position, margin)
					.attachTo(host)
					.addExtra(getBannerStyle());
			builder.build();
		}
	}
	
	public static AdSize getAdSize(Context context) {
		Configuration configuration = context.getResources().getConfiguration();
		// Only the screen size bucket is compared, not pixels; SMALL, NORMAL and UNDEFINED all
		// fall through to AdSize.BANNER.
		int screenWidth = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		// Using >= also sends any bucket value above XLARGE to LEADERBOARD.
		if ( screenWidth >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			return AdSize.LEADERBOARD;
		}
		else if ( screenWidth == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			// A LARGE screen picks FULL_BANNER in landscape and LARGE_BANNER in any other orientation.
			boolean hres = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
			if (hres) {
				return AdSize.FULL_BANNER;
			}
			return AdSize.LARGE_BANNER;
		}
		return AdSize.BANNER;
	}
	
	/**
	 * Returns the same six color keys on every call, each as a six-digit hex string with no
	 * leading '#'; they travel with the ad request as network extras.
	 */
	public static AdMobExtras getBannerStyle() {
		Bundle params = new Bundle();
		params.putString("color_bg", "AAAAFF");
		params.putString("color_bg_top", "FFFFFF");
		params.putString("color_border", "FFFFFF");
		params.putString("color_link", "000080");
		params.putString("color_text", "808080");
		params.putString("color_url", "008000");
		
		return new AdMobExtras(params);
	}
	
	/**
	 * In BannerBuilder the BOTTOM bits of this gravity turn the margin into a bottom margin.
	 */
	public static void showBottomBanner(Activity activity) {
		showBanner(activity, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
	}
	
	/**
	 * Returns null if no banner with that id was added to this activity.
	 */
	private static AdView findBanner(Activity activity) {
		return activity.findViewById(R.id.banner_id);
	}
	
	/**
	 * Each lifecycle helper does nothing when no banner is found, so activity callbacks can call
	 * them whether or not showBanner ran.
	 */
	public static void pauseBanner(Activity activity) {
		AdView banner = findBanner(activity);
		if (banner != null) {
			banner.pause();
		}
	}
	
	public static void resumeBanner(Activity activity) {
		AdView banner = findBanner(activity);
		if (banner != null) {
			banner.resume();
		}
	}
	
	public static void destroyBanner(Activity activity) {
		AdView banner = findBanner(activity);
		if (banner != null) {
			banner.destroy();
		}
	}
}
