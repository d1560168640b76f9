/*
 * Turns touches on the signature widget into strokes, writing each accepted point both to
 * SignData.points in data space and to the path in view pixels. A touch-down only remembers its
 * position. A stroke begins once a move leaves the touch-slop square around the last accepted
 * point, and at that moment both the down point and the new point are stored. Lifting the finger
 * appends a null stroke terminator. All events are consumed unless the data is locked, in which
 * case the listener returns false.
 */
package ru.sellanix.library.signview;

import android.view.MotionEvent;
import android.view.View;

final class SignTouchListener implements View.OnTouchListener
{
	final SignWidgetView widget;
	boolean drawing;
	float downX, downY;
	
	SignTouchListener(SignWidgetView widget) {
		this.widget = widget;
		drawing = false;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (widget.signData.locked) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				// Held outside the list so that a tap with no movement adds no point.
				widget.signData.currentPoint = widget.signData.toDataPoint(downX, downY);
				drawing = true;
				widget.postInvalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				if (drawing) {
					boolean out_of_slop = false;
					float x = event.getX();
					float y = event.getY();
					// The slop square is measured from the last accepted point, not the original
					// down point. Example: with touchSlop 1 and a last point of (100,100), a move
					// to (101,100) is ignored, while (102,100) is accepted and becomes the new
					// reference.
					if (Math.abs( x-downX ) > widget.touchSlop || Math.abs( y-downY ) > widget.touchSlop) {
						out_of_slop = true;
					}
					if (out_of_slop) {
						SignData data = widget.signData;
						// the first move of a stroke stores the touch-down point
						if (data.currentPoint != null) {
							data.points.add(data.currentPoint);
							data.path.moveTo(downX, downY);
							data.currentPoint = null;
						}
						downX = event.getX();
						downY = event.getY();
						// The path gets raw view coordinates; these equal toViewX and toViewY of
						// the stored point as long as the mapping stays unchanged.
						data.path.lineTo(downX, downY);
						data.points.add(data.toDataPoint(downX, downY));
						widget.postInvalidate();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				if (drawing) {
					SignData data = widget.signData;
					data.currentPoint = null;
					// a null entry marks the end of a stroke
					if (data.points.size() != 0 && data.points.get(data.points.size() - 1) != null) {
						data.points.add(null);
					}
					drawing = false;
					widget.postInvalidate();
				}
				break;
		}
		return true;
	}
	
}
