/*
 * Records that the info message was read and then refreshes the library screen.
 */
package ru.sellanix.evosign;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class InfoDialogListener implements DialogInterface.OnClickListener {
    final LibraryActivity activity;
    final SharedPreferences preferences;

    InfoDialogListener(LibraryActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // apply updates the in-memory preferences at once and writes to disk later, so reads made
        // by updateViews already see the flag.
        preferences.edit()
                .putBoolean("InfoReaded", true)
                .apply();
        activity.updateViews();
    }
}
