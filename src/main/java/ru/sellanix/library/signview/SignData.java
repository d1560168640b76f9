/*
 * Stores a signature as points in a normalized data space plus a Path in view pixels, mapping
 * between the two with one integer scale and two offsets. Points arrive as the user draws, and a
 * null entry marks the end of a stroke. setSize refits all points so their bounding box is
 * centered inside the margin, then rebuilds the path. Only the point list goes into a parcel, so
 * after a restore the path stays empty until setSize runs.
 */
package ru.sellanix.library.signview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Данные подписи */
public class SignData implements Parcelable
{
	/**
	 * view = data * scale + offset for each axis; scale is a whole number of pixels per data unit.
	 */
	private int scale, offsetX, offsetY;
	private int margin;
	public int width, height;
	//PointF created in system coordinate space, while path is translated and scaled to fit widget bounds
	PointF currentPoint = null;
	public ArrayList<PointF> points = new ArrayList<PointF>();
	public Path path = new Path();
	public boolean locked = false;
	
	public SignData() {}
	
	public SignData(Parcel in) {
		points.clear();
		in.readList(points, PointF.class.getClassLoader());
	}
	
	/**
	 * Inverse of toViewX and toViewY. Example: scale 400, offsetX 40 and x 240 give (240 - 40) /
	 * 400 = 0.5.
	 */
	final PointF toDataPoint(float x, float y) {
		PointF res = new PointF();
		res.x = (x - offsetX) / scale;
		res.y = (y - offsetY) / scale;
		return res;
	}
	
	private float toViewX(float x) {
		return x * scale + offsetX;
	}
	
	private float toViewY(float y) {
		return y * scale + offsetY;
	}
	
	public final void draw(Canvas canvas, Paint paint) {
		canvas.drawPath(path, paint);
	}
	
	public final RectF getBounds() {
		// Null stroke markers are skipped, so a list that is empty or holds only nulls gives null.
		float minx = Float.MAX_VALUE, maxx = 0;
		float miny = Float.MAX_VALUE, maxy = 0;
		boolean have_points = false;
		for (PointF p : points) {
			if (p != null) {
				minx = Math.min(p.x, minx);
				maxx = Math.max(p.x, maxx);
				miny = Math.min(p.y, miny);
				maxy = Math.max(p.y, maxy);
				have_points = true;
			}
		}
		return have_points ? new RectF(minx, miny, maxx, maxy) : null;
	}
	
	public final void fitToView(int view_width, int view_height, int margin) {
		RectF bounds = getBounds();
		if (bounds == null) {
			setSize(width, height, this.margin);
		}
		else {
			// Worked example: view 500x300, margin 20, bounds 0..1 by 0..0.5. scale = min(460/1,
			// 260/0.5) = 460, offsetX = (500 - 460) / 2 = 20, offsetY = (300 - 230) / 2 = 35. The
			// int casts drop fractions.
			scale = (int) Math.min((view_width - margin*2) / bounds.width(), (view_height - margin*2) / bounds.height());
			offsetX = (int) (view_width - bounds.width() * scale) / 2;
			offsetY = (int) (view_height - bounds.height() * scale) / 2;
			// Shifts by the box's top-left so that corner, not the data origin, lands on the
			// centered position.
			offsetX = (int) (offsetX - bounds.left * scale);
			offsetY = (int) (offsetY - bounds.top * scale);
		}
	}
	
	public final void setSize(int new_width, int new_height, int margin) {
		width = new_width;
		height = new_height;
		this.margin = margin;
		// Rebuilds the path: the first point of each stroke is a moveTo and the rest are lineTo,
		// and a null entry makes the next point start a new stroke.
		if (points.size() > 0) {
			fitToView(width, height, margin);
			path.reset();
			boolean first_point = true;
			for (PointF p : points) {
				if (first_point) {
					path.moveTo(toViewX(p.x), toViewY(p.y));
					first_point = false;
				}
				else {
					if (p != null)	{
						path.lineTo(toViewX(p.x), toViewY(p.y));
					}
					else {
						first_point = true;
					}
				}
			}
		}
		else {
			// With no points, one data unit spans the larger view side. Example: a 1000x600 view
			// gives scale 1000, so a touch at (500, 300) maps to (0.5, 0.3).
			scale = Math.max(width, height);
			offsetX = 0;
			offsetY = 0;
		}
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Size, margin, mapping, path and locked are not written; setSize rebuilds the mapping and
		// the path.
		dest.writeList(points);
	}
	
	public static final Parcelable.Creator<SignData> CREATOR = new SignDataCreator();
}
