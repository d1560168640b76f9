package ru.sellanix.evosign;

import android.content.Intent;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;

import com.google.android.gms.analytics.n;
import com.google.android.gms.analytics.t;

/**
 * Reports the chosen share target as an event: category ShareTo, action is the package name, label
 * is the class name.
 */
final class ShareTargetListener implements ShareActionProvider.OnShareTargetSelectedListener {
    final ShareActivity activity;

    ShareTargetListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
        Log.d("SHARE", intent.toString());
        t tracker = ((EvoSignApplication) activity.getApplication()).tracker;
        n hitBuilder = new n();
        hitBuilder.a("&ec", "ShareTo");
        hitBuilder.a("&ea", intent.getComponent().getPackageName());
        hitBuilder.a("&el", intent.getComponent().getClassName());
        tracker.a(hitBuilder.a());
        return true;
    }
}
