// Stand-in for the support library's AppCompatDelegate: hands out the activity's action bar.
package android.support.v7.app;

import android.app.Activity;

public final class e {
    final Activity activity;

    e(Activity activity) {
        this.activity = activity;
    }

    public final a a() {
        return new a(activity.getActionBar());
    }
}
