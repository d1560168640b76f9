/*
 * Shares to the chosen app: the dialog row picks an activity from the screen's query results, and
 * a copy of the share Intent is aimed at it. The choice is reported first, then the activity is
 * started.
 */
package ru.sellanix.evosign;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * Shares to the chosen app: the target is reported first, then started.
 */
final class ShareDialogListener implements DialogInterface.OnClickListener {
    final ShareActivity activity;

    ShareDialogListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the row index and matches the order of targets.
        ActivityInfo target = activity.targets.get(which).activityInfo;
        // The copy is made explicit, so only the chosen activity receives it and the screen's own
        // Intent stays unchanged.
        Intent intent = new Intent(activity.sharedIntent).setClassName(target.packageName, target.name);
        // Called directly, with no provider, so its first argument is null.
        new ShareTargetListener(activity).onShareTargetSelected(null, intent);
        activity.startActivity(intent);
    }
}
