// Stand-in for the support library's ActionMode, on the platform ActionMode; it hands the
// platform's callbacks on to its Callback.
package android.support.v7.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Unlike the support library, where ActionMode is abstract, this stub is concrete and is itself
 * the platform mode's callback, passing each call to callback.
 */
public final class ActionMode implements android.view.ActionMode.Callback {
    final Callback callback;
    android.view.ActionMode mode;

    public ActionMode(Callback callback) {
        this.callback = callback;
    }

    public final MenuInflater getMenuInflater() {
        return mode.getMenuInflater();
    }

    public final void finish() {
        mode.finish();
    }

    @Override
    public final boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
        this.mode = mode;
        return callback.onCreateActionMode(this, menu);
    }

    @Override
    public final boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
        return callback.onPrepareActionMode(this, menu);
    }

    @Override
    public final boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
        return callback.onActionItemClicked(this, item);
    }

    @Override
    public final void onDestroyActionMode(android.view.ActionMode mode) {
        callback.onDestroyActionMode(this);
    }

    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
