/*
 * Handles touches on sign entities over the zoom view through a GestureDetectorCompat that calls
 * back into this class. onDown hit-tests and picks the touched entity; when the rotation handle is
 * hit, it also records the center, angle, radius and scale limits. onScroll then moves the entity,
 * or rotates and scales it from those values, and onSingleTapUp removes the entity or asks for a
 * color. selectedEntity covers one touch and is cleared by the view at touch up, while the lasting
 * selection is signsManager.selectedId.
 */
package ru.sellanix.evosign.Widgets.ZoomSigns;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.GestureDetectorCompat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.security.InvalidParameterException;

import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.ColoredEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.GraphicEntity;

public final class EntityGestureHandler implements GestureDetector.OnGestureListener {
    final SignsManager signsManager;
    GestureDetectorCompat gestureDetector;
    GraphicEntity selectedEntity;
    float lastAngle;
    PointF rotationCenter;
    float startRadius;
    float initialScale;
    float maxScale;
    float minScale;

    public EntityGestureHandler(SignsManager manager, Context context) {
        this.signsManager = manager;
        this.selectedEntity = null;
        this.gestureDetector = new GestureDetectorCompat(context, this);
        // With long press on, the detector stops reporting moves once a press is held, which would
        // freeze a slow drag.
        this.gestureDetector.setIsLongpressEnabled(false);
    }

    final boolean hasSelection() {
        return selectedEntity != null;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        GraphicEntity hit = null;
        // with a selection present only the selected entity can be hit
        if (signsManager.selectedId == -1) {
            for (GraphicEntity entity : signsManager.entities) {
                if (entity.containsPoint(x, y)) {
                    hit = entity;
                    break;
                }
            }
        } else {
            GraphicEntity entity = signsManager.getEntityById(signsManager.selectedId);
            if (entity != null && entity.containsPoint(x, y)) {
                hit = entity;
            }
        }
        // A miss stores null here, so the later callbacks of this touch do nothing.
        selectedEntity = hit;
        if (hasSelection()) {
            // The values captured here are the baseline for every onScroll of this drag: angle
            // changes are measured from lastAngle, and scale from startRadius and initialScale.
            if (selectedEntity.getSelectedHandle() == 3) { // rotation handle
                rotationCenter = selectedEntity.getCenter();

                Log.d("Rotation point", rotationCenter.x + " " + rotationCenter.y);
                lastAngle = angleBetween(rotationCenter.x, rotationCenter.y, e.getX(), e.getY());
                initialScale = selectedEntity.scale;
                minScale = selectedEntity.getHandleScale();
                maxScale = selectedEntity.getMaxFitScale();
                startRadius = (float) distanceBetween(rotationCenter.x, rotationCenter.y, e.getX(), e.getY());
            } else {
                this.signsManager.selectEntity(selectedEntity);
            }

            signsManager.viewRef.get().invalidate();
        } else {
            // Touching empty space clears the lasting selection.
            signsManager.selectedId = -1;
        }
        // Returning false on a miss lets the view pass the touch on to zoom and pan.
        return hasSelection();
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (hasSelection() && selectedEntity.getSelectedHandle() == 0) // content motion
        {
            if (signsManager.viewRef == null || signsManager.viewRef.get() == null) {
                throw new InvalidParameterException("ZoomView is not set");
            }
            // Converts screen pixels to global units: at 2 screen pixels per unit, a 40 px drag
            // moves the entity 20 units. The sign flips because the distances are previous minus
            // current position.
            float scale = signsManager.viewRef.get().getScreenRect().width() / signsManager.getViewPortRect().width();
            selectedEntity.moveBy(-(distanceX / scale), -(distanceY / scale));

            signsManager.viewRef.get().invalidate();
        }

        if (hasSelection() && selectedEntity.getSelectedHandle() == 3) // rotation and scaling
        {
            float angle = angleBetween(rotationCenter.x, rotationCenter.y, e2.getX(), e2.getY());
            // Adds only the change since the last event, so the entity keeps the angle it had
            // before the drag.
            selectedEntity.setAngle(selectedEntity.getAngle() + angle - lastAngle);
            lastAngle = angle;
            // Scale follows the ratio of distances. A start radius of 100, a current distance of
            // 150 and an initial scale of 1 give 1.5, which is then clamped between the handle
            // scale and the max fit scale.
            float scale = (float) distanceBetween(rotationCenter.x, rotationCenter.y, e2.getX(), e2.getY()) / startRadius * initialScale;
            if (scale < minScale)
                scale = minScale;
            if (scale > maxScale)
                scale = maxScale;
            selectedEntity.setScale(scale);
            signsManager.viewRef.get().invalidate();
        }
        return hasSelection();
    }

    private static float angleBetween(float x1, float y1, float x2, float y2) {
        // Returns degrees, with 0 straight above the first point and values growing clockwise on
        // screen, since y grows downward; a point directly to the right gives 90.
        return (float) (Math.atan2(x2 - x1, y1 - y2) * 180 / Math.PI);
    }

    private static double distanceBetween(float x1, float y1, float x2, float y2) {
        float x = x2 - x1;
        float y = y2 - y1;
        return Math.sqrt(x * x + y * y);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        if (hasSelection()) {
            if (selectedEntity.getSelectedHandle() == 2) { // close handle
                GraphicEntity entity = selectedEntity;
                // Also drops the lasting selection when it pointed at this entity, so no stale id
                // remains.
                signsManager.entities.remove(entity);
                if (signsManager.selectedId == entity.getId()) {
                    signsManager.selectedId = -1;
                }
                selectedEntity = null;
                signsManager.viewRef.get().invalidate();
            } else if (selectedEntity.getSelectedHandle() == 1 && // color handle
                    selectedEntity instanceof ColoredEntity) {

                ColorSelectorListener colorSelectorListener = signsManager.viewRef.get().getColorSelectorRequestedListener();
                if (colorSelectorListener != null)
                    colorSelectorListener.onColorSelected((ColoredEntity) selectedEntity);
            }
        }

        return true;
    }
}
