/*
 * Shows an informational dialog with a single cancel button and finishes the host activity when
 * the dialog goes away.
 */
package ru.sellanix.evosign;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public final class ExtFileDialogFragment extends DialogFragment {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // onDismiss also runs after cancel and after a back press, so every way of closing the
        // dialog ends the activity; the null check covers a fragment already detached.
        Activity activity = getActivity();
        if (activity != null)
            activity.finish();
        super.onDismiss(dialog);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_extfile_title);
        builder.setMessage(R.string.dialog_extfile_message);
        // A null listener lets the button simply dismiss the dialog, which leads to onDismiss.
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
