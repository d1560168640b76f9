/*
 * Holds a movable, rotatable, scalable item on a zoomable canvas and saves it to a Parcel. Its
 * size is bounds times scale, and draw builds one matrix from the caller's matrix, the position,
 * the angle and a half-size offset; that matrix yields the four screen corners and the hit region.
 * drawFrame, the hit tests, containsPoint and getCenter read those cached results, so they reflect
 * the last draw call. Subclasses paint in local coordinates through drawContent and append their
 * own fields after the base ones in the parcel.
 */
package ru.sellanix.evosign.Widgets.ZoomSigns.Entityes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.opengl.GLES10;
import android.os.Parcel;
import android.os.Parcelable;

import java.security.InvalidParameterException;

import ru.sellanix.evosign.Widgets.ZoomSigns.SignsManager;

public class GraphicEntity implements Parcelable {
    /**
     * Rebuilds only the base class; each subclass declares its own CREATOR.
     */
    public static final Parcelable.Creator<GraphicEntity> CREATOR = new GraphicEntityCreator();
    /**
     * Next id to hand out; static, so shared by every entity in the process.
     */
    private static int idCounter = 0;
    public static int maxTextureSize = 0;

    static {
        // Queried once when the class loads; 2048 is used when the query leaves the value at 0.
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        maxTextureSize = maxSize[0];
        if (maxTextureSize == 0) maxTextureSize = 2048;
    }

    public float scale;
    protected int id;
    /**
     * Scales the on-screen furniture: handle diameter is 32 * baseSize and frame stroke 4 *
     * baseSize.
     */
    protected float baseSize;
    /**
     * Centre of the entity in the coordinates of the caller's matrix; moveBy keeps it inside the
     * view's global rectangle.
     */
    protected PointF position;
    protected float angle = 0.0f;
    protected float scaledWidth;
    protected float scaledHeight;
    /**
     * Unscaled content size; width and height times scale give scaledWidth and scaledHeight.
     */
    protected RectF bounds;
    // 0 - none, 1 - top-left, 2 - top-right (delete), 3 - bottom-right (scale), 4 - bottom-left
    protected int selectedHandle = 0;
    protected Matrix matrix;
    /**
     * Corners as x,y pairs in local order top-left, top-right, bottom-right, bottom-left; setScale
     * fills the non-zero entries.
     */
    protected float[] localPoints = new float[]{
            0, 0,
            0, 0,
            0, 0,
            0, 0
    };
    /**
     * The same corners after the last draw, in screen coordinates; handles 1 to 4 match pairs 0 to
     * 3.
     */
    protected float[] screenPoints = new float[8];
    public SignsManager manager;
    private Paint framePaint;
    private Path outlinePath;
    private RectF boundsRect;
    private Region clipRegion;
    /**
     * Polygon of the last drawn frame, clipped to its bounding box; containsPoint tests against
     * it.
     */
    private Region hitRegion;

    //region entity management methods

    GraphicEntity(float baseSize, SignsManager manager) {
        this.matrix = new Matrix();
        this.outlinePath = new Path();
        this.boundsRect = new RectF();
        this.clipRegion = new Region();
        this.hitRegion = new Region();
        // Post-increment, so the first entity gets 0.
        this.id = idCounter++;
        initPaint();
        // setSize sets the frame stroke, so initPaint must run before it.
        setSize(baseSize);
        this.manager = manager;
    }

    /**
     * Reads must follow the order writeToParcel writes: id, baseSize, position, angle, bounds, scale.
     */
    GraphicEntity(Parcel in) {
        this.matrix = new Matrix();
        this.outlinePath = new Path();
        this.boundsRect = new RectF();
        this.clipRegion = new Region();
        this.hitRegion = new Region();
        this.id = in.readInt();
        // New entities take ids after the restored ones.
        idCounter = Math.max(idCounter, id + 1);
        initPaint();
        setSize(in.readFloat());
        this.position = in.readParcelable(RectF.class.getClassLoader());
        setAngle(in.readFloat());
        this.bounds = in.readParcelable(RectF.class.getClassLoader());
        // setScale reads bounds, so bounds must be restored before it.
        setScale(in.readFloat());
    }

    /**
     * Euclidean distance, used to test a touch against a handle circle.
     */
    private static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private void initPaint() {
        this.framePaint = new Paint();
        this.framePaint.setAlpha(100);
        this.framePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Keeps the shape no flatter than 1:4 either way by growing the short side evenly about the
     * centre. Example: 400 x 50 gives 50/400 = 0.125, dh = 100 - 50 = 50, inset(0, -25) makes it
     * 400 x 100. The rectangle passed in is kept and changed in place. Zero width with non-zero
     * height makes the first ratio Infinity, so only the second branch runs and widens it to a
     * quarter of the height.
     */
    final void setBounds(RectF bounds) {
        this.bounds = bounds;

        if (this.bounds.height() / this.bounds.width() < 0.25f) {
            float dh = this.bounds.width() * 0.25f - this.bounds.height();
            this.bounds.inset(0, -dh / 2);
        }

        if (this.bounds.width() / this.bounds.height() < 0.25f) {
            float dw = this.bounds.height() * 0.25f - this.bounds.width();
            this.bounds.inset(-dw / 2, 0);
        }
    }

    public final int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeFloat(this.baseSize);
        dest.writeParcelable(this.position, flags);
        dest.writeFloat(this.angle);
        dest.writeParcelable(this.bounds, flags);
        dest.writeFloat(this.scale);
    }

