/*
 * Shows a rotatable image that can be panned, flung and zoomed, with an edge glow when scrolling
 * runs past its borders. Content is addressed in pixels of the rotated image; viewPort is the part
 * of them on screen, and the global-to-screen matrix maps viewPort onto screenRect. ImageLoadTask
 * fills signImage and a downsampled bitmap, and each viewport change calls loadRegion to decode a
 * tile of just the visible part. onDraw paints the bitmap, then the tile over it, then the overlay
 * and the edge glows. Touch events go to two detectors that both report to a ZoomGestureListener
 * built with this view.
 */
package ru.sellanix.evosign.Widgets.ZoomScrollView;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.EdgeEffectCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import java.io.IOException;
import java.security.InvalidParameterException;

import ru.sellanix.library.signview.RotatedBounds;

public class ZoomImageView extends View {

    public Uri imageUri = null;
    /**
     * Image size in stored and rotated orientation plus the current angle; it is 0 by 0 until
     * ImageLoadTask replaces it with the real size.
     */
    public RotatedBounds signImage;

    /**
     * Whole image, decoded with a power-of-two sample so that neither side exceeds 1024 pixels;
     * nothing is drawn and no region is decoded until it is set.
     */
    Bitmap bitmap = null;
    private GestureDetectorCompat gestureDetector;
    private ScaleGestureDetector scaleDetector;
    EdgeEffectCompat topEdge, bottomEdge, leftEdge, rightEdge;
    /**
     * Viewport size in image pixels that has the screen's aspect ratio; set by fitToView.
     */
    float fitWidth;
    float fitHeight;

    /**
     * Latest decoded viewport region, drawn over bitmap; replaced only when a region task finishes
     * uncancelled with a result.
     */
    RegionTile tile = null;
    ZoomGestureListener gestureListener;
    /**
     * viewPort is in rotated image pixels; screenRect is the view's own 0, 0, width, height.
     */
    RectF viewPort = new RectF(0, 0, 0, 0), screenRect = new RectF(0, 0, 0, 0);
    OnBusyListener busyListener = null;
    RegionDecodeTask regionTask = null;
    /**
     * computeScroll divides scroller positions by scale to get image pixels.
     */
    float scale, density;
    private Matrix matrix = new Matrix();
    OverScroller scroller;
    /**
     * Each flag stops a fling from absorbing into the same edge twice until releaseEdges clears
     * them.
     */
    boolean topEdgeFired, bottomEdgeFired, leftEdgeFired, rightEdgeFired;

