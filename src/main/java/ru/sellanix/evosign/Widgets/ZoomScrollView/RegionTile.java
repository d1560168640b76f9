/*
 * Pairs a decoded region bitmap with its pixel bounds and the unrotated image rectangle onDraw
 * stretches it into.
 */
package ru.sellanix.evosign.Widgets.ZoomScrollView;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

final class RegionTile {
    Rect bounds;
    RectF region;
    Bitmap bitmap;

    public RegionTile(Rect p_Bounds, RectF p_Region, Bitmap p_Bitmap) {
        this.bounds = p_Bounds;
        this.region = p_Region;
        this.bitmap = p_Bitmap;
    }
}
