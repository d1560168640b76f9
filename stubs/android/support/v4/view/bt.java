// Stand-in for the support library's ViewCompat.
package android.support.v4.view;

import android.view.View;

public final class bt {
    /** Invalidates the view on the next animation frame. */
    public static void d(View view) {
        view.postInvalidateOnAnimation();
    }
}
