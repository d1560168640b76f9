/*
 * Draws one string that fills the entity's width, centred in its box. Bounds are the text's
 * measured size at text size 20, widened by setBounds to the 1:4 limit; drawing scales that size
 * by scaledWidth over bounds width, then shrinks it until it fits. The colour defaults to black,
 * and the text follows the colour in the parcel.
 */
package ru.sellanix.evosign.Widgets.ZoomSigns.Entityes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import ru.sellanix.evosign.Widgets.ZoomSigns.SignsManager;

public class TextEntity extends ColoredEntity {
    public static final Parcelable.Creator<TextEntity> CREATOR = new TextEntityCreator();
    /**
     * Gets its value in createPaints during the superclass constructor; an initializer here would
     * reset it afterwards.
     */
    Paint textPaint;
    String text;

    public TextEntity(float baseSize, SignsManager manager, String text) {
        super(baseSize, manager);

        this.text = text;
        Rect textBounds = new Rect();
        // Measured at text size 20, the reference size drawContent scales from.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        this.setBounds(new RectF(textBounds));
    }

    public TextEntity(Parcel in) {
        super(in);
        // Colour was already restored by the super constructor, replacing the black set in
        // createPaints.
        this.text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
    }

    @Override
    protected final void createPaints() {
        super.createPaints();
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(20);
        // Replaces the inherited default colour; textPaint must exist first, since this setColor
        // recolours it.
        this.setColor(Color.BLACK);
    }

    @Override
    public final void setColor(int color){
        super.setColor(color);
        this.textPaint.setColor(color);
    }

    @Override
    protected final void drawContent(Canvas canvas) {
        // Example: text measured 100 wide at size 20 with scaledWidth 300 gives size 60.
        float scaledTextSize = this.scaledWidth / bounds.width() * 20;
        Rect textBounds = new Rect();

        // Steps down by 1 until the measured width fits; empty text measures 0 and stops at once.
        while (true) {
            textPaint.setTextSize(scaledTextSize);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            if (textBounds.width() > this.scaledWidth) {
                scaledTextSize -= 1.0f;
            } else {
                break;
            }
        }
        // Subtracting the box's left and top centres the glyph box itself: with height 100, box
        // height 40 and top -30, the baseline is at 30 + 30 = 60, so glyphs span 30 to 70.
        canvas.drawText(text,
                (this.scaledWidth - textBounds.width()) / 2 - textBounds.left,
                (this.scaledHeight - textBounds.height()) / 2 - textBounds.top, textPaint);
    }
}