    public final float getMaxFitScale() {
        // Scale at which the longer side of bounds becomes 98% of the texture limit; e.g. a 2048
        // limit and a 1000 px side give about 2.007.
        return (0.98f * GraphicEntity.maxTextureSize) / (float)Math.max(bounds.width(), bounds.height());
    }

    public final void setSize(float baseSize) {
        // Handle sizes are recomputed from baseSize where used, so only the frame stroke needs
        // updating here.
        this.baseSize = baseSize;
        this.framePaint.setStrokeWidth(4.0f * baseSize);
    }

    public final PointF getPosition() {
        return position;
    }

    public final void moveBy(float dx, float dy) {
        // A live view is needed to get the clamping rectangle.
        if (this.manager.viewRef == null || this.manager.viewRef.get() == null) {
            throw new InvalidParameterException("ZoomView is not set");
        }

        RectF globalRect = this.manager.viewRef.get().getGlobalRect();
        // Only the centre is clamped, so part of the entity can still extend past the rectangle.
        position.offset(dx, dy);
        if (position.x < globalRect.left) {
            position.x = globalRect.left;
        }
        if (position.x > globalRect.right) {
            position.x = globalRect.right;
        }
        if (position.y < globalRect.top) {
            position.y = globalRect.top;
        }
        if (position.y > globalRect.bottom) {
            position.y = globalRect.bottom;
        }
    }

    public final void setPosition(float x, float y) {
        position.x = x;
        position.y = y;
    }

    //endregion

    //region properties

    public final float getAngle() {
        return angle;
    }

    /**
     * One wrap each way: 370 becomes 10, -30 becomes 330, 360 stays 360; values more than one turn
     * outside [0, 360] stay outside it.
     */
    public final void setAngle(float angle) {
        if (angle > 360.0f) angle -= 360.0f;
        this.angle = angle < 0.0f ? angle + 360.0f : angle;
    }

    /**
     * Requires bounds to be set. Indices 2 and 4 are the x of the right corners, 5 and 7 the y of
     * the bottom corners.
     */
    public final void setScale(float scale) {
        this.scale = scale;
        this.scaledWidth = bounds.width() * this.scale;
        this.scaledHeight = bounds.height() * this.scale;
        this.localPoints[2] = this.scaledWidth;
        this.localPoints[4] = this.scaledWidth;
        this.localPoints[5] = this.scaledHeight;
        this.localPoints[7] = this.scaledHeight;
    }

    /**
     * Compares the on-screen length of each side with the handle diameter; when either side is
     * shorter, handles are neither drawn nor hit.
     */
    private boolean isLargeEnough() {
        return this.matrix.mapRadius(this.scaledHeight) > 32.0f * this.baseSize
                && this.matrix.mapRadius(this.scaledWidth) > 32.0f * this.baseSize;
    }

    public final PointF getCenter() {
        // Local centre mapped by the last draw's matrix, so the result is in screen coordinates.
        float[] points = new float[]{this.scaledWidth / 2.0f, this.scaledHeight / 2.0f};
        this.matrix.mapPoints(points);
        return new PointF(points[0], points[1]);
    }

    public final void drawFrame(Canvas canvas) {
        // Four sides in corner order, from the corners cached by the last draw.
        canvas.drawLine(this.screenPoints[0], this.screenPoints[1], this.screenPoints[2], this.screenPoints[3], this.framePaint);
        canvas.drawLine(this.screenPoints[2], this.screenPoints[3], this.screenPoints[4], this.screenPoints[5], this.framePaint);
        canvas.drawLine(this.screenPoints[4], this.screenPoints[5], this.screenPoints[6], this.screenPoints[7], this.framePaint);
        canvas.drawLine(this.screenPoints[6], this.screenPoints[7], this.screenPoints[0], this.screenPoints[1], this.framePaint);

        if (isLargeEnough()) {
            this.drawHandles(canvas);
        }
    }

    public void drawHandles(Canvas canvas) {
        // Each bitmap's top-left is placed one radius up and left of its corner, so a bitmap 32 *
        // baseSize wide is centred on that corner.
        float handleRadius = 32.0f * this.baseSize / 2;
        Bitmap closeBitmap = this.selectedHandle == 2 ? this.manager.closePressedBitmap
                : this.manager.closeBitmap;
        Bitmap scaleBitmap = this.selectedHandle == 3 ? this.manager.resizePressedBitmap
                : this.manager.resizeBitmap;
        canvas.drawBitmap(closeBitmap, this.screenPoints[2] - handleRadius,
                this.screenPoints[3] - handleRadius, null);
        canvas.drawBitmap(scaleBitmap, this.screenPoints[4] - handleRadius,
                this.screenPoints[5] - handleRadius, null);
    }

