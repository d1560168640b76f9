/*
 * Adds a fill colour to the base entity: a Paint in that colour, a top-left handle showing a
 * colour bitmap with a dot of the current colour, and the colour written to the parcel after the
 * base fields. Subclasses hook createPaints, which runs inside this constructor before their own
 * constructor bodies run.
 */
package ru.sellanix.evosign.Widgets.ZoomSigns.Entityes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;

import ru.sellanix.evosign.Widgets.ZoomSigns.SignsManager;

public class ColoredEntity extends GraphicEntity {


    /**
     * Default ARGB fill until setColor runs; a subclass createPaints may replace it.
     */
    protected int color = 0xa00000a0;
    protected Paint paint;

    public ColoredEntity(float baseSize, SignsManager manager) {
        super(baseSize, manager);
        createPaints();
    }

    public final int getColor() {
        return color;
    }

    public void setColor(int color){
        this.color = color;
        this.paint.setColor(color);
    }

    protected void createPaints() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    @Override
    protected final boolean hitTest(int x, int y) {
        boolean hit = super.hitTest(x, y);
        // the bottom-left handle is not used by colored entities
        if (selectedHandle == 4) {
            selectedHandle = 0;
            hit = false;
        }
        return hit;
    }

    @Override
    public final void drawHandles(Canvas canvas) {
        super.drawHandles(canvas);

        // Same radius as the base handles, 16 * baseSize, e.g. 16 px when baseSize is 1.
        float handleRadius = 32.0f * this.baseSize / 2;
        Bitmap colorsBitmap = getSelectedHandle() == 1 ?
                manager.colorPressedBitmap : manager.colorBitmap;
        canvas.drawBitmap(colorsBitmap, this.screenPoints[0] - handleRadius,
                this.screenPoints[1] - handleRadius, null);

        // Dot of half the handle radius on the top-left corner previews the current colour.
        canvas.drawCircle(this.screenPoints[0], this.screenPoints[1], handleRadius / 2, paint);
    }

    public ColoredEntity(Parcel in) {
        super(in);
        createPaints();
        // Goes through setColor so an overriding subclass also recolours its own paints; read
        // after all base fields, as writeToParcel writes it.
        setColor(in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(color);
    }
}
