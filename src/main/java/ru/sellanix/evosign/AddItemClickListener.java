/*
 * Routes a tap on one of the add dialog's choices: the dialog closes first, then the tapped view's
 * id goes to the listener as the choice.
 */
package ru.sellanix.evosign;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the add dialog and hands the id of the tapped choice to its AddItemDialogListener.
 */
final class AddItemClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final AddItemDialogListener listener;

    AddItemClickListener(AlertDialog dialog, AddItemDialogListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing first means the dialog is gone before any screen the callback starts.
        dialog.dismiss();
        // Only the id tells the callback which choice was tapped, so one instance can serve every
        // choice in the dialog.
        listener.onClick(dialog, view.getId());
    }
}
