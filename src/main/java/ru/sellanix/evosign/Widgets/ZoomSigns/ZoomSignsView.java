/*
 * Zoomable image view that draws sign entities over the image and lets the user edit them by touch
 * before its own zoom and pan apply. Touches go first to the manager's gesture handler, and the
 * superclass handles them only when no entity is hit. The manager is saved and restored with the
 * instance state, then reattached so that its handler and bitmaps exist again. renderBitmap
 * reloads the source image, rotates it and draws the entities onto it without handles.
 */
package ru.sellanix.evosign.Widgets.ZoomSigns;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.InputStream;

import ru.sellanix.evosign.Widgets.ZoomScrollView.ZoomImageView;
import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.GraphicEntity;

public class ZoomSignsView extends ZoomImageView {
    /**
     * Built with this view, so the gesture handler exists from construction.
     */
    public SignsManager signsManager = new SignsManager(this);
    private ColorSelectorListener colorSelectorListener;

    public ZoomSignsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorSelectorListener(ColorSelectorListener onColorSelectorListener) {
        colorSelectorListener = onColorSelectorListener;
    }

    @Override
    public final void rotate90() {
        // rotating sign entities
        for (GraphicEntity g : signsManager.entities)
        {
            PointF newPos = g.getPosition();
            RectF fr = getGlobalRect();
            // Turns each position a quarter turn using the global rect, before super.rotate90
            // turns the image: with a bottom of 1000, the position (200, 300) becomes (700, 200).
            g.setPosition(fr.bottom - newPos.y, newPos.x);
            g.setAngle(g.getAngle() + 90);
        }

        // rotating image
        super.rotate90();
    }

    public float getStrokeWidth() {
        return signsManager.strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        signsManager.applyStrokeWidth(strokeWidth);
        invalidate();
    }


    @Override
    public final void onDrawOverlay(Canvas canvas, Matrix decoder) {
        // Draw signs
        signsManager.drawEntities(canvas, decoder, true);
    }


    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.signsManager = signsManager;
        // Stores the viewport so zoom and scroll survive recreation.
        ss.viewPortRect = getViewPortRect();
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        signsManager = ss.signsManager;
        RectF viewPortRect = ss.viewPortRect;
        getViewPortRect().set(viewPortRect);
        // The restored manager has no view link, gesture handler or bitmaps until this call.
        signsManager.attachView(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        EntityGestureHandler gestureHandler = signsManager.gestureHandler;
        // Every event goes to the entity detector first, even the ones the superclass ends up
        // handling.
        gestureHandler.gestureDetector.onTouchEvent(event);

        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // a handle was held rather than the content
            if (gestureHandler.hasSelection() && gestureHandler.selectedEntity.getSelectedHandle() != 0) {
                // Resets the handle state of the entity and redraws.
                gestureHandler.selectedEntity.clearSelection();
                gestureHandler.signsManager.viewRef.get().invalidate();
            }
            // Drops the entity held for this touch, so the next touch starts with a new hit test.
            // This also makes the return below hand every up event to the superclass.
            gestureHandler.selectedEntity = null;
        }

        return gestureHandler.hasSelection() || super.onTouchEvent(event);
    }

    @Override
    public void onSizeChanged(int xNew, int yNew, int xOld, int yOld)
    {
        super.onSizeChanged(xNew,yNew,xOld,yOld);

        // update entity sizes for the screen density
        SignsManager signsManager = this.signsManager;
        float density = getDensity();

        for (GraphicEntity entity : signsManager.entities) {
            // Sizes follow the screen density.
            entity.setSize(density);
        }

        // place entities that have no position yet
        SignsManager manager = this.signsManager;
        for (GraphicEntity entity : manager.entities)
        {
            // A NaN x marks an entity that has never been placed, so it is fitted into the current
            // viewport.
            if (Double.isNaN(entity.getPosition().x))
            {
                entity.fitInto(manager.getViewPortRect());
            }
        }

        // Pushes the current width to all sign entities again.
        this.signsManager.applyStrokeWidth(getStrokeWidth());
    }

    public final Bitmap renderBitmap(int sampleSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Subsamples by the given factor, so 2 halves each side of the decoded image.
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Canvas needs a mutable bitmap to draw on.
        options.inMutable = true;

        InputStream is = null;
        Bitmap newImage;
        try {
            is = getContext().getContentResolver().openInputStream(imageUri);
            newImage = BitmapFactory.decodeStream(is, null, options);
        } finally {
            // Closes the stream even if decoding throws.
            if (is != null)
                is.close();
        }

        if (newImage == null)
            throw new IOException("Error loading source image");

        // rotating image
        Matrix matrix = new Matrix();
        matrix.setRotate(signImage.angle);
        // Turns the image by the shown image's angle, so that entities moved by rotate90 line up
        // with it.
        newImage = Bitmap.createBitmap(newImage, 0, 0, newImage.getWidth(), newImage.getHeight(), matrix, false);

        // create canvas
        Canvas canvas = new Canvas(newImage);

        // Maps from the rotated image size to the output bitmap size and is used in place of the
        // on-screen matrix.
        Matrix m = createRotatedMatrix(signImage.rotatedWidth, signImage.rotatedHeight, newImage.getWidth(), newImage.getHeight(), 0);

        // Passing false keeps the handle frame out of the rendered image.
        signsManager.drawEntities(canvas, m, false);
        return newImage;
    }

    public ColorSelectorListener getColorSelectorRequestedListener() {
        return this.colorSelectorListener;
    }
}
