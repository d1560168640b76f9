// Stand-in for the support library's EdgeEffectCompat, on the platform EdgeEffect.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

public final class r {
    final EdgeEffect edgeEffect;

    public r(Context context) {
        edgeEffect = new EdgeEffect(context);
    }

    /** True when nothing is left to draw. */
    public final boolean a() {
        return edgeEffect.isFinished();
    }

    public final void a(int width, int height) {
        edgeEffect.setSize(width, height);
    }

    /** Draws the effect; true when it wants another frame. */
    public final boolean a(Canvas canvas) {
        return edgeEffect.draw(canvas);
    }

    /** Absorbs a fling velocity. */
    public final void a(int velocity) {
        edgeEffect.onAbsorb(velocity);
    }

    /** Pulls by a fraction of the view. */
    public final void a(float deltaDistance) {
        edgeEffect.onPull(deltaDistance);
    }

    /** Ends the effect at once. */
    public final void b() {
        edgeEffect.finish();
    }

    /** Lets the effect fade out. */
    public final void c() {
        edgeEffect.onRelease();
    }
}
