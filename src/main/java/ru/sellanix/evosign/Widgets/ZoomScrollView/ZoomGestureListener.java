/*
 * Turns pinch, drag and fling gestures into changes of the owner's viewPort, a rect in global
 * image units. onScaleBegin stores the viewport as startRect and the focus point as a global
 * pivot. onScale then shrinks or grows the viewport about that pivot, but past the zoom limits it
 * only stretches startRect with damping. onScaleEnd snaps the viewport back to startRect. The
 * outOfRange flag set by onScale blocks onScroll and onFling until the pinch ends, and onScroll
 * stores owner.scale, which onFling reads to convert to pixels.
 */
package ru.sellanix.evosign.Widgets.ZoomScrollView;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener
    implements ScaleGestureDetector.OnScaleGestureListener {
  // container
  final ZoomImageView owner;

  // temp matrix (for optimization)
  Matrix tempMatrix = new Matrix();
  /**
   * Viewport as of the last in-range scale step; out-of-range steps are drawn from it and
   * onScaleEnd restores it.
   */
  RectF startRect = new RectF();
  /**
   * Scale pivot in global units, kept from the last in-range step while the pinch is out of range.
   */
  float pivotX;
  float pivotY;
  boolean outOfRange = false;

  ZoomGestureListener(ZoomImageView owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onScaleBegin(ScaleGestureDetector detector) {
    startRect.set(owner.viewPort);
    PointF pivotPoint =
        owner.screenToGlobalPoint(detector.getFocusX(), detector.getFocusY());
    pivotX = pivotPoint.x;
    pivotY = pivotPoint.y;

    return true;
  }

  @Override
  public final void onScaleEnd(ScaleGestureDetector detector) {
    // Snaps a near-fit rect to the fit size. With fitWidth 1000 and a startRect 950 wide, 1045 >
    // 1000, so ddw is 25 and inset(-25, ...) widens the rect to 1000 around the same center.
    if (startRect.width() * 1.1 > owner.fitWidth || startRect.height() * 1.1 > owner.fitHeight) {
      float ddw = (owner.fitWidth - startRect.width()) / 2;
      float ddh = (owner.fitHeight - startRect.height()) / 2;

      startRect.inset(-ddw, -ddh);
    }

    owner.viewPort.set(startRect);
    ViewCompat.postInvalidateOnAnimation(owner);
    outOfRange = false;
    owner.releaseEdges();
  }

  @Override
  public final boolean onScale(ScaleGestureDetector detector) {
    float scale = detector.getScaleFactor(); // how much we should scale

    // new width after scaling
    float newViewPortWidth = owner.viewPort.width() / scale;

    // Limits zoom to about 10 screen pixels per unit, and keeps the viewport narrower than the fit
    // size. With a screen 1080 wide and a new width of 100, 100 * 10 = 1000 is not over 1080, so
    // the step is out of range.
    outOfRange = !(newViewPortWidth * 10 > owner.screenRect.width())
        || !(newViewPortWidth < owner.fitWidth);

    if (!outOfRange) {
      // changing scale pivot
      PointF pivotPoint =
          owner.screenToGlobalPoint(detector.getFocusX(), detector.getFocusY());
      pivotX = pivotPoint.x;
      pivotY = pivotPoint.y;
    }

    // scaling
    tempMatrix.reset();

    // Damps the overshoot, so a factor of 1.21 becomes 1.1.
    if (outOfRange)
      scale = (float) Math.sqrt(scale);

    // we should invert transformation to apply it to
    // the viewport
    tempMatrix.setScale(1 / scale, 1 / scale, pivotX, pivotY);

    // Out-of-range steps map from startRect rather than the current viewport, so they never pile
    // up on each other.
    if (outOfRange) {
      // release edge effects
      owner.bottomEdgeFired = false;
      owner.rightEdgeFired = false;
      owner.topEdgeFired = false;
      owner.leftEdgeFired = false;
      owner.leftEdge.finish();
      owner.topEdge.finish();
      owner.rightEdge.finish();
      owner.bottomEdge.finish();
      tempMatrix.mapRect(owner.viewPort, startRect); // scale from the rect at gesture start
    } else {
      tempMatrix.mapRect(owner.viewPort); // only viewport !!!
      owner.clampViewPortToEdges(false);
      startRect.set(owner.viewPort);
    }

    ViewCompat.postInvalidateOnAnimation(owner);

    // Returning false leaves the event unconsumed, so the detector keeps measuring its factor from
    // the last in-range step and the damped stretch follows the whole overshoot.
    return !outOfRange;
  }

  @Override
  public final boolean onDown(MotionEvent e) {
    // Stops a running fling so the new touch moves the viewport from where it is now.
    owner.scroller.forceFinished(true);

    owner.releaseEdges();
    return true;
  }

  @Override
  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
    if (outOfRange)
      return false;

    // Screen pixels per global unit; onFling reuses this value. E.g. screen 1080 wide, viewport
    // 540: scale 2, so a 100 px drag moves the viewport 50 units.
    owner.scale = owner.screenRect.width() / owner.viewPort.width();

    distanceX = distanceX / owner.scale;
    distanceY = distanceY / owner.scale;

    owner.translateViewPort(distanceX, distanceY);

    return true;
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
    if (outOfRange)
      return false;

    float scale = owner.scale;

    // The scroller works in screen pixels. Its start is the viewport origin times scale, its
    // bounds run from 0 to the image size minus the viewport, and it may overscroll by one
    // viewport on each axis. Velocities are negated because the viewport moves against the finger.
    owner.scroller.fling(
        (int) (owner.viewPort.left * scale), (int) (owner.viewPort.top * scale),
        (int) -velocityX, (int) -velocityY, 0,
        (int) ((owner.signImage.rotatedWidth - owner.viewPort.width()) * scale), 0,
        (int) ((owner.signImage.rotatedHeight - owner.viewPort.height()) * scale),
        (int) (owner.viewPort.width() * scale),
        (int) (owner.viewPort.height() * scale));

    ViewCompat.postInvalidateOnAnimation(owner);
    return true;
  }
}
