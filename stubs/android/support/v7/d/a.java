// Stand-in for the support library's ActionMode, on the platform ActionMode; it hands the
// platform's callbacks on to a b.
package android.support.v7.d;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public final class a implements ActionMode.Callback {
    final b callback;
    ActionMode mode;

    public a(b callback) {
        this.callback = callback;
    }

    public final MenuInflater a() {
        return mode.getMenuInflater();
    }

    /** Finishes the mode. */
    public final void c() {
        mode.finish();
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        this.mode = mode;
        return callback.a(this, menu);
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return callback.b(this, menu);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return callback.a(this, item);
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        callback.a(this);
    }
}
