/*
 * Draws a bitmap stretched over the entity's scaled box. Bounds start as the bitmap's pixel size,
 * widened by setBounds when the aspect ratio goes past 1:4, and the bitmap itself is written after
 * the base fields when parcelled.
 */
package ru.sellanix.evosign.Widgets.ZoomSigns.Entityes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import ru.sellanix.evosign.Widgets.ZoomSigns.SignsManager;

public class ImageEntity extends GraphicEntity {
    public static final Parcelable.Creator<ImageEntity> CREATOR = new ImageEntityCreator();
    private Bitmap bitmap;
    Paint paint;

    public ImageEntity(float baseSize, SignsManager manager, Bitmap bitmap) {
        super(baseSize, manager);
        this.bitmap = bitmap;
        // A 400 x 50 bitmap gets 400 x 100 bounds, and drawContent then stretches it to that
        // shape.
        this.setBounds(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));

        // Filtering and anti-aliasing smooth the bitmap when it is scaled or rotated.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    public ImageEntity(Parcel in) {
        super(in);
        // Reads the bitmap written last by writeToParcel.
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(bitmap, flags);
    }

    @Override
    protected final void drawContent(Canvas canvas) {
        // Whole bitmap onto the local box from the origin to scaledWidth x scaledHeight; the
        // canvas already carries the entity matrix.
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF(0f, 0f, this.scaledWidth, this.scaledHeight);
        canvas.drawBitmap(bitmap, src, dst, paint);
    }


}
