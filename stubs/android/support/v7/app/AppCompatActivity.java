// Stand-in for the support library's AppCompatActivity, on the platform Activity, its action bar
// and its action modes.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.view.ActionMode;

public class AppCompatActivity extends Activity {
    public final ActionBar getSupportActionBar() {
        // Never null here, unlike AppCompatActivity, which returns null without one.
        return new ActionBar(getActionBar());
    }

    /** Starts the action mode that callback drives; null when none could start. */
    public final ActionMode startSupportActionMode(ActionMode.Callback callback) {
        ActionMode mode = new ActionMode(callback);
        return startActionMode(mode) != null ? mode : null;
    }
}
