/*
 * Reports each chosen share target to the analytics tracker as an event in the ShareTo category,
 * with the target's package name as the action and its class name as the label.
 */
package ru.sellanix.evosign;

import android.content.Intent;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

final class ShareTargetListener implements ShareActionProvider.OnShareTargetSelectedListener {
    final ShareActivity activity;

    ShareTargetListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
        Log.d("SHARE", intent.toString());
        Tracker tracker = ((EvoSignApplication) activity.getApplication()).tracker;
        HitBuilders.EventBuilder hitBuilder = new HitBuilders.EventBuilder();
        hitBuilder.setCategory("ShareTo");
        // The chosen intent carries an explicit component that names the target app and activity.
        hitBuilder.setAction(intent.getComponent().getPackageName());
        hitBuilder.setLabel(intent.getComponent().getClassName());
        tracker.send(hitBuilder.build());
        return true;
    }
}
