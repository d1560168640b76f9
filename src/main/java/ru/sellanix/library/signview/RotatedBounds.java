/*
 * Holds a width and a height with a right-angle rotation and the box that results, swapping the
 * two sides at 90 and 270 degrees. bounds is a RectF anchored at the origin with the rotated size,
 * updated in place by every setAngle.
 */
package ru.sellanix.library.signview;

import android.graphics.RectF;

import java.security.InvalidParameterException;

public final class RotatedBounds
{
	public float width=0, height=0;
	public int angle = 0;
	public float rotatedWidth=0, rotatedHeight=0;
	/**
	 * Starts empty because the rotated sizes are still 0 at this point; the constructor's
	 * setAngle(0) fills it in.
	 */
	public RectF bounds = new RectF(0,0,rotatedWidth,rotatedHeight);
	
	public RotatedBounds(float width, float height) {
		this.width = width;
		this.height = height;
		setAngle(0);
	}
	
	public final void setAngle(int angle) {
		// Any value that is not a multiple of 90 throws, and 360 becomes 0. Other multiples such
		// as 450 or -90 are stored unchanged, and only exactly 90 or 270 swap the sides. Example:
		// 100x50 at 90 gives rotatedWidth 50 and rotatedHeight 100.
		if (angle % 90 != 0) {
			throw new InvalidParameterException("Angle must be multiples of 90");
		}
		if (angle == 360) {
			angle = 0;
		}
		this.angle = angle;
		if (angle == 90 || angle == 270) {
			rotatedWidth = height;
			rotatedHeight = width;
		}
		else {
			rotatedWidth = width;
			rotatedHeight = height;
		}
		bounds.set(0, 0, rotatedWidth, rotatedHeight);
	}

	
}
