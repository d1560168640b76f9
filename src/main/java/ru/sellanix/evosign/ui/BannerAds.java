package ru.sellanix.evosign.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;

import ru.sellanix.evosign.R;

/**
 * Static helpers that put one banner view into an activity and find it again later by
 * R.id.banner_id.
 */
public final class BannerAds {
	
	private static boolean enabled = true;
	public static boolean getEnabled() {
		return enabled;
	}
	
	public static void showBanner(Activity activity, int position) {
		if (enabled) {
			// A layout may provide its own banner_host_id container; otherwise the banner goes
			// into the window's content frame.
			ViewGroup host = (ViewGroup) activity.findViewById(R.id.banner_host_id);
			if (host == null) {
				host = (ViewGroup) activity.findViewById(android.R.id.content);
			}
			int margin = activity.getResources().getDimensionPixelSize(R.dimen.ad_margin);
			// setPosition runs before attachTo so the view already carries its gravity and margin
			// when it is added to host.
			BannerBuilder builder = new BannerBuilder(activity)
					.setAdSize(getAdSize(activity))
					.setPosition(position, margin)
					.attachTo(host)
					.addExtra(getBannerStyle());
			builder.build();
		}
	}
	
	public static d_2 getAdSize(Context context) {
		Configuration configuration = context.getResources().getConfiguration();
		// Only the screen size bucket is compared, not pixels; SMALL, NORMAL and UNDEFINED all
		// fall through to d_2.a.
		int screenWidth = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		if ( screenWidth >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			return d_2.d;
		}
		else if ( screenWidth == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			// A LARGE screen picks d_2.b in landscape and d_2.c in any other orientation.
			boolean hres = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
			if (hres) {
				return d_2.b;
			}
			return d_2.c;
		}
		return d_2.a;
	}
	
	public static com.google.android.gms.ads.c.a.a getBannerStyle() {
		Bundle params = new Bundle();
		// Colors are six hex digits without a leading #.
		params.putString("color_bg", "AAAAFF");
		params.putString("color_bg_top", "FFFFFF");
		params.putString("color_border", "FFFFFF");
		params.putString("color_link", "000080");
		params.putString("color_text", "808080");
		params.putString("color_url", "008000");
		
		return new com.google.android.gms.ads.c.a.a(params);
	}
	
	public static void showBottomBanner(Activity activity) {
		showBanner(activity, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
	}
	
	private static com.google.android.gms.ads.e_2 findBanner(Activity activity) {
		return (e_2) activity.findViewById(R.id.banner_id);
	}
	
	/**
	 * pauseBanner, resumeBanner and destroyBanner do nothing when no view with banner_id is in the
	 * activity, for example before any banner has been shown.
	 */
	public static void pauseBanner(Activity activity) {
		e_2 banner = findBanner(activity);
		if (banner != null) {
			banner.b();
		}
	}
	
	public static void resumeBanner(Activity activity) {
		e_2 banner = findBanner(activity);
		if (banner != null) {
			banner.c();
		}
	}
	
	public static void destroyBanner(Activity activity) {
		e_2 banner = findBanner(activity);
		if (banner != null) {
			banner.a();
		}
	}
}