    public ZoomImageView(Context p_Context, AttributeSet p_Attrs) {
        super(p_Context, p_Attrs);
        setVerticalScrollBarEnabled(true);
        setHorizontalScrollBarEnabled(true);

        scroller = new OverScroller(p_Context);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.density = displayMetrics.density;
        this.setBackgroundColor(Color.DKGRAY);

        // In the layout editor, signImage and the detectors stay unset, and fitToView skips its
        // work.
        if (!this.isInEditMode()) {
            signImage = new RotatedBounds(0, 0);
            gestureListener = new ZoomGestureListener(this);
            gestureDetector = new GestureDetectorCompat(p_Context, gestureListener);
            scaleDetector = new ScaleGestureDetector(p_Context, gestureListener);
            gestureDetector.setIsLongpressEnabled(false);
        }

        topEdge = new EdgeEffectCompat(p_Context);
        bottomEdge = new EdgeEffectCompat(p_Context);
        leftEdge = new EdgeEffectCompat(p_Context);
        rightEdge = new EdgeEffectCompat(p_Context);
    }
    /**
     * Maps the EXIF orientation tag to degrees; any other value, including a missing tag, gives 0.
     */
    private static int getExifRotation(String path)throws IOException {
        int result = 0;
        ExifInterface exif = new ExifInterface(path);
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                result = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                result = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                result = 270;
                break;
        }
        return result;
    }

    /**
     * For content Uris it asks the provider for its orientation column and falls back to the EXIF
     * tag of the file path in the data column; file Uris read EXIF directly. Any other scheme, an
     * empty cursor or a read error gives 0.
     */
    static int getImageRotation(Context p_Context, Uri p_Uri) {
        int rotation = 0;

        String columns[] = new String[]{MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.Media.DATA};
        if (p_Uri.getScheme().equalsIgnoreCase("content")) {
            Cursor cursor = p_Context.getContentResolver().query(p_Uri, columns, null, null, null);

            if (cursor != null) {
                try {
                    // The column count check skips providers that return a different projection
                    // than the two columns asked for.
                    if (cursor.moveToFirst() && (cursor.getColumnCount() == 2)) {
                        if (!cursor.isNull(0)) {
                            rotation = cursor.getInt(0);
                        } else if (!cursor.isNull(1)) {
                            String path = cursor.getString(1);

                            rotation = getExifRotation(path);
                        }
                    }
                } catch (IOException ex) {
                    return 0;
                } finally {
                    cursor.close();
                }
            }
        } else if (p_Uri.getScheme().equalsIgnoreCase("file")) {
            // getPath decodes the escapes that a file Uri keeps for spaces and other characters.
            String path = p_Uri.getPath();
            try {
                rotation = getExifRotation(path);
            } catch (IOException ex) {
            }
        }

        return rotation;
    }

    /**
     * Adds a quarter turn, refits the viewport to the new orientation, which also requests a new
     * region tile, and redraws.
     */
    public void rotate90() {
        this.signImage.setAngle(this.signImage.angle + 90);
        this.fitToView();
        this.invalidate();
    }

    public float getDensity() {
        return this.density;
    }

    /**
     * Inverts the current global-to-screen mapping; for a viewPort of 0, 0, 2000, 1000 on a 1000
     * by 500 screen, screen point 100, 50 maps to image point 200, 100.
     */
    final PointF screenToGlobalPoint(float x, float y) {
        float destination[] = new float[]{x, y};
        PointF result = new PointF();
        this.getScreenToGlobalMatrix().mapPoints(destination);
        result.set(destination[0], destination[1]);
        return result;
    }

    /**
     * Returns the shared matrix field inverted in place, so the result stays valid only until the
     * next call to either matrix getter.
     */
    protected Matrix getScreenToGlobalMatrix() {
        Matrix matrix = this.getGlobalToScreenMatrix();
        matrix.invert(matrix);
        return matrix;
    }

    public RectF getGlobalRect() {
        return signImage.bounds;
    }

    public RectF getScreenRect() {
        return screenRect;
    }

    public RectF getViewPortRect() {
        return viewPort;
    }


    // clamp the viewport to the canvas

    final boolean[] clampViewPortToEdges(boolean p_UseEdgeEffects) {

        // _dx and _dy collect the shift that moves viewPort back inside the rotated image. When
        // the viewport is larger than the image on an axis, the right or bottom correction is
        // assigned last and wins, so the left or top edge can stay negative. The two returned
        // flags tell, for x and y, whether a shift was needed.
        float _dx = 0, _dy = 0;
        float _xtra;
        if (viewPort.left < 0)
            _dx = -viewPort.left;
        if (viewPort.top < 0)
            _dy = -viewPort.top;

        if ((_xtra = viewPort.right - signImage.rotatedWidth) > 0) {
            _dx = -_xtra;
        }
        if ((_xtra = viewPort.bottom - signImage.rotatedHeight) > 0) {
            _dy = -_xtra;
        }

        // With no correction the viewport lies inside the image, so any glow left from an earlier
        // overscroll is released.
        if (_dx == 0 && _dy == 0) {
            releaseEdges();
        } else {
            viewPort.offset(_dx, _dy);
        }

        // While the scroller reports an overscroll, the glow absorbs the fling velocity once;
        // otherwise the shift is fed as a pull, as a fraction of the viewport size. Glows are
        // skipped on an axis where the viewport already covers the whole image.
        if (p_UseEdgeEffects) {
            int velocity = 0;
            // getCurrVelocity exists only from API 14, so older devices absorb with velocity 0.
            if (Build.VERSION.SDK_INT >= 14) {
                velocity = (int)scroller.getCurrVelocity();
            }
            if (!this.topEdgeFired && _dy > 0f && viewPort.height() < this.signImage.rotatedHeight) {
                if (scroller.isOverScrolled()) {
                    topEdge.onAbsorb(velocity);
                    topEdgeFired = true;
                } else {
                    topEdge.onPull(_dy / viewPort.height());
                }
            }

            if (!this.bottomEdgeFired && _dy < 0f && viewPort.height() < this.signImage.rotatedHeight) {

                if (scroller.isOverScrolled()) {
                    bottomEdge.onAbsorb(velocity);
                    bottomEdgeFired = true;
                } else {
                    bottomEdge.onPull(_dy / viewPort.height());
                }
            }

            if (!this.leftEdgeFired && _dx > 0f && viewPort.width() < this.signImage.rotatedWidth) {
                if ((!scroller.isFinished()) && (scroller.isOverScrolled())) {
                    leftEdge.onAbsorb(velocity);
                    leftEdgeFired = true;
                } else {
                    leftEdge.onPull(_dx / viewPort.width());
                }
            }

            if (!this.rightEdgeFired && _dx < 0f && viewPort.width() < this.signImage.rotatedWidth) {
                if ((!scroller.isFinished()) && (scroller.isOverScrolled())) {
                    rightEdge.onAbsorb(velocity);
                    rightEdgeFired = true;
                } else {
                    rightEdge.onPull(_dx / viewPort.width());
                }
            }
        }

        boolean[] _result = {false, false};

        if (_dx != 0) {
            _result[0] = true;
        }
        if (_dy != 0) {
            _result[1] = true;
        }

        return _result;
    }

    @Override
    public void onSizeChanged(int p_W, int p_H, int p_OldW, int p_OldH) {
        super.onSizeChanged(p_W, p_H, p_OldW, p_OldH);

        // screenRect always starts at 0, 0, so its right and bottom also serve as width and
        // height, as fitToView relies on.
        this.screenRect.left = 0f;
        this.screenRect.top = 0f;
        this.screenRect.right = p_W;
        this.screenRect.bottom = p_H;

        this.fitToView();
        this.invalidate();
    }

    /**
     * Takes the smaller of the width and height ratios, so the viewport keeps the screen's aspect
     * ratio, leaves no empty band, and spans the image fully along one axis; for a 4000 by 3000
     * image on a 1000 by 1000 view the scale is 3, giving a 3000 by 3000 viewport at 0, 0 that
     * shows the left three quarters.
     */
    final void fitToView() {
        if (!this.isInEditMode()) {
            float _scale = Math.min(signImage.rotatedWidth / screenRect.right, signImage.rotatedHeight / screenRect.bottom);
            this.fitWidth = screenRect.right * _scale;
            this.fitHeight = screenRect.bottom * _scale;
            viewPort.set(0, 0, fitWidth, fitHeight);
            loadRegion();
        }
    }

    /**
     * Scroll bars are measured in rotated image pixels: the range is the image, while the extent
     * and the offset are the viewport's.
     */
    @Override
    protected int computeHorizontalScrollExtent() {
        return (int)viewPort.width();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return (int)viewPort.left;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return (int)signImage.rotatedWidth;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return (int)viewPort.height();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return (int)viewPort.top;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return (int)signImage.rotatedHeight;
    }

    /**
     * Only the Uri and the angle are saved; zoom and scroll position are not, so a restored view
     * starts refitted.
     */
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.uri = this.imageUri;
        ss.rotation = this.signImage.angle;
        return ss;
    }

    /**
     * Reloads the image from the saved Uri and passes the angle, so the task applies it after
     * loading in place of the metadata rotation.
     */
    public void onRestoreInstanceState(Parcelable p_State) {
        SavedState ss = (SavedState)p_State;
        super.onRestoreInstanceState(ss.getSuperState());
        Uri uri = ss.uri;
        int rotation = ss.rotation;
        this.imageUri = uri;
        ImageLoadTask task = new ImageLoadTask(this);
        task.rotation = rotation;
        task.applyRotation = true;
        task.execute();
        Log.d("ZoomScrollParcel", "onRestoreInstanceState");
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Dividing the scroller position by scale gives the image position; its difference
            // from viewPort's corner is the step to apply.
            float dx = scroller.getCurrX() / this.scale - viewPort.left, dy = scroller.getCurrY() / this.scale - viewPort.top;
            // stop the animation once every moving axis has hit the content boundary

            boolean[] translationResult = this.translateViewPort(dx, dy);
            if ((dx == 0 || translationResult[0]) && (dy == 0 || translationResult[1])) {
                scroller.forceFinished(true);
            }
        }

    }

    /**
     * Every pan goes through here, so each step clamps, wakes the scroll bars, schedules a redraw
     * and restarts region decoding; it returns the clamp's flags.
     */
    final boolean[] translateViewPort(float p_dx, float p_dy) {
        viewPort.offset(p_dx, p_dy);
        boolean[] result = this.clampViewPortToEdges(true);
        awakenScrollBars();
        ViewCompat.postInvalidateOnAnimation(this);

        loadRegion();
        return result;
    }

    /**
     * setRectToRect with CENTER keeps the aspect ratio and centres viewPort in screenRect; the
     * result lives in the shared matrix field and is overwritten by each call.
     */
    protected Matrix getGlobalToScreenMatrix() {
        matrix.setRectToRect(viewPort, screenRect, Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    /**
     * Maps a source box onto a target box turned by a multiple of a quarter turn by sending two
     * opposite source corners onto the target's 0, 0 and far corner; for 90, source point 0,
     * sourceHeight lands on 0, 0 and sourceWidth, 0 on targetWidth, targetHeight. Any other angle
     * throws.
     */
    public static Matrix createRotatedMatrix(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight, int rotation) {
        Matrix result = new Matrix();
        float src[];
        switch (rotation) {
            case 0: {
                src = new float[]{0f, 0f, sourceWidth, sourceHeight};
                break;
            }
            case 90: {
                src = new float[]{0f, sourceHeight, sourceWidth, 0f};
                break;
            }
            case 180: {
                src = new float[]{sourceWidth, sourceHeight, 0f, 0f};
                break;
            }
            case 270: {
                src = new float[]{sourceWidth, 0f, 0f, sourceHeight};
                break;
            }
            default:{
                throw new InvalidParameterException("Invalid angle");
            }
        }
        float dst[] = new float[]{0f, 0f, targetWidth, targetHeight};
        result.setPolyToPoly(src, 0, dst, 0, 2);
        return result;
    }

    /**
     * Paints in layers: the downsampled bitmap stretched to the rotated image size, the region
     * tile placed from unrotated image pixels, the overlay with the same global-to-screen matrix,
     * then the edge glows in screen space. Until the bitmap exists, only the background shows.
     */
    protected void onDraw(Canvas p_Canvas) {
        boolean result = false;
        Matrix viewTransformTemp = this.getGlobalToScreenMatrix();
        if (this.bitmap != null) {
            int saveCount = p_Canvas.save();
            p_Canvas.concat(viewTransformTemp);

            p_Canvas.save();

            // The bitmap is smaller than the image by its sample size, so mapping its own size
            // onto the rotated size both scales it up and turns it.
            p_Canvas.concat(createRotatedMatrix(bitmap.getWidth(), bitmap.getHeight(), signImage.rotatedWidth, signImage.rotatedHeight, signImage.angle));
            p_Canvas.drawBitmap(this.bitmap, 0f, 0f, null);
            p_Canvas.restore();
            if (this.tile != null) {
                // tile.region is in unrotated image pixels, so this mapping from the full
                // unrotated size places it, and drawBitmap stretches the tile's bounds over that
                // region.
                p_Canvas.concat(createRotatedMatrix(signImage.width, signImage.height, signImage.rotatedWidth, signImage.rotatedHeight, signImage.angle));
                p_Canvas.drawBitmap(this.tile.bitmap, this.tile.bounds, this.tile.region, null);
                p_Canvas.restore();
            }

            p_Canvas.restoreToCount(saveCount);
            result = true;
        }
        if (result) {
            this.onDrawOverlay(p_Canvas, viewTransformTemp);
        }

        // Each glow is drawn by turning the canvas so the glow's top edge lies along its side,
        // with width and height swapped for the left and right edges; while any glow is still
        // animating, another frame is requested.
        if (result) {
            result = false;
            if (!topEdge.isFinished()) {
                p_Canvas.save();
                topEdge.setSize((int)this.screenRect.width(), (int)this.screenRect.height());
                topEdge.draw(p_Canvas);
                p_Canvas.restore();
                result = true;
            }


            if (!bottomEdge.isFinished()) {
                p_Canvas.save();
                p_Canvas.translate(this.screenRect.width(), this.screenRect.height());
                p_Canvas.rotate(180f);
                bottomEdge.setSize((int)this.screenRect.width(), (int)this.screenRect.height());
                bottomEdge.draw(p_Canvas);
                p_Canvas.restore();
                result = true;
            }

            if (!leftEdge.isFinished()) {
                p_Canvas.save();
                p_Canvas.translate(0, this.screenRect.height());
                p_Canvas.rotate(270f);
                leftEdge.setSize((int)this.screenRect.height(), (int)this.screenRect.width());
                leftEdge.draw(p_Canvas);
                p_Canvas.restore();
                result = true;
            }

            if (!rightEdge.isFinished()) {
                p_Canvas.save();
                p_Canvas.translate(this.screenRect.width(), 0);
                p_Canvas.rotate(90f);
                rightEdge.setSize((int)this.screenRect.height(), (int)this.screenRect.width());
                rightEdge.draw(p_Canvas);
                p_Canvas.restore();
                result = true;
            }

            if (result) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    /**
     * Hook for subclasses to draw over the image; the matrix maps rotated image pixels to screen.
     */
    public  void onDrawOverlay(Canvas p_Canvas, Matrix p_Matrix) {
    }

    /**
     * Clears the fired flags so the next fling can absorb again, and lets every glow fade.
     */
    final void releaseEdges() {
        this.rightEdgeFired = false;
        this.leftEdgeFired = false;
        this.bottomEdgeFired = false;
        this.topEdgeFired = false;
        topEdge.onRelease();
        bottomEdge.onRelease();
        leftEdge.onRelease();
        rightEdge.onRelease();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Lifting the finger releases the glows before the detectors see the event. Both detectors
     * always get the event, and it counts as handled when either one consumes it.
     */
    public boolean onTouchEvent(MotionEvent p_Event) {
        boolean _result = false;

        switch(p_Event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                releaseEdges();
                break;
        }
        _result = gestureDetector.onTouchEvent(p_Event);
        _result = scaleDetector.onTouchEvent(p_Event) ? true : _result;

        return _result;
    }

    public void setOnBusyListener(OnBusyListener p_OnBusyListener) {
        this.busyListener = p_OnBusyListener;
    }

    /**
     * Cancels any pending region decode before starting one for the current viewport; a cancelled
     * AsyncTask never reaches onPostExecute, so only the newest task can set the tile.
     */
    protected final void loadRegion() {
        if (regionTask != null && !regionTask.isCancelled()) {
            regionTask.cancel(true);
            regionTask = null;
        }
        regionTask = new RegionDecodeTask(this);
        regionTask.execute(this.imageUri);
    }

}
