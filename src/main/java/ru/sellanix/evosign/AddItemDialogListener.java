/*
 * Handles a choice in EditActivity's add-item dialog by starting the matching activity for a
 * result: SignActivity for a signature, LibraryActivity for a stamp, TextEditorActivity for text.
 */
package ru.sellanix.evosign;

import android.content.DialogInterface;
import android.content.Intent;

final class AddItemDialogListener implements DialogInterface.OnClickListener {
    final EditActivity activity;

    AddItemDialogListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int itemId) {
        // The clicked value is compared with menu item ids; any other value starts nothing.
        switch (itemId) {
            case R.id.add_sign:
                Intent signIntent = new Intent(activity, SignActivity.class);
                // Request codes 1, 2 and 3 tell the three results apart when they come back to the
                // activity.
                activity.startActivityForResult(signIntent, 1);
                return;

            case R.id.add_stamp:
                Intent libraryIntent = new Intent(activity, LibraryActivity.class);
                activity.startActivityForResult(libraryIntent, 2);
                return;

            case R.id.add_text:
                Intent editTextIntent = new Intent(activity, TextEditorActivity.class);
                activity.startActivityForResult(editTextIntent, 3);
                return;
        }
    }
}
