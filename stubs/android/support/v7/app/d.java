// Stand-in for the support library's AppCompatActivity, on the platform Activity, its action bar
// and its action modes.
package android.support.v7.app;

import android.app.Activity;

public class d extends Activity {
    /** The delegate that reaches the action bar. */
    public final e c() {
        return new e(this);
    }

    /** Starts the action mode that callback drives; null when none could start. */
    public final android.support.v7.d.a a(android.support.v7.d.b callback) {
        android.support.v7.d.a mode = new android.support.v7.d.a(callback);
        return startActionMode(mode) != null ? mode : null;
    }
}
