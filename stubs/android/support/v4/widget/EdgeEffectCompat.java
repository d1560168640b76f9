// Stand-in for the support library's EdgeEffectCompat, on the platform EdgeEffect.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat {
    final EdgeEffect edgeEffect;

    public EdgeEffectCompat(Context context) {
        edgeEffect = new EdgeEffect(context);
    }

    public final boolean isFinished() {
        return edgeEffect.isFinished();
    }

    public final void setSize(int width, int height) {
        edgeEffect.setSize(width, height);
    }

    public final boolean draw(Canvas canvas) {
        return edgeEffect.draw(canvas);
    }

    public final void onAbsorb(int velocity) {
        edgeEffect.onAbsorb(velocity);
    }

    /**
     * Returns nothing in this stub, unlike the support library, whose onPull says whether to
     * invalidate.
     */
    public final void onPull(float deltaDistance) {
        edgeEffect.onPull(deltaDistance);
    }

    public final void finish() {
        edgeEffect.finish();
    }

    public final void onRelease() {
        edgeEffect.onRelease();
    }
}
