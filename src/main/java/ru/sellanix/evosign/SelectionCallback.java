/*
 * Drives the contextual action mode used while library items are selected. Creating the mode tells
 * LibraryActivity that selection started and keeps the mode so closeActionMode can finish it.
 * Destroying the mode clears every selection and resets both fields.
 */
package ru.sellanix.evosign;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

final class SelectionCallback implements ActionMode.Callback {
    final LibraryActivity activity;
    /**
     * True from mode creation until mode destruction.
     */
    boolean selecting;
    ActionMode actionMode;

    SelectionCallback(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        activity.onSelectionStarted();
        actionMode = mode;
        mode.getMenuInflater().inflate(R.menu.action_menu, menu);
        selecting = true;
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false reports that the menu was not changed.
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            // Deletion goes through the activity rather than straight to the adapter.
            activity.deleteSelectedItems();
        } else if (item.getItemId() == android.R.id.home) {
            final LibraryItems adapter = (LibraryItems) activity.adapter;
            adapter.clearSelection();
        }
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        final LibraryItems adapter = (LibraryItems) activity.adapter;
        adapter.clearSelection();
        selecting = false;
        this.actionMode = null;
    }

    final void closeActionMode() {
        if (actionMode != null) {
            // finish runs onDestroyActionMode, which clears the selection and nulls actionMode,
            // before onSelectionFinished is called.
            actionMode.finish();
        }
        // onSelectionFinished runs only through this method; a mode ended by other means reaches
        // onDestroyActionMode alone.
        activity.onSelectionFinished();
    }
}