    public final boolean containsPoint(int x, int y) {
        // hitRegion comes from the last draw.
        boolean inside = this.hitRegion.contains(x, y);
        // hitTest is always run since it updates the selected handle
        boolean onHandle = hitTest(x, y);
        return inside || onHandle;
    }

    /**
     * Centres the entity in the rectangle and scales it to fit half its width and height, capped
     * by getMaxFitScale. Example: target 800 x 400, bounds 200 x 100: 400/200 = 2 and 200/100 = 2,
     * so scale 2 unless the cap is lower.
     */
    public final void fitInto(RectF bounds) {
        this.position = new PointF(bounds.centerX(), bounds.centerY());

        float sx = bounds.width() / 2;
        float sy = bounds.height() / 2;
        this.setScale(Math.min(Math.min(sx / this.bounds.width(), sy / this.bounds.height()), getMaxFitScale()));
    }

    protected boolean hitTest(int x, int y) {
        // Reset first, so a miss leaves no handle selected.
        this.selectedHandle = 0;

        // Only the manager's selected entity exposes handles.
        if (this.manager.getSelectedEntity() != this || !isLargeEnough()) {
            return false;
        }

        float handleRadius = 32.0f * this.baseSize / 2;
        // Corners are checked in order 1 to 4; the first circle containing the touch wins.
        if (distance(this.screenPoints[0], this.screenPoints[1], x, y) <= handleRadius) {
            this.selectedHandle = 1;
        } else if (distance(this.screenPoints[2], this.screenPoints[3], x, y) <= handleRadius) {
            this.selectedHandle = 2;
        } else if (distance(this.screenPoints[4], this.screenPoints[5], x, y) <= handleRadius) {
            this.selectedHandle = 3;
        } else if (distance(this.screenPoints[6], this.screenPoints[7], x, y) <= handleRadius) {
            this.selectedHandle = 4;
        }

        return this.selectedHandle != 0;
    }

    protected void drawContent(Canvas canvas) {

    }

    /**
     * Value left by the last hitTest or clearSelection.
     */
    public final int getSelectedHandle() {
        return this.selectedHandle;
    }

    public final void clearSelection() {
        this.selectedHandle = 0;
    }

    public final float getHandleScale() {
        // Converts the handle size plus 2 px from screen to local units and divides by bounds,
        // giving the smallest scale at which both sides are at least one handle long. Example: an
        // inverse that halves lengths and baseSize 1 give 34 * 0.5 = 17; bounds 100 x 50 give
        // max(0.17, 0.34) = 0.34.
        Matrix invertedMatrix = new Matrix();
        this.matrix.invert(invertedMatrix);
        float handleWidth = invertedMatrix.mapRadius(32.0f * this.baseSize + 2.0f);
        float handleHeight = invertedMatrix.mapRadius(32.0f * this.baseSize + 2.0f);
        return Math.max(handleWidth / bounds.width(), handleHeight / this.bounds.height());
    }

    public final void draw(Canvas canvas, Matrix matrix) {
        // Read right to left, a local point is shifted by half the scaled size, rotated, moved to
        // position, then mapped by the caller's matrix, so position is the centre and rotation
        // pivots around it.
        this.matrix.set(matrix);
        this.matrix.preTranslate(this.position.x, this.position.y);
        this.matrix.preRotate(this.angle);
        this.matrix.preTranslate(-this.scaledWidth / 2, -this.scaledHeight / 2);
        // Cached for drawFrame, drawHandles and the hit tests, which see old values until draw
        // runs again.
        this.matrix.mapPoints(this.screenPoints, this.localPoints);

        this.outlinePath.reset();
        this.outlinePath.moveTo(this.screenPoints[0], this.screenPoints[1]);
        this.outlinePath.lineTo(this.screenPoints[2], this.screenPoints[3]);
        this.outlinePath.lineTo(this.screenPoints[4], this.screenPoints[5]);
        this.outlinePath.lineTo(this.screenPoints[6], this.screenPoints[7]);
        this.outlinePath.close();
        this.outlinePath.computeBounds(this.boundsRect, true);
        // Region needs an integer clip; the path's bounding box truncated to ints limits the hit
        // region.
        this.clipRegion.set((int) this.boundsRect.left, (int) this.boundsRect.top, (int) this.boundsRect.right, (int) this.boundsRect.bottom);
        this.hitRegion.setPath(this.outlinePath, this.clipRegion);

        // save and restore keep the entity's transform from reaching later drawing on the same
        // canvas.
        canvas.save();
        canvas.concat(this.matrix);
        this.drawContent(canvas);
        canvas.restore();
    }
    //endregion
}
