// Stand-in for the support library's ActionBar, on the platform action bar.
package android.support.v7.app;

import android.app.ActionBar;

public final class a {
    final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows or hides home as up. */
    public final void a(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
