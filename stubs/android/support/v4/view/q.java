// Stand-in for the support library's GestureDetectorCompat, on the platform GestureDetector.
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class q {
    final GestureDetector detector;

    public q(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    /** Turns long press off, so a finger held still keeps scrolling. */
    public final void a() {
        detector.setIsLongpressEnabled(false);
    }

    public final boolean a(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
